package org.bukkit.event.player;

import org.bukkit.entity.Player;

/** Stand-in for Bukkit's AsyncPlayerChatEvent: a chat line and the player who typed it. */
public record AsyncPlayerChatEvent(Player player, String message) {

    public Player getPlayer() {
        return player;
    }

    public String getMessage() {
        return message;
    }
}
