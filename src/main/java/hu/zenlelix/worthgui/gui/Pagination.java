/*
 * Splits a list of GuiItems into pages for a UICreator. preparePages puts the first page's items
 * on the builder and groups the rest by page number in leftOverItems. The next- and previous-page
 * buttons call jumpPage, which swaps the UI's items for a stored page and redraws.
 */
package hu.zenlelix.worthgui.gui;

import hu.zenlelix.worthgui.ConfigValues;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.entity.HumanEntity;

public class Pagination extends BaseGui {

	private int totalPages;

	public final void withSettings(int totalItems) {
		// Page count at 36 items per page, e.g. 60 entries give 59/36+1 = 2.
		this.totalPages = ((totalItems - 1) / 36) + 1;
	}

	public void preparePages(UICreator.Builder builder, int totalElements, int itemsInPage, List<GuiItem> mainItems,
			List<GuiItem> decorationItems, int startIndex, int nextPageItemSlot) {
		int newIndex = -1;
		int index = 0;
		// Overflow pages are numbered from 2, since page 1 is the builder's own item set.
		int page = 2;

		for (GuiItem itemToAdd : mainItems) {
			int capacity = totalElements - index;

			// At index itemsInPage a next-page button is added when more items follow; this item is
			// still placed, and every later item goes to the overflow branch.
			if (itemsInPage == index && capacity > 1) {
				builder.addItem(guiItem -> nextPageItem(guiItem, 2, nextPageItemSlot));
			} else if (index > itemsInPage) {

				if (builder.leftOverItems == null)
					builder.leftOverItems = new HashMap<>(capacity);

				if (newIndex == -1)
					newIndex = 0;

				// Each overflow page takes newIndex 0 through itemsInPage; with itemsInPage 35,
				// the 37th overflow item starts page 3 at slot startIndex.
				if (newIndex > itemsInPage) {
					newIndex = 0;
					page++;
				}

				itemToAdd.slot(newIndex + startIndex);
				itemToAdd.applyItem();

				builder.leftOverItems.computeIfAbsent(page, integer -> new HashSet<>()).add(itemToAdd);

				newIndex++;
				continue;
			}

			itemToAdd.slot(index + startIndex);
			itemToAdd.applyItem();

			builder.items.add(itemToAdd);
			index++;
		}

		// Decoration items keep their own slots and belong only to the first page's set.
		if (decorationItems == null)
			return;

		for (GuiItem item : decorationItems) {
			item.applyItem();
			builder.items.add(item);
		}
	}

	private void jumpPage(UICreator handler, int page, int nextPageItemSlot) {
		Set<GuiItem> items = handler.leftOverItems.get(page);

		// A page with no stored items leaves the menu unchanged, so a button pointing past the
		// last page does nothing.
		if (items == null)
			return;

		handler.guiItems.clear();

		if (page > 1) {
			handler.guiItems.add(new GuiItem(guiItem -> {
				guiItem.setItem(ConfigValues.getPreviousPageItemSlot(), ConfigValues.getPreviousPageItem(),
						ConfigValues.getPreviousPageItemName(), ConfigValues.getPreviousItemLore());

				guiItem.setClickEvent((guiHandler, event) -> {
					// Going back from page 2 reopens the menu through openGui, rebuilding the
					// first page.
					if (page == 2) {
						HumanEntity who = event.getWhoClicked();

						who.closeInventory();
						openGui(who);
					} else
						jumpPage(guiHandler, page - 1, nextPageItemSlot);
				});
				guiItem.applyItem();
			}));
		}

		int index = 0;
		for (GuiItem one : items) {
			// When this page's 27th item is reached, a button to the following page is added.
			if (index == 26) {
				handler.guiItems.add(new GuiItem(guiItem -> {
					nextPageItem(guiItem, page + 1, nextPageItemSlot);
					guiItem.applyItem();
				}));
			}

			one.applyItem();
			handler.guiItems.add(one);

			index++;
		}

		handler.setItems(true);
	}

	private void nextPageItem(GuiItem guiItem, int nextPage, int nextPageItemSlot) {
		// next-page is filled with nextPage − 1, e.g. 1 on the button leading to page 2.
		guiItem.setItem(nextPageItemSlot, ConfigValues.getNextPageItem(),
				ConfigValues.addVariables(ConfigValues.getNextPageItemName(), "next-page", nextPage - 1, "total-items",
						totalPages),
				ConfigValues.getNextPageItemLore());
		guiItem.setClickEvent((handler, event) -> jumpPage(handler, nextPage, nextPageItemSlot));
	}
}
