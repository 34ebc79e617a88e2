// Stand-in for a Minecraft server.
package org.bukkit.event;

public interface Listener {
}
