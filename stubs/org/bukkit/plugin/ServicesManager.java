// Stand-in for Paper's ServicesManager.
package org.bukkit.plugin;

import java.util.*;

public class ServicesManager {
	/**
	 * Keeps only the latest provider per service, unlike Paper's priority-ordered registry.
	 */
	private final Map<Class<?>, Object> providers = new HashMap<>();

	public <T> void register(Class<T> service, T provider) {
		providers.put(service, provider);
	}

	public <T> T load(Class<T> service) {
		return service.cast(providers.get(service));
	}
}
