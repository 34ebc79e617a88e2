// Stand-in for a Minecraft server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.InvocationTargetException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Loads the plugin from plugin.yml and reads console lines: join, tp, setblock, wait, look, NAME /COMMAND. */
public class Server {

	public interface Action {
		void run() throws Exception;
	}

	public final Map<String, Player> players = new LinkedHashMap<>();
	final Map<String, BossBar> bars = new HashMap<>();
	final World world = new World();
	final BukkitScheduler scheduler = new BukkitScheduler();
	final PluginManager pluginManager = new PluginManager();
	private JavaPlugin plugin;
	private boolean running = true;

	public static void main(String[] args) throws Exception {
		Server server = start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; server.running && (line = in.readLine()) != null;) {
			server.console(line);
		}
		server.stop();
	}

	public static Server start() throws Exception {
		Server server = Bukkit.server = new Server();
		server.plugin = JavaPlugin.load();
		guard(server.plugin::onEnable);
		return server;
	}

	public void stop() {
		if (running) {
			running = false;
			guard(plugin::onDisable);
		}
	}

	public void restart() {
		System.out.println("[Server] Restarting");
		stop();
	}

	public void console(String line) {
		String[] w = line.trim().split(" +");
		try {
			switch (w[0]) {
			case "join":
				Player player = new Player(w[1], w.length > 2 && w[2].equals("op"), new Location(world, 0, 64, 0));
				players.put(w[1], player);
				pluginManager.callEvent(new PlayerJoinEvent(player));
				break;
			case "tp":
				players.get(w[1]).teleport(location(w, 2));
				break;
			case "setblock":
				location(w, 1).getBlock().setType(Material.valueOf(w[4]));
				break;
			case "wait":
				for (int tick = Integer.parseInt(w[1]) * 20; running && tick > 0; tick--) {
					scheduler.tick();
				}
				break;
			case "look":
				look(players.get(w[1]));
				break;
			default:
				Player sender = players.get(w[0]);
				Command command = plugin.getCommand(w[1].substring(1));
				String[] args = Arrays.copyOfRange(w, 2, w.length);
				if (sender == null || !w[1].startsWith("/") || command == null) {
					throw new IllegalArgumentException();
				}
				guard(() -> command.execute(sender, w[1].substring(1), args));
			}
		} catch (RuntimeException e) {
			System.out.println("[Server] Unknown line: " + line);
		}
	}

	private Location location(String[] w, int i) {
		return new Location(world, Double.parseDouble(w[i]), Double.parseDouble(w[i + 1]), Double.parseDouble(w[i + 2]));
	}

	private void look(Player p) {
		Location loc = p.getLocation();
		show(p.getName(), "at " + loc.getX() + " " + loc.getY() + " " + loc.getZ() + ", health " + p.getHealth() + ", action bar: " + p.getActionBar());
		for (BossBar bar : bars.values()) {
			if (bar.isVisible() && bar.getPlayers().contains(p)) {
				show(p.getName(), "boss bar: " + bar.getTitle() + " (" + bar.getProgress() + ")");
			}
		}
	}

	/** Prints what the player sees or hears, without colour codes. */
	public static void show(String name, String text) {
		System.out.println("[" + name + "] " + text.replaceAll("§.", "").replace('\n', ' '));
	}

	/** Runs plugin code; an exception is logged with the plugin's line, and the server goes on. */
	public static void guard(Action action) {
		try {
			action.run();
		} catch (Exception e) {
			Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
			StackTraceElement at = null;
			for (StackTraceElement element : cause.getStackTrace()) {
				if (at == null && !element.getClassName().matches("(org\\.bukkit|java|jdk)\\..*")) {
					at = element;
				}
			}
			System.out.println("[Server] Error: " + cause + " at " + at);
		}
	}
}
