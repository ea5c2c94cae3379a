// Example host standing in for the game: one single-player session, the integrated server and its client in one process, driven by typed lines; prints what the stand-ins saw, a line a tick.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_638;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

public class Main {
    private static final Map<String, Object[]> events = new LinkedHashMap<>();
    private static Set<String> runShape;
    private static String runLast;
    private static int runCount;

    public final MinecraftServer server = new MinecraftServer(1L);
    public final class_3218 world = server.method_3847(class_1937.field_25179);
    public final class_3222 player = new class_3222(world, "Player");
    public final class_310 client = new class_310();
    private final class_2170 commands;
    private long tick;
    private class_2338 roof;

    public Main() {
        FabricLoaderImpl.launch();
        player.method_5808(0.5, class_1937.GROUND_Y, 0.5, 0, 0);
        world.method_8649(player);
        client.field_1687 = new class_638(world);
        client.field_1724 = new class_746(client.field_1687, player.toString());
        client.field_1724.method_5826(player.method_5667());
        client.field_1687.method_8649(client.field_1724);
        client.field_1687.sync(world, player);
        commands = new class_2170(class_2170.class_5364.field_25421, new class_7157() { });
        events.clear();
    }

    /**
     * Arguments are ignored: unlike the game's launcher, which parses options and opens a window,
     * this runs one command per typed line until input ends, then print(null) flushes any folded
     * ticks.
     */
    public static void main(String[] args) throws IOException {
        Main host = new Main();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) host.line(line.trim());
        print(null);
    }

    public void line(String line) {
        String[] a = line.split(" +");
        try {
            switch (a[0]) {
                case "tick" -> { for (int n = Integer.parseInt(a[1]); n > 0; n--) tick(); }
                case "frame" -> frame();
                case "roof" -> roof(a[1]);
                case "tp" -> {
                    player.method_5808(Double.parseDouble(a[1]), Double.parseDouble(a[2]), Double.parseDouble(a[3]), player.method_36454(), player.method_36455());
                    print(player + " at " + player.method_19538());
                }
                case "respawn" -> {
                    player.method_6033(player.method_6063());
                    player.method_6012();
                    player.method_5808(0.5, class_1937.GROUND_Y, 0.5, 0, 0);
                    print(player + " respawned at " + player.method_19538());
                }
                case "save" -> world.method_17983().method_125();
                case "reload" -> {
                    world.reloadPersistentState();
                    print("world reloaded: saved data will be read back");
                }
                case "console" -> commands.method_44252(new class_2168(null, 4, "Server"), line.substring(7).trim());
                case "" -> { }
                default -> {
                    if (!line.startsWith("/")) throw new IllegalArgumentException();
                    commands.method_44252(new class_2168(player, 4, player.toString()), line);
                }
            }
        } catch (IllegalArgumentException | ArrayIndexOutOfBoundsException e) {
            print("? " + line + "  (tick N | frame | /command | console command | roof Y | roof off | tp X Y Z | respawn | save | reload)");
        }
    }

    /**
     * Ticks advance only when asked, with the server's worlds, the client sync and the client tick
     * run in turn on one thread; the game ticks on its own 20-per-second clock with the server on
     * a separate thread.
     */
    public void tick() {
        tick++;
        for (class_3218 w : server.method_3738()) w.method_18765(() -> true);
        client.field_1687.sync(world, player);
        client.method_1574();
        StringBuilder sb = new StringBuilder();
        events.forEach((key, e) -> sb.append("\n  ").append(key).append(e[1] == null ? "" : " " + e[1]).append((int) e[0] > 1 ? " x" + e[0] : ""));
        Set<String> shape = new HashSet<>();
        events.keySet().forEach(key -> shape.add(key.replaceAll("-?\\d+(\\.\\d+)?", "#")));
        events.clear();
        if (sb.length() == 0) return;
        if (runShape != null && runShape.containsAll(shape) && runShape.stream().allMatch(key -> shape.contains(key) || key.contains("particle"))) {
            runCount++;
            runLast = "tick " + tick + ":" + sb;
            return;
        }
        print("tick " + tick + ":" + sb);
        runShape = shape;
    }

    /** One rendered frame right after the last tick, at 60 frames a second. */
    public void frame() {
        print("frame after tick " + tick + ":");
        // The partial tick is fixed at 1.0, so entities are drawn at their last-tick positions,
        // where the game passes the fraction of a tick elapsed.
        client.field_1773.render(client, new class_9779() {
            public float method_60636() { return 20.0f / 60.0f; }
            public float method_60637(boolean ignoreFreeze) { return 1.0f; }
        });
    }

    private void roof(String y) {
        if (roof != null) world.method_8501(roof, class_2246.field_10124.method_9564());
        class_2338 feet = player.method_24515();
        roof = y.equals("off") ? null : new class_2338(feet.method_10263(), Integer.parseInt(y), feet.method_10260());
        if (roof != null) world.method_8501(roof, class_2246.field_10340.method_9564());
        print(roof == null ? "roof removed" : "stone roof at " + roof);
    }

    /** Records what a stand-in saw this tick; the same key adds up its count and keeps its first detail. */
    public static void log(String key, String detail, int count) {
        Object[] event = events.computeIfAbsent(key, k -> new Object[] {0, detail});
        event[0] = (int) event[0] + count;
    }

    /** Prints a line; the ticks since the last line that showed nothing new (numbers and missing particles aside) are summed up first. */
    public static void print(String line) {
        if (runCount > 0) System.out.println("... " + runCount + " more ticks like the one above, numbers and some particles aside; the last: " + runLast);
        runCount = 0;
        runShape = null;
        if (line != null) System.out.println(line);
    }
}
