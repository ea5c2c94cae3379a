/*
 * Defines a flying entity that hovers 120 blocks above the terrain, roams or tracks the nearest
 * exposed player, and lifts exposed players below it in a two-phase siphon attack. Each tick on
 * the server side it re-reads ground height, sets a clamped vertical velocity, and blends in
 * horizontal steering. It then runs ambient and proximity sounds and the siphon attack, in that
 * order. The sound counters are shared between these steps, and soundPriorityLockTicks keeps a new
 * sound from starting over one that is still playing. The static roof test is used both to pick a
 * flight target and to choose a victim.
 */
package net.caltanex.quietapocalypse.entity.custom;

import java.util.List;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1299;
import net.minecraft.class_1307;
import net.minecraft.class_1308;
import net.minecraft.class_1331;
import net.minecraft.class_1407;
import net.minecraft.class_1408;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2680;
import net.minecraft.class_2902;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3419;
import net.minecraft.class_3481;
import net.minecraft.class_3532;
import net.minecraft.class_5132;
import net.minecraft.class_5134;
import net.caltanex.quietapocalypse.sound.ModSounds;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SweeperEntity extends class_1307 implements GeoEntity {

    /**
     * Synced flag, registered with a default of false at 145, written by the siphon attack through
     * method_19540 and read back by method_6510.
     */
    private static final class_2940<Boolean> IS_ATTACKING =
            class_2945.method_12791(SweeperEntity.class, class_2943.field_13323);

    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    protected void method_5693(class_2945.class_9222 builder) {
        super.method_5693(builder);
        builder.method_56912(IS_ATTACKING, false);
    }

    public boolean method_6510() { return this.field_6011.method_12789(IS_ATTACKING); }
    public void method_19540(boolean attacking) { this.field_6011.method_12778(IS_ATTACKING, attacking); }

    @Override
    protected class_1408 method_5965(class_1937 world) {
        // Steering in the shown tick logic sets velocity directly, so this navigator only carries
        // its three flag settings.
        class_1407 navigation = new class_1407(this, world);
        navigation.method_6332(false);
        navigation.method_6354(true);
        navigation.method_6331(true);
        return navigation;
    }

    public static class_5132.class_5133 createSweeperAttributes() {
        // field_23717 is set to 512, the same figure used as the search radius in
        // tickDirectFlightAndTracking.
        return class_1308.method_26828()
                .method_26868(class_5134.field_23716, 500.0)
                .method_26868(class_5134.field_23720, 0.6)
                .method_26868(class_5134.field_23719, 0.3)
                .method_26868(class_5134.field_23717, 512.0);
    }

    /**
     * Counts consecutive ticks spent attacking one exposed player and resets to 0 on any tick with
     * no target; phase 2 starts at 80.
     */
    private int attackChargeTicks = 0;
    private int attackSoundCooldown = 0;
    private int nearSoundCooldown = 0;
    /**
     * While above 0, new ambient and near sounds are held back; the attack sound ignores it and
     * sets it to 140.
     */
    private int soundPriorityLockTicks = 0;

    private int checkRoofTimer = 0;
    private int heightCheckTimer = 0;
    /**
     * Holds 120 until the first ground scan runs 20 ticks after spawn.
     */
    private double cachedTargetY = 120.0;
    private boolean isTargetExposed = false;
    /**
     * The player whose roof isTargetExposed was last checked for.
     */
    private class_1657 roofCheckedPlayer = null;
    /**
     * A null value means a new wander point must be picked.
     */
    private class_243 wanderTarget = null;

    public SweeperEntity(class_1299<? extends class_1307> entityType, class_1937 world) {
        super(entityType, world);
        // Flight move control
        this.field_6207 = new class_1331(this, 10, true);
        this.method_5971();
    }

    @Override
    public boolean method_17326() { return true; }

    @Override
    public boolean method_5640(double distance) { return true; }

    @Override
    public boolean method_5727(double cameraX, double cameraY, double cameraZ) {
        return true;
    }

    @Override
    public class_238 method_5830() {
        // Grown by 300 on every side, so the box spans 600 blocks plus the entity's own width.
        return this.method_5829().method_1014(300.0);
    }

    @Override
    public void method_5773() {
        super.method_5773(); // Vanilla ticks first

        class_1937 world = this.method_37908();

        // When method_8608 is true, only dust is spawned and all AI, sound and attack logic is
        // skipped; the casts to class_3218 below rely on this split.
        if (world.method_8608()) {
            spawnSweeperDustParticles();
            return;
        }

        // Counters tick down before they are tested later this tick, so a lock of 120 clears after
        // 120 ticks.
        if (soundPriorityLockTicks > 0) soundPriorityLockTicks--;
        if (attackSoundCooldown > 0) attackSoundCooldown--;

        // GROUND SCANNING
        heightCheckTimer++;
        // Example: ground at Y 64 gives a target of Y 184; the vertical lift below then uses diffY
        // * 0.02 clamped to ±0.08, so being 60 below gives 0.08 and being 2 below gives 0.04.
        if (heightCheckTimer >= 20) { // Check ground level every 1 second
            class_2338 groundPos = world.method_8598(class_2902.class_2903.field_13197, this.method_24515());
            // Target Y is 120 blocks above the terrain at this X/Z
            cachedTargetY = groundPos.method_10264() + 120.0;
            heightCheckTimer = 0;
        }

        // VERTICAL LIFT (Isolated from Horizontal)
        double diffY = cachedTargetY - this.method_23318();
        // Proportional lift, clamped to a slow vertical speed
        double newYVel = Math.max(-0.08, Math.min(0.08, diffY * 0.02));

        // Preserve horizontal momentum from the previous tick
        this.method_18800(this.method_18798().field_1352 * 0.98, newYVel, this.method_18798().field_1350 * 0.98);

        // AI & HORIZONTAL MOVEMENT
        tickDirectFlightAndTracking((class_3218) world, newYVel);

        // AMBIENT SOUND
        if (soundPriorityLockTicks == 0 && world.field_9229.method_43048(800) == 0) {
            // Runs on a 1-in-800 roll per tick, and only while no other sound holds the lock.
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                    ModSounds.SWEEPER_AMBIENT, class_3419.field_15251, 15.0f, 1.0f);
            soundPriorityLockTicks = 120;
        }
        // Near sound runs before the attack, so an attack starting this same tick overwrites the
        // lock the near sound set.
        tickNearSound((class_3218) world);
        tickSiphonAttack((class_3218) world);
    }

    private void spawnSweeperDustParticles() {
        class_1937 world = this.method_37908();
        // Four motes per tick, spread ±22.5 on X and Z and ±25 around a point 25 above the entity,
        // each with a small downward drift.
        for (int i = 0; i < 4; i++) {
            double offsetX = (this.field_5974.method_43058() - 0.5) * 45;
            double offsetY = (this.field_5974.method_43058() - 0.5) * 50;
            double offsetZ = (this.field_5974.method_43058() - 0.5) * 45;
            double velX = (this.field_5974.method_43058() - 0.5) * 0.03;
            double velY = -0.01 - (this.field_5974.method_43058() * 0.02);
            double velZ = (this.field_5974.method_43058() - 0.5) * 0.03;

            world.method_8406(class_2398.field_22247, this.method_23317() + offsetX, this.method_23318() + 25 + offsetY, this.method_23321() + offsetZ, velX, velY, velZ);
            // A coin flip adds a second particle at the same spot with the same motion.
            if (this.field_5974.method_43056()) {
                world.method_8406(class_2398.field_23956, this.method_23317() + offsetX, this.method_23318() + 25 + offsetY, this.method_23321() + offsetZ, velX, velY, velZ);
            }
        }
    }

    /**
     * Horizontal tracking and direct flight.
     * Keeps pitch/yaw and velocity blended for smooth turning and gliding.
     */
    private void tickDirectFlightAndTracking(class_3218 world, double yVel) {
        class_3222 closestExposedPlayer = null;
        // Squared radius; after each hit it shrinks to that player's squared distance, so later
        // candidates must be strictly closer.
        double trackingRadiusSq = 512.0 * 512.0;

        for (class_3222 player : world.method_18456()) {
            if (!player.method_7325()) {
                double distSq = this.method_5858(player);
                // The distance test comes first, so the roof scan runs only for players within
                // range.
                if (distSq <= trackingRadiusSq && isPlayerExposed(world, player.method_24515())) {
                    trackingRadiusSq = distSq;
                    closestExposedPlayer = player;
                }
            }
        }

        class_243 destination;
        class_243 lookTarget;
        if (closestExposedPlayer != null) {
            // Aims for a point 120 above the player while facing the player's method_33571
            // position.
            destination = new class_243(closestExposedPlayer.method_23317(), closestExposedPlayer.method_23318() + 120, closestExposedPlayer.method_23321());
            lookTarget = closestExposedPlayer.method_33571();
        } else {
            // A new wander point is chosen when there is none or when method_5707 to it falls
            // below 150.
            if (wanderTarget == null || this.method_5707(wanderTarget) < 150.0) {
                // Offsets range ±200; the int casts truncate toward zero, and the point's Y is the
                // terrain height at that column plus 120.
                double randomX = this.method_23317() + (world.field_9229.method_43058() - 0.5) * 400.0;
                double randomZ = this.method_23321() + (world.field_9229.method_43058() - 0.5) * 400.0;
                class_2338 gPos = world.method_8598(class_2902.class_2903.field_13197, new class_2338((int)randomX, 0, (int)randomZ));
                wanderTarget = new class_243(randomX, gPos.method_10264() + 120.0, randomZ);
            }
            destination = wanderTarget;
            lookTarget = wanderTarget;
        }

        class_243 dir = destination.method_1020(this.method_19538());
        double horizDist = Math.sqrt(dir.field_1352 * dir.field_1352 + dir.field_1350 * dir.field_1350);

        // Within 1 block horizontally, steering stops and the velocity keeps the 0.98-damped value
        // set in the tick.
        if (horizDist > 1.0) {
            double normX = dir.field_1352 / horizDist;
            double normZ = dir.field_1350 / horizDist;
            double flySpeed = 0.33;
            class_243 targetVel = new class_243(normX * flySpeed, yVel, normZ * flySpeed);
            // With the 0.98 damping applied first in the tick, the speed settles where v =
            // 0.98·0.82·v + 0.18·0.33, which is about 0.30 per tick.
            class_243 currentVel = this.method_18798();

            // Velocity blend keeps it gliding, not stuttering.
            this.method_18800(
                    currentVel.field_1352 * 0.82 + targetVel.field_1352 * 0.18,
                    yVel,
                    currentVel.field_1350 * 0.82 + targetVel.field_1350 * 0.18
            );

            // Smooth turning: step yaw and pitch toward the desired angles by a limited amount each tick.
            float targetYaw = (float)(class_3532.method_15349(normZ, normX) * 57.29577951308232) - 90.0f;
            // The 57.29… factor converts the method_15349 result to degrees; turning is capped at
            // 0.5° per tick, so a 180° turn takes 360 ticks.
            float nextYaw = stepAngle(this.method_36454(), targetYaw, 0.5f);

            class_243 lookDir = lookTarget.method_1020(this.method_19538());
            // Pitch follows lookTarget rather than destination, so while hunting the entity faces
            // the player below it, not its hover point.
            float targetPitch = (float)-(class_3532.method_15349(lookDir.field_1351, Math.sqrt(lookDir.field_1352*lookDir.field_1352 + lookDir.field_1350*lookDir.field_1350)) * 57.29577951308232);
            float nextPitch = stepAngle(this.method_36455(), targetPitch, 0.4f);

            // The same stepped yaw is written through method_36456 and to field_6283 and
            // field_6241, keeping all three equal.
            this.method_36456(nextYaw);
            this.field_6283 = nextYaw;
            this.field_6241 = nextYaw;
            this.method_36457(nextPitch);
        }
    }

    /**
     * The difference goes through method_15393 and is then clamped to ±maxStep; for example, from
     * 10 toward 12 with a step of 0.5 gives 10.5, and toward 10.3 gives 10.3.
     */
    public float stepAngle(float from, float to, float maxStep) {
        float delta = class_3532.method_15393(to - from);
        if (delta > maxStep) delta = maxStep;
        if (delta < -maxStep) delta = -maxStep;
        return from + delta;
    }

    private void tickNearSound(class_3218 world) {
        // During cooldown it only counts down; if the lock blocks playback, no cooldown is set, so
        // it retries the next tick.
        if (nearSoundCooldown > 0) { nearSoundCooldown--; return; }
        class_1657 player = world.method_18460(this, 140.0);
        if (player != null && soundPriorityLockTicks == 0) {
            world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(), ModSounds.SWEEPER_NEAR, class_3419.field_15251, 15.0f, 1.0f);
            soundPriorityLockTicks = 100;
            nearSoundCooldown = 800;
        }
    }

    // SIPHON ATTACK & STASIS
    private void tickSiphonAttack(class_3218 world) {
        // The box is widened 18 on X and Z and changed by -180 on Y through method_1012, so only
        // players in the column under the entity are considered.
        class_238 attackArea = this.method_5829().method_1009(18.0, 0.0, 18.0).method_1012(0.0, -180.0, 0.0);
        List<class_1657> playersBelow = world.method_18467(class_1657.class, attackArea);

        boolean targetedPlayer = false;
        for (class_1657 player : playersBelow) {
            class_2338 playerPos = player.method_24515();

            // ROOF CHECK: 5-tick cache for performance, checked again for any other player
            checkRoofTimer++;
            // The timer counts per inspected player, so the cached result is reused only while the
            // same player is seen; a different player forces a fresh scan.
            if (checkRoofTimer >= 5 || player != this.roofCheckedPlayer) {
                this.isTargetExposed = isPlayerExposed(world, playerPos);
                this.roofCheckedPlayer = player;
                checkRoofTimer = 0;
            }

            if (this.isTargetExposed) {
                targetedPlayer = true;
                this.attackChargeTicks++;
                this.method_19540(true);

                // The attack sound plays only on the first charge tick and only when the 200-tick
                // cooldown has run out.
                if (this.attackChargeTicks == 1) {
                    if (this.attackSoundCooldown == 0) {
                        this.attackSoundCooldown = 200;
                        this.soundPriorityLockTicks = 140;
                        world.method_43128(null, this.method_23317(), this.method_23318(), this.method_23321(),
                                ModSounds.SWEEPER_ATTACK, class_3419.field_15251, 25.0f, 1.0f);

                        if (player instanceof class_3222 serverPlayer) {
                            serverPlayer.method_17356(ModSounds.SWEEPER_ATTACK, class_3419.field_15251, 10.0f, 1.0f);
                        }
                    }
                }

                // PHASE 1: IMMOBILIZATION (Stasis)
                if (this.attackChargeTicks < 80) {
                    // Short effects are renewed every tick, so they lapse soon after the attack
                    // stops.
                    player.method_6092(new class_1293(class_1294.field_38092, 30, 0, false, false, true));
                    world.method_14199(class_2398.field_23190, player.method_23317(), player.method_23318() + 2, player.method_23321(), 5, 0.5, 0.5, 0.5, 0.05);
                }
                // PHASE 2: HELIX LIFT
                else {
                    player.method_6092(new class_1293(class_1294.field_38092, 40, 0, false, false, true));
                    player.method_6092(new class_1293(class_1294.field_5909, 40, 2, false, false, false));
                    // Adds 0.02 upward per tick for the whole of phase 2.
                    player.method_5762(0, 0.02, 0);
                    player.field_6037 = true;

                    spawnCosmicVortexBeam(world, this.method_19538().method_1031(0, -10, 0), player.method_33571());

                    // Damage lands on charge ticks 80, 100, 120 and so on, 6.0 each time.
                    if (this.attackChargeTicks % 20 == 0) {
                        player.method_5643(world.method_48963().method_48812(this), 6.0f);
                    }
                }
                // Only the first exposed player in the list is attacked each tick.
                break;
            }
        }
        // Any tick without a target ends the charge, so the next attack starts over at phase 1.
        if (!targetedPlayer) {
            this.attackChargeTicks = 0;
            this.method_19540(false);
        }
    }

    /**
     * Exposure check:
     * Players under open sky or without a solid roof above them are exposed.
     */
    public static boolean isPlayerExposed(class_1937 world, class_2338 playerPos) {
        // 1. If the sky is open, they are exposed.
        if (world.method_8311(playerPos)) return true;

        // 2. If they are NOT protected by a roof, they are exposed to the Sweeper.
        return !isProtectedBySolidRoof(world, playerPos);
    }

    /**
     * Scans from the block above the player up to the lesser of method_31600 and 130 above,
     * exclusive; a player at Y 64 has Y 65 to 193 checked. Blocks tagged field_15503 never count
     * as a roof, and a scan that finds nothing returns false.
     */
    public static boolean isProtectedBySolidRoof(class_1937 world, class_2338 playerPos) {
        int startY = playerPos.method_10264() + 1;
        // The Sweeper attacks from high up, so we check quite far up (130 blocks).
        int maxY = Math.min(world.method_31600(), playerPos.method_10264() + 130);

        for (int y = startY; y < maxY; y++) {
            class_2338 checkPos = new class_2338(playerPos.method_10263(), y, playerPos.method_10260());
            class_2680 state = world.method_8320(checkPos);

            // If it's not air, is a solid block and not a leaf...
            if (!state.method_26215() && state.method_26216(world, checkPos) && !state.method_26164(class_3481.field_15503)) {
                // ... it is a solid roof and the player is protected.
                return true;
            }
        }
        return false;
    }

    private void spawnCosmicVortexBeam(class_3218 world, class_243 start, class_243 end) {
        double distance = start.method_1022(end);
        // Example: a 120-block beam gives 300 steps, two particles each plus two more on every
        // third step, 800 in all.
        int steps = (int) (distance * 2.5);
        double time = world.method_8510() * 0.15;

        for (int i = 0; i < steps; i++) {
            double progress = (double) i / steps;
            double x = start.field_1352 + (end.field_1352 - start.field_1352) * progress;
            double y = start.field_1351 + (end.field_1351 - start.field_1351) * progress;
            double z = start.field_1350 + (end.field_1350 - start.field_1350) * progress;
            // The helix radius shrinks from 1.8 at the entity end to 0.9 at the player, making
            // three full turns; the pattern rotates 0.15 rad per unit of method_8510.
            double radius = 1.8 * (1.0 - progress * 0.5);
            double angle1 = time + progress * Math.PI * 6.0;
            double angle2 = angle1 + Math.PI;
            double offsetX1 = Math.cos(angle1) * radius;
            double offsetZ1 = Math.sin(angle1) * radius;
            double offsetX2 = Math.cos(angle2) * radius;
            double offsetZ2 = Math.sin(angle2) * radius;

            world.method_14199(class_2398.field_23190, x + offsetX1, y, z + offsetZ1, 1, 0.02, 0.02, 0.02, 0.01);
            world.method_14199(class_2398.field_11216, x + offsetX2, y, z + offsetZ2, 1, 0.02, 0.02, 0.02, 0.01);
            if (i % 3 == 0) {
                world.method_14199(class_2398.field_11233, x, y, z, 1, 0.1, 0.1, 0.1, 0.01);
                world.method_14199(class_2398.field_11207, x, y, z, 1, 0.05, 0.05, 0.05, 0.01);
            }
        }

        // A ring of 16 points, 3 blocks out, at the player's method_33571 height.
        for (int a = 0; a < 16; a++) {
            double ringAngle = (a / 16.0) * Math.PI * 2;
            double rx = end.field_1352 + Math.cos(ringAngle) * 3.0;
            double rz = end.field_1350 + Math.sin(ringAngle) * 3.0;
            world.method_14199(class_2398.field_38908, rx, end.field_1351, rz, 1, 0.0, 0.1, 0.0, 0.0);
            world.method_14199(class_2398.field_11214, rx, end.field_1351, rz, 2, 0.1, 0.2, 0.1, 0.05);
        }
    }

    /**
     * No controllers are registered, so GeckoLib has nothing to drive for this entity.
     */
    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        // Returns the cache built once, when the field is initialised.
        return this.cache;
    }
}
