/*
 * Stores warps and portals in the shared JalnonoPortal.Portal configuration, under Warp.<name>
 * with the name lower-cased, and keeps the portal names in the Portale string list. A warp holds a
 * world name, exact coordinates, yaw and pitch, while a portal holds two corner positions in the
 * same section. Each changing method writes Portal.yml afterwards, and the readers rebuild
 * Locations from the stored keys.
 */
package de.Jalnono.Portal.Main;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class Portal {
	
	public static void createWarp(Location loc, String name) {
		// Names are stored in lower case, so any case the caller gives finds the same entry.
		name = name.toLowerCase();
		JalnonoPortal.Portal.set("Warp." + name + ".WarpWorld", loc.getWorld().getName());
		JalnonoPortal.Portal.set("Warp." + name + ".Warpx", loc.getX());
		JalnonoPortal.Portal.set("Warp." + name + ".Warpy", loc.getY());
		JalnonoPortal.Portal.set("Warp." + name + ".Warpz", loc.getZ());
		
		JalnonoPortal.Portal.set("Warp." + name + ".Warppitch", loc.getPitch());
		JalnonoPortal.Portal.set("Warp." + name + ".Warpyaw", loc.getYaw());
		
		JalnonoPortal.savePortalFile();
	}
	
	public static Location getLocation(String name) {
		name = name.toLowerCase();
		// Coordinates, yaw and pitch are read back as saved, fractions included.
		final World world = Bukkit.getWorld(JalnonoPortal.Portal.getString("Warp." + name + ".WarpWorld"));
		final double x = JalnonoPortal.Portal.getDouble("Warp." + name + ".Warpx");
		final double y = JalnonoPortal.Portal.getDouble("Warp." + name + ".Warpy");
		final double z = JalnonoPortal.Portal.getDouble("Warp." + name + ".Warpz"); 
		final float yaw = (float) JalnonoPortal.Portal.getDouble("Warp." + name + ".Warpyaw");
		final float pitch = (float) JalnonoPortal.Portal.getDouble("Warp." + name + ".Warppitch");
		
		return new Location(world, x, y, z, yaw, pitch);
	}
	public static void addPortal(String name) {
		name = name.toLowerCase();
		try {
			final List<String> list = JalnonoPortal.Portal.getStringList("Portale");
			final String portal = name;
			// A name already in the list is not added twice, so creating the same portal again
			// leaves one entry.
			if (!list.contains(portal)) {
				list.add(portal);
				JalnonoPortal.Portal.set("Portale", list);
			}
		} catch (final Exception f) {
			// If reading the list throws, it is replaced by a list holding only this name.
			final List<String> list = new ArrayList<String>();
			final String portal = name;
			list.add(portal);
			JalnonoPortal.Portal.set("Portale", list);
		}
		JalnonoPortal.savePortalFile();
	}
	public static void removePortal(String name) {
		name = name.toLowerCase();
		final List<String> list = JalnonoPortal.Portal.getStringList("Portale");
		final String portal = name;
		// An unknown name leaves the list as it is, but the file is still saved.
		if (list.contains(portal)) {
			list.remove(portal);
			JalnonoPortal.Portal.set("Portale", list);
		}
		JalnonoPortal.savePortalFile();
	}
	
	public static Location getPortal1(String name) {
		name = name.toLowerCase();
		final World world = Bukkit.getWorld(JalnonoPortal.Portal.getString("Warp." + name + ".Loc1World"));
		// getInt reads back the whole-number corners: a block at x = -5 is stored as -5.0 and
		// returns -5.
		final int x = JalnonoPortal.Portal.getInt("Warp." + name + ".Loc1x");
		final int y = JalnonoPortal.Portal.getInt("Warp." + name + ".Loc1y");
		final int z = JalnonoPortal.Portal.getInt("Warp." + name + ".Loc1z");
		
		return new Location(world, x, y, z);
	}
	public static Location getPortal2(String name) {
		name = name.toLowerCase();
		final World world = Bukkit.getWorld(JalnonoPortal.Portal.getString("Warp." + name + ".Loc2World"));
		final int x = JalnonoPortal.Portal.getInt("Warp." + name + ".Loc2x");
		final int y = JalnonoPortal.Portal.getInt("Warp." + name + ".Loc2y");
		final int z = JalnonoPortal.Portal.getInt("Warp." + name + ".Loc2z");
		
		return new Location(world, x, y, z);
	}
	
	public static List<String> getPortallist() {
		// Returns an empty list when no portal was ever added.
		return JalnonoPortal.Portal.getStringList("Portale");
	}
	public static void addLinie(final Player p, String name) {
		name = name.toLowerCase();
		// Setting a plain string at Warp.<name> replaces the whole section there.
		JalnonoPortal.Portal.set("Warp." + name, name);
		JalnonoPortal.savePortalFile();
	}
	public static void removeWarp(final Player p, String name) {
		name = name.toLowerCase();
		// The single-space string replaces the section, dropping warp and corner keys alike, so
		// Cmd's WarpWorld lookup then gives null for this name.
		JalnonoPortal.Portal.set("Warp." + name, " ");
		// The name must also leave "Portale", which list and the portal check read.
		removePortal(name);
		JalnonoPortal.savePortalFile();
	}
	public static void createPortal(final Location loc1, final Location loc2, String name) {
		name = name.toLowerCase();
		
		// Corner keys sit beside the Warp keys of the same name, so a warp and a portal with one
		// name share a section without overwriting each other.
		JalnonoPortal.Portal.set("Warp." + name + ".Loc1World", loc1.getWorld().getName());
		JalnonoPortal.Portal.set("Warp." + name + ".Loc1x", loc1.getX());
		JalnonoPortal.Portal.set("Warp." + name + ".Loc1y", loc1.getY());
		JalnonoPortal.Portal.set("Warp." + name + ".Loc1z", loc1.getZ());
		
		JalnonoPortal.Portal.set("Warp." + name + ".Loc2World", loc2.getWorld().getName());
		JalnonoPortal.Portal.set("Warp." + name + ".Loc2x", loc2.getX());
		JalnonoPortal.Portal.set("Warp." + name + ".Loc2y", loc2.getY());
		JalnonoPortal.Portal.set("Warp." + name + ".Loc2z", loc2.getZ());
		
		addPortal(name);
		
		JalnonoPortal.savePortalFile();
		
	}

}
