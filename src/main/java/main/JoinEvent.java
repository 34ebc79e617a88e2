/*
 * Adds each player who joins during a running game to the shared boss bar, so late joiners see the
 * countdown and round progress; joins outside a game are ignored.
 */
package main;

import org.bukkit.Bukkit;
import org.bukkit.NamespacedKey;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class JoinEvent implements Listener{
	
	@EventHandler
	public void onJoin(PlayerJoinEvent e) {
		if (Main.run) {
			Player p = e.getPlayer();
			BossBar bar = Bukkit.getBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"));
			bar.addPlayer(p);
	}
	}
}
