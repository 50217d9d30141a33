/*
 * Plug-in entry point. onEnable copies the default config.yml and worth.yml when they are missing,
 * parses both with SnakeYAML into ConfigValues and WorthFile, and registers the chat listener. The
 * plug-in's command opens a new WorthMenu for player senders. getPlayerEconomyInfo asks the
 * services manager for a Vault Economy on every call and gives null when none is registered.
 */
package hu.zenlelix.worthgui;

import hu.zenlelix.worthgui.economy.PlayerEconomyInfo;
import hu.zenlelix.worthgui.economy.VaultPlayerEconomyInfo;
import hu.zenlelix.worthgui.gui.WorthMenu;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class WorthGui extends JavaPlugin {

	@Override
	public void onEnable() {
		saveDefaultConfig();
		// Checking first avoids saveResource's warning about a file that already exists.
		if (!new File(getDataFolder(), "worth.yml").exists())
			saveResource("worth.yml", false);

		// Both files are read only after the defaults are saved, so a first start finds them.
		ConfigValues.config = loadYaml("config.yml");
		WorthFile.load(loadYaml("worth.yml"));
		getServer().getPluginManager().registerEvents(new ChatListener(), this);
	}

	private Map<String, Object> loadYaml(String name) {
		try (Reader reader = Files.newBufferedReader(getDataFolder().toPath().resolve(name))) {
			return new Yaml().load(reader);
		} catch (IOException ex) {
			throw new UncheckedIOException(ex);
		}
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		// Returning false makes the server send the command's usage.
		if (!(sender instanceof Player player))
			return false;

		new WorthMenu().openGui(player);
		return true;
	}

	public PlayerEconomyInfo getPlayerEconomyInfo() {
		Economy economy = getServer().getServicesManager().load(Economy.class);
		return economy == null ? null : new VaultPlayerEconomyInfo(economy);
	}
}
