package fr.velreto.poke.utils;

import java.io.File;
import java.io.Reader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Sound;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/**
 * Keeps the public fields of a subclass in a YAML file, each under its own name.
 */
public abstract class Config {

	protected File CONFIG_FILE;
	protected String CONFIG_HEADER;

	/**
	 * Reads the file where it exists, then writes it back with every field, so settings that it lacks are added.
	 */
	public void init() throws Exception {
		Map<String, Object> values = null;
		if(CONFIG_FILE.exists()) {
			try(final Reader reader = Files.newBufferedReader(CONFIG_FILE.toPath())) {
				values = new Yaml().load(reader);
			}
		}
		final Map<String, Object> written = new LinkedHashMap<String, Object>();
		for(final Field field : getClass().getFields()) {
			if(values != null && values.containsKey(field.getName())) {
				final Object value = values.get(field.getName());
				field.set(this, field.getType() == Sound.class ? Sound.valueOf((String)value) : field.getType() == String.class ? String.valueOf(value) : value);
			}
			final Object value = field.get(this);
			written.put(field.getName(), value instanceof Sound ? ((Sound)value).name() : value);
		}
		final DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		CONFIG_FILE.getParentFile().mkdirs();
		Files.writeString(CONFIG_FILE.toPath(), "# " + CONFIG_HEADER + "\n" + new Yaml(options).dump(written));
	}

}
