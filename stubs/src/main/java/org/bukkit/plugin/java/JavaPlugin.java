// Stand-in for the Bukkit API: a plug-in that, like a server, reads its plugin.yml and knows its own file.
package org.bukkit.plugin.java;

import java.io.File;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {

	private final File file = new File(URI.create(getClass().getProtectionDomain().getCodeSource().getLocation().toString()));
	private final PluginDescriptionFile description = new PluginDescriptionFile(getClass().getResourceAsStream("/plugin.yml"));
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private boolean enabled;

	public JavaPlugin() {
		for(final String name : description.getCommands().keySet()) {
			commands.put(name, new PluginCommand(this));
		}
	}

	public void onEnable() {
	}

	@Override
	public File getDataFolder() {
		return new File(file.getParentFile(), description.getName());
	}

	@Override
	public PluginDescriptionFile getDescription() {
		return description;
	}

	public PluginCommand getCommand(final String name) {
		return commands.get(name);
	}

	protected File getFile() {
		return file;
	}

	/**
	 * This is public here, and disabling never calls onDisable. In Bukkit it is protected and runs
	 * onDisable.
	 */
	public void setEnabled(final boolean enabled) {
		this.enabled = enabled;
		if(enabled) {
			onEnable();
		}
	}

	public boolean isEnabled() {
		return enabled;
	}

}
