// Stand-in for Minecraft 1.20.1's MutableComponent, written for this mod's calls.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.IllegalFormatException;
import java.util.List;
import java.util.Objects;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/** A literal text (key null) or a translation key with arguments, plus its formatting. */
public class MutableComponent implements Component {
    @Nullable
    private final String text;
    @Nullable
    private final String key;
    private final Object[] args;
    private final List<ChatFormatting> formatting = new ArrayList<>();

    MutableComponent(@Nullable String text, @Nullable String key, Object[] args) {
        this.text = text;
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    public MutableComponent m_130940_(ChatFormatting format) {
        // Each call appends, so repeats and later colours are kept in order; Minecraft merges into
        // one style, where a later colour replaces an earlier one.
        formatting.add(format);
        return this;
    }

    public List<ChatFormatting> getFormatting() {
        return formatting;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    @Override
    public String getString() {
        if (key == null) {
            return text;
        }
        String template = Language.m_128107_().m_118919_(key, key);
        if (args.length == 0) {
            return template;
        }
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof FormattedText t ? t.getString() : args[i];
        }
        try {
            // String.format takes any Java specifier, while Minecraft's translations accept only
            // %s, %n$s and %%.
            return String.format(template, shown);
        } catch (IllegalFormatException e) {
            return template;
        }
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MutableComponent c && Objects.equals(c.text, text) && Objects.equals(c.key, key)
                && Arrays.equals(c.args, args) && c.formatting.equals(formatting);
    }

    @Override
    public int hashCode() {
        return Objects.hash(text, key, Arrays.hashCode(args), formatting);
    }

    @Override
    public String toString() {
        return getString();
    }
}
