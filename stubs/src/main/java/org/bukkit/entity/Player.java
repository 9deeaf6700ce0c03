package org.bukkit.entity;

/** Stand-in for Bukkit's Player: only its permissions. */
public interface Player {

    boolean hasPermission(String permission);
}
