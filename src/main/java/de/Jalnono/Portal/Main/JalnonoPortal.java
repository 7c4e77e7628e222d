/*
 * Starts the plugin: publishes the instance, fills config.yml defaults, registers Cmd and Events,
 * and writes the portal data file at enable and disable. Portal.yml is held as one static
 * configuration that Portal edits and saves.
 */
package de.Jalnono.Portal.Main;

import de.Jalnono.Portal.Commands.Cmd;
import de.Jalnono.Portal.Events.Events;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class JalnonoPortal extends JavaPlugin {
	
	public static Plugin instance;
	
	@Override
	public void onEnable() {
		// Must come first, since Config reads this field once when its class loads, and Cmd and
		// Events call Config.
		instance = this;
		
		initConfig();
		
		getCommand("JalnonoPortal").setExecutor(new Cmd());
		
		PluginManager pm = getServer().getPluginManager();
		
		pm.registerEvents(new Events(), this);

		savePortalFile();
	}
	
	public void onDisable() {
		savePortalFile();
	}
	
	private void initConfig() {
		reloadConfig();
		getConfig().addDefault("prefix", "&7[&2MinoriaPortal&7]");
		getConfig().addDefault("messages.keine Rechte", "&4Dazu hast Du keine Rechte!");
		getConfig().addDefault("messages.Wand item erhalten", "&6Du hast das Wand-Item erhalten!");
		getConfig().addDefault("messages.teleportiert", "&eDu wurdest zum Warp &c&l%Warp% &eteleportiert!");
		// With copyDefaults, saveConfig writes each missing key with its default and keeps values
		// already in config.yml.
		getConfig().options().copyDefaults(true);
		saveConfig();
	}
	// ###########################
	// PortalData handler
	// ###########################
	public static File Datafile = new File("plugins/JalnonoPortal", "Portal.yml");
	/**
	 * Loaded when the class loads, before onEnable; the path is relative to the server's working
	 * directory.
	 */
	public static FileConfiguration Portal = YamlConfiguration.loadConfiguration(Datafile);

	public static void savePortalFile() {
		try {
			Portal.save(Datafile);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
