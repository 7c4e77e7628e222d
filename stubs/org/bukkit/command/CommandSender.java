/* Stand-in for the Bukkit API, not part of the plug-in's jar. */
package org.bukkit.command;

public interface CommandSender {
	void sendMessage(String message);

	boolean hasPermission(String name);
}
