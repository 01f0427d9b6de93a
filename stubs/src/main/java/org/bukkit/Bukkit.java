// Stand-in for the Bukkit API: the server's worlds, their online players, the console and the plug-in manager.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;

public final class Bukkit {

	/**
	 * Bukkit has no such public field. Here the tests and the server loop add worlds to it
	 * directly.
	 */
	public static final List<World> worlds = new ArrayList<World>();
	private static final ConsoleCommandSender console = new ConsoleCommandSender();
	private static final PluginManager pluginManager = new PluginManager();

	public static Player getPlayer(final String name) {
		for(final World world : worlds) {
			for(final Player player : world.getPlayers()) {
				if(player.getName().equalsIgnoreCase(name)) {
					return player;
				}
			}
		}
		return null;
	}

	public static World getWorld(final String name) {
		for(final World world : worlds) {
			if(world.getName().equals(name)) {
				return world;
			}
		}
		return null;
	}

	public static ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

}
