// Stand-in for a Bukkit sender (the console): prints what it is sent.
package stub;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class StubSender implements CommandSender {
	final String name;
	private final List<String> permissions;

	StubSender(String name, String permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions.toLowerCase().split(","));
	}

	public void sendMessage(String message) {
		// Prints text with § colour codes removed; a Bukkit sender shows them as colours.
		System.out.println("[to " + name + "] " + message.replaceAll("\u00a7.", ""));
	}

	public String getName() {
		return name;
	}

	public boolean isOp() {
		return permissions.contains("op");
	}

	public boolean hasPermission(String permission) {
		return isOp() || permissions.contains(permission.toLowerCase());
	}
}
