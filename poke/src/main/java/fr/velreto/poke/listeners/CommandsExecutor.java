/*
 * Handles /poke by first applying a per-sender cooldown from the timestamps in BukkitPoke.pokers.
 * It then pokes one target. If the first argument names an online player, that player is poked.
 * Otherwise all arguments, joined with spaces, name a world, and with no arguments the player
 * sender's own world is used. A poke happens only when the target's world is in the configured
 * Worlds list and the sender has the matching poke.player or poke.world permission. Each
 * successful poke stores the current time for the sender, and every path returns true.
 */
package fr.velreto.poke.listeners;

import com.google.common.base.Joiner;

import fr.velreto.poke.BukkitPoke;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * Represents the command executor of this plugin.
 */

public class CommandsExecutor implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		final String senderName = sender.getName();
		Long lastPoke = BukkitPoke.pokers.get(senderName);
		if(lastPoke != null) {
			// Integer division truncates: a poke 7500 ms ago gives 7, so with a 10-second limit
			// the message reports 3 seconds left.
			lastPoke = (System.currentTimeMillis() - lastPoke) / 1000;
			if(lastPoke < BukkitPoke.config.Poke_Restriction_Seconds) {
				sender.sendMessage(BukkitPoke.config.Messages_1.replaceAll("/n/", String.valueOf(BukkitPoke.config.Poke_Restriction_Seconds - lastPoke)));
				return true;
			}
		}
		final World world;
		final String worldName;
		if(args.length == 0) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "/poke <player> or /poke <world>.");
				return true;
			}
			world = ((Player)sender).getWorld();
			worldName = world.getName();
		}
		else {
			// Player lookup comes first, so an argument naming an online player wins over a world
			// with the same name.
			final Player player = Bukkit.getPlayer(args[0]);
			if(player != null) {
				if(sender.hasPermission("poke.player")) {
					if(BukkitPoke.config.Worlds.contains(player.getWorld().getName())) {
						BukkitPoke.poke(player, BukkitPoke.config.Poke_Message_Send, BukkitPoke.config.Poke_Message_Text.replaceAll("/player/", senderName));
						BukkitPoke.pokers.put(senderName, System.currentTimeMillis());
						return true;
					}
					else {
						sender.sendMessage(BukkitPoke.config.Messages_4);
						return true;
					}
				}
				sender.sendMessage(BukkitPoke.config.Messages_3.replace("/args/", "<player>"));
				return true;
			}
			// Joining the arguments lets world names that contain spaces be typed unquoted.
			worldName = Joiner.on(" ").join(args);
			world = Bukkit.getWorld(worldName);
			if(world == null) {
				sender.sendMessage(BukkitPoke.config.Messages_2);
				return true;
			}
		}
		// Here the world list is checked before permission, so a disabled world reports Messages_4
		// even to senders without poke.world.
		if(BukkitPoke.config.Worlds.contains(worldName)) {
			if(sender.hasPermission("poke.world")) {
				BukkitPoke.poke(world, BukkitPoke.config.Poke_Message_Send, BukkitPoke.config.Poke_Message_Text.replaceAll("/player/", senderName));
				BukkitPoke.pokers.put(senderName, System.currentTimeMillis());
				return true;
			}
			sender.sendMessage(BukkitPoke.config.Messages_3.replace("/args/", "<world>"));
			return true;
		}
		sender.sendMessage(BukkitPoke.config.Messages_4);
		return true;
	}

}
