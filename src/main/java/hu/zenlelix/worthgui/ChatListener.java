/*
 * Finishes a sale that a chat session on the player's WorthPlayer has started. The typed count is
 * capped at the stacks Utils counts, and price times count is paid through WorthMenu.deposit. The
 * items are taken only after a SUCCESS result.
 */
package hu.zenlelix.worthgui;

import hu.zenlelix.worthgui.component.ComponentText;
import hu.zenlelix.worthgui.economy.PlayerEconomyInfo;
import hu.zenlelix.worthgui.gui.WorthMenu;

import java.util.Arrays;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.java.JavaPlugin;

// Sells the amount a player types in chat after a shift-click on a menu entry.
public final class ChatListener implements Listener {

	@EventHandler
	public void onChat(AsyncPlayerChatEvent event) {
		Player player = event.getPlayer();
		WorthPlayer worthPlayer = WorthPlayer.findOrCreatePlayer(player.getUniqueId());

		// Only a session whose data is a WorthData is handled here; any other message goes on as
		// normal chat.
		if (worthPlayer.chatSession == null || !(worthPlayer.chatSession.data() instanceof WorthPlayer.WorthData data))
			return;

		// Cancelling before parsing keeps the reply out of public chat, even when it is not a
		// number.
		event.setCancelled(true);

		int amount;
		try {
			amount = Integer.parseInt(event.getMessage().trim());
		} catch (NumberFormatException ex) {
			ComponentText.INSTANCE.sendMessage(player,
					ConfigValues.addVariables(ConfigValues.getEnterNumber(), "material", data.material().name()));
			return;
		}

		// The session ends only after a number parses, so a bad reply gets the prompt again and
		// the session waits for another try.
		worthPlayer.chatSession = null;
		Inventory inventory = player.getInventory();
		int held = Arrays.stream(Utils.findAllItem(inventory, data.material(), Utils::isCounted))
				.mapToInt(ItemStack::getAmount).sum();
		// Typing 10 while holding 5 counted diamonds sells 5.
		int sold = Math.min(amount, held);
		PlayerEconomyInfo economy = JavaPlugin.getPlugin(WorthGui.class).getPlayerEconomyInfo();

		WorthMenu.deposit(economy, player, data.price() * sold, data.material()).thenAccept(result -> {
			if (result == PlayerEconomyInfo.TransactionResult.SUCCESS)
				Utils.removeSpecificAmountItem(inventory, data.material(), sold);
		});
	}
}
