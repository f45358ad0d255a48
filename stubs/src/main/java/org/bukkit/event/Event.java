// Bukkit API stand-in.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {

    protected final Player player;
    /**
     * Every event can be cancelled here, while Bukkit limits this to events implementing
     * Cancellable.
     */
    private boolean cancelled;

    protected Event(Player player) {
        this.player = player;
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
