/*
 * Reads coins.json from the config folder and turns each coinNNN entry into a Coin record kept in
 * a static array. If the file is missing, it first writes one built from the jar's English coin
 * names and the PIECES table. init must run before coin() is used, and every later load() replaces
 * the array and then pushes the names and enabled switches to CoinNames. Each failure falls back
 * one level down: no language file gives empty names, an unreadable file gives the defaults in
 * memory, and a broken entry gives that coin's defaults.
 */
package dev.caldara.nekorocoins;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** The coins.json file. It controls each coin's name, whether it shows up in the creative tab and
 *  whether it has a crafting recipe. It gets created on first start, with recipes turned off. */
public final class CoinConfig {

    /**
     * Written only at the top of a newly created file; reading it back works because parse is
     * lenient about // lines.
     */
    private static final String HEADER = """
            // Nekoro Coins. One line for each coin; the ids coin001 to coin120 never change.
            // name:    what the coin is called. Empty uses the language file. On a server everyone sees the server's names.
            // enabled: false takes the coin out of the creative tab and removes its recipe. Coins players already have stay.
            // recipe:  a crafting recipe, written like in a data pack:
            //          "pattern" (up to 3 rows of up to 3 letters) with "key" (letter: item or #tag) for a shaped recipe,
            //          or "ingredients" (a list of items or #tags) for a shapeless one; "count": how many coins it makes.
            //          A recipe with an item of a mod that is not installed is left out.
            //          The default recipes use the materials of Nekoro Gear, which have the same colors: the Copper Coin
            //          from 4 copper nuggets around an iron nugget, every other color from a Copper Coin with 4 pieces of
            //          its material, or with one emerald, diamond or netherite scrap. A symbol coin is the coin of its
            //          color with an ink sac, a cat coin the coin of its color with string.
            // Older files may have recipe_item, recipe_count and result_count instead: recipe_count of recipe_item make
            // result_count coins. Both kinds work.
            """;

    /**
     * recipe holds the data-pack form and is an empty object when absent; recipeItem, recipeCount
     * and resultCount hold the older form, which load clamps to 1..9 and 1..64.
     */
    public record Coin(String name, boolean enabled, JsonObject recipe, String recipeItem,
            int recipeCount, int resultCount) {}

    /** The material of each of the 40 color coins, in coin order. Four pieces around a Copper Coin
     *  make the coin; "1:" marks a material of which one piece with a Copper Coin is enough. The
     *  Copper Coin (6) has a recipe of its own. */
    private static final List<String> PIECES = List.of(
            "nekorogear:ruby_shard", "minecraft:redstone",
            "nekorogear:garnet_shard", "nekorogear:bronze_nugget",
            "nekorogear:jasper_shard", "",
            "nekorogear:carnelian_shard", "nekorogear:tumbaga_nugget",
            "nekorogear:citrine_shard", "minecraft:gold_nugget",
            "nekorogear:topaz_shard", "nekorogear:peridot_shard",
            "nekorogear:jade_shard", "nekorogear:epidote_shard",
            "nekorogear:aventurine_shard", "1:minecraft:emerald",
            "nekorogear:chrysoprase_shard", "nekorogear:amazonite_shard",
            "nekorogear:mithril_nugget", "nekorogear:chrysocolla_shard",
            "1:minecraft:diamond", "nekorogear:fluorite_shard",
            "nekorogear:celestine_shard", "nekorogear:sapphire_shard",
            "nekorogear:cobalt_nugget", "minecraft:lapis_lazuli",
            "nekorogear:lepidolite_shard", "nekorogear:spinel_shard",
            "nekorogear:tanzanite_shard", "nekorogear:sugilite_shard",
            "minecraft:amethyst_shard", "nekorogear:rhodochrosite_shard",
            "nekorogear:kunzite_shard", "nekorogear:aquamarine_shard",
            "nekorogear:silver_nugget", "minecraft:iron_nugget",
            "nekorogear:tin_nugget", "nekorogear:lead_nugget",
            "nekorogear:onyx_shard", "1:minecraft:netherite_scrap");

    /**
     * Relative to the working folder until init replaces it with the game's config folder.
     */
    private static Path file = Path.of("config", "Nekoro", "Coins", "coins.json");
    /**
     * Empty until the first load, so coin(n) before that throws ArrayIndexOutOfBoundsException.
     */
    private static Coin[] coins = new Coin[0];
    /**
     * Stays false until load has run.
     */
    private static boolean recipesEnabled;

    private CoinConfig() {}

    /**
     * The path becomes configDir/Nekoro/Coins/coins.json, and the file is read right away.
     */
    public static void init(Path configDir) {
        file = configDir.resolve("Nekoro").resolve("Coins").resolve("coins.json");
        load();
    }

    public static boolean recipesEnabled() {
        return recipesEnabled;
    }

    /** Reads coins.json, or creates it with the defaults. */
    public static void load() {
        // Read first because both the default file text and each coin's fallback name come from
        // it.
        JsonObject names = languageFile();
        JsonObject root = read(names);
        // A missing key counts as true, so a file without it turns recipes on, while a freshly
        // written file has them off.
        recipesEnabled = !root.has("recipes_enabled") || root.get("recipes_enabled").getAsBoolean();
        // Filled in a local array and swapped in at the end, so coin() never sees a half-built
        // set.
        Coin[] loaded = new Coin[Coins.COUNT];
        for (int i = 1; i <= Coins.COUNT; i++) {
            String id = Coins.itemName(i);
            String name = defaultName(names, i);
            try {
                // A coin missing from the file gets an empty object, so every field takes its
                // default; a value that is not an object throws here and is caught below.
                JsonObject o = root.has(id) ? root.getAsJsonObject(id) : new JsonObject();
                // A recipe that is not an object becomes an empty one; for example "recipe_count":
                // 20 gives 9 and "result_count": 0 gives 1.
                loaded[i - 1] = new Coin(
                        o.has("name") ? o.get("name").getAsString() : name,
                        !o.has("enabled") || o.get("enabled").getAsBoolean(),
                        o.has("recipe") && o.get("recipe").isJsonObject()
                                ? o.getAsJsonObject("recipe") : new JsonObject(),
                        o.has("recipe_item") ? o.get("recipe_item").getAsString().trim() : "",
                        o.has("recipe_count") ? clamp(o.get("recipe_count").getAsInt(), 1, 9) : 1,
                        o.has("result_count") ? clamp(o.get("result_count").getAsInt(), 1, 64) : 1);
            } catch (RuntimeException e) {
                // a broken entry falls back to the defaults of that coin only
                Coins.LOGGER.warn("Could not read {} in coins.json, using its defaults", id, e);
                // Same values a missing entry would get: default name, enabled, no recipe, counts
                // of 1.
                loaded[i - 1] = new Coin(name, true, new JsonObject(), "", 1, 1);
            }
        }
        // Must come before CoinNames.fromConfig, which reads the coins through coin().
        coins = loaded;
        CoinNames.fromConfig();
    }

    public static Coin coin(int number) {
        // Valid for 1 to Coins.COUNT; 0 or anything higher throws.
        return coins[number - 1];
    }

    /** Keeps a value between min and max, both included. */
    private static int clamp(int value, int min, int max) {
        // clamp(20, 1, 9) is 9, and clamp(0, 1, 64) is 1.
        return Math.max(min, Math.min(max, value));
    }

    private static JsonObject read(JsonObject names) {
        // Built before the try because both the new file and the error path need it.
        String defaults = defaults(names);
        try {
            // An existing file is never overwritten, so user edits survive each load.
            if (Files.notExists(file)) {
                Files.createDirectories(file.getParent());
                Files.writeString(file, defaults, StandardCharsets.UTF_8);
            }
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return parse(reader);
            }
        } catch (IOException | RuntimeException e) {
            // a broken or unwritable file falls back to the defaults in memory
            Coins.LOGGER.error("Could not read {}, using the defaults", file, e);
            // The fallback stays in memory only; the broken file on disk is left as it is.
            return parse(new StringReader(defaults));
        }
    }

    private static JsonObject parse(Reader reader) {
        JsonReader json = new JsonReader(reader);
        json.setLenient(true); // the file carries // comments
        // A file whose top level is not an object throws here, which read catches.
        return JsonParser.parseReader(json).getAsJsonObject();
    }

    /**
     * Each name goes through JsonPrimitive so quotes or backslashes in it are escaped, and a comma
     * is added after every entry but the last.
     */
    private static String defaults(JsonObject names) {
        StringBuilder out = new StringBuilder(HEADER).append("{\n")
                .append("  // false: no coin recipes at all, even the ones written below\n")
                .append("  \"recipes_enabled\": false,\n\n");
        for (int i = 1; i <= Coins.COUNT; i++) {
            out.append("  \"").append(Coins.itemName(i)).append("\": { \"name\": ")
                    .append(new JsonPrimitive(defaultName(names, i)))
                    .append(", \"enabled\": true");
            String recipe = defaultRecipe(i);
            if (!recipe.isEmpty()) {
                out.append(", \"recipe\": ").append(recipe);
            }
            out.append(" }").append(i < Coins.COUNT ? ",\n" : "\n");
        }
        return out.append("}\n").toString();
    }

    /** The stock recipes, written as coins.json recipe objects. */
    private static String defaultRecipe(int number) {
        // Coin 45 gives (45 - 1) % 40 + 1 = 5, so coin005 plus an ink sac; coin 95 gives 15, so
        // coin015 plus string.
        if (number > PIECES.size()) {
            // symbol coins (41-80) and cat coins (81-120): 1 coin of their color, 1 ink sac or string
            String extra = number <= 80 ? "minecraft:ink_sac" : "minecraft:string";
            String color = "nekorocoins:" + Coins.itemName((number - 1) % 40 + 1);
            return "{ \"ingredients\": [\"" + color + "\", \"" + extra + "\"], \"count\": 1 }";
        }
        // The Copper Coin, coin006, which every other color recipe uses.
        String coin = "nekorocoins:" + Coins.itemName(6);
        if (number == 6) { // copper: 4 copper nuggets around an iron nugget
            return "{ \"pattern\": [\" N \", \"NIN\", \" N \"], \"key\": "
                    + "{ \"N\": \"nekorogear:copper_nugget\", \"I\": \"minecraft:iron_nugget\" }, \"count\": 1 }";
        }
        // Coin 16 reads index 15, "1:minecraft:emerald", and becomes shapeless; coin 1 reads a
        // ruby shard and becomes shaped. Index 5 is never read because coin 6 returns above.
        String piece = PIECES.get(number - 1);
        if (piece.startsWith("1:")) { // emerald, diamond, netherite scrap: 1 piece + a Copper Coin
            return "{ \"ingredients\": [\"" + coin + "\", \"" + piece.substring(2) + "\"], \"count\": 1 }";
        }
        return "{ \"pattern\": [\" P \", \"PCP\", \" P \"], \"key\": {"
                + " \"P\": \"" + piece + "\", \"C\": \"" + coin + "\" }, \"count\": 1 }";
    }

    private static String defaultName(JsonObject names, int number) {
        String key = "item.nekorocoins." + Coins.itemName(number);
        // The key looks like item.nekorocoins.coin001; a missing key gives "", which
        // CoinNames.name treats as no override.
        return names.has(key) ? names.get(key).getAsString() : "";
    }

    /** The default names come from the English language file in the jar. */
    private static JsonObject languageFile() {
        // Leading slash makes the path start at the root of the jar rather than at this class's
        // package.
        String path = "/assets/nekorocoins/lang/en_us.json";
        try (InputStream in = CoinConfig.class.getResourceAsStream(path)) {
            if (in == null) {
                // Turned into an IOException so a missing resource goes through the same catch as
                // a read error.
                throw new IOException(path + " is missing from the jar");
            }
            return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException | RuntimeException e) {
            // coins.json still works, just without default names
            Coins.LOGGER.error("Could not read the default coin names", e);
            // With an empty object every defaultName is "", so coins show the language file's
            // names.
            return new JsonObject();
        }
    }
}
