package dev.caldara.nekorocoins;

import com.mojang.logging.LogUtils;

import org.slf4j.Logger;

public final class Coins {

    public static final String MODID = "nekorocoins";
    /** 40 color coins + 40 symbol coins + 40 cat coins. */
    public static final int COUNT = 120;
    /** The number of the coin shown as the icon of the creative tab. */
    public static final int TAB_ICON = 111;

    public static final Logger LOGGER = LogUtils.getLogger();

    private Coins() {}

    /** The item id of a coin, zero-padded to three digits: coin001. */
    public static String itemName(int number) {
        // Item ids depend on this format, so changing it renames every coin.
        return String.format("coin%03d", number);
    }
}
