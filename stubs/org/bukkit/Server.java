// Stand-in for a Minecraft server.
package org.bukkit;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.boss.BossBar;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;

/** Loads the plugin from plugin.yml and runs the console lines of the README. */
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
		Scanner in = new Scanner(System.in, "UTF-8");
		while (server.running && in.hasNextLine()) {
			server.console(in.nextLine());
		}
		server.stop();
	}

	public static Server start() throws Exception {
		Server server = Bukkit.server = new Server();
		server.plugin = JavaPlugin.load();
		// An exception in onEnable is only logged here; Bukkit would also disable the plugin.
		guard(server.plugin::onEnable);
		return server;
	}

	public void stop() {
		if (running) {
			running = false;
			guard(plugin::onDisable);
		}
	}

	/**
	 * Only prints and disables the plugin, while Spigot's restart shuts the whole server down.
	 */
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
				// The result of execute is ignored, whereas Bukkit sends the command's usage
				// message on false.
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
		show(p.getName(), "health " + p.getHealth() + ", action bar: " + p.getActionBar());
		for (BossBar bar : bars.values()) {
			if (bar.isVisible() && bar.getPlayers().contains(p)) {
				show(p.getName(), "boss bar: " + bar.getTitle() + " (" + bar.getProgress() + ")");
			}
		}
	}

	public static void show(String name, String text) {
		System.out.println("[" + name + "] " + text.replaceAll("§.", "").replace('\n', ' '));
	}

	/** Logs an exception of the plugin; the server goes on. */
	public static void guard(Action action) {
		try {
			action.run();
		} catch (Exception e) {
			System.out.println("[Server] Error: " + (e instanceof InvocationTargetException ? e.getCause() : e));
		}
	}
}
