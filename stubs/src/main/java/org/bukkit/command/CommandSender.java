// Stand-in for the Bukkit API: a sender that prints and keeps what it receives.
package org.bukkit.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CommandSender {

	private final String name;
	private final List<String> permissions;
	public final List<String> messages = new ArrayList<String>();

	public CommandSender(final String name, final String... permissions) {
		this.name = name;
		this.permissions = Arrays.asList(permissions);
	}

	public String getName() {
		return name;
	}

	public void sendMessage(final String message) {
		System.out.println("[" + name + "] " + message);
		messages.add(message);
	}

	public boolean hasPermission(final String permission) {
		return permissions.contains(permission);
	}

}
