// Stand-in for Minecraft's RecipeManager: keeps the recipe JSON it loads by id; making recipes of it is the game's.
package net.minecraft;

import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.loader.impl.FabricLoaderImpl;

public class class_1863 {

    public final Map<class_2960, JsonElement> recipes = new LinkedHashMap<>();

    /** The loaded mods' mixins that inject at its head get the map first. */
    public void method_20705(Map<class_2960, JsonElement> map, class_3300 manager, class_3695 profiler) {
        FabricLoaderImpl.INSTANCE.injectHead("method_20705", map, manager, profiler);
        recipes.clear();
        recipes.putAll(map);
    }
}
