/*
 * Toggles whether a player may fly. The target is the sender, or the online player named by a
 * second argument. The argument count, the target's existence and the matching permission
 * (act.fly.use for yourself, act.fly.set for another player) are checked in that order, and each
 * failure sends its own error. After the toggle, both sides are told the new state in the chosen
 * language.
 */
package qg.bukkit.plugin.command;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

public class Fly {

	public Fly(Player player, String[] args) {
		Player target = args.length == 2 ? Bukkit.getPlayer(args[1]) : player;
		// Checked first because with three or more arguments target falls back to the sender, so
		// this is what stops that case from acting.
		if (args.length > 2) {
			qg.bukkit.plugin.Error.EnterError(player);
		}else if (target == null) {
			qg.bukkit.plugin.Error.NoPlayerError(player);
		}else if (!player.hasPermission(args.length == 2 ? "act.fly.set" : "act.fly.use")) {
			qg.bukkit.plugin.Error.PerError(player);
		}else {
			target.setAllowFlight(!target.getAllowFlight());
			// The flag is read back after the toggle. A false-to-true toggle picks A, the on text
			// ("Flight on: " in flyToggles), and the reverse picks B.
			String msg = target.getAllowFlight() ? "A" : "B";
			if (target != player) {
				target.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("Fly.C." + msg));
			}
			player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("Fly." + msg) + target.getName());
		}
	}
}
