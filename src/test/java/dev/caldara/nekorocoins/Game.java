/*
 * Test helpers: boot points the loader at a temporary game folder and starts the mods, write puts
 * coins.json text in place, and the readers look a coin up by number, render its name and list
 * what the mod's tab shows.
 */
package dev.caldara.nekorocoins;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.impl.FabricLoaderImpl;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Boots the game stand-in with the mod on a game folder, and reads what the game shows. */
final class Game {

    private Game() {}

    /** Writes coins.json first unless it is null; returns its path. */
    static Path boot(Path gameDir, String coinsJson) throws Exception {
        // The file the mod reads, under the loader's config folder of gameDir.
        Path file = gameDir.resolve("config/Nekoro/Coins/coins.json");
        if (coinsJson != null) {
            write(file, coinsJson);
        }
        FabricLoaderImpl.boot(gameDir);
        return file;
    }

    static void write(Path file, String json) throws IOException {
        // Creates the folders on first use, since a fresh temporary folder lacks them.
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    static class_1792 coin(int number) {
        // Null when no item is registered under that number's name.
        return class_7923.field_41178.get(class_2960.method_43902(Coins.MODID, Coins.itemName(number)));
    }

    static String name(int number) {
        return coin(number).method_7864(coin(number).method_7854()).getString();
    }

    static class_1761 tab() {
        return class_7923.field_44687.get(NekoroCoins.NEKORO_TAB.method_29177());
    }

    static List<class_1792> tabItems() {
        // Built on each call, so it follows the latest config.
        return tab().entries().stream().map(class_1799::item).toList();
    }
}
