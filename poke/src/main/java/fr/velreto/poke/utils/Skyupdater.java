/*
 * Runs the whole check in its constructor, so nothing else needs calling. It fetches the project's
 * file list from the address in the skyupdater.api system property (or the built-in default) with
 * the project id appended. It takes the version from the last entry's name and compares it with
 * the plug-in's own version through isNewer. Only a newer version is downloaded, and only when
 * download is set. Any exception, whether from the network, the JSON or a version part that is not
 * a number, is caught and reported only when announce is set, so the constructor never throws.
 */
package fr.velreto.poke.utils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.bukkit.Bukkit;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.Plugin;

/**
 * Checks the plug-in site's file API for a newer release and downloads it into the update folder beside the
 * plug-in's jar, which the server installs at its next start.
 */
public class Skyupdater {

	public Skyupdater(final Plugin plugin, final int projectId, final File file, final boolean download, final boolean announce) {
		final ConsoleCommandSender console = Bukkit.getConsoleSender();
		final String name = plugin.getDescription().getName();
		try {
			final URL api = new URL(System.getProperty("skyupdater.api", "https://api.curseforge.com/servermods/files?projectIds=") + projectId);
			final JsonArray files;
			try(final InputStreamReader reader = new InputStreamReader(api.openStream(), StandardCharsets.UTF_8)) {
				// An empty array reaches files.get(-1) below, which throws and ends in the catch
				// like any other failure.
				files = JsonParser.parseReader(reader).getAsJsonArray();
			}
			// The files come oldest first, named like "BukkitPoke v1.2".
			final JsonObject latest = files.get(files.size() - 1).getAsJsonObject();
			// The version is the last space-separated word: "BukkitPoke v1.2" gives "v1.2", and
			// the next line strips one leading "v" to leave "1.2".
			final String[] words = latest.get("name").getAsString().split(" ");
			final String version = words[words.length - 1].replaceFirst("^v", "");
			if(!isNewer(version, plugin.getDescription().getVersion())) {
				if(announce) {
					console.sendMessage(name + ": no newer version than " + plugin.getDescription().getVersion() + ".");
				}
				return;
			}
			if(download) {
				// The folder is named update and sits beside the plug-in's jar. The jar's own file
				// name is kept below, and any earlier download of that name is overwritten.
				final File update = new File(file.getParentFile(), "update");
				update.mkdirs();
				try(final InputStream stream = new URL(latest.get("downloadUrl").getAsString()).openStream()) {
					Files.copy(stream, new File(update, file.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
				}
			}
			if(announce) {
				console.sendMessage(name + ": version " + version + " found" + (download ? " and downloaded." : "."));
			}
		} catch(Exception ex) {
			if(announce) {
				console.sendMessage(name + ": the update check failed: " + ex);
			}
		}
	}

	/**
	 * Compares dot-separated integers from the left, and the first part that differs decides.
	 * Parts missing from current count as 0, and extra parts of current are never read. For
	 * example, "1.0.1" against "1.0" compares 1=1, then 0=0, then 1>0, which gives true. "1.0"
	 * against "1.0" runs out of parts and gives false.
	 */
	private static boolean isNewer(final String version, final String current) {
		final String[] numbers = version.split("\\.");
		final String[] currentNumbers = current.split("\\.");
		for(int i = 0; i < numbers.length; i++) {
			final int number = Integer.parseInt(numbers[i]);
			final int currentNumber = i < currentNumbers.length ? Integer.parseInt(currentNumbers[i]) : 0;
			if(number != currentNumber) {
				return number > currentNumber;
			}
		}
		return false;
	}

}
