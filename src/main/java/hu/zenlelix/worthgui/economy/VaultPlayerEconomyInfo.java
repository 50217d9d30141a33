/*
 * Forwards to a Vault Economy after resolving each UUID to an OfflinePlayer; Vault answers at
 * once, so deposit returns an already completed future.
 */
package hu.zenlelix.worthgui.economy;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Bukkit;

public record VaultPlayerEconomyInfo(Economy economy) implements PlayerEconomyInfo {

	@Override
	public double balance(UUID playerId) {
		return economy.getBalance(Bukkit.getOfflinePlayer(playerId));
	}

	@Override
	public CompletableFuture<TransactionResult> deposit(UUID playerId, double amount) {
		// The result is matched by constant name, so a Vault type with no same-named constant
		// throws IllegalArgumentException.
		return CompletableFuture.completedFuture(TransactionResult
				.valueOf(economy.depositPlayer(Bukkit.getOfflinePlayer(playerId), amount).type.name()));
	}
}
