// Stand-in for Minecraft's MutableText: a literal text, or a key translated through the loaded mods' en_us.json.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_5250 implements class_2561 {

    /** The entries of every loaded mod's assets/<mod id>/lang/en_us.json, filled by the loader. */
    public static final Map<String, String> LANGUAGE = new HashMap<>();

    private final String text;
    private final boolean translatable;

    class_5250(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    /** An unknown key shows as itself. */
    @Override
    public String getString() {
        return translatable ? LANGUAGE.getOrDefault(text, text) : text;
    }
}
