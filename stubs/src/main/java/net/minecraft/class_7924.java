// Stand-in for Minecraft's RegistryKeys.
package net.minecraft;

public final class class_7924 {

    /**
     * Holds only the id; Minecraft's key also names the root registry.
     */
    public static final class_5321<class_2378<class_1761>> field_44688 =
            new class_5321<>(class_2960.method_43902("minecraft", "item_group"));

    private class_7924() {}
}
