/*
 * Applies a fly-speed preset to the sender, one named player, all online players or all players in
 * one world. check reads args[2] as the preset (n, f or s) and args[3] and args[4] as the optional
 * target and world, filling per, players, speed and the message suffixes. The constructor then
 * tests the permission "Act.sc.Fly." plus per and sets the speed.
 */
package qg.bukkit.plugin.command.sc;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.Act;
import qg.bukkit.plugin.lang.Lang;

public class FlySpeedChange {
	
	float speed;
	Object[] players;
	String per, msg, msg2;

	/**
	 * Three arguments mean the sender alone, four a player name or all, and five only all plus a
	 * world. For example, "all" then "world" gives per "set.all" and the players in that world,
	 * while a fifth argument after a player name is rejected.
	 */
	private boolean check(Player p, String[] args) {
		switch (args.length) {
			case 3 : 
				per = "use";
				break;
			case 4 :
			case 5 :
				if (args[3].equals("all")) {
					per = "set.all";
					players = Bukkit.getOnlinePlayers().toArray();
				}else {
					per = "set";
					if (Bukkit.getPlayer(args[3]) != null) {
						players = new Player[1];
						players[0] = Bukkit.getPlayer(args[3]);
					}else {
						qg.bukkit.plugin.Error.NoPlayerError(p);
						return false;
					}
				}
				if (args.length == 5) {
					if (args[3].equals("all")) {
						if (Bukkit.getWorld(args[4]) != null) {
							players = Bukkit.getWorld(args[4]).getPlayers().toArray();
						}else {
							qg.bukkit.plugin.Error.NoWorldError(p);
							return false;
						}
					}else {
						qg.bukkit.plugin.Error.EnterError(p);
						return false;
					}
				}
				break;
			default :
				qg.bukkit.plugin.Error.EnterError(p);
				return false;
			}
		try {
			switch (args[2]) {
			// msg is the lang key suffix for a self change and msg2 the suffix shown to other
			// affected players. "n" is a fixed 0.25, while f and s use Act's clamped values.
			case "n" :
				speed = 0.25F;
				msg = "B"; 
				msg2 = "F";
				break;
			case "f" :
				speed = (float)Act.ff;
				msg = "A"; 
				msg2 = "E";
	        		break;
			case "s" :
				speed = (float)Act.fs;
				msg = "C";
				msg2 = "G";
				break;
			default :
			    	qg.bukkit.plugin.Error.EnterError(p);
				return false;
			}
		}catch(ArrayIndexOutOfBoundsException e) {}
		return true;
	}

	public FlySpeedChange(Player player, String[] args) {
		if (check(player, args)) {
			if (player.hasPermission("Act.sc.Fly." + per)) {
				if (args.length == 3) {            
			            player.setFlySpeed(speed);
		    		    	player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange." + msg));
				}else {
					for (int i = 0; i < players.length; i++) {
						// Targets other than the sender are told who changed their speed. An
						// included sender still gets the speed but only the summary below.
						if (players[i] != player) {
							((Player) players[i]).sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + player.getName() + Lang.Msg.getString("FlySpeedChange." + msg2));                    
						}
						((Player) players[i]).setFlySpeed(speed);
					}
					if (args[3].equals("all")){
						if (args.length == 5) {
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange.I.A") + args[4] + Lang.Msg.getString("FlySpeedChange.I.B"));
						}else {
							player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange.H"));
						}
					}else {
						player.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GOLD + Lang.Msg.getString("FlySpeedChange.D.A") + ((Player) players[0]).getName() + Lang.Msg.getString("FlySpeedChange.D.B"));
					}
				}		    
			}else {
				qg.bukkit.plugin.Error.PerError(player);
			}
		}	
	}
}
