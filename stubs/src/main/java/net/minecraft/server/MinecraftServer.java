// Stand-in for Minecraft's MinecraftServer: players join it.
package net.minecraft.server;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;
import net.minecraft.class_3244;

public class MinecraftServer {

    /** A new player joins; the JOIN listeners run for it. */
    public class_3222 join() {
        class_3244 handler = new class_3244(new class_3222());
        ServerPlayConnectionEvents.JOIN.listeners().forEach(listener -> listener.onPlayReady(handler, null, this));
        return handler.field_14140;
    }
}
