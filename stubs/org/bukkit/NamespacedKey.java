// Stand-in for a Minecraft server.
package org.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class NamespacedKey {

	private final String key;

	public NamespacedKey(JavaPlugin plugin, String key) {
		// The plugin name is not lowercased, unlike Bukkit.
		this.key = plugin.getName() + ":" + key;
	}

	@Override
	public String toString() {
		return key;
	}
}
