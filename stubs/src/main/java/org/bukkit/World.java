// Stand-in for the Bukkit API: a world that prints and keeps the sounds played in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Player;

public class World {

	private final String name;
	private final List<Player> players = new ArrayList<Player>();
	public final List<String> sounds = new ArrayList<String>();

	public World(final String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Player> getPlayers() {
		return players;
	}

	public void playSound(final Location location, final Sound sound, final float volume, final float pitch) {
		final String played = sound + " " + volume + " " + pitch + " at " + location.x() + "," + location.y() + "," + location.z();
		System.out.println("(" + name + ") " + played);
		sounds.add(played);
	}

}
