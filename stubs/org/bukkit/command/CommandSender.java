// Stand-in for a Minecraft server.
package org.bukkit.command;

import org.bukkit.Server;

public class CommandSender {

	private final String name;
	private final boolean op;

	public CommandSender(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/** Undeclared permissions belong to operators. */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		Server.show(name, message);
	}
}
