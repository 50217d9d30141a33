/*
 * Typed getters over the settings map that WorthGui.onEnable reads from config.yml, plus
 * placeholder filling for messages and lore. Each getter casts the raw YAML value unchecked, so a
 * value of the wrong type fails with ClassCastException inside that getter. A missing key gives
 * null for text and lists, but NullPointerException for the int, boolean and Material getters. An
 * unknown material name throws IllegalArgumentException.
 */
package hu.zenlelix.worthgui;

import java.util.List;
import java.util.Map;

import org.bukkit.Material;

@SuppressWarnings("unchecked")
public final class ConfigValues {
	/**
	 * Null until onEnable assigns it, so a getter called earlier throws NullPointerException.
	 */
	static Map<String, Object> config;

	private static <T> T get(String key) {
		return (T) config.get(key);
	}

	public static String getGuiMenuTitle() {
		return get("gui-menu-title");
	}

	public static List<String> getGuiLore() {
		return get("gui-lore");
	}

	public static String getNoItems() {
		return get("no-items");
	}

	public static String getEnterNumber() {
		return get("enter-number");
	}

	public static String getItemSoldText() {
		return get("item-sold-text");
	}

	public static boolean isIgnoreEnchantedItems() {
		return get("ignore-enchanted-items");
	}

	public static Material getBalanceItem() {
		return Material.valueOf(get("balance-item"));
	}

	public static int getBalanceItemSlot() {
		return get("balance-item-slot");
	}

	public static String getBalanceItemName() {
		return get("balance-item-name");
	}

	public static List<String> getBalanceItemLore() {
		return get("balance-item-lore");
	}

	public static Material getNextPageItem() {
		return Material.valueOf(get("next-page-item"));
	}

	public static int getNextPageItemSlot() {
		return get("next-page-item-slot");
	}

	public static String getNextPageItemName() {
		return get("next-page-item-name");
	}

	public static List<String> getNextPageItemLore() {
		return get("next-page-item-lore");
	}

	public static Material getPreviousPageItem() {
		return Material.valueOf(get("previous-page-item"));
	}

	public static int getPreviousPageItemSlot() {
		return get("previous-page-item-slot");
	}

	public static String getPreviousPageItemName() {
		return get("previous-page-item-name");
	}

	public static List<String> getPreviousItemLore() {
		return get("previous-page-item-lore");
	}

	// Takes name/value pairs and puts each value where its %name% stands.
	public static String addVariables(String text, Object... variables) {
		// Stepping by two reads name/value pairs, and a trailing name with no value is skipped;
		// addVariables("Sold %material%", "material", "DIAMOND") gives "Sold DIAMOND", with every
		// occurrence replaced and a null value written as the text null.
		for (int i = 0; i + 1 < variables.length; i += 2)
			text = text.replace("%" + variables[i] + "%", String.valueOf(variables[i + 1]));
		return text;
	}

	public static List<String> addVariables(List<String> lines, Object... variables) {
		// The list that toList returns cannot be modified.
		return lines.stream().map(line -> addVariables(line, variables)).toList();
	}
}
