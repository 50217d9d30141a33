// Stand-in for Paper's Server.
package org.bukkit;

import java.util.*;

import net.kyori.adventure.text.Component;

import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {
	public final List<Player> players = new ArrayList<>();
	private final PluginManager pluginManager = new PluginManager();
	private final ServicesManager servicesManager = new ServicesManager();

	/**
	 * Paper's Bukkit.setServer refuses a second server; each new stub Server silently replaces the
	 * first.
	 */
	public Server() {
		Bukkit.server = this;
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public ServicesManager getServicesManager() {
		return servicesManager;
	}

	public List<Player> getOnlinePlayers() {
		return players;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		JavaPlugin plugin = pluginManager.commands.get(words[0]);
		// A command that returns false gets its usage, "/<command>" where plugin.yml names none.
		if (plugin != null && !plugin.onCommand(sender, new Command(), words[0], Arrays.copyOfRange(words, 1, words.length)))
			sender.sendMessage(Component.text("/" + words[0]));
		return plugin != null;
	}
}
