// Stand-in economy plug-in: keeps balances in memory and serves them through Vault's Economy.
package host;

import java.util.*;

import net.milkbowl.vault.economy.*;
import net.milkbowl.vault.economy.EconomyResponse.ResponseType;

import org.bukkit.OfflinePlayer;

public class MemoryEconomy implements Economy {
	private final Map<UUID, Double> balances = new HashMap<>();

	public double getBalance(OfflinePlayer player) {
		return balances.getOrDefault(player.getUniqueId(), 0.0);
	}

	public EconomyResponse depositPlayer(OfflinePlayer player, double amount) {
		if (amount < 0)
			return new EconomyResponse(ResponseType.FAILURE);
		balances.merge(player.getUniqueId(), amount, Double::sum);
		return new EconomyResponse(ResponseType.SUCCESS);
	}
}
