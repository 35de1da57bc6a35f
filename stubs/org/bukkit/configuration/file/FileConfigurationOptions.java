// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

public class FileConfigurationOptions {
	boolean copyDefaults;

	public FileConfigurationOptions copyDefaults(boolean value) {
		copyDefaults = value;
		return this;
	}
}
