// Stand-in for the game's start: boots the mods on a game folder, loads the recipes, lets one player join and shows
// the Nekoro creative tab.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.LinkedHashMap;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_1863;
import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;

public final class Main {

    private Main() {}

    public static void main(String[] args) throws Exception {
        // Unlike the game's Main, which parses many named options, this takes only the game folder
        // and otherwise exits with status 2.
        if (args.length != 1) {
            System.err.println("Usage: Main <game folder>");
            System.exit(2);
        }
        FabricLoaderImpl.boot(Path.of(args[0]));

        class_1863 recipeManager = new class_1863();
        recipeManager.method_20705(new LinkedHashMap<>(), null, null);
        recipeManager.recipes.forEach((id, json) -> {
            if (id.method_12836().equals("nekorocoins")) {
                System.out.println("Recipe " + id + " " + json);
            }
        });

        class_3222 player = new MinecraftServer().join();
        for (class_2540 packet; (packet = player.connection.poll()) != null; ) {
            int bytes = packet.readableBytes();
            class_2960 id = ClientPlayNetworking.receive(packet);
            System.out.println("Player joined; the client read " + id + ", " + bytes + " bytes");
        }

        class_1761 tab = class_7923.field_44687.get(class_2960.method_43902("nekoro", "nekoro"));
        System.out.println("Tab " + tab.displayName.getString() + ", icon " + name(tab.icon.get()));
        for (class_1799 stack : tab.entries()) {
            System.out.println("  " + class_7923.field_41178.getId(stack.item()) + " " + name(stack));
        }
    }

    private static String name(class_1799 stack) {
        return stack.item().method_7864(stack).getString();
    }
}
