// Stand-in for Minecraft 1.20.1's FluidState, written for this mod's calls.
package net.minecraft.world.level.material;

public class FluidState {
    private final boolean source;

    public FluidState(boolean source) {
        this.source = source;
    }

    public boolean m_76170_() {
        return source;
    }
}
