/*
 * Dispatches an act subcommand on args[0], which Act ensures exists. checkupdate runs on a new
 * thread because it makes a network request, and an unknown word triggers EnterError.
 */
package qg.bukkit.plugin.command;

import org.bukkit.command.Command;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Update;
import qg.bukkit.plugin.command.help.MainHelp;
import qg.bukkit.plugin.command.sc.MainSpeedChange;

public class MainCommand {
	
	public MainCommand(Player player, Command cmd, String lable, String[] args) {
		switch (args[0]) {
		case "checkupdate":
			new Thread(() -> new Update().checkUpdate(player)).start();
			return;
		case "fly":
			new Fly(player, args);
			return;
		case "sc":
			new MainSpeedChange(player, args);
			return;
		case "help":
			new MainHelp(player, args);
			return;
		}	
		qg.bukkit.plugin.Error.EnterError(player);
	}	
}
