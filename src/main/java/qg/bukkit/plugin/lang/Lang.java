/*
 * Loads <Act.SelLang>.yml from the classpath root as UTF-8 YAML into the static Msg that the
 * message lookups here read. It must run before any message is sent.
 */
package qg.bukkit.plugin.lang;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.configuration.file.YamlConfiguration;

import qg.bukkit.plugin.Act;

public class Lang {

	public static YamlConfiguration Msg;

	public void LoadLang() {
		Msg = YamlConfiguration.loadConfiguration(new InputStreamReader(getClass().getResourceAsStream("/" + Act.SelLang + ".yml"), StandardCharsets.UTF_8));
	}
}
