// Stand-in for a Minecraft server.
package org.bukkit.boss;

public enum BarColor {
	WHITE
}
