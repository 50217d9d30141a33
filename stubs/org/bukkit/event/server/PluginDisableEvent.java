// Stand-in for Paper's PluginDisableEvent.
package org.bukkit.event.server;

import org.bukkit.plugin.java.JavaPlugin;

public class PluginDisableEvent {
	private final JavaPlugin plugin;

	/**
	 * Takes a JavaPlugin where Bukkit's takes any Plugin.
	 */
	public PluginDisableEvent(JavaPlugin plugin) {
		this.plugin = plugin;
	}

	public JavaPlugin getPlugin() {
		return plugin;
	}
}
