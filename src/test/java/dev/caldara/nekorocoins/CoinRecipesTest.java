/*
 * Checks the recipes the mod adds to a recipe load from coins.json: the file is rewritten with
 * recipes_enabled set, a recipe manager load runs the mod's head injection on an empty map, and
 * the map it keeps is examined. COINS mixes a shaped recipe, a shapeless one, the older
 * recipe_item form, ingredients that cannot be resolved and a disabled coin.
 */
package dev.caldara.nekorocoins;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.class_1863;
import net.minecraft.class_2960;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CoinRecipesTest {

    private static final String COINS = """
            { "recipes_enabled": %s,
              "coin001": { "recipe": { "pattern": ["PD"], "key": { "P": "#minecraft:planks", "D": "minecraft:diamond" },
                                       "count": 100 } },
              "coin002": { "recipe": { "ingredients": ["minecraft:redstone", "nekorocoins:coin001"] } },
              "coin003": { "recipe_item": "minecraft:emerald", "recipe_count": 20, "result_count": 0 },
              "coin004": { "recipe": { "ingredients": ["nekorogear:ruby_shard"] } },
              "coin005": { "recipe": { "ingredients": ["minecraft:no_such_item"] } },
              "coin006": { "enabled": false, "recipe": { "ingredients": ["minecraft:diamond"] } } }
            """;

    @TempDir
    static Path game;
    static Path file;
    /**
     * Collects what goes to System.err, so the unknown-item messages can be searched.
     */
    static final ByteArrayOutputStream LOG = new ByteArrayOutputStream();

    @BeforeAll
    static void boot() throws Exception {
        file = Game.boot(game, null);
        // Set after boot, so messages from startup are not in LOG.
        System.setErr(new PrintStream(LOG, true));
    }

    /** A recipe load of the game, with coins.json as given. */
    private static Map<class_2960, JsonElement> load(boolean recipesEnabled) throws Exception {
        // No CoinConfig.load here: the recipe load itself picks up the file as just written.
        Game.write(file, COINS.formatted(recipesEnabled));
        class_1863 manager = new class_1863();
        // The mixin passes on only the map, so the resource manager and profiler can be null;
        // starting from an empty map means every id that comes back was added by the mod.
        manager.method_20705(new HashMap<>(), null, null);
        return manager.recipes;
    }

    private static JsonObject recipe(Map<class_2960, JsonElement> recipes, String coin) {
        return recipes.get(class_2960.method_43902(Coins.MODID, coin)).getAsJsonObject();
    }

    @Test
    void recipesFromCoinsJson() throws Exception {
        Map<class_2960, JsonElement> recipes = load(true);
        // coin004, coin005 and coin006 give nothing: an item of a mod that is not installed, an
        // unknown item and a disabled coin.
        assertEquals(Set.of("nekorocoins:coin001", "nekorocoins:coin002", "nekorocoins:coin003"),
                recipes.keySet().stream().map(class_2960::toString).collect(Collectors.toSet()));

        JsonObject shaped = recipe(recipes, "coin001");
        assertEquals("minecraft:crafting_shaped", shaped.get("type").getAsString());
        // A key that starts with # becomes a tag ingredient, without the #.
        assertEquals("minecraft:planks", shaped.getAsJsonObject("key").getAsJsonObject("P").get("tag").getAsString());
        // A count of 100 comes out capped at 64.
        assertEquals(64, shaped.getAsJsonObject("result").get("count").getAsInt());
        assertEquals("minecraft:crafting_shapeless", recipe(recipes, "coin002").get("type").getAsString());
        JsonObject older = recipe(recipes, "coin003");
        // recipe_count 20 becomes 9 ingredients and result_count 0 becomes a result of 1.
        assertEquals(9, older.getAsJsonArray("ingredients").size());
        assertEquals(1, older.getAsJsonObject("result").get("count").getAsInt());

        // an unknown item of an installed mod is reported, one of a mod that is not installed is not
        assertTrue(LOG.toString().contains("coin005"), LOG.toString());
        assertFalse(LOG.toString().contains("coin004"), LOG.toString());
    }

    @Test
    void recipesEnabledFalseGivesNone() throws Exception {
        // With the switch off no coin gets a recipe, not even the valid ones.
        assertTrue(load(false).isEmpty());
    }
}
