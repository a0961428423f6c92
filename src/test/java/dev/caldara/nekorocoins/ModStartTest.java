/*
 * Boots the mod with no coins.json and checks first start: the file is written with recipes off
 * and 121 top-level keys, every coin is registered and named, and the mod's own tab shows them all
 * with coin001 first and the TAB_ICON coin as icon.
 */
package dev.caldara.nekorocoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {

    @TempDir
    static Path game;

    @Test
    void firstStartWritesCoinsJsonAndRegistersCoinsAndTab() throws Exception {
        // Booting with null leaves the file to the mod, so reading it shows what first start
        // wrote.
        JsonObject file = JsonParser.parseString(Files.readString(Game.boot(game, null))).getAsJsonObject();
        assertFalse(file.get("recipes_enabled").getAsBoolean());
        assertEquals(121, file.size());
        assertEquals("Copper Coin", file.getAsJsonObject("coin006").get("name").getAsString());
        for (int i = 1; i <= Coins.COUNT; i++) {
            assertNotNull(Game.coin(i), Coins.itemName(i));
        }
        assertEquals("Copper Coin", Game.name(6));
        assertEquals("Nekoro", Game.tab().displayName.getString());
        assertEquals(Game.coin(Coins.TAB_ICON), Game.tab().icon.get().item());
        assertEquals(Coins.COUNT, Game.tabItems().size());
        assertEquals(Game.coin(1), Game.tabItems().get(0));
    }
}
