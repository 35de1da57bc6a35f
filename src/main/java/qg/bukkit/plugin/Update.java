/*
 * Checks for a newer release by reading the first line of a response from an endpoint that the
 * vipact.update.url system property can override, and compares it with Act.ver. autocheckUpdate
 * reports only a newer version. checkUpdate calls it, then reads the updateVer and curVer fields
 * it left behind to report an older or equal one.
 */
package qg.bukkit.plugin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;

import qg.bukkit.plugin.lang.Lang;

public class Update {
	
	protected String updateVersion; 
	protected int curVer, updateVer;
	
	public void autocheckUpdate(Player p) {

		try {
			URLConnection connection = new URL(System.getProperty("vipact.update.url", "https://api.curseforge.com/servermods/files?projectIds=297544")).openConnection();
			BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		    	String inputLine = in.readLine();
		    	in.close();
		    	// Keeps the text after the last "},", then its seventh comma-separated field, the
		    	// part after that field's first colon with quotes removed, and finally its second
		    	// space-separated word.
		    	inputLine = inputLine.split("},")[inputLine.split("},").length - 1];
		    	inputLine = inputLine.split(",")[6];
		    	inputLine = inputLine.split(":")[1];
		    	inputLine = inputLine.replaceAll("\"", "");
		    	updateVersion = inputLine.split(" ")[1];
		    	// Versions are compared as integers built from their digits alone, so "1.2.7"
		    	// becomes 127.
		    	updateVer = Integer.parseInt(updateVersion.replaceAll("[\\pP\\p{Punct}]", ""));
		    	curVer = Integer.parseInt(Act.ver.replace(".", ""));
		    	
		    	if (updateVer > curVer) {
		    		p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.autocheckUpdate.A.A") + updateVersion + Lang.Msg.getString("Update.autocheckUpdate.A.B"));
		    		p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.autocheckUpdate.B") + Act.ver);
		    		p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.autocheckUpdate.C"));
		    	}
		    	
		} catch (Exception e) {
		    e.printStackTrace();
		}
			
	}
	public void checkUpdate(Player p) {
		if (p.hasPermission("act.checkupdate")) {
			p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.checkUpdate.A"));
			autocheckUpdate(p);				
			// If the fetch or parse threw, both fields are still 0, so neither branch runs; the
			// curVer > 0 test stops that case from reporting up to date.
			if (updateVer < curVer) {
				p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.checkUpdate.B") + Act.ver);
				p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.checkUpdate.C") + updateVersion);
			}else if (updateVer == curVer && curVer > 0){
				p.sendMessage(ChatColor.DARK_GREEN + Act.prefix + ChatColor.GREEN + Lang.Msg.getString("Update.checkUpdate.D"));
			}
		}else {
			Error.PerError(p);
		}	
	}	
}
