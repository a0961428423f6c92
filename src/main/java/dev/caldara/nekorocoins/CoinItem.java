package dev.caldara.nekorocoins;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2561;

/** One coin. A plain item, except it shows the name from CoinNames if there is one, and otherwise
 *  the one from the language file. */
public final class CoinItem extends class_1792 {

    private final int number;

    public CoinItem(int number) {
        super(new class_1792.class_1793());
        this.number = number;
    }

    @Override
    public class_2561 method_7864(class_1799 stack) {
        // Null for an empty or unknown name, which falls back to the language file.
        String overridden = CoinNames.name(number);
        return overridden != null ? class_2561.method_43470(overridden) : super.method_7864(stack);
    }
}
