// Stand-in for a Minecraft server.
package org.bukkit;

import java.util.ArrayList;
import java.util.Collection;

import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Bukkit {

	static Server server;

	public static Server getServer() {
		return server;
	}

	public static PluginManager getPluginManager() {
		return server.pluginManager;
	}

	public static BukkitScheduler getScheduler() {
		return server.scheduler;
	}

	public static BossBar getBossBar(NamespacedKey key) {
		return server.bars.get(key.toString());
	}

	/**
	 * Color and style are ignored here, unlike Bukkit, which shows them.
	 */
	public static BossBar createBossBar(NamespacedKey key, String title, BarColor color, BarStyle style) {
		BossBar bar = new BossBar(title);
		server.bars.put(key.toString(), bar);
		return bar;
	}

	public static Collection<Player> getOnlinePlayers() {
		return new ArrayList<>(server.players.values());
	}

	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	public static void broadcastMessage(String message) {
		for (Player p : getOnlinePlayers()) {
			p.sendMessage(message);
		}
	}

	/**
	 * Returns the server itself rather than a Server.Spigot helper.
	 */
	public static Server spigot() {
		return server;
	}
}
