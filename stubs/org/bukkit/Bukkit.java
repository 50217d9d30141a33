// Stand-in for Paper's Bukkit.
package org.bukkit;

import java.util.UUID;

import net.kyori.adventure.text.Component;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.*;

public final class Bukkit {
	static Server server;

	public static Server getServer() {
		return server;
	}

	/**
	 * Paper looks the player up; here only the id is kept.
	 */
	public static OfflinePlayer getOfflinePlayer(UUID id) {
		return () -> id;
	}

	public static Inventory createInventory(InventoryHolder owner, int size, Component title) {
		if (size < 9 || size > 54 || size % 9 != 0)
			throw new IllegalArgumentException("Size must be a multiple of 9 between 9 and 54");
		return new Inventory(size, title);
	}

	public static Inventory createInventory(InventoryHolder owner, InventoryType type, Component title) {
		return new Inventory(type.getDefaultSize(), title);
	}
}
