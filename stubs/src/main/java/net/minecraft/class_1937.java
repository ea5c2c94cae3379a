// Stand-in for Minecraft's World (class_1937): blocks over flat ground, time, a random, entities, and what the world shows or plays, recorded for the host.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.client.main.Main;

public abstract class class_1937 implements class_1922 {
    public static final class_5321<class_1937> field_25179 = new class_5321<>("overworld");
    public static final class_5321<class_1937> field_25180 = new class_5321<>("the_nether");
    /** Everything below this Y is stone unless a block was placed. */
    public static final int GROUND_Y = 64;
    public final class_5819 field_9229;
    final Map<class_2338, class_2680> blocks;
    final List<class_1297> entities = new ArrayList<>();
    private final class_5321<class_1937> key;
    private final class_8109 damageSources = new class_8109();
    long time;

    protected class_1937(class_5321<class_1937> key, Map<class_2338, class_2680> blocks, long seed) {
        this.key = key;
        this.blocks = blocks;
        this.field_9229 = class_5819.method_43049(seed);
    }

    public abstract boolean method_8608();

    @Override
    public class_2680 method_8320(class_2338 pos) {
        class_2680 state = blocks.get(pos);
        if (state != null) return state;
        // Flat stone below Y 64 down to -64, air elsewhere; Minecraft reads chunks.
        return (pos.method_10264() < GROUND_Y && pos.method_10264() >= -64 ? class_2246.field_10340 : class_2246.field_10124).method_9564();
    }

    public void method_8501(class_2338 pos, class_2680 state) { blocks.put(pos, state); }

    /**
     * Fixed 320 for every world; Minecraft's depends on the dimension.
     */
    public int method_31600() { return 320; }

    public class_2338 method_8598(class_2902.class_2903 type, class_2338 pos) {
        int y = method_31600() - 1;
        while (y >= -64 && !type.blocking.test(method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())))) y--;
        return new class_2338(pos.method_10263(), y + 1, pos.method_10260());
    }

    /**
     * Any non-air block hides the sky here; Minecraft checks sky light.
     */
    public boolean method_8311(class_2338 pos) {
        for (int y = pos.method_10264(); y < method_31600(); y++) {
            if (!method_8320(new class_2338(pos.method_10263(), y, pos.method_10260())).method_26215()) return false;
        }
        return true;
    }

    public long method_8510() { return time; }
    public class_5321<class_1937> method_27983() { return key; }
    public class_8109 method_48963() { return damageSources; }

    /**
     * Always accepts, even a duplicate; Minecraft can refuse an entity.
     */
    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        if (!method_8608()) Main.log("spawn " + entity.method_5864(), "at " + entity.method_19538(), 1);
        return true;
    }

    public class_1297 method_14190(java.util.UUID uuid) {
        for (class_1297 e : entities) if (e.method_5667().equals(uuid)) return e;
        return null;
    }

    public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> predicate) {
        List<T> found = new ArrayList<>();
        for (class_1297 e : entities) {
            if (type.isInstance(e) && e.method_5829().method_994(box) && predicate.test(type.cast(e))) found.add(type.cast(e));
        }
        return found;
    }

    public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
        return method_8390(type, box, e -> !e.method_7325());
    }

    public class_1657 method_18460(class_1297 entity, double maxDistance) {
        class_1657 closest = null;
        double best = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
        for (class_1297 e : entities) {
            double d = e.method_5858(entity);
            if (e instanceof class_1657 p && !p.method_7325() && d < best) {
                best = d;
                closest = p;
            }
        }
        return closest;
    }

    /**
     * except is ignored here, while Minecraft leaves that player out.
     */
    public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
        Main.log("sound " + sound + " " + category + " volume " + volume + " pitch " + pitch, "at " + new class_243(x, y, z), 1);
    }

    /**
     * Logs on the server too, where Minecraft's world adds no particle.
     */
    public void method_8406(class_2394 particle, double x, double y, double z, double vx, double vy, double vz) {
        Main.log((method_8608() ? "client particle " : "particle ") + particle, "from " + new class_243(x, y, z), 1);
    }

    /**
     * Only logs; nothing breaks or is hurt.
     */
    public void method_8537(class_1297 source, double x, double y, double z, float power, boolean createFire, class_7867 type) {
        Main.log("explosion power " + power + (createFire ? " with fire" : "") + " " + type, "at " + new class_243(x, y, z), 1);
    }

    void tickEntities() {
        for (class_1297 e : new ArrayList<>(entities)) if (!e.removed) e.method_5773();
    }

    public enum class_7867 {
        field_40890;

        @Override
        public String toString() { return "(mob)"; }
    }
}
