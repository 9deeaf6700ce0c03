package org.bukkit;

/** Stand-in for Bukkit's static access to the running server; broadcasts go to standard output. */
public final class Bukkit {

    static Server server;

    public static Server getScheduler() {
        return server;
    }

    public static void broadcastMessage(String message) {
        System.out.println(message);
    }
}
