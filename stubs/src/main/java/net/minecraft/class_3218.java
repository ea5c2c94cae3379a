// Stand-in for Minecraft's ServerWorld (class_3218): the integrated server's world; its tick runs entities then Fabric's END_WORLD_TICK.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    /** The world's saved data folder: key to compound, kept across a reload. */
    private final Map<String, class_2487> savedData = new HashMap<>();
    private class_26 stateManager = new class_26(savedData);
    private final MinecraftServer server;

    public class_3218(MinecraftServer server, class_5321<class_1937> key, long seed) {
        super(key, new HashMap<>(), seed);
        this.server = server;
    }

    public MinecraftServer method_8503() { return server; }

    @Override
    public boolean method_8608() { return false; }

    public List<class_3222> method_18456() {
        List<class_3222> players = new ArrayList<>();
        for (class_1297 e : entities) if (e instanceof class_3222 p) players.add(p);
        return players;
    }

    /**
     * Counts every player, near or not, and sends nothing; the game counts only the players in
     * range that the packet was sent to.
     */
    public <T extends class_2394> int method_14199(T particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        Main.log("particles " + particle, "from " + new class_243(x, y, z), count);
        return method_18456().size();
    }

    public <T extends class_2394> boolean method_14166(class_3222 player, T particle, boolean force, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        double range = force ? 512 : 32;
        if (player.method_19538().method_1025(new class_243(x, y, z)) >= range * range) return false;
        Main.log("particles " + particle + " to " + player, "from " + new class_243(x, y, z), count);
        return true;
    }

    public class_26 method_17983() { return stateManager; }

    /** A restart: a fresh state manager that reads back what was saved. */
    public void reloadPersistentState() { stateManager = new class_26(savedData); }

    public <T extends class_1297> List<? extends T> method_18198(class_5575<class_1297, T> filter, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            T t = filter.method_31796(e);
            if (t != null && predicate.test(t)) found.add(t);
        }
        return found;
    }

    /**
     * shouldKeepTicking is ignored; only time, entities and the end event run, where the game also
     * ticks weather, chunks and blocks.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        time++;
        tickEntities();
        ServerTickEvents.END_WORLD_TICK.invoker().onEndTick(this);
    }
}
