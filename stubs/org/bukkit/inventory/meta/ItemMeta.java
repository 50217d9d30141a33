// Stand-in for Paper's ItemMeta.
package org.bukkit.inventory.meta;

import java.util.*;

import net.kyori.adventure.text.Component;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;

public class ItemMeta {
	private Component displayName;
	private List<Component> lore;
	private final Map<Enchantment, Integer> enchants = new HashMap<>();
	private final Set<ItemFlag> flags = new HashSet<>();

	public ItemMeta(ItemMeta from) {
		if (from != null) {
			displayName = from.displayName;
			lore = from.lore;
			enchants.putAll(from.enchants);
			flags.addAll(from.flags);
		}
	}

	public Component displayName() {
		return displayName;
	}

	public void displayName(Component displayName) {
		this.displayName = displayName;
	}

	public List<Component> lore() {
		return lore;
	}

	/**
	 * A null list throws here, while Paper's lore(null) removes the lore.
	 */
	public void lore(List<? extends Component> lore) {
		this.lore = List.copyOf(lore);
	}

	/**
	 * The restriction flag is ignored; Paper refuses a level above the enchantment's maximum
	 * unless that flag is true.
	 */
	public boolean addEnchant(Enchantment enchantment, int level, boolean ignoreLevelRestriction) {
		return enchants.put(enchantment, level) == null;
	}

	public Map<Enchantment, Integer> getEnchants() {
		return Map.copyOf(enchants);
	}

	public void removeEnchantments() {
		enchants.clear();
	}

	public void addItemFlags(ItemFlag... itemFlags) {
		flags.addAll(Arrays.asList(itemFlags));
	}

	private List<Object> key() {
		return Arrays.asList(displayName, lore, enchants, flags);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof ItemMeta meta && key().equals(meta.key());
	}

	@Override
	public int hashCode() {
		return key().hashCode();
	}
}
