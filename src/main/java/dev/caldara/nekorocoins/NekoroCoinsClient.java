package dev.caldara.nekorocoins;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

/** Takes over the coin names and switches the server sends. In single-player they come from the
 *  same coins.json, so nothing changes there. */
public class NekoroCoinsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // The server's data replaces the client's CoinNames until the next CoinConfig.load.
        ClientPlayNetworking.registerGlobalReceiver(CoinNetwork.Payload.TYPE,
                (payload, context) -> payload.data().apply());
    }
}
