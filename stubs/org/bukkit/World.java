// Stand-in for a Minecraft server.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public class World {

	public final Map<String, Material> blocks = new HashMap<>();
}
