// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public abstract class FileConfiguration {
	Map<String, Object> data = new LinkedHashMap<>();
	private FileConfiguration defaults;
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void setDefaults(FileConfiguration defaults) {
		this.defaults = defaults;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	public double getDouble(String path) {
		Object value = get(path);
		return value instanceof Number ? ((Number) value).doubleValue() : 0;
	}

	private Object get(String path) {
		Object value = data;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value == null && defaults != null ? defaults.get(path) : value;
	}

	public void save(File file) throws IOException {
		if (options.copyDefaults && defaults != null) {
			defaults.data.forEach(data::putIfAbsent);
		}
		file.getParentFile().mkdirs();
		try (Writer out = Files.newBufferedWriter(file.toPath())) {
			// Uses SnakeYAML's default dump style, so nested maps may be written inline; Bukkit
			// writes block style.
			new Yaml().dump(data, out);
		}
	}
}
