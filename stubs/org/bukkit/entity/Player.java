// Stand-in for a Minecraft server.
package org.bukkit.entity;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	public class Spigot {
		public void sendMessage(ChatMessageType type, BaseComponent component) {
			// Any type lands in the action bar text here; Spigot shows CHAT types in chat.
			actionBar = component.toPlainText();
		}
	}

	private Location location;
	private double health = 20;
	private String actionBar = "";

	public Player(String name, boolean op, Location location) {
		super(name, op);
		this.location = location;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public Location getLocation() {
		return location;
	}

	public void teleport(Location location) {
		this.location = location;
	}

	public double getHealth() {
		return health;
	}

	public void setHealth(double health) {
		this.health = health;
	}

	public String getActionBar() {
		return actionBar;
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Server.show(getName(), "hears " + sound);
	}

	public void kickPlayer(String message) {
		Server.show(getName(), "kicked: " + message);
		Bukkit.getServer().players.remove(getName());
	}
}
