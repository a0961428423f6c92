/*
 * Runs CoinRecipes.add on the recipe map at the head of the recipe manager's load, so whatever it
 * puts into that map is loaded with the other recipes on each reload.
 */
package dev.caldara.nekorocoins.mixin;

import com.google.gson.JsonElement;

import java.util.Map;

import dev.caldara.nekorocoins.CoinRecipes;
import net.minecraft.class_1863;
import net.minecraft.class_2960;
import net.minecraft.class_3300;
import net.minecraft.class_3695;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/** Hands the recipes the recipe manager loads to CoinRecipes on every (re)load. */
@Mixin(class_1863.class)
public class RecipeManagerMixin {

    /**
     * At HEAD the map is handed over before the method's own body reads it.
     */
    @Inject(method = "method_20705", at = @At("HEAD"))
    private void nekorocoins$addCoinRecipes(Map<class_2960, JsonElement> recipes, class_3300 manager,
            class_3695 profiler, CallbackInfo info) {
        CoinRecipes.add(recipes);
    }
}
