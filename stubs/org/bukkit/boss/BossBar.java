// Stand-in for a Minecraft server.
package org.bukkit.boss;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class BossBar {

	private final List<Player> players = new ArrayList<>();
	private String title;
	private double progress = 1;
	private boolean visible = true;

	public BossBar(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getProgress() {
		return progress;
	}

	public void setProgress(double progress) {
		if (progress < 0 || progress > 1) {
			throw new IllegalArgumentException("Progress not in 0.0 - 1.0: " + progress);
		}
		this.progress = progress;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	/**
	 * Returns the live list, whereas Bukkit's boss bar returns an immutable copy.
	 */
	public List<Player> getPlayers() {
		return players;
	}

	public void addPlayer(Player player) {
		players.add(player);
	}

	public void removeAll() {
		players.clear();
	}
}
