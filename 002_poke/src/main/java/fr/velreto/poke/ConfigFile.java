package fr.velreto.poke;

import fr.velreto.poke.utils.Config;

import java.io.File;

import org.bukkit.Sound;
import org.bukkit.plugin.Plugin;

public class ConfigFile extends Config {
	
	public ConfigFile(final Plugin plugin) {
		CONFIG_FILE = new File(plugin.getDataFolder(), "config.yml");
		CONFIG_HEADER = "Bukkit Poke Configuration file - By Example Author";
	}

	/**
	 * "/n/" is replaced with the whole seconds left before the sender may poke again.
	 */
	public String Messages_1 = "§cYou must wait /n/ seconds before poking another(s) player(s).";
	public String Messages_2 = "§cThis player or this world was not found !";
	/**
	 * "/args/" is replaced with "<player>" or "<world>".
	 */
	public String Messages_3 = "§cYou do not have permission to perform /poke /args/.";
	
	public int Poke_Restriction_Seconds = 10;
	public Sound Poke_Sound_Name = Sound.CHICKEN_EGG_POP;
	/**
	 * Must parse as a float, or enabling fails.
	 */
	public String Poke_Sound_Volume = "1.0";
	public String Poke_Sound_Pitch = "0.75";
	public boolean Poke_Message_Send = true;
	/**
	 * "/player/" is replaced with the poker's name.
	 */
	public String Poke_Message_Text = "§9/player/ just poked you !";
	
	public boolean EnableUpdater = true;
		
}
