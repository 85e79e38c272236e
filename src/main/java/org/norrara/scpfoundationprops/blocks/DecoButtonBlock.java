/*
 * Acts as a disabled look-alike of the working button: it presses like its parent class but gives
 * no signal, and it plays the failure sound when pressed. A screwdriver click on the server swaps
 * it for SCP_LCZ_BUTTON and copies over its three state values.
 */
package org.norrara.scpfoundationprops.blocks;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;

public class DecoButtonBlock extends ButtonBlocks {
    
    public DecoButtonBlock(BlockBehaviour.Properties properties, BlockSetType type, int ticks, boolean arrows) {
        super(properties, type, ticks, arrows);
    }

    @Override
    public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        // Always 0, on every side, so pressing this button powers nothing.
        return 0;
    }

    @Override
    public int m_6376_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
        return 0;
    }

    @Override
    protected void m_51067_(@Nullable Player player, LevelAccessor level, BlockPos pos, boolean pressed) {
        // Sound plays only on the press; the release is silent.
        if (pressed) {
            level.m_247517_(player, pos, SCPfoundationmcprops.SCP_LCZ_BUTTON_FAIL.get(), SoundSource.BLOCKS);
        }
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (player.m_21120_(hand).m_41720_() == SCPfoundationmcprops.SCREWDRIVER.get()) {
            if (!level.f_46443_) {
                // The facing and the two other inherited properties are copied as they are, so the
                // swap changes only the block, not its state values.
                BlockState workingState = SCPfoundationmcprops.SCP_LCZ_BUTTON.get().m_49966_()
                        .m_61124_(ButtonBlocks.f_54117_, state.m_61143_(f_54117_))
                        .m_61124_(ButtonBlocks.f_53179_, state.m_61143_(f_53179_))
                        .m_61124_(ButtonBlocks.f_51045_, state.m_61143_(f_51045_));
                
                level.m_7731_(pos, workingState, 3);
                // A release scheduled for this block no longer runs on the working one, so it gets
                // its own; the release leaves a button that is not pressed as it is.
                level.m_186460_(pos, workingState.m_60734_(), ticksToStayPressed);
                player.m_5661_(Component.m_237113_("Button: Working Mode Activated"), true);
                level.m_5594_(null, pos, SoundEvents.f_12490_.m_203334_(), SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            // The client reports success without changing anything; the server copy does the swap.
            return InteractionResult.SUCCESS;
        }

        // Any other item falls through to the parent's click handling.
        return super.m_6227_(state, level, pos, player, hand, hit);
    }
}
