// Stand-in for Minecraft's Item: a plain item, named after its registry id.
package net.minecraft;

public class class_1792 implements class_1935 {

    /** Item.Settings. */
    public static class class_1793 {}

    public class_1792(class_1793 settings) {}

    /** The translatable item.<namespace>.<path> of the item's registry id. */
    public class_2561 method_7864(class_1799 stack) {
        return class_2561.method_43471("item." + class_7923.field_41178.getId(this).toString().replace(':', '.'));
    }

    public class_1799 method_7854() {
        return new class_1799(this);
    }

    @Override
    public class_1792 asItem() {
        return this;
    }
}
