/*
 * Wraps an existing Language and answers lookups from a custom key-to-text map first, then falls
 * back to the wrapped instance. The key "itemGroup.scpfoundationprops" always goes to the wrapped
 * Language and can never be overridden. Every other method is forwarded unchanged. The wrapped
 * Language is exposed so that callers can unwrap nested wrappers.
 */
package org.norrara.scpfoundationprops.client;

import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class CustomLanguage extends Language {
    private final Language delegate;
    private final Map<String, String> customTranslations;

    public CustomLanguage(Language delegate, Map<String, String> customTranslations) {
        this.delegate = delegate;
        this.customTranslations = customTranslations;
    }

    public Language getDelegate() {
        return delegate;
    }

    @Override
    public String m_118919_(String key, String fallback) {
        // This exact key always skips the custom map, even if the map contains it.
        if ("itemGroup.scpfoundationprops".equals(key)) {
            return this.delegate.m_118919_(key, fallback);
        }
        String custom = this.customTranslations.get(key);
        // A key with no entry returns null from the map and falls through to the delegate along
        // with its fallback.
        if (custom != null) return custom;
        return this.delegate.m_118919_(key, fallback);
    }

    @Override
    public boolean m_6722_(String key) {
        if ("itemGroup.scpfoundationprops".equals(key)) {
            return this.delegate.m_6722_(key);
        }
        // A key counts as present if either the custom map or the delegate has it.
        return this.customTranslations.containsKey(key) || this.delegate.m_6722_(key);
    }

    @Override
    public boolean m_6627_() {
        return this.delegate.m_6627_();
    }

    @Override
    public FormattedCharSequence m_5536_(FormattedText text) {
        return this.delegate.m_5536_(text);
    }

    @Override
    public List<FormattedCharSequence> m_128112_(List<FormattedText> texts) {
        return this.delegate.m_128112_(texts);
    }
}
