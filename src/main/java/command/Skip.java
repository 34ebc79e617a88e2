/*
 * Implements /skip. With forceblock.skip and a running game, it announces the skip and calls
 * Main.Skip, which draws a new block and player. With the permission but no running game, nothing
 * is sent.
 */
package command;

import main.Main;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Skip implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
		
		if(sender.hasPermission("forceblock.skip")) {
			if(Main.run) {
				Bukkit.broadcastMessage("§7[§6§lWuschel Force Block§7] Block geskippt");
				Main.Skip();
				}
			}
			else {
				sender.sendMessage("§7[§6§lWuschel Force Block§7] §cDazu hast du keine Rechte");
			}
		return true;
	}

}
