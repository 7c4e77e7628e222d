/* Stand-in for the Bukkit API, not part of the plug-in's jar. */
package org.bukkit.inventory;

import java.util.HashMap;

public interface PlayerInventory {
	/** Answers the items that did not fit. */
	HashMap<Integer, ItemStack> addItem(ItemStack... items);
}
