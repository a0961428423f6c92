package dev.caldara.nekorocoins;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2540;

/** Coin names and "is in the creative tab" as the rest of the game sees them: the ones from
 *  coins.json, or the ones sent by the server (see {@link CoinNetwork}). */
public final class CoinNames {

    /**
     * Both lists run in coin order, index i being coin i + 1. write expects enabled to be at least
     * as long as names.
     */
    public record Data(List<String> names, List<Boolean> enabled) {
        public void write(class_2540 buf) {
            buf.method_10804(names.size());
            for (int i = 0; i < names.size(); i++) {
                buf.method_10814(names.get(i));
                buf.method_52964(enabled.get(i));
            }
        }

        public static Data read(class_2540 buf) {
            // The count comes from the packet. Pairs are read in the order write puts them.
            int size = buf.method_10816();
            List<String> names = new ArrayList<>(size);
            List<Boolean> enabled = new ArrayList<>(size);
            for (int i = 0; i < size; i++) {
                names.add(buf.method_19772());
                enabled.add(buf.readBoolean());
            }
            return new Data(names, enabled);
        }

        public void apply() {
            // Replaces all names at once. A later CoinConfig.load overwrites this again.
            current = this;
        }
    }

    private static Data current = new Data(List.of(), List.of());

    private CoinNames() {}

    public static Data current() {
        return current;
    }

    /** The names from coins.json. */
    static void fromConfig() {
        List<String> names = new ArrayList<>();
        List<Boolean> enabled = new ArrayList<>();
        for (int i = 1; i <= Coins.COUNT; i++) {
            names.add(CoinConfig.coin(i).name());
            enabled.add(CoinConfig.coin(i).enabled());
        }
        current = new Data(names, enabled);
    }

    public static String name(int number) {
        // Numbers past the list, e.g. before any data arrives, have no override.
        if (number > current.names().size()) {
            return null;
        }
        String name = current.names().get(number - 1);
        return name.isEmpty() ? null : name;
    }

    /** Coins beyond the known list count as enabled. */
    public static boolean enabled(int number) {
        // An empty list therefore shows every coin.
        return number > current.enabled().size() || current.enabled().get(number - 1);
    }
}
