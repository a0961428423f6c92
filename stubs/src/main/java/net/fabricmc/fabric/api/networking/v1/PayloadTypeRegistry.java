// Stand-in for Fabric API's PayloadTypeRegistry: the codec of each payload id.
package net.fabricmc.fabric.api.networking.v1;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9139;

public interface PayloadTypeRegistry {

    PayloadTypeRegistry PLAY_S2C = new PayloadTypeRegistry() {
        private final Map<class_2960, class_9139<class_2540, ? extends class_8710>> codecs = new HashMap<>();

        @Override
        public <T extends class_8710> class_8710.class_9155<class_2540, T> register(class_8710.class_9154<T> id,
                class_9139<class_2540, T> codec) {
            if (codecs.putIfAbsent(id.id(), codec) != null) {
                throw new IllegalArgumentException(id.id() + " is registered already");
            }
            return new class_8710.class_9155<>(id, codec);
        }

        @Override
        public class_9139<class_2540, ? extends class_8710> codec(class_2960 id) {
            // Fabric API's PayloadTypeRegistry has no such lookup; the networking stubs here use
            // this one.
            return codecs.get(id);
        }
    };

    static PayloadTypeRegistry playS2C() {
        return PLAY_S2C;
    }

    <T extends class_8710> class_8710.class_9155<class_2540, T> register(class_8710.class_9154<T> id,
            class_9139<class_2540, T> codec);

    /** Null for an id that is not registered. */
    class_9139<class_2540, ? extends class_8710> codec(class_2960 id);
}
