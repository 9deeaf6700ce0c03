/*
 * Drives the plugin through the stub server with scripted chat lines and a fixed permission
 * answer, capturing broadcasts from standard output. The tests check the generated config, that
 * VAIThread instances finish, and that a permitted player's line starting with the nick gets an
 * echoed reply through a local HTTP proxy.
 */
package me.bririmex.vai;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.*;
import pandorabots.TalkServer;

public class VAITest {

    private static final ByteArrayOutputStream broadcast = new ByteArrayOutputStream();

    private static String run(Player player, String lines) throws Exception {
        broadcast.reset();
        System.setOut(new PrintStream(broadcast, true, "UTF-8"));
        // Returns only after input ends and the task queue stays empty for a second, so the buffer
        // holds every broadcast.
        Server.run(new ByteArrayInputStream(lines.getBytes()), player);
        return broadcast.toString("UTF-8");
    }

    @Test
    public void enablingWritesConfigAndDisablingEndsThread() throws Exception {
        Path config = Path.of("plugins/VAI/config.yml");
        Files.deleteIfExists(config);
        run(permission -> true, "");
        assertTrue(Files.readString(config).matches("(?s)# Values:\n.*\nbot-id: YOUR_BOT_ID\nbot-name: VAI\nbot-nick: vai\n"));
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof VAIThread) {
                thread.join(1000);
                assertFalse(thread.isAlive());
            }
        }
    }

    @Test
    public void nickTriggersReply() throws Exception {
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", "8765");
        TalkServer.main(new String[] {"8765"});
        assertEquals("\u00a79[VAI] \u00a7eYou said: hello\n\n", run(permission -> true, "VAI hello\nhello there\n"));
        assertEquals("", run(permission -> false, "vai hello\n"));
    }
}
