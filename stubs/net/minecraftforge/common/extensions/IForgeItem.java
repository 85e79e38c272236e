// Stand-in for Forge 47's IForgeItem, written for this mod's calls.
package net.minecraftforge.common.extensions;

import java.util.function.Consumer;

import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public interface IForgeItem {
    /** Called once per item on the client; the item hands its client extensions to the consumer. */
    default void initializeClient(Consumer<IClientItemExtensions> consumer) {
    }
}
