/*
 * Balance reads and deposits sit behind one interface; a deposit's outcome arrives as a future
 * whose constants share Vault's response type names.
 */
package hu.zenlelix.worthgui.economy;

import java.util.UUID;
import java.util.concurrent.CompletableFuture;

public interface PlayerEconomyInfo {

	double balance(UUID playerId);

	CompletableFuture<TransactionResult> deposit(UUID playerId, double amount);

	enum TransactionResult {
		SUCCESS, FAILURE, NOT_IMPLEMENTED
	}
}
