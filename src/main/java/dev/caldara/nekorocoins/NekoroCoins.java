/*
 * Mod start-up: loads coins.json, then registers the 120 CoinItem items as nekorocoins:coinNNN. It
 * adds the nekoro:nekoro tab only when nothing is registered under that key yet, then fills it
 * with the enabled coins. Finally it registers the names payload and sends the server's names to
 * each joining player.
 */
package dev.caldara.nekorocoins;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class NekoroCoins implements ModInitializer {

    /**
     * A key outside this mod's namespace, so the tab can be shared with whatever else registers
     * the same key.
     */
    public static final class_5321<class_1761> NEKORO_TAB =
            class_5321.method_29179(class_7924.field_44688, class_2960.method_43902("nekoro", "nekoro"));

    @Override
    public void onInitialize() {
        // Runs first so CoinNames holds the config's names before any item or tab reads them.
        CoinConfig.init(FabricLoader.getInstance().getConfigDir());
        // Index i - 1 holds coin i; the icon and tab lambdas read this list later.
        List<class_1792> coins = new ArrayList<>();
        for (int i = 1; i <= Coins.COUNT; i++) {
            coins.add(class_2378.method_10230(class_7923.field_41178, id(Coins.itemName(i)), new CoinItem(i)));
        }

        // Registering is skipped when the key exists, which avoids registering the same key twice.
        // The icon is coin 111, at index 110.
        if (!class_7923.field_44687.method_10250(NEKORO_TAB.method_29177())) {
            class_2378.method_39197(class_7923.field_44687, NEKORO_TAB,
                    FabricItemGroup.builder()
                            .method_47321(class_2561.method_43471("itemGroup.nekoro"))
                            .method_47320(() -> coins.get(Coins.TAB_ICON - 1).method_7854())
                            .method_47324());
        }
        // The switches are read each time the tab is filled, so values received from the server
        // take effect.
        ItemGroupEvents.modifyEntriesEvent(NEKORO_TAB).register(entries -> {
            for (int i = 1; i <= Coins.COUNT; i++) {
                if (CoinNames.enabled(i)) {
                    entries.method_45421(coins.get(i - 1));
                }
            }
        });

        CoinNetwork.init();
        // Sends CoinNames.current() as it is when the player joins.
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) ->
                CoinNetwork.send(handler.field_14140));
    }

    private static class_2960 id(String path) {
        return class_2960.method_43902(Coins.MODID, path);
    }
}
