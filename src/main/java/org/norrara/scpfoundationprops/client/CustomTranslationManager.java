/*
 * Keeps an editable translation folder under the Forge config directory and installs its overrides
 * into the game's global Language. Each reload first makes sure the folder exists and that
 * en_us.json there is a copy of the bundled template. It then reads the JSON file named after the
 * currently selected language code into a flat key-to-text map. A special marker key is taken out
 * of that map into static state. Finally the map is wrapped around the innermost non-custom
 * Language and installed, so repeated reloads replace the wrapper instead of stacking wrappers.
 * Failures are logged, never thrown.
 */
package org.norrara.scpfoundationprops.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraftforge.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class CustomTranslationManager {
    private static final Logger LOGGER = LogManager.getLogger();
    private static final Gson GSON = new Gson();
    /**
     * This holds the value of the marker key from the last load. Remove returns null when the key
     * is absent, and an absent language file also clears it; a failed parse or an empty file
     * leaves the previous value.
     */
    private static String translationMessage = null;

    public static String getTranslationMessage() {
        return translationMessage;
    }

    public static void reloadAndInject() {
        try {
            Path langFolder = FMLPaths.CONFIGDIR.get().resolve("scpfoundationprops").resolve("lang");
            if (!Files.exists(langFolder)) {
                Files.createDirectories(langFolder);
            }

            Path templatePath = langFolder.resolve("en_us.json");

            boolean shouldCopy = false;
            try {
                // A size of 2 bytes or less, such as "{}", counts as empty and is restored. An
                // error while checking the file also forces a copy.
                if (!Files.exists(templatePath) || Files.size(templatePath) <= 2) { // File is small (only {})
                    shouldCopy = true;
                }
            } catch (IOException e) {
                shouldCopy = true;
            }

            if (shouldCopy) {
                try (InputStream is = CustomTranslationManager.class.getResourceAsStream("/assets/scpfoundationprops/lang/en_us.json")) {
                    // If the bundled resource is missing, nothing is copied and nothing is logged.
                    if (is != null) {
                        // Files.copy without options fails when the target exists, so an existing
                        // empty template has to be deleted first.
                        Files.deleteIfExists(templatePath); // Ensure old one is gone if it was empty but exists
                        Files.copy(is, templatePath);
                        LOGGER.info("Created or restored custom translation template en_us.json in config folder.");
                    }
                } catch (IOException e) {
                    LOGGER.error("Failed to create or restore custom translation template", e);
                }
            }

            String currentCode = "en_us";
            // Before the client or its language manager exists, the code falls back to en_us,
            // which is the template written above.
            if (Minecraft.m_91087_() != null && Minecraft.m_91087_().m_91102_() != null) {
                currentCode = Minecraft.m_91087_().m_91102_().m_264236_().toLowerCase();
            }

            Map<String, String> translations = new HashMap<>();
            // A selected code of "de_de" reads de_de.json from the folder. If only the template
            // exists, a non-English selection loads nothing, and an empty wrapper is still
            // installed.
            Path currentPath = langFolder.resolve(currentCode + ".json");

            if (Files.exists(currentPath)) {
                try (BufferedReader reader = Files.newBufferedReader(currentPath, StandardCharsets.UTF_8)) {
                    Map<String, String> loaded = GSON.fromJson(reader, new TypeToken<Map<String, String>>(){}.getType());
                    if (loaded != null) {
                        translations.putAll(loaded);
                        // The logged count still includes the marker key, because the key is
                        // removed after this line.
                        LOGGER.info("Loaded {} custom translations from {}", translations.size(), currentPath.getFileName());

                        // Extract special marker message if exists
                        translationMessage = translations.remove("scpfoundationprops.translation.message");
                    }
                } catch (Exception e) {
                    LOGGER.error("Failed to load custom translation file: " + currentPath.getFileName(), e);
                }
            } else {
                translationMessage = null;
            }

            // Re-inject: find the net.minecraft.locale.Language instance
            Language current = Language.m_128107_();
            // Unwrapping to the innermost Language keeps each reload from nesting a new wrapper
            // around the previous one.
            while (current instanceof CustomLanguage) {
                current = ((CustomLanguage) current).getDelegate();
            }

            CustomLanguage custom = new CustomLanguage(current, translations);
            Language.m_128114_(custom);

        } catch (Exception e) {
            LOGGER.error("Failed to reload and inject custom translations", e);
        }
    }
}
