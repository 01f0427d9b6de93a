// Stand-in for the Bukkit API: only the sound the plug-in uses.
package org.bukkit;

public enum Sound {
	CHICKEN_EGG_POP
}
