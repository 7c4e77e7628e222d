/* Stand-in for the Bukkit API, not part of the plug-in's jar. */
package org.bukkit;

import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginManager;

public interface Server {
	PluginManager getPluginManager();

	World getWorld(String name);

	PluginCommand getPluginCommand(String name);
}
