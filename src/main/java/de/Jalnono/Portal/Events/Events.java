/*
 * Tracks each player's two wand-marked block positions in static maps that Cmd reads when a portal
 * is created, and hands every player movement to Methods.checkregion.
 */
package de.Jalnono.Portal.Events;

import de.Jalnono.Portal.Main.Config;
import de.Jalnono.Portal.Methods.Methods;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerMoveEvent;

public class Events implements Listener {
	/**
	 * Keyed by player, so a new right click replaces that player's earlier second position.
	 */
	public static Map<Player, Location> markr = new HashMap<Player, Location>();
	public static Map<Player, Location> markl = new HashMap<Player, Location>();

	@EventHandler
	public void onMove(final PlayerMoveEvent e) {
		Methods.checkregion(e.getPlayer());
	}

	@EventHandler
	public void onInteract(final PlayerInteractEvent e) {
		if ((e.getAction() == Action.LEFT_CLICK_BLOCK)
				|| (e.getAction() == Action.RIGHT_CLICK_BLOCK)) {
			// Clicks with an empty hand or any other item pass through untouched, as do wand
			// clicks without the selection permission below.
			if ((e.getItem() == null) || (e.getItem().getType() != Material.IRON_SPADE)) {
				return;
			}

			final Player p = e.getPlayer();
			final Block b = e.getClickedBlock();

			if (!p.hasPermission("JalnonoPortal.sel.create")) {
				return;
			}
			if (e.getAction() == Action.LEFT_CLICK_BLOCK) {
				Events.markl.put(p, b.getLocation());
				p.sendMessage(Config.prefix() + " §c§l" + "1. Position " + "§egesetzt");
				// Cancelling keeps the click from acting on the block, such as breaking it.
				e.setCancelled(true);
			} else {
				Events.markr.put(p, b.getLocation());
				p.sendMessage(Config.prefix() + " §c§l" + "2. Position " + "§egesetzt");
				e.setCancelled(true);
			}
		}
	}
}
