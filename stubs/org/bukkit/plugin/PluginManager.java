// Stand-in for Paper's PluginManager: loads the plug-in of the plugin.yml on the classpath and fires events.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.Method;
import java.util.*;

import org.bukkit.event.*;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class PluginManager {
	private final List<Map.Entry<Method, Listener>> handlers = new ArrayList<>();
	public final Map<String, JavaPlugin> commands = new HashMap<>();

	public JavaPlugin loadPlugin(File pluginsFolder) throws ReflectiveOperationException {
		Map<String, Map<String, ?>> yml = new Yaml().load(getClass().getResourceAsStream("/plugin.yml"));
		JavaPlugin plugin = (JavaPlugin) Class.forName("" + yml.get("main")).getConstructor().newInstance();
		plugin.init(new File(pluginsFolder, "" + yml.get("name")));
		yml.get("commands").keySet().forEach(name -> commands.put(name, plugin));
		return plugin;
	}

	public void enablePlugin(JavaPlugin plugin) {
		plugin.onEnable();
	}

	public void disablePlugin(JavaPlugin plugin) {
		plugin.onDisable();
		callEvent(new PluginDisableEvent(plugin));
	}

	/**
	 * Unlike Paper, this stub ignores the plugin argument and each handler's priority and
	 * ignoreCancelled settings, so handlers run in registration order.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(Map.entry(method, listener));
	}

	public void callEvent(Object event) {
		for (Map.Entry<Method, Listener> handler : List.copyOf(handlers))
			if (handler.getKey().getParameterTypes()[0].isInstance(event))
				try {
					handler.getKey().invoke(handler.getValue(), event);
				} catch (ReflectiveOperationException ex) {
					throw new IllegalStateException(ex);
				}
	}
}
