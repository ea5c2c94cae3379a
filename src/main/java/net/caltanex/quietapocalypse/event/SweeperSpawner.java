/*
 * Periodically spawns one SweeperEntity 160 blocks from a player and 120 blocks above the ground,
 * in the Overworld only. tick does real work only on every 100th call, keeps spawns 48000 world
 * ticks apart through the persisted SweeperState, and skips spawning while two or more sweepers
 * exist.
 */
package net.caltanex.quietapocalypse.event;

import java.util.List;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;
import net.caltanex.quietapocalypse.sound.ModSounds;

public class SweeperSpawner {

    /**
     * Static and shared by every call, but non-Overworld worlds return before the increment, so
     * only Overworld calls advance it.
     */
    private static int tickCounter = 0;

    public static void tick(class_3218 world) {
        // Solo en el Overworld
        if (!world.method_27983().equals(class_1937.field_25179)) return;

        tickCounter++;

        // Calls 1 to 99 return here; the 100th call resets the counter and runs one spawn check.
        if (tickCounter < 100) {
            return;
        }
        tickCounter = 0;

        List<class_3222> players = world.method_18456();
        if (players.isEmpty()) return;

        SweeperState state = SweeperState.getServerState(world);
        long currentTime = world.method_8510();

        // 48000L (aprox. 40 minutos reales) entre apariciones
        if (currentTime - state.lastSpawnTime < 48000L) {
            return;
        }

        int activeSweepers = world.method_18198(ModEntities.SWEEPER, e -> true).size();
        if (activeSweepers >= 2) return;

        for (class_3222 player : players) {
            // Intentaremos mandarlo lejísimos en el horizonte
            if (spawnSweeperFarOnHorizon(world, player)) {
                // The time is recorded only after a successful spawn, so if every player's attempt
                // fails, the next 100-tick check tries again.
                state.lastSpawnTime = currentTime;
                state.method_80();
                break;
            }
        }
    }

    private static boolean spawnSweeperFarOnHorizon(class_3218 world, class_3222 player) {
        double angle = world.field_9229.method_43058() * 2.0 * Math.PI;

        // 160 bloques de distancia, siempre muy en el horizonte.
        double distance = 160.0;

        // An angle of 0 puts the sweeper at x+160 with z unchanged; the (int) casts below truncate
        // toward zero when picking the heightmap column.
        double x = player.method_23317() + Math.cos(angle) * distance;
        double z = player.method_23321() + Math.sin(angle) * distance;

        class_2338 groundPos = world.method_8598(class_2902.class_2903.field_13197, new class_2338((int)x, 0, (int)z));

        // --- ALTURA: 120 BLOQUES SOBRE EL SUELO ---
        double y = groundPos.method_10264() + 120.0;

        SweeperEntity sweeper = ModEntities.SWEEPER.method_5883(world);
        if (sweeper != null) {
            sweeper.method_5808(x, y, z, world.field_9229.method_43057() * 360f, 0f);
            world.method_8649(sweeper);

            player.method_17356(ModSounds.SWEEPER_AMBIENT, class_3419.field_15251, 12.0f, 1.0f);
            return true;
        }
        return false;
    }
}
