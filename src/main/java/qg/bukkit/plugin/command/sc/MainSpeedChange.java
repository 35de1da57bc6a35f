/*
 * Dispatches the sc command on its second argument to the fly or walk speed handler. Any other
 * value, including a missing argument, falls through to the wrong-input error.
 */
package qg.bukkit.plugin.command.sc;

import org.bukkit.entity.Player;

public class MainSpeedChange {

	public MainSpeedChange(Player player, String[] args) {
		switch (args.length > 1 ? args[1] : "") {
		case "fly":
			new FlySpeedChange(player, args);
			return;
		case "walk":
			new WalkSpeedChange(player, args);
			return;
		}
		qg.bukkit.plugin.Error.EnterError(player);
	}
}
