package net.caltanex.quietapocalypse.event;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1538;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2388;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_5321;
import net.caltanex.quietapocalypse.entity.ModEntities;
import net.caltanex.quietapocalypse.entity.custom.ColossusEntity;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;
import net.caltanex.quietapocalypse.network.CosmicPressurePayload;
import net.caltanex.quietapocalypse.sound.ModSounds;

/**
 * Tracks a per-player pressure counter. It rises while the player is sheltered and decays while
 * exposed. From STAGE3_TICKS on it rises every tick regardless, and at STRIKE_TICKS it arms a
 * delayed strike, after which the player's data starts over from zero.
 */
public class CosmicPressureManager {

    /**
     * Thresholds must stay ascending. Entering stage 2 takes 1800, stage 3 takes 2400, and the
     * strike takes 2800. So once stage 3 begins, the strike always follows 400 ticks later.
     */
    public static final int STAGE2_TICKS = 1800;
    public static final int STAGE3_TICKS = 2400;
    public static final int STRIKE_TICKS = 2800;

    /**
     * Keyed by player UUID and shared by every world passed to tick. resetData clears an entry but
     * never removes it.
     */
    private static final Map<UUID, PlayerPressureData> playerPressure = new HashMap<>();

    public static class PlayerPressureData {
        public int ticks = 0;
        public class_243 strikeTargetPos = null;
        public boolean isTargetLocked = false;
        /**
         * The world the target was locked in. Null while unlocked, when the strike falls in the
         * player's current world.
         */
        public class_5321<class_1937> strikeTargetWorld = null;
        public boolean stage2Played = false;
        public boolean stage3Played = false;
        /**
         * -1 means no strike is pending. 10 down to 0 is the countdown to impact.
         */
        public int strikeDelayTicks = -1;
        public UUID colossusEntityUuid = null;
    }

    public static PlayerPressureData getData(class_3222 player) {
        return playerPressure.computeIfAbsent(player.method_5667(), k -> new PlayerPressureData());
    }

    public static void tick(class_3218 world) {
        for (class_3222 player : world.method_18456()) {

            // Players skipped here keep their counter and any pending countdown frozen until they
            // pass again.
            if (player.method_7325() || !player.method_5805() || player.method_6113()) continue;

            PlayerPressureData data = getData(player);
            boolean isSheltered = SweeperEntity.isProtectedBySolidRoof(world, player.method_24515());

            // --- CALCULAR LA ETAPA Y ENVIARLA AL CLIENTE ---
            int stage = 1;
            // The payload goes out every tick, so the client always has the current count.
            if (data.ticks >= STAGE3_TICKS) stage = 3;
            else if (data.ticks >= STAGE2_TICKS) stage = 2;

            ServerPlayNetworking.send(player, new CosmicPressurePayload(stage, data.ticks));

            // --- LÓGICA MECÁNICA PRINCIPAL ---
            if (data.ticks >= STAGE3_TICKS) {
                // Shelter no longer matters here. The counter only climbs, so stage 3 always ends
                // in a strike.
                data.ticks++;

                // Pulso rítmico cada 18 ticks
                if (data.ticks % 18 == 0) {
                    world.method_43128(
                            null,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_38068,
                            class_3419.field_15251,
                            0.55f,
                            1.15f
                    );
                }

                // The target locks on the first exposed tick of stage 3 and stays locked until
                // reset. Until then it follows the player and the colossus is moved every tick.
                if (!data.isTargetLocked && !isSheltered) {
                    data.isTargetLocked = true;
                    data.strikeTargetWorld = world.method_27983();
                }
                if (!data.isTargetLocked) {
                    data.strikeTargetPos = player.method_19538();
                    spawnOrMoveColossus(world, player, data, data.strikeTargetPos);
                }
                // Runs once per cycle so the colossus appears on entering stage 3 even if the
                // target locked on that same tick.
                if (!data.stage3Played) {
                    data.stage3Played = true;
                    spawnOrMoveColossus(world, player, data, data.strikeTargetPos);
                }

            } else if (isSheltered) {
                data.ticks++;
                // Sheltered ticks keep the target on the player, so it is set before stage 3 can
                // be reached.
                if (!data.isTargetLocked) data.strikeTargetPos = player.method_19538();

                // Marca la entrada en la etapa 2
                if (data.ticks >= STAGE2_TICKS && !data.stage2Played) {
                    data.stage2Played = true;
                }

                // Frecuencia opresiva (cada 35 ticks)
                if (data.ticks >= STAGE2_TICKS && data.ticks % 35 == 0) {
                    world.method_43128(
                            null,
                            player.method_23317(), player.method_23318(), player.method_23321(),
                            class_3417.field_38068,
                            class_3419.field_15251,
                            0.25f, 0.85f
                    );
                }

                // --- PARTÍCULAS DE DESPRENDIMIENTO ANCLADAS AL TECHO ---
                if (data.ticks >= STAGE2_TICKS && data.ticks < STAGE3_TICKS) {
                    // About one tick in three, and only between the stage 2 and stage 3
                    // thresholds.
                    if (world.field_9229.method_43048(3) == 0) {
                        spawnCeilingCrumbleParticles(world, player);
                    }
                }

            } else {
                // Decays one point every other game tick, by world-time parity. Clearing 1800
                // points takes about 3600 ticks.
                if (world.method_8510() % 2 == 0) {
                    data.ticks = Math.max(0, data.ticks - 1);
                }
                if (data.ticks == 0) {
                    resetData(data);
                }
            }

            // --- GOLPE ORBITAL ---
            // A locked target is struck in its own world, even after the player has left it.
            class_3218 strikeWorld = data.strikeTargetWorld != null ? world.method_8503().method_3847(data.strikeTargetWorld) : world;
            if (data.ticks >= STRIKE_TICKS && data.strikeDelayTicks == -1) {
                // Checking -1 arms the strike only once. The beam then shows for 11 ticks (10 down
                // to 0), and impact happens on the 11th.
                data.strikeDelayTicks = 10;
                class_243 target = data.strikeTargetPos != null ? data.strikeTargetPos : player.method_19538();
                strikeWorld.method_43128(null, target.field_1352, target.field_1351, target.field_1350, ModSounds.COLOSSUS_ATTACK, class_3419.field_15251, 50.0f, 1.0f);
            }
            if (data.strikeDelayTicks >= 0) {
                class_243 target = data.strikeTargetPos != null ? data.strikeTargetPos : player.method_19538();
                renderDenseOrbitalBeam(strikeWorld, target);

                if (data.strikeDelayTicks == 0) {
                    // Stage 4 marks the impact tick for the client.
                    ServerPlayNetworking.send(player, new CosmicPressurePayload(4, data.ticks));

                    class_1538 lightning = class_1299.field_6112.method_5883(strikeWorld);
                    if (lightning != null) {
                        lightning.method_5808(target.field_1352, target.field_1351, target.field_1350, 0.0f, 0.0f);
                        lightning.method_29498(true);
                        strikeWorld.method_8649(lightning);
                    }

                    executeVerticalShaftExplosions(strikeWorld, target);

                    if (data.colossusEntityUuid != null) {
                        class_1297 entity = strikeWorld.method_14190(data.colossusEntityUuid);
                        if (entity instanceof ColossusEntity c) {
                            c.startAscending();
                        }
                    }

                    // Resetting clears the colossus UUID too, so the next cycle spawns a fresh
                    // one.
                    resetData(data);
                } else {
                    data.strikeDelayTicks--;
                }
            }
        }
    }

    // Suelta partículas del primer bloque que hay sobre la cabeza del jugador
    private static void spawnCeilingCrumbleParticles(class_3218 world, class_3222 player) {
        // Obtenemos la posición de los pies del jugador como un vector entero (class_2338)
        class_2338 playerPos = player.method_24515();

        // Buscamos explícitamente el bloque que choca contra la cabeza hacia arriba
        for (int y = playerPos.method_10264() + 1; y < Math.min(world.method_31600(), playerPos.method_10264() + 20); y++) {

            // Construimos la posición del techo usando el constructor estándar de la clase
            class_2338 roofPos = new class_2338(
                    playerPos.method_10263(), // Coordenada X
                    y,                        // Coordenada Y
                    playerPos.method_10260()  // Coordenada Z
            );

            // Consultamos el estado del bloque en esa coordenada
            class_2680 roofState = world.method_8320(roofPos);

            // Si el bloque no es aire, le arrancamos las partículas
            if (!roofState.method_26215()) {
                // Particles sit 2.2 above the feet with up to ±2 blocks of horizontal scatter. The
                // roof block found only supplies their texture, not their position.
                double px = player.method_23317() + (world.field_9229.method_43058() - 0.5) * 4.0;
                double py = player.method_23318() + 2.2;
                double pz = player.method_23321() + (world.field_9229.method_43058() - 0.5) * 4.0;

                world.method_14166(
                        player,
                        new class_2388(class_2398.field_11217, roofState),
                        true,
                        px, py, pz,
                        2,
                        0.05, 0.05, 0.05, 0.01
                );
                // Only the lowest non-air block within 19 blocks above the feet is used.
                break; // Generamos la caída física y salimos del bucle inmediatamente
            }
        }
    }

    // Excavación vertical mediante explosiones cada 6 bloques
    private static void executeVerticalShaftExplosions(class_3218 world, class_243 target) {
        class_2338 targetPos = class_2338.method_49638(target);
        class_2338 surfacePos = world.method_8598(class_2902.class_2903.field_13197, targetPos);
        // Never starts below the target. If the target is above the returned surface, only the
        // target height is blasted.
        int surfaceY = Math.max(targetPos.method_10264(), surfacePos.method_10264());
        int undergroundY = targetPos.method_10264();

        // Example: target y=40 and surface y=70 give power-10 blasts at 70, 64, 58, 52, 46 and 40,
        // then power 15 at 40. Y=40 is hit twice whenever the gap is a multiple of 6.
        for (int y = surfaceY; y >= undergroundY; y -= 6) {
            world.method_8537(null, target.field_1352, y, target.field_1350, 10.0f, true, class_1937.class_7867.field_40890);
        }
        world.method_8537(null, target.field_1352, undergroundY, target.field_1350, 15.0f, true, class_1937.class_7867.field_40890);
    }

    private static void spawnOrMoveColossus(class_3218 world, class_3222 player, PlayerPressureData data, class_243 target) {
        // A null target falls back to the player's current position.
        class_243 actualTarget = target != null ? target : player.method_19538();

        // Aparece 425 bloques por encima del objetivo
        double colossusY = actualTarget.field_1351 + 425.0;

        ColossusEntity colossus = null;
        if (data.colossusEntityUuid != null) {
            class_1297 existing = world.method_14190(data.colossusEntityUuid);
            // An ascending colossus is left alone, and a new one replaces it in the stored UUID.
            if (existing instanceof ColossusEntity c && !c.isAscending()) {
                colossus = c;
            }
        }

        if (colossus == null) {
            colossus = ModEntities.COLOSSUS.method_5883(world);
            // If creation returns null, the UUID stays unchanged and the next call tries again.
            if (colossus != null) {
                colossus.method_5808(actualTarget.field_1352, colossusY, actualTarget.field_1350, 0.0f, 0.0f);
                world.method_8649(colossus);
                data.colossusEntityUuid = colossus.method_5667();
            }
        } else {
            // Teletransporta al gigante arriba en las nubes.
            colossus.method_48105(world, actualTarget.field_1352, colossusY, actualTarget.field_1350, null, 0.0f, 0.0f);
        }
    }

    // --- EL MONOLITO DE LUZ CELESTIAL ---
    private static void renderDenseOrbitalBeam(class_3218 world, class_243 target) {
        if (target == null) return;
        double topY = target.field_1351 + 425.0;

        // Envía las partículas del haz a cada jugador del mundo
        for (class_3222 player : world.method_18456()) {
            // About 213 steps of 2 blocks over 425 blocks, with five particle calls each, per
            // player per tick.
            for (double y = target.field_1351; y <= topY; y += 2.0) {

                // Estela espectral
                world.method_14166(
                        player, // Envía las partículas únicamente a este jugador
                        class_2398.field_17909, true,
                        target.field_1352, y, target.field_1350,
                        1, 0.1, 0.1, 0.1, 0.0
                );

                // Fuego Azul de Alma
                world.method_14166(
                        player, // Envía las partículas únicamente a este jugador
                        class_2398.field_11207, true,
                        target.field_1352, y, target.field_1350,
                        4, 0.4, 0.1, 0.4, 0.02
                );

                // Flash Blanco Nuclear
                world.method_14166(
                        player, // Envía las partículas únicamente a este jugador
                        class_2398.field_11248, true,
                        target.field_1352, y, target.field_1350,
                        2, 0.6, 0.1, 0.6, 0.05
                );

                // Chispeo
                world.method_14166(
                        player, // Envía las partículas únicamente a este jugador
                        class_2398.field_29644, true,
                        target.field_1352, y, target.field_1350,
                        4, 0.8, 0.2, 0.8, 0.1
                );

                // Flujo Reversa
                world.method_14166(
                        player, // Envía las partículas únicamente a este jugador
                        class_2398.field_38908, true,
                        target.field_1352, y, target.field_1350,
                        1, 0.2, 0.1, 0.2, 0.0
                );
            }

            world.method_14166(
                    player, // Envía las partículas únicamente a este jugador
                    class_2398.field_11221, true,
                    target.field_1352, target.field_1351 + 1.0, target.field_1350,
                    10, 4.0, 0.5, 4.0, 0.1
            );
        }
    }

    /**
     * Only clears fields. No entity in the world is touched here.
     */
    public static void resetData(PlayerPressureData data) {
        data.ticks = 0;
        data.strikeTargetPos = null;
        data.isTargetLocked = false;
        data.strikeTargetWorld = null;
        data.stage2Played = false;
        data.stage3Played = false;
        data.strikeDelayTicks = -1;
        data.colossusEntityUuid = null;
    }
}
