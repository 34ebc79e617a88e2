/*
 * Plugin entry point and holder of the shared game state. onEnable registers the join listener and
 * the five commands and clears saved positions. The static fields block, player and run hold the
 * current target, the chosen player and whether a game is active. Start, Stop and Skip manage the
 * shared boss bar and hand timing to Handler, whose round task calls failed or win.
 */
package main;

import command.Pos;
import command.Reset;
import command.Skip;
import command.Start;
import command.Stop;

import java.util.ArrayList;
import java.util.Random;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{

	private static Main plugin;
	private static boolean getit = false;
	
	public static Material block;
	public static Player player;
	public static boolean run = false;
	
	public void onEnable() {
		
		// Set first, because getPlugin is used by the config code below and by every task and
		// command.
		plugin = this;
		
		Bukkit.getPluginManager().registerEvents(new JoinEvent(), this);
		
		getCommand("start").setExecutor(new Start());
		getCommand("skip").setExecutor(new Skip());
		getCommand("stop").setExecutor(new Stop());
		getCommand("pos").setExecutor(new Pos());
		getCommand("reset").setExecutor(new Reset());

		FileConfiguration config = getPlugin().getConfig();
		// Setting the Position section to null removes every /pos entry on each enable.
		config.set("Position", null);
		getPlugin().saveConfig();
	}
	
	public void onDisable() {
		Stop();
	}
	
	public static Main getPlugin(){
		return plugin;
	}
	
	public static boolean getProgress() {
		return getit;
	}
	
	public static void Stop() {
		BossBar bar = Bukkit.getBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"));
		if(bar != null) {
			bar.removeAll();
		}
		Handler.stop();
	}
	
	public static void Skip() {
		BossBar bar = Bukkit.getBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"));
		bar.removeAll();
		Handler.skip();
	}
	
	public static void failed() {
		Bukkit.broadcastMessage("§7[§6§lWuschel Force Block§7] Der Spieler §6" + player.getName() +" §7hat es §cnicht geschafft");
		// Health of 1 leaves the failing player at half a heart rather than killing them.
		player.setHealth(1);
		player.playSound(player.getLocation(), Sound.ENTITY_BLAZE_DEATH, 1, 1);
		Stop();
	}
	
	public static void win() {
		Bukkit.broadcastMessage("§7[§6§lWuschel Force Block§7] Der Spieler §6" + player.getName() +" §7hat es geschafft");
		// Stop clears run, so the following Start passes its !run check and begins a new
		// countdown.
		Stop();
		Start();
		}
	
public static void Start() {
	
	if(!run) {
		run = true;
		
		ArrayList<Material> blocks = new ArrayList<>();
		 for (Material blck : Material.values()) {
			      if (blck.isSolid()) {
			         blocks.add(blck);
			      }
			   }
		
		
		Random random = new Random();
		int index = random.nextInt(blocks.size());
		block = blocks.get(index);
		
		// The fixed key lets Handler, JoinEvent, Stop and Skip fetch this same bar later.
		BossBar bar = Bukkit.createBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"), "§7Warten auf §6Anweisungen §7[§c--§7]", BarColor.WHITE, BarStyle.SOLID);
		bar.setProgress(1);
		for (Player p : Bukkit.getOnlinePlayers()) {
			bar.addPlayer(p);
			bar.setVisible(true);
		}
		
		Handler.timer();
		Handler.Delay();
	}

}
}
