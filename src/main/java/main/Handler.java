/*
 * Drives the game with three repeating scheduler tasks, each run every 20 ticks: a countdown
 * before the target player is drawn, a round check that watches that player's position for the
 * target block, and a playtime clock on the action bar. Task ids sit in static fields so stop can
 * cancel them. All tasks share the boss bar under the key BossBarKey_1 and Main's static block,
 * player and run fields.
 */
package main;

import java.util.ArrayList;
import java.util.Random;

import net.md_5.bungee.api.ChatMessageType;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.Sound;
import org.bukkit.boss.BarColor;
import org.bukkit.boss.BarStyle;
import org.bukkit.boss.BossBar;
import org.bukkit.entity.Player;

public class Handler {

	private static int RoundTaskID;
	private static int DelayTaskID;
	private static int TimerTaskID;
	
	/**
	 * Clock counters, advanced by timer and reported by stop.
	 */
	private static int s = 0;
	private static int m = 0;
	private static int h = 0;
	
	public static void Round() {
		
		RoundTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			
			BossBar bar = Bukkit.getBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"));
			// Progress starts at 1 and drops by 0.005 per run, so the player has about 200 runs (1
			// / 0.005) before it reaches 0 and the round fails.
			double progress = 1;
			
			public void run() {
				
				bar.setTitle("§6" + Main.player.getName() + " §7muss auf §6" + Main.block + " §7stehen");
				
				if(progress <= 0) {
					Main.failed();
					Bukkit.getScheduler().cancelTask(RoundTaskID);
				}
				else {
					bar.setProgress(progress);
					Location loc = Main.player.getLocation();
					Location below = new Location(loc.getWorld(), loc.getX(), loc.getY()-1, loc.getZ());
					
					// Either the block at the player's position or the one directly below counts
					// as standing on the target.
					if(loc.getBlock().getType() == Main.block || below.getBlock().getType() == Main.block) {
						// Cancelled here so the round stops being checked after the first success.
						Bukkit.getScheduler().cancelTask(RoundTaskID);
						for (Player p : Bukkit.getOnlinePlayers()) {
							p.playSound(p.getLocation(), Sound.UI_TOAST_CHALLENGE_COMPLETE, 1, 1);
						}
						Main.win();
					}
				} 
				progress = progress-0.005;
				
			}
		} , 0 , 20);
	}
	
	public static void skip() {
		// Stop cancels the running tasks and clears run, which is then forced back to true so the
		// game goes on with a fresh bar, block and player and no countdown.
		Main.Stop();
		Main.run = true;

		BossBar bar = Bukkit.createBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"), "§7Warten auf §6Anweisungen §7[§c--§7]", BarColor.WHITE, BarStyle.SOLID);
		bar.setProgress(1);
		for (Player p : Bukkit.getOnlinePlayers()) {
			bar.addPlayer(p);
			bar.setVisible(true);
		}
		
		Bukkit.getScheduler().cancelTask(DelayTaskID);
		
		ArrayList<String> allPlayers = new ArrayList<>();
		for (Player p : Bukkit.getOnlinePlayers()) {
			allPlayers.add(p.getName());
		}
		
		ArrayList<Material> blocks = new ArrayList<>();
		// Every solid material is a candidate, and the target is drawn uniformly from that list.
		for (Material blck : Material.values()) {
			if (blck.isSolid()) {
				blocks.add(blck);
			}
		}
		
		Random random = new Random();
		Main.block = blocks.get(random.nextInt(blocks.size()));
		// With no player online the bound is 0 and nextInt throws.
		int index = random.nextInt(allPlayers.size());
		String zufallsspieler = allPlayers.get(index);
		Main.player = Bukkit.getPlayer(zufallsspieler);
		
		for (Player p : Bukkit.getOnlinePlayers()) {
			p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 50);
		}
		
		Round();
		timer();
		
	}
	
	public static void stop() {
		if (Main.run) {
			Main.run = false;
			Bukkit.getScheduler().cancelTask(RoundTaskID);
			Bukkit.getScheduler().cancelTask(DelayTaskID);
			Bukkit.getScheduler().cancelTask(TimerTaskID);
			Bukkit.broadcastMessage("§7[§6§lWuschel Force Block§7] Spielzeit betrug §6§l" + h + "§7 Stunden §6§l" + m + "§7 Minuten §6§l" + s + " §7Sekunden");
		}
	}

	public static void timer() {
		
		TimerTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {
			
			@Override
			public void run() {
			
				for (Player p : Bukkit.getOnlinePlayers()) {
					p.spigot().sendMessage(ChatMessageType.ACTION_BAR, new TextComponent("§6§l" + h + "§7 - §6§l" + m + "§7 - §6§l" + s));
				}
				
				// Rollover is checked before s is incremented, so the action bar shows the count
				// from before this second is added.
				if(s==60) {
					s=0;
					m=m+1;
				}
				
				if(m==60) {
					m=0;
					h=h+1;
				}
				
				s=s+1;
				
			}
		}, 0, 20);
	}
	
	public static void Delay() {
		
		DelayTaskID = Bukkit.getScheduler().scheduleSyncRepeatingTask(Main.getPlugin(), new Runnable() {

			// The first title shows 4:60. When seconds hits 0, minutes drops and seconds resets,
			// and after 301 runs both are 0, so done is set and the next run starts the round
			// about five minutes in.
			int seconds = 60;
			int minutes = 4;
			boolean done = false;
			
			@Override
			public void run() {
		
				BossBar bar = Bukkit.getBossBar(new NamespacedKey(Main.getPlugin(), "BossBarKey_1"));

				// The block was already drawn by Main.Start, so only the target player is chosen
				// here.
				if(done) {
					Bukkit.getScheduler().cancelTask(DelayTaskID);
					
					ArrayList<String> allPlayers = new ArrayList<>();
					for (Player p : Bukkit.getOnlinePlayers()) {
						allPlayers.add(p.getName());
					}
					
					Random random = new Random();
					int index = random.nextInt(allPlayers.size());
					String zufallsspieler = allPlayers.get(index);
					Main.player = Bukkit.getPlayer(zufallsspieler);
					
					for (Player p : Bukkit.getOnlinePlayers()) {
						p.playSound(p.getLocation(), Sound.BLOCK_ANVIL_LAND, 1, 50);
					}
					
					Round();
				}
				
				else {
					bar.setTitle("§7Warten auf §6Anweisungen §7[§6" + minutes + "§7:§6" + seconds + "§7]");
					if(seconds==0 && minutes>0) {
						seconds=60;
						minutes--;
					}
					if (seconds==0 && minutes == 0) {
						done = true;
					}
				seconds--;
				}
			}
		}, 0, 20);
	}
}
