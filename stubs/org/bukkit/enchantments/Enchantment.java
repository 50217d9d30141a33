// Stand-in for Paper's Enchantment.
package org.bukkit.enchantments;

public enum Enchantment {
	INFINITY
}
