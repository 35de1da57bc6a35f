/*
 * Sends the player six help lines in order, the language keys MainHelp.A to MainHelp.F, because
 * splitting ABCDEF this way yields each letter as a key.
 */
package qg.bukkit.plugin.command.help;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

public class MainHelp {

	public MainHelp(Player player, String[] args) {
		for (String line : "ABCDEF".split("")) {
			player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("MainHelp." + line));
		}
	}
}
