package de.Jalnono.Portal.Main;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;

public class Config {
	/**
	 * Both fields are read once when the class loads, so JalnonoPortal.instance must be set before
	 * any method here is first called.
	 */
	static Plugin plugin = JalnonoPortal.instance;
	static FileConfiguration config = plugin.getConfig();

	public static String prefix() {
		// Like the others, prefix() re-reads plugin.getConfig(), so it shows new values after
		// reloadConfig. A missing key gives null and a NullPointerException.
		return plugin.getConfig().getString("prefix").replaceAll("&", "§");
	}

	public static String noperms() {
		return plugin.getConfig().getString("messages.keine Rechte").replaceAll("&", "§");
	}

	public static String wanderhalten() {
		return plugin.getConfig().getString("messages.Wand item erhalten").replaceAll("&", "§");
	}

	public static String Teleportiert() {
		return plugin.getConfig().getString("messages.teleportiert").replaceAll("&", "§");
	}
	
	
}
