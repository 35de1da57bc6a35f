// Stand-in for a Bukkit server, and the start: runs the plugin on lines typed (see README).
package stub;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class StubServer implements Server, PluginManager {
	private final Map<String, Player> players = new LinkedHashMap<>();
	private final Map<String, List<Player>> worlds = new HashMap<>();
	private final List<Listener> listeners = new ArrayList<>();
	private final JavaPlugin plugin;

	public StubServer() throws Exception {
		Bukkit.setServer(this);
		Map<?, ?> description = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new StubServer().run(new BufferedReader(new InputStreamReader(System.in)));
	}

	public void run(BufferedReader in) throws Exception {
		for (String line; (line = in.readLine()) != null;) {
			String[] words = line.trim().split("\\s+");
			CommandSender sender = words[0].equals("console") ? new StubSender("console", "op") : players.get(words[0]);
			if (words[0].equals("join") && words.length > 2) {
				Player player = new StubPlayer(words[1], words.length > 3 ? words[3] : "");
				players.put(words[1], player);
				worlds.computeIfAbsent(words[2], w -> new ArrayList<>()).add(player);
				for (Listener listener : listeners) {
					for (Method method : listener.getClass().getMethods()) {
						// Finds only public PlayerJoinEvent handlers, whereas Bukkit also calls
						// non-public handler methods.
						if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == PlayerJoinEvent.class) {
							method.invoke(listener, new PlayerJoinEvent(player));
						}
					}
				}
			} else if (sender != null && words.length > 1 && words[1].equals("act")) {
				plugin.onCommand(sender, new Command() {}, "act", Arrays.copyOfRange(words, 2, words.length));
			}
		}
		plugin.onDisable();
	}

	public PluginManager getPluginManager() {
		return this;
	}

	/**
	 * Ignores the plugin argument, whereas Bukkit refuses listeners from a plugin that is not
	 * enabled.
	 */
	public void registerEvents(Listener listener, Plugin plugin) {
		listeners.add(listener);
	}

	public Collection<? extends Player> getOnlinePlayers() {
		return players.values();
	}

	public Player getPlayer(String name) {
		// Exact, case-sensitive lookup, whereas Bukkit also accepts a name prefix and ignores
		// case.
		return players.get(name);
	}

	public World getWorld(String name) {
		List<Player> list = worlds.get(name);
		return list == null ? null : () -> list;
	}
}
