/*
 * Holds one menu inventory together with the GuiItems drawn into it. The Builder gathers the
 * title, size, items and any overflow pages. Its build constructs the UICreator, which formats the
 * title, creates the inventory and places each item whose slot fits. setItems redraws from
 * guiItems after they change.
 */
package hu.zenlelix.worthgui.gui;

import hu.zenlelix.worthgui.Utils;
import hu.zenlelix.worthgui.component.ComponentText;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;

public final class UICreator {

	public static Builder ofBuilder() {
		return new Builder();
	}

	private Inventory inventory;
	private String title = "";
	private final int size;
	public final BaseGui baseGui;
	public boolean isUpdating;
	/**
	 * Read by GuiEvents to dispatch clicks, and replaced page by page by Pagination.
	 */
	public final Set<GuiItem> guiItems = new HashSet<>();
	public Map<Integer, Set<GuiItem>> leftOverItems;

	private UICreator(BaseGui baseGui, String title, int size, Set<GuiItem> guiItems) {
		this.baseGui = baseGui;
		this.size = size;
		this.guiItems.addAll(guiItems);
		setTitle(title);
		setItems(false);
	}

	private Inventory getNewInventory(int size) {
		// Size 0 arises only when Builder.size was never called, since size() maps values below 1
		// to 9.
		if (size == 0)
			return ComponentText.INSTANCE.createInventory(null, InventoryType.CHEST, title);

		try {
			return ComponentText.INSTANCE.createInventory(null, size, title);
		} catch (IllegalArgumentException ex) {
			return ComponentText.INSTANCE.createInventory(null, 45, title);
		}
	}

	public void setTitle(String title) {
		if (title != null) {
			this.title = Utils.applyTextFormat(title);
			// A new, empty inventory replaces the old one, so items show again only after
			// setItems.
			inventory = getNewInventory(size);
		}
	}

	public Inventory getInventory() {
		return inventory;
	}

	public void setItems(boolean clear) {
		if (clear)
			inventory.clear();

		int invSize = inventory.getSize();

		for (GuiItem guiItem : guiItems) {
			int slot = guiItem.getSlot();
			if (slot >= invSize) // skip if its slot is outside the inventory
				continue;

			inventory.setItem(slot, guiItem.getItem());
		}
	}

	public static final class Builder {
		private String title = "";
		private int size;
		public final Set<GuiItem> items = new HashSet<>();
		public Map<Integer, Set<GuiItem>> leftOverItems;

		public Builder title(String title) {
			if (title != null)
				this.title = title;
			return this;
		}

		public Builder size(int size) {
			this.size = size < 1 ? 9 : size;
			return this;
		}

		public Builder addItem(Consumer<GuiItem> itemConsumer) {
			GuiItem guiItem = new GuiItem(itemConsumer);
			// Meta is applied at once, so the item must be fully configured inside the consumer.
			guiItem.applyItem();

			items.add(guiItem);
			return this;
		}

		public UICreator build(BaseGui base) {
			UICreator handler = new UICreator(base, title, size, items);
			handler.leftOverItems = leftOverItems;
			return handler;
		}
	}
}
