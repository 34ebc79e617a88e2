// Stand-in for a Minecraft server.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {

	private final Map<Integer, Runnable> tasks = new LinkedHashMap<>();
	private final Map<Integer, long[]> times = new HashMap<>();
	private int lastId;
	private long tick;

	/**
	 * The plugin is ignored, so tasks outlive onDisable, whereas Bukkit cancels them on disable.
	 */
	public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, task);
		times.put(lastId, new long[] { tick + Math.max(1, delay), period });
		return lastId;
	}

	public void cancelTask(int id) {
		tasks.remove(id);
	}

	public void tick() {
		tick++;
		for (int id : new ArrayList<>(tasks.keySet())) {
			long[] time = times.get(id);
			if (tasks.containsKey(id) && time[0] <= tick) {
				time[0] += time[1];
				Server.guard(tasks.get(id)::run);
			}
		}
	}
}
