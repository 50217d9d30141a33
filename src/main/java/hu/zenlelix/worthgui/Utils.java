/*
 * Helpers for color codes and for one material's stacks: findAllItem with isCounted picks the
 * stacks a sale may count, and removeSpecificAmountItem takes from that same set.
 */
package hu.zenlelix.worthgui;

import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import org.bukkit.Material;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class Utils {

	public static String applyTextFormat(String text) {
		// Turns an & before a color or format code into §, so "&a" becomes "§a"; an & before any
		// other character stays.
		return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
	}

	public static List<String> applyTextFormat(List<String> lines) {
		return lines.stream().map(Utils::applyTextFormat).toList();
	}

	public static ItemStack[] findAllItem(Inventory inventory, Material material, Predicate<ItemStack> filter) {
		return Arrays.stream(inventory.getContents())
				.filter(item -> item != null && item.getType() == material && filter.test(item))
				.toArray(ItemStack[]::new);
	}

	// A sale counts only unenchanted stacks while enchanted items are ignored.
	public static boolean isCounted(ItemStack item) {
		// With ignore-enchanted-items false every stack counts; only when it is true are enchanted
		// stacks left out.
		return !ConfigValues.isIgnoreEnchantedItems() || item.getEnchantments().isEmpty();
	}

	public static void removeSpecificAmountItem(Inventory inventory, Material material, int amount) {
		for (ItemStack item : findAllItem(inventory, material, Utils::isCounted)) {
			// Removing 5 from stacks of 3 and 4 takes 3 and then 2, leaving 2; once amount reaches
			// 0, later stacks lose nothing.
			int taken = Math.min(amount, item.getAmount());
			// A stack set to 0 leaves its slot empty.
			item.setAmount(item.getAmount() - taken);
			amount -= taken;
		}
	}
}
