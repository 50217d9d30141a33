// Stand-in for Paper's Player.
package org.bukkit.entity;

import org.bukkit.OfflinePlayer;

public class Player extends HumanEntity implements OfflinePlayer {
}
