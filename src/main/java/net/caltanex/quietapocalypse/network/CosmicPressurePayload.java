package net.caltanex.quietapocalypse.network;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9135;
import net.minecraft.class_9139;
import net.caltanex.quietapocalypse.QuietApocalypse;

/**
 * Carries a stage number and a pressure tick count as a network payload under the mod's
 * cosmic_pressure_sync id. CODEC writes and reads the two ints in the order listed, stage first,
 * and rebuilds the record through its canonical constructor. method_56479 returns ID so the
 * payload is matched to that codec.
 */
public record CosmicPressurePayload(int stage, int pressureTicks) implements class_8710 {
    public static final class_8710.class_9154<CosmicPressurePayload> ID = 
            new class_8710.class_9154<>(class_2960.method_60655(QuietApocalypse.MOD_ID, "cosmic_pressure_sync"));
    
    /**
     * This pairing order is the wire order, so the sender and receiver must list the fields the
     * same way.
     */
    public static final class_9139<class_9129, CosmicPressurePayload> CODEC = class_9139.method_56435(
            class_9135.field_48550, CosmicPressurePayload::stage,
            class_9135.field_48550, CosmicPressurePayload::pressureTicks,
            CosmicPressurePayload::new
    );

    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
