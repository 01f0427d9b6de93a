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

public class CommandsExecutor implements CommandExecutor {

	@Override
	public boolean onCommand(final CommandSender sender, final Command command, final String label, final String[] args) {
		final String senderName = sender.getName();
		Long lastPoke = BukkitPoke.pokers.get(senderName);
		// lastPoke is reused to hold the elapsed whole seconds. For example, 3.7 s elapsed gives
		// 3, so with a 10 s limit the message says 7.
		if(lastPoke != null && ((lastPoke = (System.currentTimeMillis() - lastPoke) / 1000)) < BukkitPoke.config.Poke_Restriction_Seconds) {
			sender.sendMessage(BukkitPoke.config.Messages_1.replaceAll("/n/", String.valueOf((BukkitPoke.config.Poke_Restriction_Seconds - lastPoke))));
			return true;
		}
		final World world;
		// With no arguments, the sender's own world is poked, so the console must name a target.
		if(args.length == 0) {
			if(!(sender instanceof Player)) {
				sender.sendMessage(ChatColor.RED + "/poke <player> or /poke <world>.");
				return true;
			}
			world = ((Player)sender).getWorld();
		}
		else {
			// An online player matching the first argument wins over a world of the same name.
			final Player player = Bukkit.getPlayer(args[0]);
			if(player != null) {
				if(!sender.hasPermission("poke.player")) {
					sender.sendMessage(BukkitPoke.config.Messages_3.replace("/args/", "<player>"));
					return true;
				}
				BukkitPoke.poke(player, BukkitPoke.config.Poke_Message_Send, BukkitPoke.config.Poke_Message_Text.replaceAll("/player/", senderName));
				// The cooldown starts only after a poke goes through, never on a refusal.
				BukkitPoke.pokers.put(senderName, System.currentTimeMillis());
				return true;
			}
			// All arguments are joined with spaces, so world names containing spaces still match.
			world = Bukkit.getWorld(Joiner.on(" ").join(args));
			if(world == null) {
				sender.sendMessage(BukkitPoke.config.Messages_2);
				return true;
			}
		}
		if(!sender.hasPermission("poke.world")) {
			sender.sendMessage(BukkitPoke.config.Messages_3.replace("/args/", "<world>"));
			return true;
		}
		BukkitPoke.poke(world, BukkitPoke.config.Poke_Message_Send, BukkitPoke.config.Poke_Message_Text.replaceAll("/player/", senderName));
		BukkitPoke.pokers.put(senderName, System.currentTimeMillis());
		return true;
	}

}
