// Stand-in for Paper's HumanEntity; it keeps the messages sent to it.
package org.bukkit.entity;

import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.event.inventory.*;
import org.bukkit.inventory.Inventory;

public class HumanEntity implements CommandSender {
	private final UUID uniqueId = UUID.randomUUID();
	private final Inventory inventory = new Inventory(InventoryType.PLAYER.getDefaultSize(), null);
	// The open menu, or null.
	public Inventory openedInventory;
	public final List<String> messages = new ArrayList<>();

	public UUID getUniqueId() {
		return uniqueId;
	}

	public Inventory getInventory() {
		return inventory;
	}

	/**
	 * Paper fires a cancellable InventoryOpenEvent here; this stub fires none and always opens.
	 */
	public void openInventory(Inventory inventory) {
		if (openedInventory != null)
			closeInventory();
		openedInventory = inventory;
	}

	public void closeInventory() {
		Bukkit.getServer().getPluginManager().callEvent(new InventoryCloseEvent(this));
		openedInventory = null;
	}

	@Override
	public void sendMessage(Component message) {
		messages.add(PlainTextComponentSerializer.plainText().serialize(message));
	}
}
