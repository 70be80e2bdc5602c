// Stand-in for Minecraft's Component: literal text, or a key translated from the en_us lang files on the class path.
package net.minecraft.network.chat;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Component {
    private static final Map<String, Map<String, String>> LANG = new HashMap<>();

    private final String text;
    private final boolean translate;

    private Component(String text, boolean translate) {
        this.text = text;
        this.translate = translate;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    // Keys name their namespace second, as in item.bdspawneggs.model_egg or itemGroup.bdspawneggs.
    public String getString() {
        if (!translate) {
            return text;
        }
        String[] parts = text.split("\\.");
        String namespace = parts.length > 1 ? parts[1] : parts[0];
        return LANG.computeIfAbsent(namespace, Component::loadLang).getOrDefault(text, text);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, String> loadLang(String namespace) {
        // Only the en_us file of the key's namespace is read, while Minecraft's Component looks
        // keys up in the game's current language across all loaded lang files.
        try (InputStream in = Component.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json")) {
            return in == null ? Map.of() : new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), Map.class);
        } catch (Exception e) {
            throw new IllegalStateException("Unreadable lang file of " + namespace, e);
        }
    }

    @Override
    public String toString() {
        return getString();
    }
}
