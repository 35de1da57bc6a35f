// Stand-in for the Bukkit API.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.*;
import org.bukkit.plugin.Plugin;

public abstract class JavaPlugin implements Plugin {
	private final String name = YamlConfiguration.loadConfiguration(resource("plugin.yml")).getString("name");
	private final File file = new File("plugins/" + name, "config.yml");
	private final Logger logger = new Logger(name, null) {
		public void log(LogRecord record) {
			// Prints only the raw message and drops the level and any exception, unlike Bukkit's
			// plugin logger.
			System.out.println("[" + name + "] " + record.getMessage());
		}
	};
	private FileConfiguration config;

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	public FileConfiguration getConfig() {
		if (config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		try {
			getConfig().save(file);
		} catch (IOException e) {
			// Throws where Bukkit logs the failure and carries on.
			throw new UncheckedIOException(e);
		}
	}

	public void reloadConfig() {
		config = YamlConfiguration.loadConfiguration(file);
		config.setDefaults(YamlConfiguration.loadConfiguration(resource("config.yml")));
	}

	private Reader resource(String path) {
		return new InputStreamReader(getClass().getResourceAsStream("/" + path), StandardCharsets.UTF_8);
	}
}
