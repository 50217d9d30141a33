// Stand-in for Paper's JavaPlugin.
package org.bukkit.plugin.java;

import java.io.*;
import java.nio.file.Files;
import java.util.*;
import java.util.logging.Logger;

import org.bukkit.*;
import org.bukkit.command.*;

public abstract class JavaPlugin {
	private static final Map<Class<?>, JavaPlugin> PLUGINS = new HashMap<>();
	private File dataFolder;
	private Logger logger;

	// Called by the stand-in PluginManager as it loads the plug-in.
	public final void init(File dataFolder) {
		this.dataFolder = dataFolder;
		logger = Logger.getLogger(dataFolder.getName());
		PLUGINS.put(getClass(), this);
	}

	public static <T extends JavaPlugin> T getPlugin(Class<T> clazz) {
		return clazz.cast(PLUGINS.get(clazz));
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	public File getDataFolder() {
		return dataFolder;
	}

	public void saveResource(String resourcePath, boolean replace) {
		File file = new File(dataFolder, resourcePath);
		try {
			if (replace || !file.exists()) {
				dataFolder.mkdirs();
				// Unlike Paper, a missing resource throws NullPointerException here, and only the
				// data folder is created, so a path with subfolders fails.
				Files.write(file.toPath(), getClass().getResourceAsStream("/" + resourcePath).readAllBytes());
			}
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
	}

	public void saveDefaultConfig() {
		saveResource("config.yml", false);
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
