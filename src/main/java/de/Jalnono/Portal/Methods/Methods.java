package de.Jalnono.Portal.Methods;

import de.Jalnono.Portal.Main.Portal;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class Methods {


    /**
     * Teleports the player for every portal whose region contains the player's location.
     * @param p the player to check
     */
    public static void checkregion(Player p){
        Location loc = p.getLocation();
        List<String> portale = Portal.getPortallist();
        // A player inside several overlapping regions is teleported once per matching portal, in
        // list order, so the last match decides where they end up.
        for(String portal : portale){
            Location loc1 = Portal.getPortal1(portal);
            Location loc2 = Portal.getPortal2(portal);
            if(playerinregion(loc,loc1,loc2)){
                Tele.teleport(p,portal);
            }
        }
    }




    /**
     * Checks whether a location lies inside the box spanned by two corners in its world, inclusive.
     * @param loc1 the location to check
     * @param loc2 the first corner
     * @param loc3 the second corner
     * @return boolean
     */
    public static boolean playerinregion(Location loc1,Location loc2,Location loc3){
        // Each axis tests both corner orderings: x1 and x2 cover loc2 below loc3, x3 and x4 cover
        // the reverse.
        boolean x1 = loc2.getX() <= loc1.getX();
        boolean x2 = loc1.getX() <= loc3.getX();
        boolean x3 = loc3.getX() <= loc1.getX();
        boolean x4 = loc1.getX() <= loc2.getX();
        boolean y1 = loc2.getY() <= loc1.getY();
        boolean y2 = loc1.getY() <= loc3.getY();
        boolean y3 = loc3.getY() <= loc1.getY();
        boolean y4 = loc1.getY() <= loc2.getY();
        boolean z1 = loc2.getZ() <= loc1.getZ();
        boolean z2 = loc1.getZ() <= loc3.getZ();
        boolean z3 = loc3.getZ() <= loc1.getZ();
        boolean z4 = loc1.getZ() <= loc2.getZ();
        // The check passes when the coordinate lies between the corners in either order, so
        // corners need not be sorted; for x corners 10 and 4, x = 7 passes via x3 and x4. Bounds
        // are inclusive on both ends. The location must also be in the corners' world.
        if(loc1.getWorld().equals(loc2.getWorld()) && loc1.getWorld().equals(loc3.getWorld()) && (x1&x2 | x3&x4) & (y1&y2 | y3&y4) & (z1&z2 | z3&z4)){
            return true;
        }else {
            return false;
        }
    }
}
