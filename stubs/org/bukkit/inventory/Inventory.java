// Stand-in for Paper's Inventory; a stack of 0 items leaves its slot empty.
package org.bukkit.inventory;

import java.util.Arrays;
import java.util.stream.IntStream;

import net.kyori.adventure.text.Component;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class Inventory {
	private final ItemStack[] items;
	public final Component title;

	public Inventory(int size, Component title) {
		items = new ItemStack[size];
		this.title = title;
	}

	public int getSize() {
		return items.length;
	}

	public ItemStack getItem(int slot) {
		return items[slot] == null || items[slot].getAmount() < 1 ? null : items[slot];
	}

	public void setItem(int slot, ItemStack item) {
		items[slot] = item;
	}

	public ItemStack[] getContents() {
		return IntStream.range(0, items.length).mapToObj(this::getItem).toArray(ItemStack[]::new);
	}

	public void clear() {
		Arrays.fill(items, null);
	}

	// Closes each view that shows it.
	public void close() {
		// Paper's close returns how many viewers it closed; this one returns nothing.
		for (Player player : Bukkit.getServer().getOnlinePlayers())
			if (player.openedInventory == this)
				player.closeInventory();
	}
}
