// Stand-in for Paper's ItemStack; AIR has no meta.
package org.bukkit.inventory;

import java.util.*;

import net.kyori.adventure.text.Component;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * Without an equals override, stacks match only as the same object, unlike Paper's, which compares
 * type, amount and meta.
 */
public class ItemStack {
	private final Material type;
	private int amount;
	private ItemMeta meta;

	public ItemStack(Material type) {
		this(type, 1);
	}

	public ItemStack(Material type, int amount) {
		this.type = type;
		this.amount = amount;
		meta = type == Material.AIR ? null : new ItemMeta(null);
	}

	public Material getType() {
		return type;
	}

	public int getAmount() {
		return amount;
	}

	public void setAmount(int amount) {
		this.amount = amount;
	}

	public ItemMeta getItemMeta() {
		return meta == null ? null : new ItemMeta(meta);
	}

	public boolean setItemMeta(ItemMeta meta) {
		this.meta = new ItemMeta(meta);
		return true;
	}

	public Map<Enchantment, Integer> getEnchantments() {
		return meta == null ? Map.of() : meta.getEnchants();
	}

	public boolean isSimilar(ItemStack stack) {
		return stack != null && type == stack.type && Objects.equals(meta, stack.meta);
	}

	// The material's name in brackets, as Paper's hoverable name reads in plain text.
	public Component displayName() {
		String name = type.name().replace('_', ' ').toLowerCase();
		return Component.text("[" + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "]");
	}
}
