// Stand-in for Paper's InventoryType.
package org.bukkit.event.inventory;

public enum InventoryType {
	/**
	 * Only two of Bukkit's types exist here.
	 */
	CHEST(27), PLAYER(41);

	private final int defaultSize;

	InventoryType(int defaultSize) {
		this.defaultSize = defaultSize;
	}

	public int getDefaultSize() {
		return defaultSize;
	}
}
