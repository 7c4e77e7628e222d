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
		// prefix() reads the cached config object while the others re-read plugin.getConfig(), so
		// after reloadConfig only the others see new values. A missing key gives null and a
		// NullPointerException.
		return config.getString("prefix").replaceAll("&", "§");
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
