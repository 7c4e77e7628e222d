/* Stand-in for the Bukkit API, not part of the plug-in's jar. */
package org.bukkit.block;

import org.bukkit.Location;

public interface Block {
	Location getLocation();
}
