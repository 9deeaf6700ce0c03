package org.bukkit;

/** Stand-in for Bukkit's ChatColor: the colours VAI uses, as Minecraft colour codes. */
public final class ChatColor {

    public static final String BLUE = "\u00a79";
    public static final String YELLOW = "\u00a7e";
}
