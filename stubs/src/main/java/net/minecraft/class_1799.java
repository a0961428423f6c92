// Stand-in for Minecraft's ItemStack: one item, without count or data.
package net.minecraft;

public record class_1799(class_1792 item) {}
