package de.Jalnono.Portal.Methods;

import de.Jalnono.Portal.Main.Config;
import de.Jalnono.Portal.Main.JalnonoPortal;
import de.Jalnono.Portal.Main.Portal;

import org.bukkit.entity.Player;

public class Tele {

    /**
     * Teleports the player to the target location of the named portal and sends the configured message.
     * @param p the player to teleport
     * @param name the portal name
     */
    public static void teleport(Player p, String name){
        // The player is moved before the message is sent.
        p.teleport(Portal.getLocation(name));
        // Every "&" becomes "§" for color codes, and "%Warp%" is replaced with the portal name as plain text.
        p.sendMessage(Config.prefix()+" "+ JalnonoPortal.instance.getConfig().getString("messages.teleportiert").replaceAll("&", "§").replace("%Warp%", name));
    }
}
