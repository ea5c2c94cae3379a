// Stand-in for Fabric API's ClientPlayNetworking: decodes received bytes with the payload's codec and hands the payload to its receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.impl.networking.PayloadTypeRegistryImpl;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ClientPlayNetworking {
    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type, PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Where the stand-in's connection delivers a payload's bytes. */
    @SuppressWarnings("unchecked")
    public static void receive(class_2960 id, class_9129 buf) {
        class_8710 payload = ((class_9139<class_9129, class_8710>) PayloadTypeRegistryImpl.PLAY_S2C.get(id).codec()).decode(buf);
        PlayPayloadHandler<class_8710> handler = (PlayPayloadHandler<class_8710>) RECEIVERS.get(id);
        if (handler != null) handler.receive(payload, class_310::method_1551);
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    @FunctionalInterface
    public interface Context {
        /**
         * Gives only the client, while Fabric API's context also gives the player and a response
         * sender.
         */
        class_310 client();
    }
}
