package org.bukkit.event;

import java.lang.annotation.*;

/** Stand-in for Bukkit's EventHandler: marks the methods the server hands events to. */
@Retention(RetentionPolicy.RUNTIME)
public @interface EventHandler {
}
