/*
 * Bridges server chat to a remote chatbot session without blocking the chat threads. On enable,
 * the plugin writes the config defaults, creates the bot session, registers itself as a chat
 * listener and starts the polling thread. Chat from players with the trigger permission whose text
 * starts with the nick is queued in a shared set. The thread calls handle, which takes the queued
 * requests, asks the bot for each reply and schedules one combined broadcast on the main thread.
 */
package me.bririmex.vai;

import com.google.code.chatterbotapi.Session;

import java.util.HashSet;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * A bukkit plugin that allows you to communicate with VAI via the chat
 */
public class VAI extends JavaPlugin implements Listener {

    private static Session cb;
    /**
     * A set, so identical pending messages are merged into one request, and replies do not follow
     * the order in which the messages arrived.
     */
    private static final Set<String> requests = new HashSet<>();
    private VAIThread thread;
    private static String name;
    private static String lowerNick;
    private static VAI instance;

    @Override
    public void onDisable() {
        thread.interrupt();
    }

    @Override
    public void onEnable() {

        instance = this;
        String header = "Values:\n";
        header += "bot-id: Sets the Pandorabots bot id\n";
        header += "bot-name: The bots name, as it appears in the chat prefix\n";
        header += "bot-nick: The nickname players will be able to use to trigger the bot.\n";
        getConfig().options().header(header);
        getConfig().options().copyHeader(true);
        getConfig().addDefault("bot-id", "YOUR_BOT_ID");
        getConfig().addDefault("bot-name", "VAI");
        getConfig().addDefault("bot-nick", "vai");
        // Copying the defaults before saving writes any missing keys into the config file.
        getConfig().options().copyDefaults(true);
        saveConfig();
        name = getConfig().getString("bot-name");
        // Lowercased once here so that it can be compared with the lowercased chat text.
        lowerNick = getConfig().getString("bot-nick").toLowerCase();

        try {
            cb = new Session(getConfig().getString("bot-id"));
        } catch (Exception ex) {
            Logger.getLogger(VAI.class.getName()).log(Level.SEVERE, null, ex);
        }

        getServer().getPluginManager().registerEvents(this, this);

        thread = new VAIThread();
        thread.start();
    }

    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if (!event.getPlayer().hasPermission("vai.trigger")) return;
        if (event.getMessage().toLowerCase().startsWith(lowerNick)) {
            // Only the nick is cut off, so "VAI hello" with the nick "vai" sends " hello", keeping
            // the leading space.
            String msg = event.getMessage().substring(lowerNick.length());
            synchronized (requests) {
                requests.add(msg);
            }
        }
    }

    public static void handle() {
        // The lock is held only while the requests are taken, so chat threads never wait for
        // replies.
        String[] pending;
        synchronized (requests) {
            if (requests.isEmpty()) return;
            pending = requests.toArray(new String[0]);
            requests.clear();
        }
        String responses = "";
        for (String request : pending) {
            try {
                // Each reply becomes one line with the bot name as a prefix. A request that throws
                // is logged and gets no line.
                responses += ChatColor.BLUE + "[" + name + "] " + ChatColor.YELLOW + cb.think(request) + "\n";
            } catch (Exception ex) {
                Logger.getLogger(VAI.class.getName()).log(Level.SEVERE, null, ex);
            }
        }

        // broadcast on the main server thread
        final String message = responses;
        Bukkit.getScheduler().scheduleSyncDelayedTask(instance, new Runnable() {
            public void run() {
                Bukkit.broadcastMessage(message);
            }
        });
    }
}
