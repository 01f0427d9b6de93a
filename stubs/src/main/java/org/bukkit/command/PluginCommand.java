// Stand-in for the Bukkit API: a command of a plug-in's plugin.yml.
package org.bukkit.command;

import org.bukkit.ChatColor;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginCommand extends Command {

	private final JavaPlugin plugin;
	private CommandExecutor executor;

	public PluginCommand(final JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public void setExecutor(final CommandExecutor executor) {
		this.executor = executor;
	}

	public boolean execute(final CommandSender sender, final String label, final String[] args) {
		// Bukkit throws a CommandException here instead of messaging the sender.
		if(!plugin.isEnabled()) {
			sender.sendMessage(ChatColor.RED + plugin.getDescription().getName() + " is disabled.");
			return true;
		}
		return executor.onCommand(sender, this, label, args);
	}

}
