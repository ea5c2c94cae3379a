// Stand-in for Minecraft's MinecraftServer: the integrated server's worlds, the Overworld and the Nether, by key.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_3218;
import net.minecraft.class_5321;

public class MinecraftServer {
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();

    public MinecraftServer(long seed) {
        for (class_5321<class_1937> key : List.of(class_1937.field_25179, class_1937.field_25180)) worlds.put(key, new class_3218(this, key, seed));
    }

    public class_3218 method_3847(class_5321<class_1937> key) { return worlds.get(key); }
    public Iterable<class_3218> method_3738() { return worlds.values(); }
}
