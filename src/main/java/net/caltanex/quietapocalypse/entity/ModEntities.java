/*
 * Declares the Sweeper and Colossus entity types and registers them under the mod's namespace as
 * static final fields, so both registrations run once, when the class is first initialized. Both
 * use the same spawn group and sync every tick. The Colossus gets a larger box (64 by 128 against
 * 30 by 60) and twice the tracking range in chunks.
 */
package net.caltanex.quietapocalypse.entity;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricEntityTypeBuilder;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4048;
import net.minecraft.class_7923;
import net.caltanex.quietapocalypse.QuietApocalypse;
import net.caltanex.quietapocalypse.entity.custom.ColossusEntity;
import net.caltanex.quietapocalypse.entity.custom.SweeperEntity;

/**
 * Reading SWEEPER or COLOSSUS from another class also initializes this class, so the empty call in
 * the mod initializer only fixes the point at which registration happens.
 */
public class ModEntities {

    // ================= SWEEPER ENTITY =================
    public static final class_1299<SweeperEntity> SWEEPER = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(QuietApocalypse.MOD_ID, "sweeper"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, SweeperEntity::new)
                    .dimensions(class_4048.method_18385(30.0f, 60.0f))
                    .trackRangeChunks(32) // Renders from a long range away
                    .trackedUpdateRate(1) // Syncs updates every tick
                    .build()
    );

    // ================= COLOSSUS ENTITY =================
    public static final class_1299<ColossusEntity> COLOSSUS = class_2378.method_10230(
            class_7923.field_41177,
            class_2960.method_60655(QuietApocalypse.MOD_ID, "colossus"),
            FabricEntityTypeBuilder.create(class_1311.field_6302, ColossusEntity::new)
                    .dimensions(class_4048.method_18385(64.0f, 128.0f))
                    .trackRangeChunks(64)
                    .trackedUpdateRate(1)
                    .build()
    );

    // Called to load this class so the static registrations above run
    public static void registerModEntities() {
    }
}
