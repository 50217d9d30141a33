// Stand-in console host: the stand-in server with the plug-in and one player, who plays from standard input.
package host;

import java.io.File;
import java.util.*;

import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.plain.PlainTextComponentSerializer;
import net.milkbowl.vault.economy.Economy;

import org.bukkit.*;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.inventory.*;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.java.JavaPlugin;

public final class ConsoleHost {
	public final Server server = new Server();
	public final Player player = new Player();
	public final JavaPlugin plugin;

	public ConsoleHost(File folder, boolean economy) throws ReflectiveOperationException {
		if (economy)
			server.getServicesManager().register(Economy.class, new MemoryEconomy());
		server.players.add(player);
		plugin = server.getPluginManager().loadPlugin(new File(folder, "plugins"));
		server.getPluginManager().enablePlugin(plugin);
	}

	public static void main(String[] args) throws Exception {
		System.setErr(System.out);
		System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%n");
		ConsoleHost host = new ConsoleHost(new File("."), !List.of(args).contains("noeconomy"));
		Scanner in = new Scanner(System.in);
		String line;
		do {
			line = in.hasNextLine() ? in.nextLine() : "stop";
			System.out.println("> " + line);
			try {
				host.run(line).forEach(System.out::println);
			} catch (RuntimeException ex) {
				System.out.println(ex);
			}
		} while (!line.equals("stop"));
	}

	// Runs /command, give MATERIAL AMOUNT [enchanted], click SLOT left|right|shift, chat TEXT, close or stop, and
	// gives what the player then sees.
	public List<String> run(String line) {
		List<String> seen = new ArrayList<>();
		String[] words = line.split(" ");
		Inventory inventory = player.getInventory();
		if (line.startsWith("/"))
			server.dispatchCommand(player, line.substring(1));
		else if (words[0].equals("give")) {
			ItemStack item = new ItemStack(Material.valueOf(words[1].toUpperCase()), Integer.parseInt(words[2]));
			if (words.length > 3) {
				ItemMeta meta = item.getItemMeta();
				meta.addEnchant(Enchantment.INFINITY, 1, true);
				item.setItemMeta(meta);
			}
			inventory.setItem(Arrays.asList(inventory.getContents()).indexOf(null), item);
		} else if (words[0].equals("click") && player.openedInventory != null) {
			String click = words[2].equals("shift") ? "SHIFT_LEFT" : words[2].toUpperCase();
			server.getPluginManager().callEvent(new InventoryClickEvent(player, Integer.parseInt(words[1]), ClickType.valueOf(click)));
		} else if (words[0].equals("chat")) {
			// Paper fires this event off the main server thread; here it runs on the calling
			// thread.
			AsyncPlayerChatEvent chat = new AsyncPlayerChatEvent(player, line.substring(5));
			server.getPluginManager().callEvent(chat);
			if (!chat.isCancelled())
				seen.add("<Player> " + chat.getMessage());
		} else if (words[0].equals("close"))
			player.closeInventory();
		else if (words[0].equals("stop"))
			server.getPluginManager().disablePlugin(plugin);

		Inventory menu = player.openedInventory;
		seen.add(menu == null ? "No menu open" : "Menu: " + plain(menu.title));
		for (int slot = 0; menu != null && slot < menu.getSize(); slot++)
			if (menu.getItem(slot) != null)
				seen.add(slot + ": " + describe(menu.getItem(slot)));
		player.messages.forEach(message -> seen.add("Message: " + message));
		player.messages.clear();
		seen.add("Holding: " + Arrays.stream(inventory.getContents()).filter(Objects::nonNull).map(this::describe).toList());
		return seen;
	}

	private String describe(ItemStack item) {
		ItemMeta meta = item.getItemMeta();
		return item.getType() + " x" + item.getAmount() + (item.getEnchantments().isEmpty() ? "" : " enchanted")
				+ (meta.displayName() == null ? "" : " \"" + plain(meta.displayName()) + "\" " + meta.lore().stream().map(this::plain).toList());
	}

	private String plain(Component component) {
		return PlainTextComponentSerializer.plainText().serialize(component);
	}
}
