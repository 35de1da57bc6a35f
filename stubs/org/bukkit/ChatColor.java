// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	DARK_GREEN, GOLD, GREEN, RED;

	public String toString() {
		return "\u00a7" + "26ac".charAt(ordinal());
	}
}
