/* Stand-in for the Bukkit API, not part of the plug-in's jar. */
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
	Location getLocation();

	PlayerInventory getInventory();

	boolean teleport(Location location);
}
