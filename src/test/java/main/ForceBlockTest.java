/*
 * Exercises the plugin through the console stub: each test starts a fresh server, feeds it
 * scripted lines such as join, tp, setblock, wait and player commands, and searches the captured
 * console text. System.out is pointed at a buffer before start and restored after stop, so player
 * messages and server logs land in one place. Tests also read the static run, player and block
 * fields of Main and the config file on disk.
 */
package main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ForceBlockTest {

	private static final PrintStream CONSOLE = System.out;
	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	private Server server;

	@BeforeEach
	void start() throws Exception {
		// Autoflush and UTF-8 match the decoding in run; redirecting before start also captures
		// what onEnable prints.
		System.setOut(new PrintStream(out, true, "UTF-8"));
		server = Server.start();
	}

	@AfterEach
	void stop() {
		server.stop();
		System.setOut(CONSOLE);
	}

	private String run(String... lines) throws Exception {
		// Cleared first so the returned text holds only what these lines produced.
		out.reset();
		for (String line : lines) {
			server.console(line);
		}
		return out.toString("UTF-8");
	}

	private static void has(String output, String... parts) {
		for (String part : parts) {
			assertTrue(output.contains(part), output);
		}
	}

	private static String config() throws Exception {
		return new String(Files.readAllBytes(Paths.get("plugins/ForceBlock/config.yml")), "UTF-8");
	}

	@Test
	void enableClearsPositions() throws Exception {
		run("join Alice", "Alice /pos home");
		has(config(), "home");
		server.stop();
		// A fresh start reloads the same config file from disk, so this proves onEnable removes
		// the saved positions.
		server = Server.start();
		assertFalse(config().contains("home"));
	}

	@Test
	void startCountsDown() throws Exception {
		has(run("join Alice op", "join Bob", "Bob /start"), "keine Rechte");
		String started = run("Alice /start", "wait 1", "look Bob");
		has(started, "[Bob] [Wuschel Force Block] Spiel wurde gestratet", "[Bob] boss bar: Warten auf Anweisungen [4:60]");
		// look prints the action bar at the end of its first line, so this rejects an empty action
		// bar.
		assertFalse(started.contains("action bar: \n"));
		// Each wait second is 20 scheduler ticks; 301 more seconds reach the first round, and the
		// expected title is built from the player and block that Main chose.
		has(run("wait 301", "look Bob"), "[Bob] hears BLOCK_ANVIL_LAND", "[Bob] boss bar: " + Main.player.getName() + " muss auf " + Main.block + " stehen");
	}

	@Test
	void standingOnBlockWins() throws Exception {
		run("join Alice op", "join Bob", "Alice /start", "wait 302");
		String name = Main.player.getName();
		// The player stands at y 70 on a block placed at y 69, just below the feet.
		has(run("tp " + name + " 5 70 5", "setblock 5 69 5 " + Main.block, "wait 1"), "hears UI_TOAST_CHALLENGE_COMPLETE", name + " hat es geschafft");
		run("setblock 5 69 5 AIR", "wait 302");
		name = Main.player.getName();
		// This time the block shares the player's own height, which must also count as a win.
		has(run("tp " + name + " 0 9 0", "setblock 0 9 0 " + Main.block, "wait 1"), name + " hat es geschafft");
	}

	@Test
	void runningOutFails() throws Exception {
		has(run("join Alice op", "Alice /start", "wait 302", "wait 201", "look Alice"), "Alice hat es nicht geschafft", "health 1.0", "Spielzeit betrug");
		assertFalse(Main.run);
	}

	@Test
	void stopEndsGame() throws Exception {
		has(run("join Alice op", "join Bob", "Alice /start", "wait 1", "Bob /stop"), "keine Rechte");
		has(run("Alice /stop"), "Spiel wurde gestoppt", "Spielzeit betrug");
		// After stopping, 400 seconds must leave Alice's look output unchanged.
		assertEquals(run("look Alice"), run("wait 400", "look Alice"));
	}

	@Test
	void skipStartsRoundAtOnce() throws Exception {
		has(run("join Alice op", "join Bob", "Bob /skip"), "keine Rechte");
		run("Alice /start");
		// Cleared so the next checks prove that skip picks a fresh block.
		Main.block = null;
		String skipped = run("Alice /skip", "wait 1", "look Alice");
		has(skipped, "Block geskippt", "hears BLOCK_ANVIL_LAND", "muss auf " + Main.block);
		assertFalse(skipped.contains("action bar: \n"));
		assertTrue(Main.block.isSolid());
	}

	@Test
	void posSavesAndShowsPositions() throws Exception {
		// The position is stored floored: 1.5 becomes 1.0 and -3.2 becomes -4.0; saving is
		// announced to Bob too.
		has(run("join Alice", "join Bob", "tp Alice 1.5 70 -3.2", "Alice /pos home", "tp Alice 5 60 5", "Alice /pos work"), "[Bob] [Wuschel Force Block] Neue Position home auf [1.0 | 70.0 | -4.0]");
		String shown = run("Alice /pos home", "Alice /pos work", "Alice /pos");
		has(shown, "Position home [1.0 | 70.0 | -4.0]", "Position work [5.0 | 60.0 | 5.0]", "Mach bitte /pos <name>");
		assertFalse(shown.contains("[Bob]"));
	}

	@Test
	void resetKicksEveryoneAndRestarts() throws Exception {
		has(run("join Alice op", "join Bob", "Bob /reset", "Alice /reset now"), "keine Rechte", "Mach bitte /reset");
		has(run("Alice /reset"), "[Alice] kicked: [World Reset] By Alice", "[Bob] kicked: [World Reset] By Alice", "[Server] Restarting");
	}

	@Test
	void joinDuringGameShowsBar() throws Exception {
		// Bob joins during a game and must see the bar; Carol joins after stop and must not.
		String looks = run("join Alice op", "Alice /start", "join Bob", "look Bob", "Alice /stop", "join Carol", "look Carol");
		has(looks, "[Bob] boss bar: Warten");
		assertFalse(looks.contains("[Carol] boss bar"));
	}

	@Test
	void disableStopsGame() throws Exception {
		server.stop();
		// Stopping with no game running must make guard log no error.
		assertFalse(out.toString("UTF-8").contains("Error"));
		server = Server.start();
		run("join Alice op", "Alice /start");
		server.stop();
		has(out.toString("UTF-8"), "Spielzeit betrug");
		assertFalse(Main.run);
	}
}
