/*
 * Tracks which players are viewing a plugin menu and routes their clicks to the matching GuiItem
 * handler. BaseGui.build adds viewers, and closing the inventory or disabling the plugin removes
 * them. A viewer's click on any non-empty slot is cancelled. It is then dispatched unless the
 * viewer's UI is being rebuilt.
 */
package hu.zenlelix.worthgui.gui;

import hu.zenlelix.worthgui.WorthPlayer;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;
import java.util.function.BiConsumer;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.server.PluginDisableEvent;
import org.bukkit.inventory.ItemStack;

public final class GuiEvents implements Listener {

	public final Set<WorthPlayer> viewers = new HashSet<>();
	/**
	 * Guards against registering this listener twice, since every menu opening calls
	 * registerEvents.
	 */
	private boolean eventRegistered;

	public void registerEvents() {
		if (!eventRegistered) {
			BaseGui.WORTH_GUI.getServer().getPluginManager().registerEvents(this, BaseGui.WORTH_GUI);
			eventRegistered = true;
		}
	}

	public void closeAnyInventory(Player player) {
		// The inventory is closed only if the player was a tracked viewer, so inventories opened
		// by other code are left alone.
		if (viewers.removeIf(guiViewer -> guiViewer.playerId.equals(player.getUniqueId())))
			player.closeInventory();
	}

	@EventHandler
	public void onPluginDisable(PluginDisableEvent event) {
		if (BaseGui.WORTH_GUI.equals(event.getPlugin()))
			BaseGui.WORTH_GUI.getServer().getOnlinePlayers().forEach(this::closeAnyInventory);
	}

	@EventHandler
	public void onInventoryClose(InventoryCloseEvent event) {
		// Entries whose current UI is mid-build are kept, so a close fired while a menu is being
		// opened does not drop the viewer.
		viewers.removeIf(guiViewer -> !guiViewer.currentUi.isUpdating
				&& event.getPlayer().getUniqueId().equals(guiViewer.playerId));
	}

	@EventHandler(priority = EventPriority.HIGH)
	public void onItemClick(InventoryClickEvent event) {
		WorthPlayer guiViewer = null;
		UUID playerId = event.getWhoClicked().getUniqueId();

		for (WorthPlayer worthPlayer : viewers) {
			if (worthPlayer.playerId.equals(playerId)) {
				guiViewer = worthPlayer;
				break;
			}
		}

		if (guiViewer == null)
			return;

		ItemStack currentItem = event.getCurrentItem();

		if (currentItem == null || currentItem.getType() == Material.AIR)
			return;

		// Cancelling before the update check keeps menu stacks from being taken even while the UI
		// is rebuilding.
		event.setCancelled(true);

		UICreator current = guiViewer.currentUi;

		if (current.isUpdating)
			return;

		for (GuiItem guiItem : current.guiItems) {
			BiConsumer<UICreator, InventoryClickEvent> consumer = guiItem.getClickEvent();

			// isSimilar ignores stack amount, so the first handler-bearing item of the same type
			// and meta wins.
			if (consumer != null && guiItem.getItem().isSimilar(currentItem)) {
				consumer.accept(current, event);
				break;
			}
		}
	}
}
