/*
 * Persists the world time of the last sweeper spawn, so SweeperSpawner's spacing check carries
 * over when the world is reloaded, reading and writing it under the tag key lastSpawnTime.
 */
package net.caltanex.quietapocalypse.event;

import net.minecraft.class_18;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_7225;

public class SweeperState extends class_18 {
    /**
     * Starting at minus the 48000-tick gap lets the first check pass at world time 0, since 0 -
     * (-48000) is not below 48000.
     */
    public long lastSpawnTime = -48000;

    public static SweeperState getServerState(class_3218 world) {
        return world.method_17983().method_17924(
                new class_18.class_8645<>(
                        SweeperState::new,
                        SweeperState::fromNbt, // Referencia de 2 parámetros
                        null
                ),
                "quiet_apocalypse_sweeper_state"
        );
    }

    public static SweeperState fromNbt(class_2487 tag, class_7225.class_7874 registryLookup) {
        SweeperState state = new SweeperState();
        state.lastSpawnTime = tag.method_10537("lastSpawnTime");
        return state;
    }

    @Override
    public class_2487 method_75(class_2487 tag, class_7225.class_7874 registryLookup) {
        tag.method_10544("lastSpawnTime", lastSpawnTime);
        return tag;
    }
}
