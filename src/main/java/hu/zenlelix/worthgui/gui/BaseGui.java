/*
 * Opens a menu: a subclass's load supplies a UICreator, and build shows its inventory and records
 * the player as a viewer in the single GuiEvents listener that every menu shares.
 */
package hu.zenlelix.worthgui.gui;

import hu.zenlelix.worthgui.WorthGui;
import hu.zenlelix.worthgui.WorthPlayer;

import org.bukkit.entity.HumanEntity;
import org.bukkit.plugin.java.JavaPlugin;

public abstract class BaseGui {
	protected static final WorthGui WORTH_GUI = JavaPlugin.getPlugin(WorthGui.class);
	public static final GuiEvents GUI_EVENTS = new GuiEvents();

	public final void openGui(HumanEntity source) {
		UICreator uiCreator = load(source);
		if (uiCreator != null)
			build(uiCreator, source);
	}

	protected void build(UICreator uiCreator, HumanEntity source) {
		// Marks this UI as mid-build, so GuiEvents skips its clicks and closes until the viewer is
		// recorded.
		uiCreator.isUpdating = true;

		WorthPlayer worthPlayer = WorthPlayer.findOrCreatePlayer(source.getUniqueId());
		source.openInventory(uiCreator.getInventory());

		GUI_EVENTS.viewers.add(worthPlayer);
		worthPlayer.currentUi = uiCreator;

		GUI_EVENTS.registerEvents();
		uiCreator.isUpdating = false;
	}

	public UICreator load(HumanEntity source) {
		return null;
	}
}
