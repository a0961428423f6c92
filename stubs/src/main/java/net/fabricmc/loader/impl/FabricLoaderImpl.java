// Stand-in for Fabric Loader and the part of Mixin that runs when the game loads: reads every fabric.mod.json on the
// class path with the languages and mixin configs of those mods, calls the "main" entrypoints, then the "client" ones,
// and runs the mixins' HEAD injectors.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_5250;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public final class FabricLoaderImpl implements FabricLoader {

    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();
    private static final ClassLoader LOADER = FabricLoaderImpl.class.getClassLoader();

    private final List<Class<?>> mixins = new ArrayList<>();
    private Path gameDir;

    private FabricLoaderImpl() {}

    @Override
    public Path getConfigDir() {
        return gameDir.resolve("config");
    }

    /** Starts the mods on a game folder, as a client with its integrated server does. */
    public static void boot(Path gameDir) throws IOException, ReflectiveOperationException {
        INSTANCE.gameDir = gameDir;
        List<JsonObject> mods = new ArrayList<>();
        for (URL url : Collections.list(LOADER.getResources("fabric.mod.json"))) {
            JsonObject mod = read(url.openStream());
            mods.add(mod);
            InputStream lang = LOADER.getResourceAsStream("assets/" + mod.get("id").getAsString() + "/lang/en_us.json");
            if (lang != null) {
                read(lang).entrySet().forEach(e -> class_5250.LANGUAGE.put(e.getKey(), e.getValue().getAsString()));
            }
            // Only string entries are read here, and only each config's "mixins" list; Fabric
            // Loader also takes objects with an environment, and Mixin also applies the "client"
            // and "server" lists.
            for (JsonElement name : array(mod, "mixins")) {
                JsonObject config = read(LOADER.getResourceAsStream(name.getAsString()));
                for (JsonElement mixin : array(config, "mixins")) {
                    INSTANCE.mixins.add(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
                }
            }
        }
        for (JsonObject mod : mods) {
            // Entrypoints are read as plain class names; Fabric Loader also takes objects with an
            // adapter and the Class::member form.
            for (JsonElement main : array(mod.getAsJsonObject("entrypoints"), "main")) {
                ((ModInitializer) create(main)).onInitialize();
            }
        }
        for (JsonObject mod : mods) {
            for (JsonElement client : array(mod.getAsJsonObject("entrypoints"), "client")) {
                ((ClientModInitializer) create(client)).onInitializeClient();
            }
        }
    }

    /** Calls, on a new instance of its mixin class, each @Inject handler that names the method and is at HEAD. */
    public void injectHead(String method, Object... args) {
        Object[] withInfo = Arrays.copyOf(args, args.length + 1);
        withInfo[args.length] = new CallbackInfo(method, false);
        try {
            for (Class<?> mixin : mixins) {
                for (Method handler : mixin.getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    if (inject != null && List.of(inject.method()).contains(method)
                            && Arrays.stream(inject.at()).anyMatch(at -> at.value().equals("HEAD"))) {
                        handler.setAccessible(true);
                        // Each call gets a fresh mixin instance; under real Mixin the handler is
                        // merged into the target class and runs on the target object.
                        handler.invoke(mixin.getDeclaredConstructor().newInstance(), withInfo);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin into " + method + " failed", e);
        }
    }

    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }

    private static JsonArray array(JsonObject object, String key) {
        return object != null && object.has(key) ? object.getAsJsonArray(key) : new JsonArray();
    }

    private static JsonObject read(InputStream in) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }
}
