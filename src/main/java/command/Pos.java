/*
 * Implements /pos for players. With exactly one name argument it either records the player's
 * current block coordinates under Position.<name> in the plugin config and announces them to
 * everyone, or, if that name already has an entry, shows the stored coordinates only to the
 * caller.
 */
package command;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;

public class Pos implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	
		// Non-player senders get no reply, and returning true in every case keeps Bukkit from
		// printing the command's usage text.
		if(sender instanceof Player) {
			if (args.length == 1) {
				handler(args[0], (Player) sender);
			}
			else {
				sender.sendMessage("§7[§6§lWuschel Force Block§7] §cMach bitte /pos <name>");
				
			}
		}
		
		return true;
	}
	
	private static void handler(String name, Player p) {
		
		FileConfiguration config = Main.getPlugin().getConfig();
		// A null result means nothing is stored under Position.<name>, and that null is what
		// selects the save branch.
		String pos = config.getString("Position." + name);
		
		if(pos == null) {
			
			// Block coordinates are whole numbers widened to double, so the broadcast shows values
			// such as 12.0.
			double X = p.getLocation().getBlockX();
			double Y = p.getLocation().getBlockY();
			double Z = p.getLocation().getBlockZ();
			config.set("Position."+ name +".X", X);
			config.set("Position."+ name +".Y", Y);
			config.set("Position."+ name +".Z", Z);
			
			Main.getPlugin().saveConfig();
			Bukkit.broadcastMessage("§7[§6§lWuschel Force Block§7] Neue Position §6" + name + " §7auf [§6"+ X +" §7|§6 "+ Y +" §7|§6 "+ Z +"§7]");
		}
		else {
			
			double X = config.getDouble("Position."+ name +".X");
			double Y = config.getDouble("Position."+ name +".Y");
			double Z = config.getDouble("Position."+ name +".Z");
			
			p.sendMessage("§7[§6§lWuschel Force Block§7] Position §6" + name + "§7 [§6"+ X +" §7|§6 "+ Y +" §7|§6 "+ Z +"§7]");
		}
	}

}
