// Stand-in for Minecraft's MinecraftClient (class_310): the one client; its tick runs entities, queued tasks, sounds, then Fabric's END_CLIENT_TICK.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

public class class_310 implements Executor {
    private static class_310 instance;
    public class_746 field_1724;
    public class_638 field_1687;
    public final class_757 field_1773 = new class_757();
    public final class_327 field_1772 = new class_327();
    private final class_1144 soundManager = new class_1144();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public class_310() {
        instance = this;
    }

    public static class_310 method_1551() { return instance; }

    public class_1144 method_1483() { return soundManager; }

    /**
     * Queues even on the client thread, where the game's client runs a task at once; tasks run
     * next tick.
     */
    @Override
    public void execute(Runnable task) { tasks.add(task); }

    public void method_1574() {
        if (field_1687 != null) field_1687.method_18116();
        for (Runnable task; (task = tasks.poll()) != null; ) task.run();
        soundManager.tick();
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }
}
