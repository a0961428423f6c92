package dev.caldara.nekorocoins;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

/** Sends the server's coin names and switches to each player on join, so that everyone on a
 *  server sees the server's names. */
final class CoinNetwork {

    /** The data package: the name and the enabled switch of every coin. */
    record Payload(CoinNames.Data data) implements class_8710 {
        /**
         * The id nekorocoins:names must match on server and client.
         */
        static final class_8710.class_9154<Payload> TYPE =
                new class_8710.class_9154<>(class_2960.method_43902(Coins.MODID, "names"));
        /**
         * Encoding and decoding go through Data.write and Data.read, which must keep the same
         * field order.
         */
        static final class_9139<class_2540, Payload> CODEC = class_9139.method_56437(
                (buf, payload) -> payload.data().write(buf),
                buf -> new Payload(CoinNames.Data.read(buf)));

        @Override
        public class_8710.class_9154<Payload> method_56479() {
            return TYPE;
        }
    }

    private CoinNetwork() {}

    /** Registers the payload type; runs on both sides. */
    static void init() {
        // Server-to-client only. Registered from the common initializer, so both sides know the
        // type.
        PayloadTypeRegistry.playS2C().register(Payload.TYPE, Payload.CODEC);
    }

    static void send(class_3222 player) {
        // Sent only on join. Players already online keep what they got then.
        ServerPlayNetworking.send(player, new Payload(CoinNames.current()));
    }
}
