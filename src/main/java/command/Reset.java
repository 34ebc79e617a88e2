/*
 * Implements /reset. A player holding forceblock.reset who gives no arguments kicks every online
 * player with a message naming the sender, then asks the server to restart through the Spigot API.
 */
package command;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Reset implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		// The console fails the Player check, so it gets the no-permission reply whatever
		// permissions it holds.
		if(sender instanceof Player && sender.hasPermission("forceblock.reset")) {
				
					if(args.length == 0) {
						for (Player p : Bukkit.getOnlinePlayers()) {
							p.kickPlayer("§7[§c§lWorld Reset§7]\n" + "By §6" + sender.getName());
						}
						Bukkit.spigot().restart();
					}
					else {
						sender.sendMessage("§7[§6§lWuschel Force Block§7] §cMach bitte /reset");
					}
		}
		else {
			sender.sendMessage("§7[§6§lWuschel Force Block§7] §cDazu hast du keine Rechte");
		}
		return true;
	}

}
