// Stand-in for Minecraft 1.20.1's Language, written for this mod's calls.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import net.minecraftforge.fml.ModLoadingContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Language {
    private static final Logger LOGGER = LoggerFactory.getLogger(Language.class);
    private static volatile Language instance;

    public Language() {
    }

    /**
     * Built lazily on the first call and then kept, whereas Minecraft builds its default as soon
     * as the class loads.
     */
    public static Language m_128107_() {
        Language current = instance;
        if (current == null) {
            synchronized (Language.class) {
                if (instance == null) {
                    instance = loadDefault();
                }
                current = instance;
            }
        }
        return current;
    }

    public static void m_128114_(Language language) {
        instance = language;
    }

    public abstract String m_118919_(String key, String fallback);

    public abstract boolean m_6722_(String key);

    public abstract boolean m_6627_();

    public abstract FormattedCharSequence m_5536_(FormattedText text);

    public List<FormattedCharSequence> m_128112_(List<FormattedText> texts) {
        List<FormattedCharSequence> out = new ArrayList<>(texts.size());
        for (FormattedText text : texts) {
            out.add(m_5536_(text));
        }
        return out;
    }

    // --- the default language: each loaded mod's assets/<modid>/lang/en_us.json, as the class loader finds it ---

    private static Language loadDefault() {
        Map<String, String> table = new HashMap<>();
        for (ModLoadingContext mod : ModLoadingContext.all()) {
            // One en_us.json per loaded mod namespace is merged, and a later file wins a shared
            // key; Minecraft's default reads only the file of its own namespace.
            String name = "assets/" + mod.getActiveNamespace() + "/lang/en_us.json";
            try (InputStream in = Language.class.getClassLoader().getResourceAsStream(name)) {
                if (in != null) {
                    read(in, table);
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.warn("Could not read {}: {}", name, e.toString());
            }
        }
        return new Table(table);
    }

    private static void read(InputStream in, Map<String, String> table) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, String> map = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            if (map != null) {
                map.forEach((k, v) -> {
                    if (k != null && v != null) {
                        // Values are kept exactly as read; Minecraft's loader also rewrites
                        // numeric specifiers such as %d or %.1f to %s, so such templates can fail
                        // formatting in this stub's components.
                        table.put(k, v);
                    }
                });
            }
        }
    }

    private static final class Table extends Language {
        private final Map<String, String> table;

        Table(Map<String, String> table) {
            this.table = Map.copyOf(table);
        }

        @Override
        public String m_118919_(String key, String fallback) {
            return table.getOrDefault(key, fallback);
        }

        @Override
        public boolean m_6722_(String key) {
            return table.containsKey(key);
        }

        @Override
        public boolean m_6627_() {
            return false;
        }

        @Override
        public FormattedCharSequence m_5536_(FormattedText text) {
            String s = text.getString();
            return () -> s;
        }
    }
}
