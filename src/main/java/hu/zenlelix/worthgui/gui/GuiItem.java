/*
 * Describes one menu button: a stack, its name, lore, target slot and an optional click handler.
 * Callers configure it inside the constructor's consumer. applyItem then writes the name, lore and
 * flags onto the stack's meta, before a UICreator places it.
 */
package hu.zenlelix.worthgui.gui;

import hu.zenlelix.worthgui.Utils;
import hu.zenlelix.worthgui.component.ComponentText;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public final class GuiItem {

	private ItemStack item = new ItemStack(Material.AIR);
	private List<String> lore = new ArrayList<>();
	private String displayName = "";
	/**
	 * Defaults to slot 1; slot() ignores negative values, so the slot never drops below zero.
	 */
	private int slot = 1;
	public Object extraData;
	private BiConsumer<UICreator, InventoryClickEvent> clickEvent;
	public Consumer<ItemMeta> extraItemMeta;

	public GuiItem(Consumer<GuiItem> consumer) {
		consumer.accept(this);
	}

	public ItemStack getItem() {
		return item;
	}

	public int getSlot() {
		return slot;
	}

	public BiConsumer<UICreator, InventoryClickEvent> getClickEvent() {
		return clickEvent;
	}

	public void setDisplayName(String displayName) {
		if (displayName != null)
			this.displayName = Utils.applyTextFormat(displayName);
	}

	public void setLore(List<String> lore) {
		if (lore == null)
			return;

		// Lore beyond 256 lines is dropped; subList keeps a view backed by the caller's list.
		if (lore.size() > 256)
			lore = lore.subList(0, 256);

		this.lore = lore;
	}

	public void slot(int slot) {
		if (slot >= 0)
			this.slot = slot;
	}

	public void setItem(int slot, Material material, String displayName, List<String> lore) {
		setItem(slot, material, displayName, lore, 1);
	}

	public void setItem(int slot, Material material, String displayName, List<String> lore, int amount) {
		if (material != null) {
			// A null material keeps the previous stack, and negative amounts become 0. The new
			// stack carries fresh meta, so applyItem must run again afterward.
			item = new ItemStack(material, Math.max(0, amount));
		}

		setDisplayName(displayName);
		setLore(lore);

		slot(slot);
	}

	public void setClickEvent(BiConsumer<UICreator, InventoryClickEvent> clickEvent) {
		this.clickEvent = clickEvent;
	}

	public void applyItem() {
		ItemMeta meta = item.getItemMeta();

		if (meta == null) {
			return;
		}

		meta.removeEnchantments();
		// Enchantments are stripped and every flag hidden before extraItemMeta runs, so
		// enchantments that the hook adds survive.
		meta.addItemFlags(ItemFlag.values());

		if (extraItemMeta != null)
			extraItemMeta.accept(meta);

		ComponentText.INSTANCE.setDisplayName(meta, displayName);
		ComponentText.INSTANCE.setLore(meta, Utils.applyTextFormat(new ArrayList<>(lore)));
		item.setItemMeta(meta);
	}
}
