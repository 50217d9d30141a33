/*
 * Each method passes its text through the legacy section-sign serializer before handing it to
 * Paper, for item names, lore, inventory titles and messages; displayName goes the other way, to
 * plain text. Only sendMessage first turns & codes into § with Utils.applyTextFormat, so the other
 * methods need text that already uses §.
 */
package hu.zenlelix.worthgui.component;

import hu.zenlelix.worthgui.Utils;

import java.util.List;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;

import org.bukkit.Bukkit;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

// Turns the plug-in's formatted strings into Adventure components for Paper's API.
public final class ComponentText {
	public static final ComponentText INSTANCE = new ComponentText();
	private static final LegacyComponentSerializer LEGACY = LegacyComponentSerializer.legacySection();

	public void setDisplayName(ItemMeta meta, String displayName) {
		meta.displayName(LEGACY.deserialize(displayName));
	}

	public void setLore(ItemMeta meta, List<String> lore) {
		meta.lore(lore.stream().map(LEGACY::deserialize).toList());
	}

	public Inventory createInventory(InventoryHolder holder, InventoryType type, String title) {
		return Bukkit.createInventory(holder, type, LEGACY.deserialize(title));
	}

	public Inventory createInventory(InventoryHolder holder, int size, String title) {
		return Bukkit.createInventory(holder, size, LEGACY.deserialize(title));
	}

	public String displayName(ItemStack item) {
		// Paper's item display name is the bracketed hover name, so a plain diamond reads
		// "[Diamond]".
		return PlainTextComponentSerializer.plainText().serialize(item.displayName());
	}

	public void sendMessage(Audience audience, String message) {
		audience.sendMessage(LEGACY.deserialize(Utils.applyTextFormat(message)));
	}
}
