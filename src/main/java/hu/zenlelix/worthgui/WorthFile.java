/*
 * Holds worth.yml's price per material in file order, and materials not listed are worth 0.
 * hasItemInInventory is true once any held stack has a positive price, enchanted or not.
 */
package hu.zenlelix.worthgui;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;

public final class WorthFile {
	public static final Map<Material, Double> WORTH_DATA = new LinkedHashMap<>();

	static void load(Map<String, Object> worth) {
		WORTH_DATA.clear();
		// An unknown material name throws IllegalArgumentException and a non-numeric price throws
		// ClassCastException.
		worth.forEach((material, price) -> WORTH_DATA.put(Material.valueOf(material), ((Number) price).doubleValue()));
	}

	public static double itemWorth(Inventory inventory, Material material) {
		return WORTH_DATA.getOrDefault(material, 0.0);
	}

	public static boolean hasItemInInventory(Inventory inventory) {
		return Arrays.stream(inventory.getContents()).anyMatch(item -> item != null && itemWorth(inventory, item.getType()) > 0);
	}
}
