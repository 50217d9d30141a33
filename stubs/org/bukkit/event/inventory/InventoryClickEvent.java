// Stand-in for Paper's InventoryClickEvent.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.*;

public class InventoryClickEvent {
	private final HumanEntity whoClicked;
	private final int slot;
	private final ClickType click;
	private boolean cancelled;

	public InventoryClickEvent(HumanEntity whoClicked, int slot, ClickType click) {
		this.whoClicked = whoClicked;
		this.slot = slot;
		this.click = click;
	}

	public HumanEntity getWhoClicked() {
		return whoClicked;
	}

	public ClickType getClick() {
		return click;
	}

	public Inventory getInventory() {
		return whoClicked.openedInventory;
	}

	/**
	 * Reads only the open menu, while in Paper raw slots past it reach the player's own inventory.
	 */
	public ItemStack getCurrentItem() {
		return getInventory().getItem(slot);
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancel) {
		cancelled = cancel;
	}
}
