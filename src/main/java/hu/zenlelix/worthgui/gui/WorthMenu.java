/*
 * Builds the sell menu: one button per worth-listed material the player carries, priced from
 * WorthFile and shown next to the player's balance. Left click sells every matching stack, right
 * click sells half, and shift-left starts a chat session that asks for an amount. Sales go through
 * deposit. Items are removed only once the economy reports success, after which the menu closes
 * and reopens if sellable items remain.
 */
package hu.zenlelix.worthgui.gui;

import hu.zenlelix.worthgui.ConfigValues;
import hu.zenlelix.worthgui.Utils;
import hu.zenlelix.worthgui.WorthFile;
import hu.zenlelix.worthgui.WorthPlayer;
import hu.zenlelix.worthgui.component.ComponentText;
import hu.zenlelix.worthgui.economy.PlayerEconomyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Level;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.HumanEntity;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;

public class WorthMenu extends Pagination {

	@Override
	public UICreator load(HumanEntity source) {
		PlayerEconomyInfo playerEconomyInfo = WORTH_GUI.getPlayerEconomyInfo();
		// Without an economy provider, load returns null and openGui shows nothing.
		if (playerEconomyInfo == null) {
			WORTH_GUI.getLogger().log(Level.WARNING, "There is no economy provider plugin installed!");
			return null;
		}

		// Slots are handed out in order only to materials that are present, so buttons leave no
		// gaps. A mutable holder is needed because the counter changes inside a lambda.
		AtomicInteger index = new AtomicInteger();
		List<GuiItem> items = new ArrayList<>();
		Inventory inventory = source.getInventory();

		for (Map.Entry<Material, Double> entry : WorthFile.WORTH_DATA.entrySet()) {
			// Materials worth zero are never offered.
			if (entry.getValue() == 0)
				continue;

			Material material = entry.getKey();

			ItemStack[] allItems = Utils.findAllItem(inventory, material,
					itemStack -> !ConfigValues.isIgnoreEnchantedItems() || itemStack.getEnchantments().isEmpty());
			if (allItems.length == 0)
				continue;

			items.add(new GuiItem(guiItem -> {
				// The button's stack amount is the total across all matching stacks, e.g. stacks
				// of 64 and 10 give 74.
				int totalAmount = 0;

				for (ItemStack itemStack : allItems)
					totalAmount += itemStack.getAmount();

				// The map entry is kept so that shift-left can read the material's worth back.
				guiItem.extraData = entry;
				guiItem.setItem(index.getAndIncrement(), material,
						ComponentText.INSTANCE.displayName(new ItemStack(material)).replace("[", "").replace("]", ""),
						ConfigValues.addVariables(ConfigValues.getGuiLore(), "worth", entry.getValue(),
								"total-income", WorthFile.itemWorth(inventory, material) * totalAmount, "amount",
								totalAmount),
						totalAmount);

				guiItem.setClickEvent((creator, event) -> {
					ItemStack currentItem = event.getCurrentItem();
					if (currentItem == null)
						return;

					ClickType clickType = event.getClick();
					boolean isShiftLeft = clickType == ClickType.SHIFT_LEFT;
					HumanEntity humanEntity = event.getWhoClicked();

					// Click types other than left, shift-left and right do nothing.
					if (clickType == ClickType.LEFT || isShiftLeft) {
						leftClick(guiItem, event, isShiftLeft, humanEntity, currentItem.getType(),
								humanEntity.getInventory(), playerEconomyInfo);
					} else if (clickType == ClickType.RIGHT)
						rightClick(event, currentItem.getType(), playerEconomyInfo, humanEntity,
								humanEntity.getInventory());
				});
			}));
		}

		// If the player carries nothing sellable, a message is sent and no menu opens.
		if (items.isEmpty()) {
			ComponentText.INSTANCE.sendMessage(source, ConfigValues.getNoItems());
			return null;
		}

		List<GuiItem> decorationItems = new ArrayList<>(1);
		decorationItems.add(new GuiItem(guiItem -> {
			// The hook runs after applyItem strips enchantments, so the balance item keeps this
			// enchantment with its listing hidden.
			guiItem.extraItemMeta = itemMeta -> {
				itemMeta.addEnchant(Enchantment.INFINITY, 1, false);
				itemMeta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
			};

			guiItem.setItem(ConfigValues.getBalanceItemSlot(), ConfigValues.getBalanceItem(),
					ConfigValues.getBalanceItemName(), ConfigValues.addVariables(ConfigValues.getBalanceItemLore(),
							"balance", playerEconomyInfo.balance(source.getUniqueId())));
		}));

		UICreator.Builder builder = UICreator.ofBuilder().title(ConfigValues.getGuiMenuTitle())
				.size(InventoryType.PLAYER.getDefaultSize() + 2);

		// Up to 36 items go on the first page; the next-page button comes only when more follow.
		withSettings(items.size());
		// With 35 as itemsInPage and slots counted from 0, each overflow page holds 36 items.
		preparePages(builder, items.size(), 35, items, decorationItems, 0, ConfigValues.getNextPageItemSlot());
		return builder.build(this);
	}

	private void rightClick(InventoryClickEvent event, Material itemType, PlayerEconomyInfo playerEconomyInfo,
			HumanEntity humanEntity, Inventory playerInv) {
		ItemStack[] allItems = Utils.findAllItem(playerInv, itemType,
				itemStack -> !ConfigValues.isIgnoreEnchantedItems() || itemStack.getEnchantments().isEmpty());
		if (allItems.length == 0)
			return;

		int itemAmount = 0;

		for (ItemStack itemStack : allItems)
			itemAmount += itemStack.getAmount();

		if (itemAmount < 1)
			return;

		// Integer halving rounds down: 7 items sell 3, and a single item sells none.
		itemAmount /= 2;

		final int totalItemAmount = itemAmount;
		deposit(playerEconomyInfo, humanEntity, WorthFile.itemWorth(playerInv, itemType) * itemAmount, itemType)
				.thenAccept(result -> {
					if (result != PlayerEconomyInfo.TransactionResult.SUCCESS)
						return;

					// Removal waits for a successful deposit; on failure or an exception nothing
					// is taken.
					Utils.removeSpecificAmountItem(playerInv, itemType, totalItemAmount);
					event.getInventory().close();

					if (WorthFile.hasItemInInventory(playerInv)) {
						openGui(humanEntity);
					}
				});
	}

	private void leftClick(GuiItem guiItem, InventoryClickEvent event, boolean isShiftLeft, HumanEntity humanEntity,
			Material itemType, Inventory playerInv, PlayerEconomyInfo playerEconomyInfo) {
		if (isShiftLeft) {
			// Stores the material and its configured worth for the chat reply, then closes the
			// menu before prompting.
			WorthPlayer.findOrCreatePlayer(humanEntity.getUniqueId()).chatSession = new WorthPlayer.ChatSession<>(
					new WorthPlayer.WorthData(itemType, (Double) ((Map.Entry) guiItem.extraData).getValue()));
			event.getInventory().close();
			ComponentText.INSTANCE.sendMessage(humanEntity,
					ConfigValues.addVariables(ConfigValues.getEnterNumber(), "material", itemType.name()));
			return;
		}

		ItemStack[] allItems = Utils.findAllItem(playerInv, itemType,
				itemStack -> !ConfigValues.isIgnoreEnchantedItems() || itemStack.getEnchantments().isEmpty());
		if (allItems.length == 0)
			return;

		int itemAmount = 0;

		for (ItemStack itemStack : allItems)
			itemAmount += itemStack.getAmount();

		final int totalItemAmount = itemAmount;
		deposit(playerEconomyInfo, humanEntity, WorthFile.itemWorth(playerInv, itemType) * itemAmount, itemType)
				.thenAccept(result -> {
					if (result != PlayerEconomyInfo.TransactionResult.SUCCESS)
						return;

					Utils.removeSpecificAmountItem(playerInv, itemType, totalItemAmount);
					event.getInventory().close();

					if (WorthFile.hasItemInInventory(playerInv)) {
						openGui(humanEntity);
					}
				});
	}

	public static CompletableFuture<PlayerEconomyInfo.TransactionResult> deposit(PlayerEconomyInfo playerEconomyInfo,
			HumanEntity humanEntity, double totalIncome, Material material) {
		// whenComplete passes the original result or exception on, so the callers' thenAccept runs
		// only when the deposit completes normally.
		return playerEconomyInfo.deposit(humanEntity.getUniqueId(), totalIncome).whenComplete((result, throwable) -> {
			if (throwable != null) {
				WORTH_GUI.getLogger().log(Level.WARNING, throwable.getMessage(), throwable);
				return;
			}

			switch (result) {
			// FAILURE and NOT_IMPLEMENTED are only logged; the player gets no message.
			case FAILURE:
			case NOT_IMPLEMENTED:
				WORTH_GUI.getLogger().log(Level.WARNING, "Transaction failed = " + result.name());
				break;
			case SUCCESS:
				ComponentText.INSTANCE.sendMessage(humanEntity,
						ConfigValues.addVariables(ConfigValues.getItemSoldText(), "material", material.name(), "price",
								totalIncome));
				break;
			default:
				break;
			}
		});
	}
}
