/*
 * Checks that coins.json controls the recipes switch, the coin names and which coins the tab
 * lists, after another tab already holds the mod's tab key. The game is booted once for the class;
 * each test then rewrites the file and calls CoinConfig.load, so what it asserts comes from that
 * load alone.
 */
package dev.caldara.nekorocoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoinConfigTest {

    @TempDir
    static Path game;
    static Path file;

    @BeforeAll
    static void boot() throws Exception {
        // another mod made the tab first
        class_2378.method_39197(class_7923.field_44687, NekoroCoins.NEKORO_TAB,
                FabricItemGroup.builder().method_47321(class_2561.method_43470("Other")).method_47324());
        // Boots with an empty object, so the mod starts from a file that names nothing.
        file = Game.boot(game, "{}");
    }

    @Test
    void namesAndTabFollowCoinsJson() throws Exception {
        // A comment line is accepted, an empty name for coin003 is ignored, and coin005, whose
        // enabled is an object, keeps its default name and stays in the tab.
        Game.write(file, """
                // comments are fine
                { "recipes_enabled": true,
                  "coin001": { "name": "Red Gem" },
                  "coin003": { "name": "" },
                  "coin004": { "name": "Hidden", "enabled": false },
                  "coin005": { "name": "Broken", "enabled": {} } }
                """);
        CoinConfig.load();
        assertTrue(CoinConfig.recipesEnabled());
        assertEquals("Red Gem", Game.name(1));
        assertEquals("Redstone Coin", Game.name(2));
        assertEquals("Garnet Coin", Game.name(3));
        assertEquals("Jasper Coin", Game.name(5));
        // The tab that was there first is kept and the coins still go into it; only coin004 is
        // left out.
        assertEquals("Other", Game.tab().displayName.getString());
        assertEquals(Coins.COUNT - 1, Game.tabItems().size());
        assertFalse(Game.tabItems().contains(Game.coin(4)));
    }

    @Test
    void fileThatIsNotJsonGivesDefaultsInMemory() throws Exception {
        Game.write(file, "{ \"recipes_enabled\": true, \"coin001\": { \"name\": \"Red Gem\" }");
        CoinConfig.load();
        // A parse failure drops the whole file, so even the recipes_enabled true written before
        // the cut is not taken.
        assertFalse(CoinConfig.recipesEnabled());
        assertEquals("Ruby Coin", Game.name(1));
        assertEquals(Coins.COUNT, Game.tabItems().size());
    }
}
