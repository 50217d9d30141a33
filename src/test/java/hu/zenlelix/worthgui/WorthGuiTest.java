/*
 * Each test types host lines such as give, /worthgui, click and chat, then compares the returned
 * lines with the expected menu, messages and held items. Because one host is shared, reset
 * registers this test's economy, closes any menu, empties the inventory and clears captured log
 * lines. Under the order annotations, the MAX_VALUE test runs last.
 */
package hu.zenlelix.worthgui;

import static org.junit.jupiter.api.Assertions.*;

import host.ConsoleHost;
import host.MemoryEconomy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.milkbowl.vault.economy.*;

import org.bukkit.OfflinePlayer;
import org.bukkit.event.inventory.*;
import org.junit.jupiter.api.*;

// Plays the sell menu in the stand-in host as its player would; the tests share one loaded plug-in.
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class WorthGuiTest {
	static ConsoleHost host;
	static final List<String> log = new ArrayList<>();
	MemoryEconomy economy = new MemoryEconomy();

	@BeforeAll
	static void start() throws Exception {
		host = new ConsoleHost(new File("target"), true);
		// ArrayList.add always returns true, so the filter records each message and rejects every
		// record, which keeps the log out of the console.
		host.plugin.getLogger().setFilter(record -> !log.add(record.getMessage()));
	}

	@BeforeEach
	void reset() {
		host.server.getServicesManager().register(Economy.class, economy);
		host.run("close");
		host.player.getInventory().clear();
		log.clear();
	}

	List<String> play(String... lines) {
		// Only the output of the last line is returned.
		List<String> seen = null;
		for (String line : lines)
			seen = host.run(line);
		return seen;
	}

	@Test
	void menuListsHeldPricedMaterialsAndBalance() {
		// Cobblestone 10 × 0.1 gives 1.0 and diamond 3 × 50.0 gives 150.0; BEDROCK and the
		// enchanted STICK get no entry.
		assertEquals(List.of("Menu: Sell menu", "0: COBBLESTONE x10 \"Cobblestone\" [Worth: 0.1, Amount: 10, Total income: 1.0]",
				"1: DIAMOND x3 \"Diamond\" [Worth: 50.0, Amount: 3, Total income: 150.0]", "40: SUNFLOWER x1 enchanted \"Balance\" [0.0]"),
				play("give DIAMOND 3", "give COBBLESTONE 10", "give BEDROCK 5", "give STICK 4 enchanted", "/worthgui").subList(0, 4));
		assertEquals(45, host.player.openedInventory.getSize());
		InventoryClickEvent click = new InventoryClickEvent(host.player, 40, ClickType.LEFT);
		host.server.getPluginManager().callEvent(click);
		assertTrue(click.isCancelled());
	}

	@Test
	void menuOpensNothingWithoutEconomyOrPricedItems() {
		play("give BEDROCK 1", "give STICK 1 enchanted");
		// With no provider registered, the command logs one warning and opens no menu.
		host.server.getServicesManager().register(Economy.class, null);
		assertEquals("No menu open", host.run("/worthgui").get(0));
		assertEquals(List.of("There is no economy provider plugin installed!"), log);
		host.server.getServicesManager().register(Economy.class, economy);
		assertEquals(List.of("No menu open", "Message: You have nothing to sell.", "Holding: [BEDROCK x1, STICK x1 enchanted]"),
				host.run("/worthgui"));
	}

	@Test
	void leftClickSellsAllOfOneMaterialAndReopensWhileAnythingPricedIsHeld() {
		// Selling 3 diamonds pays 150.0, and the menu comes back with only cobblestone.
		assertEquals(List.of("Menu: Sell menu", "0: COBBLESTONE x10 \"Cobblestone\" [Worth: 0.1, Amount: 10, Total income: 1.0]",
				"40: SUNFLOWER x1 enchanted \"Balance\" [150.0]", "Message: Sold DIAMOND for 150.0.", "Holding: [COBBLESTONE x10]"),
				play("give DIAMOND 3", "give COBBLESTONE 10", "/worthgui", "click 1 left"));
		// Selling the cobblestone for 1.0 leaves nothing priced, so no menu reopens, and the
		// balance becomes 150 + 1 = 151.
		assertEquals("No menu open", host.run("click 0 left").get(0));
		assertEquals(151, economy.getBalance(host.player));
	}

	@Test
	void leftClickKeepsEnchantedStacksItDidNotPayFor() {
		// Only the two plain diamonds are paid, 2 × 50.0 = 100.0; the enchanted one stays and no
		// menu reopens.
		assertEquals(List.of("No menu open", "Message: Sold DIAMOND for 100.0.", "Message: You have nothing to sell.",
				"Holding: [DIAMOND x1 enchanted]"), play("give DIAMOND 2", "give DIAMOND 1 enchanted", "/worthgui", "click 0 left"));
	}

	@Test
	void rightClickSellsHalfRoundedDown() {
		// Half of 5 rounds down to 2 sold, paying 2 × 50 = 100 and leaving 3.
		assertTrue(play("give DIAMOND 5", "/worthgui", "click 0 right").contains("Holding: [DIAMOND x3]"));
		assertEquals(100, economy.getBalance(host.player));
	}

	@Test
	void refusedDepositTakesNothing() {
		economy = new MemoryEconomy() {
			public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
				return new EconomyResponse(EconomyResponse.ResponseType.FAILURE);
			}
		};
		// reset already ran with the old economy, so it runs again to register the refusing one.
		reset();
		// Index 3 is the held-items line after the title, diamond and balance lines, so the menu
		// stays open and both diamonds stay.
		assertEquals("Holding: [DIAMOND x2]", play("give DIAMOND 2", "/worthgui", "click 0 left").get(3));
		assertEquals(List.of("Transaction failed = FAILURE"), log);
	}

	@Test
	void nextAndPreviousPageItemsTurnPages() {
		WorthFile.WORTH_DATA.keySet().stream().limit(36).forEach(material -> host.run("give " + material + " 1"));
		// 36 item lines plus the title, balance and held-items lines make 39, so one page holds 36
		// materials.
		assertEquals(39, host.run("/worthgui").size()); // no next-page item
		host.run("give SLIME_BALL 1");
		List<String> page1 = host.run("/worthgui");
		// The 37th material goes to page two, so the next-page arrow appears in slot 44.
		assertEquals(List.of("35: SPIDER_EYE x1 \"Spider eye\" [Worth: 1.0, Amount: 1, Total income: 1.0]",
				"40: SUNFLOWER x1 enchanted \"Balance\" [0.0]", "44: ARROW x1 \"Next page (1/2)\" []"), page1.subList(36, 39));
		assertEquals(List.of("0: SLIME_BALL x1 \"Slime ball\" [Worth: 2.0, Amount: 1, Total income: 2.0]",
				"36: SPECTRAL_ARROW x1 \"Previous page\" []"), host.run("click 44 left").subList(1, 3));
		// Turning back rebuilds exactly the first page's lines.
		assertEquals(page1, host.run("click 36 left"));
	}

	@Test
	void shiftClickSellsTheAmountTypedInChat() {
		List<String> asked = List.of("No menu open", "Message: Type in chat how many DIAMOND to sell.", "Holding: [DIAMOND x5]");
		assertEquals(asked, play("give DIAMOND 5", "/worthgui", "click 0 shift"));
		// A non-number repeats the prompt and keeps the session.
		assertEquals(asked, host.run("chat abc"));
		// 3 × 50.0 = 150.0 is paid, leaving 2 of the 5.
		assertEquals(List.of("No menu open", "Message: Sold DIAMOND for 150.0.", "Holding: [DIAMOND x2]"), host.run("chat 3"));
		// With the session over, the same message goes through as ordinary chat.
		assertEquals("<Player> 3", host.run("chat 3").get(0));
	}

	@Test
	@Order(Integer.MAX_VALUE) // the plug-in stays disabled
	void disablingClosesOpenMenus() {
		assertEquals("Menu: Sell menu", play("give DIAMOND 1", "/worthgui").get(0));
		assertEquals("No menu open", host.run("stop").get(0));
	}
}
