// Stand-in for the Bukkit API: an online player, standing in a world with the permissions it was given.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player extends CommandSender {

	private final Location location;

	public Player(final String name, final World world, final String... permissions) {
		super(name, permissions);
		location = new Location(world, world.getPlayers().size(), 64, 0);
		world.getPlayers().add(this);
	}

	public World getWorld() {
		return location.world();
	}

	public Location getLocation() {
		return location;
	}

}
