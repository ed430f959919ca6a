// Paper stand-in.
package org.bukkit.scheduler;

import java.util.*;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final List<Runnable> queued = new ArrayList<>();

    /**
     * Tasks run only when tick() is called.
     */
    public void runTask(JavaPlugin plugin, Runnable task) { queued.add(task); }

    public void tick() {
        List<Runnable> tasks = new ArrayList<>(queued);
        queued.clear();
        tasks.forEach(Runnable::run);
    }
}
