// Stand-in for Fabric API's ServerPlayNetworking: encodes a payload with its registered codec and delivers the bytes to the client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_8710.class_9155<? super class_9129, ?> type = PayloadTypeRegistryImpl.PLAY_S2C.get(id);
        if (type == null) throw new IllegalArgumentException("Payload " + id + " is not registered for the play S2C phase");
        class_9129 buf = new class_9129();
        ((class_9139<class_9129, class_8710>) type.codec()).encode(buf, payload);
        // The player is ignored: the bytes reach the client receiver within this call, with no
        // connection as in Fabric API.
        ClientPlayNetworking.receive(id, buf);
    }
}
