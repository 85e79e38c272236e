// Stand-in for Forge 47's IConfigSpec, written for this mod's calls.
package net.minecraftforge.fml.config;

import com.electronwill.nightconfig.core.CommentedConfig;

public interface IConfigSpec<T extends IConfigSpec<T>> {
    /** Sets every missing or invalid value (and its comment) to the default; returns how many were fixed. */
    int correct(CommentedConfig config);

    /** The loaded data the spec's values read from now on. */
    void acceptConfig(CommentedConfig config);
}
