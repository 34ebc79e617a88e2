// Stand-in for a Minecraft server.
package org.bukkit;

public enum Material {
	/**
	 * Only six of Bukkit's materials.
	 */
	AIR(false), STONE(true), DIRT(true), SAND(true), OAK_LOG(true), DIAMOND(false);

	private final boolean solid;

	Material(boolean solid) {
		this.solid = solid;
	}

	public boolean isSolid() {
		return solid;
	}
}
