// Stand-in for Minecraft 1.20.1's FormattedCharSequence, written for this mod's calls.
package net.minecraft.util;

/** Text laid out for display; here just its plain characters. */
@FunctionalInterface
public interface FormattedCharSequence {
    String getString();

    static FormattedCharSequence of(String text) {
        return () -> text;
    }
}
