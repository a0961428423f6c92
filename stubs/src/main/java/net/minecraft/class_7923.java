// Stand-in for Minecraft's Registries; ITEM holds the game's own items that the stock coin recipes name.
package net.minecraft;

import java.util.List;

public final class class_7923 {

    public static final class_7922<class_1792> field_41178 = new SimpleRegistry<>();
    public static final class_2378<class_1761> field_44687 = new SimpleRegistry<>();

    static {
        for (String item : List.of("redstone", "gold_nugget", "emerald", "diamond", "lapis_lazuli", "amethyst_shard",
                "iron_nugget", "netherite_scrap", "ink_sac", "string")) {
            class_2378.method_10230(field_41178, class_2960.method_43902("minecraft", item),
                    new class_1792(new class_1792.class_1793()));
        }
    }

    private class_7923() {}
}
