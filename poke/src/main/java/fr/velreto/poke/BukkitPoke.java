/*
 * Bukkit plugin that plays a configured sound at one player or at every player in a world,
 * optionally also sending them a chat message. onEnable loads the configuration, registers the
 * poke command, optionally starts the updater, and copies the sound settings into static fields
 * that the poke methods read.
 */
package fr.velreto.poke;

import fr.velreto.poke.listeners.CommandsExecutor;
import fr.velreto.poke.utils.Skyupdater;

import java.util.HashMap;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class BukkitPoke extends JavaPlugin {
	
	public static ConfigFile config;
	public static HashMap<String, Long> pokers = new HashMap<String, Long>();	
	public static Sound pokeSound;
	public static float pokeVolume;
	public static float pokePitch;
	
	@Override
	public final void onEnable()
	{
		try {
			config = new ConfigFile(this);
			config.init();
			getCommand("poke").setExecutor(new CommandsExecutor());
			if (config.EnableUpdater) {
				new Skyupdater(this, 75038, this.getFile(), true, true);
			}
			// These settings are read only after config.init has run, and Float.parseFloat throws
			// on non-numeric text.
			pokeSound = config.Poke_Sound_Name;
			pokeVolume = Float.parseFloat(config.Poke_Sound_Volume);
			pokePitch = Float.parseFloat(config.Poke_Sound_Pitch);
		} catch(Exception ex) {
			// Any failure in loading, registering or parsing ends here, and the plugin disables
			// itself.
			Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "Error '" + ex + "'.");
			Bukkit.getPluginManager().disablePlugin(this);
		}
	}
	
	public static final void poke(final World world) {
		for(final Player player : world.getPlayers()) {
			poke(player);
		}
	}
	
	public static final void poke(final World world, final String message) {
		for(final Player player : world.getPlayers()) {
			poke(player, message);
		}
	}
	
	public static final void poke(final World world, final boolean sendMessage, final String message) {
		for(final Player player : world.getPlayers()) {
			poke(player, sendMessage, message);
		}
	}
	
	public static final void poke(final Player player) {
		// The null message is never sent, because sendMessage is false.
		poke(player, false, null);
	}
	
	public static final void poke(final Player player, final String message) {
		poke(player, true, message);
	}
	
	public static final void poke(final Player player, final boolean sendMessage, final String message) {
		// The sound is played through the world at the player's location, so nearby players can
		// hear it too.
		player.getWorld().playSound(player.getLocation(), pokeSound, pokeVolume, pokePitch);
		if(sendMessage) {
			player.sendMessage(message);
		}
	}

}
