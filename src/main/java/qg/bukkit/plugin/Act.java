/*
 * Serves as the plugin's entry point. On enable it registers itself for join events, writes the
 * default config, picks a language file name, loads messages through Lang, and caches four scaled
 * speeds in static fields that the speed-change commands read. The static ver and prefix are
 * shared with Update and the command classes for their messages. The "act" command is answered
 * here when bare or "reload", and any other subcommand goes to MainCommand. When an operator
 * joins, an update check runs on its own thread.
 */
package qg.bukkit.plugin;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;

import qg.bukkit.plugin.command.MainCommand;
import qg.bukkit.plugin.lang.Lang;

public class Act extends JavaPlugin implements Listener {

	public static String ver = "1.2.7", prefix = "[VipAct] ";
	public static String SelLang;
	public static double ff, fs, wf, ws;
	Player player;
	String[] args;

	@Override
	public void onEnable() {
		getServer().getPluginManager().registerEvents(this, this);
		// copyDefaults followed by saveConfig writes any missing default keys into the file before
		// ChangeLang and getSpeed read it.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// SelLang is set before Lang is loaded, and messages are loaded before the log lines below
		// look them up.
		ChangeLang();
		new Lang().LoadLang();
		getSpeed();
		getLogger().info(Lang.Msg.getString("Act.onEnbale.A"));
		getLogger().info(Lang.Msg.getString("Act.onEnbale.B"));
		getLogger().info(Lang.Msg.getString("Act.onEnbale.C"));
		getLogger().info(Lang.Msg.getString("Act.onEnbale.D") + ver);
		getLogger().info(Lang.Msg.getString("test"));
	}	
	
	@Override
	public void onDisable() {
		getLogger().info(Lang.Msg.getString("Act.onDisable.A"));
		getLogger().info(Lang.Msg.getString("Act.onDisable.B"));
		getLogger().info(Lang.Msg.getString("Act.onDisable.C"));
		getLogger().info(Lang.Msg.getString("Act.onDisable.D") + ver);
	}	
	
	/**
	 * Only the exact value "EN" selects Lang_EN; any other value, such as "en", selects Lang_TW.
	 */
	public void ChangeLang() {
		SelLang = getConfig().getString("Lang");
		if (SelLang.equals("EN")) {
			SelLang = "Lang_EN";
		}else {
			SelLang = "Lang_TW";
		}
	}
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent e) {
		player = e.getPlayer();
		if (player.isOp()){
			new Thread(() -> new Update().autocheckUpdate(e.getPlayer())).start();
		}	
	}	
	public void Reload() {
		reloadConfig();
		ChangeLang();
		new Lang().LoadLang();
		getSpeed();
	}
	/**
	 * Scales each configured speed by 0.25 and clamps it to [-1, 1]. For example, FlySpeed.Fast 2
	 * gives ff 0.5, while 6 gives 1.5, which is cut to 1. A configured 1 equals the 0.25 used by
	 * the "n" option.
	 */
	public void getSpeed() {
		ff = (getConfig().getDouble("FlySpeed.Fast") * 0.25);
		fs = (getConfig().getDouble("FlySpeed.Slow") * 0.25);
		wf = (getConfig().getDouble("WalkSpeed.Fast") * 0.25);
		ws = (getConfig().getDouble("WalkSpeed.Slow") * 0.25);
		if (ff > 1) {ff = 1;}
		if (ff < -1) {ff = -1;}
		if (fs > 1) {fs = 1;}
		if (fs < -1) {fs = -1;}
		if (wf > 1) {wf = 1;}
		if (wf < -1) {wf = -1;}
		if (ws > 1) {ws = 1;}
		if (ws < -1) {ws = -1;}
	}
	/**
	 * Returns true for every "act" label, so Bukkit never prints usage text; args.length is
	 * checked before MainCommand reads args[0].
	 */
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		if (lable.equals("act")) {
			if (!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + prefix + Lang.Msg.getString("Act.onCommand.A"));
				return true;
			}
			player = (Player) sender;
			if (args.length == 0) {
				player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.B.A") + ver + Lang.Msg.getString("Act.onCommand.B.B") + ChatColor.DARK_GREEN + Lang.Msg.getString("Act.onCommand.B.C") + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.B.D"));
				player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.C"));
				return true;
			}
			if (args[0].equals("reload")) {
				if (player.hasPermission("act.reload")) {
					player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GREEN + Lang.Msg.getString("Act.onCommand.D"));
					Reload();
					player.sendMessage(ChatColor.DARK_GREEN + prefix + ChatColor.GOLD + Lang.Msg.getString("Act.onCommand.E"));
				}else {
					Error.PerError(player);
				}
				return true;
			}
			new MainCommand(player, cmd, lable, args);
			return true;
		}
		return false;
	}
}
