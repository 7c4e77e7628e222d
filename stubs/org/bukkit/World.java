/* Stand-in for the Bukkit API, not part of the plug-in's jar. */
package org.bukkit;

public interface World {
	String getName();
}
