// Stand-in for Minecraft 1.20.1's Language, written for this mod's calls.
package net.minecraft.locale;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public abstract class Language {
    private static final Logger LOGGER = LoggerFactory.getLogger(Language.class);
    private static volatile Language instance;

    public Language() {
    }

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

    // --- the default language: every assets/<namespace>/lang/en_us.json on the classpath ---

    private static final Pattern LANG_ENTRY = Pattern.compile("assets/[^/]+/lang/en_us\\.json");

    private static Language loadDefault() {
        Map<String, String> table = new HashMap<>();
        int files = 0;
        for (Path root : classpathRoots()) {
            try {
                if (Files.isDirectory(root)) {
                    Path assets = root.resolve("assets");
                    if (!Files.isDirectory(assets)) {
                        continue;
                    }
                    try (Stream<Path> namespaces = Files.list(assets)) {
                        for (Path ns : (Iterable<Path>) namespaces.sorted()::iterator) {
                            Path file = ns.resolve("lang").resolve("en_us.json");
                            if (Files.isRegularFile(file)) {
                                try (InputStream in = Files.newInputStream(file)) {
                                    read(in, table);
                                    files++;
                                }
                            }
                        }
                    }
                } else if (Files.isRegularFile(root)) {
                    try (JarFile jar = new JarFile(root.toFile())) {
                        Enumeration<JarEntry> entries = jar.entries();
                        while (entries.hasMoreElements()) {
                            JarEntry entry = entries.nextElement();
                            if (LANG_ENTRY.matcher(entry.getName()).matches()) {
                                try (InputStream in = jar.getInputStream(entry)) {
                                    read(in, table);
                                    files++;
                                }
                            }
                        }
                    }
                }
            } catch (IOException | RuntimeException e) {
                LOGGER.warn("Could not read language files from {}: {}", root, e.toString());
            }
        }
        LOGGER.debug("Default language: {} keys from {} files", table.size(), files);
        return new Table(table);
    }

    private static void read(InputStream in, Map<String, String> table) throws IOException {
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            Map<String, String> map = new Gson().fromJson(reader, new TypeToken<Map<String, String>>() {}.getType());
            if (map != null) {
                map.forEach((k, v) -> {
                    if (k != null && v != null) {
                        table.put(k, v);
                    }
                });
            }
        }
    }

    /** Class directories and jars: java.class.path, the loaders' URLs, and wherever "assets" is found. */
    private static Set<Path> classpathRoots() {
        Set<Path> roots = new LinkedHashSet<>();
        for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
            if (!entry.isEmpty()) {
                roots.add(Paths.get(entry).toAbsolutePath().normalize());
            }
        }
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<ClassLoader> loaders = new ArrayList<>();
        if (loader != null) {
            loaders.add(loader);
        }
        loaders.add(Language.class.getClassLoader());
        for (ClassLoader cl : loaders) {
            for (ClassLoader l = cl; l != null; l = l.getParent()) {
                if (l instanceof URLClassLoader ucl) {
                    for (URL url : ucl.getURLs()) {
                        addUrl(roots, url, false);
                    }
                }
            }
            try {
                for (URL url : Collections.list(cl.getResources("assets"))) {
                    addUrl(roots, url, true);
                }
            } catch (IOException e) {
                LOGGER.warn("Could not list assets folders: {}", e.toString());
            }
        }
        return roots;
    }

    private static void addUrl(Set<Path> roots, URL url, boolean assetsFolder) {
        try {
            String s = url.toString();
            if (s.startsWith("jar:file:")) {
                int bang = s.indexOf("!/");
                roots.add(Paths.get(new URL(s.substring(4, bang)).toURI()).toAbsolutePath().normalize());
            } else if ("file".equals(url.getProtocol())) {
                Path path = Paths.get(url.toURI()).toAbsolutePath().normalize();
                roots.add(assetsFolder ? path.getParent() : path);
            }
        } catch (Exception e) {
            LOGGER.debug("Skipping class path entry {}: {}", url, e.toString());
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
