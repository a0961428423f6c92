package dev.caldara.nekorocoins;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.class_2960;
import net.minecraft.class_7923;

/** Turns the recipes in coins.json into crafting recipes at runtime; a recipe with an item of a
 *  mod that is not installed is left out. */
public final class CoinRecipes {

    private CoinRecipes() {}

    /** Thrown by ingredient when a recipe wants an item of a mod that isn't installed; such a
     *  recipe is left out without a warning. */
    private static final class MissingMod extends RuntimeException {
        MissingMod() {
            // No message, no cause, and no stack trace, so throwing it is cheap.
            super(null, null, false, false);
        }
    }

    /**
     * Filled once per namespace and never cleared.
     */
    private static final Map<String, Boolean> NAMESPACES = new ConcurrentHashMap<>();

    /** Reloads coins.json and adds the recipes of all enabled coins: the recipe object of that
     *  file, or the older recipe_item form. */
    public static void add(Map<class_2960, JsonElement> recipes) {
        // Re-reads coins.json on each recipe load, which also resets CoinNames from the file.
        CoinConfig.load();
        if (!CoinConfig.recipesEnabled()) {
            return; // recipes_enabled turns off all coin recipes at once
        }
        for (int i = 1; i <= Coins.COUNT; i++) {
            CoinConfig.Coin coin = CoinConfig.coin(i);
            if (!coin.enabled()) {
                continue; // disabled coins get no recipe
            }
            class_2960 id = class_2960.method_43902(Coins.MODID, Coins.itemName(i));
            try {
                // The recipe object wins over the older recipe_item form.
                if (coin.recipe().size() > 0) {
                    // Replaces any recipe already stored under nekorocoins:coinNNN.
                    recipes.put(id, fromConfig(id, coin.recipe()));
                } else if (!coin.recipeItem().isEmpty()) {
                    recipes.put(id, simple(id, ingredient(coin.recipeItem()), coin));
                }
            } catch (MissingMod missing) {
                // the mod of an ingredient is not installed
            } catch (RuntimeException e) {
                // a broken recipe in coins.json skips only this coin
                Coins.LOGGER.warn("Recipe of {} in coins.json skipped: {}", Coins.itemName(i), e.getMessage());
            }
        }
    }

    /** A complete crafting recipe, written like in a datapack: key/pattern for a shaped one,
     *  ingredients for a shapeless one. */
    private static JsonObject fromConfig(class_2960 id, JsonObject config) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("category", "misc");
        if (config.has("pattern")) {
            recipe.addProperty("type", "minecraft:crafting_shaped");
            // deepCopy keeps the built recipe from sharing the config's array.
            recipe.add("pattern", config.getAsJsonArray("pattern").deepCopy());
            JsonObject key = new JsonObject();
            for (Map.Entry<String, JsonElement> e : config.getAsJsonObject("key").entrySet()) {
                // A key value that is not a string throws and skips only this coin.
                key.add(e.getKey(), ingredient(e.getValue().getAsString()));
            }
            recipe.add("key", key);
        } else if (config.has("ingredients")) {
            recipe.addProperty("type", "minecraft:crafting_shapeless");
            JsonArray ingredients = new JsonArray();
            for (JsonElement e : config.getAsJsonArray("ingredients")) {
                ingredients.add(ingredient(e.getAsString()));
            }
            recipe.add("ingredients", ingredients);
        } else {
            throw new IllegalArgumentException("a recipe needs \"pattern\" and \"key\", or \"ingredients\"");
        }
        // Kept to 1..64, e.g. 0 → 1 and 100 → 64.
        int count = config.has("count") ? Math.max(1, Math.min(64, config.get("count").getAsInt())) : 1;
        recipe.add("result", result(id, count));
        return recipe;
    }

    /** One ingredient of a recipe; a missing mod yields MissingMod, a wrong id an error. */
    private static JsonObject ingredient(String text) {
        boolean tag = text.startsWith("#");
        class_2960 id = class_2960.method_12829(tag ? text.substring(1) : text);
        // method_12829 gives null for text that is not a valid id.
        if (id == null) {
            throw new IllegalArgumentException("not an id: " + text);
        }
        // Tags are not checked, so an unknown tag passes.
        if (!tag && !class_7923.field_41178.method_10250(id)) {
            // an unknown item of an installed mod is a mistyped id and gets reported
            if (!hasNamespace(id.method_12836())) {
                throw new MissingMod();
            }
            throw new IllegalArgumentException("unknown item " + id);
        }
        JsonObject out = new JsonObject();
        out.addProperty(tag ? "tag" : "item", id.toString());
        return out;
    }

    /** Whether any item of the namespace is registered; the answer is cached. */
    private static boolean hasNamespace(String namespace) {
        return NAMESPACES.computeIfAbsent(namespace, ns -> class_7923.field_41178.method_10235().stream()
                .anyMatch(key -> key.method_12836().equals(ns)));
    }

    /** The older form of coins.json: recipe_count of recipe_item make result_count coins, as a
     *  shapeless recipe. */
    private static JsonObject simple(class_2960 id, JsonObject ingredient, CoinConfig.Coin coin) {
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "minecraft:crafting_shapeless");
        recipe.addProperty("category", "misc");
        JsonArray ingredients = new JsonArray();
        for (int i = 0; i < coin.recipeCount(); i++) {
            // The same object is added recipeCount times, e.g. recipe_count 4 gives four copies of
            // the item.
            ingredients.add(ingredient);
        }
        recipe.add("ingredients", ingredients);
        recipe.add("result", result(id, coin.resultCount()));
        return recipe;
    }

    private static JsonObject result(class_2960 id, int count) {
        JsonObject result = new JsonObject();
        // the item under both keys, so either form of the result finds it
        result.addProperty("item", id.toString());
        result.addProperty("id", id.toString());
        result.addProperty("count", count);
        return result;
    }
}
