// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

public interface Player extends CommandSender {
	void setFlySpeed(float value);
	void setWalkSpeed(float value);
	boolean getAllowFlight();
	void setAllowFlight(boolean flight);
}
