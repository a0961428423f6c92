/*
 * Joins a player to a server whose coins.json renames coin001 and disables coin002, then plays the
 * client: with its own blank file it shows defaults, and reading the one packet the server queued
 * makes it show the server's name and tab.
 */
package dev.caldara.nekorocoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NamesSyncTest {

    @TempDir
    static Path game;

    @Test
    void joiningClientTakesTheServersNamesAndSwitches() throws Exception {
        Path file = Game.boot(game, """
                { "coin001": { "name": "Server Gem" }, "coin002": { "enabled": false } }
                """);
        class_3222 player = new MinecraftServer().join();

        // the client side holds its own coins.json until the packet is read
        Game.write(file, "{}");
        CoinConfig.load();
        assertEquals("Ruby Coin", Game.name(1));
        assertTrue(Game.tabItems().contains(Game.coin(2)));

        // receive reads the packet's id, decodes the payload with its registered codec and hands
        // it to the mod's client receiver.
        assertEquals("nekorocoins:names", ClientPlayNetworking.receive(player.connection.remove()).toString());
        assertEquals("Server Gem", Game.name(1));
        assertFalse(Game.tabItems().contains(Game.coin(2)));
        assertTrue(player.connection.isEmpty());
    }
}
