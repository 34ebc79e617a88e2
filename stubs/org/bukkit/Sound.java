// Stand-in for a Minecraft server.
package org.bukkit;

public enum Sound {
	BLOCK_ANVIL_LAND, ENTITY_BLAZE_DEATH, UI_TOAST_CHALLENGE_COMPLETE
}
