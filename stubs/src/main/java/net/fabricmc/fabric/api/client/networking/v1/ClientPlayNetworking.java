// Stand-in for Fabric API's ClientPlayNetworking: what the server sent goes to the receiver of its id.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {

    private static final Map<class_2960, PlayPayloadHandler<?>> RECEIVERS = new HashMap<>();

    private ClientPlayNetworking() {}

    /** False when the id has a receiver already. */
    public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> type,
            PlayPayloadHandler<T> handler) {
        return RECEIVERS.putIfAbsent(type.id(), handler) == null;
    }

    /** Reads a packet the server sent: its id, then its payload with the registered codec. Returns the id. */
    @SuppressWarnings("unchecked")
    public static class_2960 receive(class_2540 packet) {
        class_2960 id = class_2960.method_12829(packet.method_19772());
        class_8710 payload = PayloadTypeRegistry.playS2C().codec(id).decode(packet);
        ((PlayPayloadHandler<class_8710>) RECEIVERS.get(id)).receive(payload, null);
        return id;
    }

    @FunctionalInterface
    public interface PlayPayloadHandler<T extends class_8710> {
        void receive(T payload, Context context);
    }

    public interface Context {}
}
