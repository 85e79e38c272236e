// Stand-in for Minecraft 1.20.1's Containers, written for this mod's calls.
package net.minecraft.world;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Containers {
    /** Spills every stack at the position (the level keeps them as drops) and empties the slots. */
    public static void m_19002_(Level level, BlockPos pos, Container container) {
        for (int i = 0; i < container.m_6643_(); i++) {
            ItemStack stack = container.m_8020_(i);
            if (stack.m_41619_()) continue;
            level.drops.add(new Level.Drop(pos, stack.m_41777_()));
            stack.m_41764_(0);
        }
    }
}
