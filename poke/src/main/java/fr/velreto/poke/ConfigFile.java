/*
 * Supplies the plugin's configuration defaults as public fields of a Config subclass, and the
 * constructor points that config at config.yml inside the plugin's data folder with a fixed header
 * text.
 */
package fr.velreto.poke;

import fr.velreto.poke.utils.Config;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public class ConfigFile extends Config {

	public ConfigFile(final Plugin plugin) {

		CONFIG_FILE = new File(plugin.getDataFolder(), "config.yml");
		CONFIG_HEADER = "Bukkit Poke Configuration file - By Jane Doe";
	}

	/* Here is the place where you give default values to your configuration. */

	public List<String> Worlds = Arrays.asList("WorldA", "WorldB", "WorldC", "Add (or remove) any worlds you want here !");
	/**
	 * The command executor replaces the /n/ placeholder with the seconds left before the sender
	 * may poke again.
	 */
	public String Messages_1 = "§cYou must wait /n/ seconds before poking another(s) player(s).";
	public String Messages_2 = "§cThis player or this world was not found !";
	public String Messages_3 = "§cYou do not have permission to perform /poke /args/.";
	public String Messages_4 = "§cThe plugin seems to be disabled in this world. If you are trying to poke a player, be sure that he is in an enabled world.";
	/**
	 * Compared against whole elapsed seconds, so the wait can run up to just under a second past
	 * this value.
	 */
	public int Poke_Restriction_Seconds = 10;
	public Sound Poke_Sound_Name = Sound.CHICKEN_EGG_POP;
	public String Poke_Sound_Volume = "1.0";
	public String Poke_Sound_Pitch = "0.75";
	public boolean Poke_Message_Send = true;
	/**
	 * The command executor replaces /player/ with the poking sender's name.
	 */
	public String Poke_Message_Text = "§9/player/ just poked you !";
	public boolean EnableUpdater = true;

}
