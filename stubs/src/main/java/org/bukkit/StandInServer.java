// Stand-in for a Bukkit server: loads the plug-in jar named on its command line, enables it, then reads
// "world NAME", "player NAME [PERMISSION...]" and "SENDER COMMAND [ARGS...]" lines from standard input.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public final class StandInServer {

	public static void main(final String[] args) throws Exception {
		// Unlike a Bukkit server, this loads only the one jar named first on its command line,
		// rather than scanning a plugins folder.
		final URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
		final String main = new PluginDescriptionFile(loader.getResourceAsStream("plugin.yml")).getMain();
		final JavaPlugin plugin = (JavaPlugin)loader.loadClass(main).getDeclaredConstructor().newInstance();
		plugin.setEnabled(true);
		final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
		World world = null;
		for(String line = input.readLine(); line != null; line = input.readLine()) {
			final String[] words = line.trim().split(" +");
			if(words[0].equals("world")) {
				world = new World(line.trim().substring(5).trim());
				Bukkit.worlds.add(world);
			}
			else if(words[0].equals("player")) {
				new Player(words[1], world, Arrays.copyOfRange(words, 2, words.length));
			}
			else if(words.length > 1) {
				final CommandSender sender = words[0].equals("console") ? Bukkit.getConsoleSender() : Bukkit.getPlayer(words[0]);
				plugin.getCommand(words[1]).execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
			}
		}
	}

}
