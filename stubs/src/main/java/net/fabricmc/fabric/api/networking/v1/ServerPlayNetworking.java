// Stand-in for Fabric API's ServerPlayNetworking: a payload goes into the player's connection as bytes.
package net.fabricmc.fabric.api.networking.v1;

import io.netty.buffer.Unpooled;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {

    private ServerPlayNetworking() {}

    /** Writes the payload's id, then the payload with the codec registered for it; an unregistered one throws. */
    @SuppressWarnings("unchecked")
    public static void send(class_3222 player, class_8710 payload) {
        class_2960 id = payload.method_56479().id();
        class_9139<class_2540, class_8710> codec =
                (class_9139<class_2540, class_8710>) PayloadTypeRegistry.playS2C().codec(id);
        if (codec == null) {
            throw new IllegalArgumentException("Payload " + id + " is not registered");
        }
        class_2540 buf = new class_2540(Unpooled.buffer()).method_10814(id.toString());
        codec.encode(buf, payload);
        player.connection.add(buf);
    }
}
