// Stand-in for Minecraft's Identifier: namespace:path, with the game's characters only.
package net.minecraft;

public record class_2960(String namespace, String path) {

    public class_2960 {
        if (!(namespace + ":" + path).matches("[a-z0-9_.-]*:[a-z0-9_.\\-/]*")) {
            throw new IllegalArgumentException("Not a valid id: " + namespace + ":" + path);
        }
    }

    public static class_2960 method_43902(String namespace, String path) {
        return new class_2960(namespace, path);
    }

    /** Null for text that is not a valid id; without a ':' the namespace is minecraft. */
    public static class_2960 method_12829(String id) {
        int colon = id.indexOf(':');
        try {
            return colon < 0 ? new class_2960("minecraft", id)
                    : new class_2960(id.substring(0, colon), id.substring(colon + 1));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String method_12836() {
        return namespace;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
