// Stand-in for a Minecraft server.
package org.bukkit;

public enum Material {
	AIR(false), STONE(true), DIRT(true), GRASS_BLOCK(true), SAND(true), OAK_LOG(true), GOLD_BLOCK(true), STICK(false), DIAMOND(false);

	private final boolean block;

	Material(boolean block) {
		this.block = block;
	}

	public boolean isBlock() {
		return block;
	}
}
