/*
 * Sends a player a red, prefixed error whose text is looked up as Error.<key> in the loaded
 * language file; each public method only picks the key, so Lang.Msg must be loaded before any
 * call.
 */
package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.lang.Lang;

public class Error {

	public static void PerError(Player p) {
		send(p, "PerError");
	}
	public static void EnterError(Player p) {
		send(p, "EnterError");
	}
	public static void NoPlayerError(Player p) {
		send(p, "NoPlayerError");
	}
	public static void NoWorldError(Player p) {
		send(p, "NoWorldError");
	}
	private static void send(Player p, String error) {
		p.sendMessage(ChatColor.RED + Act.prefix + Lang.Msg.getString("Error." + error));
	}
}
