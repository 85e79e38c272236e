// Stand-in for Minecraft 1.20.1's LevelAccessor, written for this mod's calls.
package net.minecraft.world.level;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public interface LevelAccessor extends LevelReader {
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    void m_247517_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source);

    void m_186460_(BlockPos pos, Block block, int delay);

    long m_46467_();
}
