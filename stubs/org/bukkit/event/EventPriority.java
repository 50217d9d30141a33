// Stand-in for Paper's EventPriority.
package org.bukkit.event;

public enum EventPriority {
	NORMAL, HIGH
}
