// Stand-in for Fabric API's PayloadTypeRegistryImpl: payload id to codec, an id registered once.
package net.fabricmc.fabric.impl.networking;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public class PayloadTypeRegistryImpl<B> implements PayloadTypeRegistry<B> {
    /**
     * Fabric API also keeps PLAY_C2S and configuration instances; only this one exists here.
     */
    public static final PayloadTypeRegistryImpl<class_9129> PLAY_S2C = new PayloadTypeRegistryImpl<>();
    private final Map<class_2960, class_8710.class_9155<? super B, ?>> types = new HashMap<>();

    @Override
    public <T extends class_8710> class_8710.class_9155<? super B, T> register(class_8710.class_9154<T> id, class_9139<? super B, T> codec) {
        if (types.containsKey(id.id())) throw new IllegalArgumentException("Packet type " + id.id() + " is already registered!");
        class_8710.class_9155<? super B, T> type = new class_8710.class_9155<>(id, codec);
        types.put(id.id(), type);
        return type;
    }

    public class_8710.class_9155<? super B, ?> get(class_2960 id) { return types.get(id); }
}
