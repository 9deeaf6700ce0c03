/*
 * Enables the plugin from plugin.yml, fires each input line as a chat event, runs queued tasks,
 * then disables it once idle.
 */
package org.bukkit;

import java.io.*;
import java.lang.reflect.Method;
import java.util.*;
import java.util.concurrent.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.plugin.java.JavaPlugin;

/** Stand-in for the Minecraft server, as plugin manager and scheduler: it stops once input has ended and no task comes for a second. */
public class Server {

    private final List<Listener> listeners = new ArrayList<>();
    private final BlockingQueue<Runnable> tasks = new LinkedBlockingQueue<>();

    public Server getPluginManager() {
        return this;
    }

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        listeners.add(listener);
    }

    /**
     * Ignores the plugin and returns no task id, unlike Bukkit, which returns an int id.
     */
    public void scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task) {
        tasks.add(task);
    }

    public static void main(String[] args) throws Exception {
        run(System.in, permission -> true);
    }

    public static void run(InputStream input, Player player) throws Exception {
        Properties description = new Properties();
        description.load(Server.class.getResourceAsStream("/plugin.yml"));
        Server server = Bukkit.server = new Server();
        JavaPlugin plugin = (JavaPlugin) Class.forName(description.getProperty("main")).getConstructor().newInstance();
        plugin.init(server, new File("plugins", description.getProperty("name")));
        plugin.onEnable();
        Thread chat = new Thread(() -> new BufferedReader(new InputStreamReader(input)).lines()
                .forEach(line -> server.fire(new AsyncPlayerChatEvent(player, line))));
        chat.start();
        for (Runnable task; (task = server.tasks.poll(1, TimeUnit.SECONDS)) != null || chat.isAlive();) {
            if (task != null) task.run();
        }
        plugin.onDisable();
    }

    private void fire(Object event) {
        for (Listener listener : listeners) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(listener, event);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
    }
}
