// Stand-in for the Bukkit API: only disables plug-ins.
package org.bukkit.plugin;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	public void disablePlugin(final Plugin plugin) {
		((JavaPlugin)plugin).setEnabled(false);
	}

}
