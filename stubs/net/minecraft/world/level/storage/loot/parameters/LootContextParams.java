// Stand-in for Minecraft 1.20.1's LootContextParams, written for this mod's calls.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.level.block.state.BlockState;

public class LootContextParams {
    public static final LootContextParam<BlockState> f_81461_ = new LootContextParam<>("block_state");
    public static final LootContextParam<Float> f_81464_ = new LootContextParam<>("explosion_radius");
}
