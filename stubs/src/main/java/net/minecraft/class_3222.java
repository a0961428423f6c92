// Stand-in for Minecraft's ServerPlayerEntity: its connection holds what the server sent until the client reads it.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_3222 {

    public final Queue<class_2540> connection = new ArrayDeque<>();
}
