// Stand-in for the game's client, so that the mod can run here: it holds the options, the HUD, the
// player, the open screen, the languages and a queue of tasks for the game thread. No window, no world.
package net.minecraft;

import java.io.File;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class class_310 {
    private static class_310 instance;

    public final class_315 field_1690;
    public final class_329 field_1705 = new class_329();
    public volatile class_746 field_1724;
    public volatile class_437 field_1755;
    /** Stands for the world renderer: set once the game has loaded. */
    public Object field_1769;
    private final class_1076 languageManager;
    private Map<String, String> resources;
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();

    public class_310() {
        instance = this;
        field_1690 = new class_315(this, new File("options.txt"));
        languageManager = new class_1076(field_1690.field_1883);
        method_1521();
        field_1769 = new Object();
    }

    public static class_310 method_1551() {
        return instance;
    }

    public boolean method_1542() {
        return true;
    }

    /** Queues a task for the game thread, which runs it at its next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    public void runTasks() {
        for (Runnable task; (task = tasks.poll()) != null; )
            task.run();
    }

    public void method_1507(class_437 screen) {
        field_1755 = screen;
        if (screen != null)
            screen.init(this, 320, 240);
    }

    public class_1076 method_1526() {
        return languageManager;
    }

    /** Reloads the resources: the translations of the language the manager has selected. */
    public void method_1521() {
        resources = languageManager.load();
    }

    /** The loaded resources; null until the first reload. */
    public Map<String, String> method_1478() {
        return resources;
    }
}
