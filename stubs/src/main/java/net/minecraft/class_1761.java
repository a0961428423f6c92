// Stand-in for Minecraft's ItemGroup: a title and an icon; its entries are built when asked.
package net.minecraft;

import java.util.List;
import java.util.function.Supplier;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroupEntries;
import net.fabricmc.fabric.api.itemgroup.v1.ItemGroupEvents;

public class class_1761 {

    public final class_2561 displayName;
    public final Supplier<class_1799> icon;

    class_1761(class_2561 displayName, Supplier<class_1799> icon) {
        this.displayName = displayName;
        this.icon = icon;
    }

    /** The entries, from the modify-entries listeners of the group's registry key. */
    public List<class_1799> entries() {
        // Built anew per call from Fabric's listeners alone; the game's ItemGroup keeps its stacks
        // until updated and fills them from the builder's entries collector first.
        FabricItemGroupEntries entries = new FabricItemGroupEntries();
        ItemGroupEvents.modifyEntriesEvent(class_5321.method_29179(class_7924.field_44688,
                class_7923.field_44687.getId(this))).listeners().forEach(listener -> listener.modifyEntries(entries));
        return entries.stacks;
    }

    /** ItemGroup.Builder. */
    public static class class_7913 {

        private class_2561 displayName = class_2561.method_43470("");
        private Supplier<class_1799> icon;

        public class_7913 method_47321(class_2561 displayName) {
            this.displayName = displayName;
            return this;
        }

        public class_7913 method_47320(Supplier<class_1799> icon) {
            this.icon = icon;
            return this;
        }

        public class_1761 method_47324() {
            return new class_1761(displayName, icon);
        }
    }
}
