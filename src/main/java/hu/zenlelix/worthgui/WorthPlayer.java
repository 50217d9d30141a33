/*
 * Keeps one state object per player UUID in a static map, made on first lookup and never removed,
 * holding the open menu and any pending chat session. WorthData gives a chat session its material
 * and unit price.
 */
package hu.zenlelix.worthgui;

import hu.zenlelix.worthgui.gui.UICreator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.bukkit.Material;

public final class WorthPlayer {
	private static final Map<UUID, WorthPlayer> PLAYERS = new HashMap<>();

	public final UUID playerId;
	public UICreator currentUi;
	public ChatSession<?> chatSession;

	private WorthPlayer(UUID playerId) {
		this.playerId = playerId;
	}

	public static WorthPlayer findOrCreatePlayer(UUID playerId) {
		return PLAYERS.computeIfAbsent(playerId, WorthPlayer::new);
	}

	public record ChatSession<T>(T data) {
	}

	public record WorthData(Material material, Double price) {
	}
}
