/*
 * Handles the JalnonoPortal command for players, picking a subcommand by the first argument with
 * case ignored. createPortal takes the two block corners a player marked with the wand, which
 * Events keeps in markl and markr, and passes them to Portal.createPortal. addWarp saves the
 * player's own location, while remove, list, wand and reload act on Portal, the player's inventory
 * or the plugin config. Each branch checks its own permission, and every reply starts with the
 * configured prefix from Config.
 */
package de.Jalnono.Portal.Commands;

import de.Jalnono.Portal.Events.Events;
import de.Jalnono.Portal.Main.Config;
import de.Jalnono.Portal.Main.JalnonoPortal;
import de.Jalnono.Portal.Main.Portal;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class Cmd implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {
		// A console or command block sender is turned away before the cast, which needs a player.
		if(!(sender instanceof Player)) {
			sender.sendMessage(Config.prefix() + " §c§lNur Spieler können diesen Befehl nutzen!");
			return true;
		}
		Player p = (Player) sender;

		// -----------------------------
		// JalnonoPortal CMD system
		// -----------------------------

		if (cmd.getName().equalsIgnoreCase("JalnonoPortal")) {
			// no subcommand given: fall through to the help message
			if(args.length == 0) {
				// The single empty argument matches no subcommand name, so it reaches the help
				// branch at the end instead of failing on args[0].
				args = new String[] { "" };
			}
			
			if(args[0].equalsIgnoreCase("createPortal")) {
				// With any other argument count this branch sends nothing and the command returns
				// true below.
				if(args.length == 2) {
					if(!p.hasPermission("JalnonoPortal.cmd.createPortal")) {
						// Returning false after the message makes Bukkit also send the command's
						// usage text; the other permission and selection checks below do the same.
						p.sendMessage(Config.prefix() + " " + Config.noperms());
						return false;
					}
					if(!Events.markl.containsKey(p) || !Events.markr.containsKey(p)) {
						p.sendMessage(Config.prefix() + " §c§lLocations setzen!");
						return false;
					}
					// markl is filled by a left click and markr by a right click with the wand, so
					// loc1 is the first position and loc2 the second.
					Location loc1 = Events.markl.get(p);
					Location loc2 = Events.markr.get(p);
					String name = args[1];
					Portal.createPortal(loc1, loc2, name);
					p.sendMessage(Config.prefix() + "§c§l Portal §eerfolgreich erstellt.");
				}
			} 
			else if(args[0].equalsIgnoreCase("addWarp")) {
				if(args.length == 2) {
					if(!p.hasPermission("JalnonoPortal.cmd.addWarp")) {
						p.sendMessage(Config.prefix() + " " + Config.noperms());
						return false;
					}
					// The warp keeps the player's exact position and view direction; an existing
					// warp with the same lower-cased name is overwritten key by key.
					Portal.createWarp(p.getLocation(), args[1]);
					p.sendMessage(Config.prefix() + " §eWarp §c§l" + args[1] + " §eerfolgreich erstellt.");
				}			
			} 
			else if(args[0].equalsIgnoreCase("remove")) {
				if(args.length == 2) {
					if(!p.hasPermission("JalnonoPortal.cmd.remove")) {
						p.sendMessage(Config.prefix() + " " + Config.noperms());
						return false;
					}					
					// Names are stored in lower case; a warp added only with addWarp counts as found too.
					if(Portal.getPortallist().contains(args[1].toLowerCase()) || JalnonoPortal.Portal.getString("Warp." + args[1].toLowerCase() + ".WarpWorld") != null) {
						Portal.removeWarp(p, args[1]);
						p.sendMessage(Config.prefix() +" §c§lWarp und Portal §eentfernt.");
					}
					else {
						p.sendMessage(Config.prefix() +" §c§lDas Portal wurde nicht gefunden!");
					}
				}
			}
			else if(args[0].equalsIgnoreCase("list")) {
				if(!p.hasPermission("JalnonoPortal.cmd.list")) {
					p.sendMessage(Config.prefix() + " " + Config.noperms());
					return false;
				}
				// Only names created through createPortal are listed, since addWarp alone never
				// adds to this list.
				List<String> list = Portal.getPortallist();
				p.sendMessage(Config.prefix() + " §eWarps:");
				for(String portal : list) {
					p.sendMessage("§e- §c§l" + portal);
				}
			}
			else if(args[0].equalsIgnoreCase("wand")) {
				if(!p.hasPermission("JalnonoPortal.cmd.wand")) {
					p.sendMessage(Config.prefix() + " " + Config.noperms());
					return false;
				}
				// The iron spade is the item Events.onInteract looks for, so this is the tool for
				// marking portal corners.
				ItemStack wand = new ItemStack(Material.IRON_SPADE);
				p.getInventory().addItem(wand);
				p.sendMessage(Config.prefix() + " " + Config.wanderhalten());
			}
			else if(args[0].equalsIgnoreCase("reload")) {
				if(!p.hasPermission("JalnonoPortal.cmd.reload")) {
					p.sendMessage(Config.prefix() + " " + Config.noperms());
					return false;
				}
				// Only config.yml is reloaded; Portal.yml stays as held in memory.
				JalnonoPortal.instance.reloadConfig();
				p.sendMessage(Config.prefix() + " §c§lConfig §ereloadet!");
			}
			else {
				if(!p.hasPermission("JalnonoPortal.cmd.help")) {
					p.sendMessage(Config.prefix() + " " + Config.noperms());
					return false;
				}
				p.sendMessage(Config.prefix() + " §eVerwendung Admins: §c§l/MP createPortal §eoder §c§l/MP addwarp §eoder §c§l/MP remove §eoder §c§l/MP list" + " §eoder §c§l/MP reload");
			}
		}

		// A handled command returns true, so Bukkit prints no usage text after the reply.
		return true;
	}

}
