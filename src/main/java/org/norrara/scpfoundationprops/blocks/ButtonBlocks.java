/*
 * A wall button that swaps in its own thin 4 by 6 pixel hit shape and plays a custom click only
 * when pressed. Holding the screwdriver instead replaces it with a decoration block that keeps the
 * same orientation, and a tick is scheduled on that block. Any other item falls through to the
 * normal button press.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;

public class ButtonBlocks extends ButtonBlock {

    /**
     * Kept here so that the screwdriver swap can schedule the decoration block's tick with the
     * same delay this button was built with.
     */
    protected final int ticksToStayPressed;

    /**
     * Each shape is a plate 4 wide, 6 tall and 1.5 thick, in sixteenths of a block. Z0 lies
     * against the north side (z from 0 to 1.5), Z16 against the south side, X0 against the west
     * and X16 against the east.
     */
    private static final VoxelShape SHAPE_Z0   = Block.m_49796_(6.0, 5.0, 0.0,  10.0, 11.0, 1.5);
    private static final VoxelShape SHAPE_Z16  = Block.m_49796_(6.0, 5.0, 14.5, 10.0, 11.0, 16.0);
    private static final VoxelShape SHAPE_X0   = Block.m_49796_(0.0, 5.0, 6.0,  1.5,  11.0, 10.0);
    private static final VoxelShape SHAPE_X16  = Block.m_49796_(14.5, 5.0, 6.0, 16.0, 11.0, 10.0);


    public ButtonBlocks(Properties properties, BlockSetType blockSetType, int ticksToStayPressed, boolean arrowsCanPress) {
        super(properties, blockSetType, ticksToStayPressed, arrowsCanPress);
        this.ticksToStayPressed = ticksToStayPressed;
    }

    // --- 1. SHAPE & COLLISION ---

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // For WALL the plate lies on the side opposite the facing, against the block behind it;
        // facing NORTH gives SHAPE_Z16 at z 14.5 to 16. FLOOR and CEILING share one mapping that
        // puts an upright plate on the facing side instead.
        Direction facing = state.m_61143_(f_54117_);
        AttachFace face = state.m_61143_(f_53179_);

        switch (face) {
            case FLOOR:  // Lantai
                if (facing == Direction.NORTH) return SHAPE_Z0;
                if (facing == Direction.SOUTH) return SHAPE_Z16;
                if (facing == Direction.WEST)  return SHAPE_X0;
                if (facing == Direction.EAST)  return SHAPE_X16;
                break;
            case WALL:   // Dinding
                if (facing == Direction.NORTH) return SHAPE_Z16;
                if (facing == Direction.SOUTH) return SHAPE_Z0;
                if (facing == Direction.WEST)  return SHAPE_X16;
                if (facing == Direction.EAST)  return SHAPE_X0;
                break;
            case CEILING: // Plafon
                if (facing == Direction.NORTH) return SHAPE_Z0;
                if (facing == Direction.SOUTH) return SHAPE_Z16;
                if (facing == Direction.WEST)  return SHAPE_X0;
                if (facing == Direction.EAST)  return SHAPE_X16;
                break;
        }
        // Reached only when no case returns, for example a facing that is not one of the four
        // horizontals; the north plate is used then.
        return SHAPE_Z0; // Fallback
    }

    // --- 2. SUARA TOMBOL ---

    @Override
    protected void m_51067_(@Nullable Player player, LevelAccessor accessor, BlockPos pos, boolean pressed) {
        // Suara klik hanya saat ditekan
        if (pressed) {
            // The release passes pressed as false and plays nothing, so the click is heard once
            // per press.
            accessor.m_247517_(player, pos,SCPfoundationmcprops.SCP_LCZ_BUTTON_CLICK.get(), SoundSource.BLOCKS);
        }
    }

    // --- 3. DECORATION MODE (Screwdriver) ---
    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {

        ItemStack stack = player.m_21120_(hand);

        if (stack.m_41720_() == SCPfoundationmcprops.SCREWDRIVER.get()) {
            // Only the server changes the block. The client still returns SUCCESS below, so both
            // sides treat the screwdriver use as handled.
            if (!level.f_46443_) {

                // Ganti ke varian dekorasi, arah, sisi dan status tekan dipertahankan
                BlockState newState = SCPfoundationmcprops.SCP_LCZ_NOTWORKING.get()
                        .m_49966_()
                        .m_61124_(f_54117_, state.m_61143_(f_54117_))
                        .m_61124_(f_53179_, state.m_61143_(f_53179_))
                        .m_61124_(f_51045_, state.m_61143_(f_51045_));

                // Flag 3 both updates the neighbours and sends the change to clients.
                level.m_7731_(pos, newState, 3);
                // A release scheduled for this block no longer runs on the decoration, so it gets
                // its own; the release leaves a button that is not pressed as it is.
                level.m_186460_(pos, newState.m_60734_(), ticksToStayPressed);
                player.m_5661_(Component.m_237113_("Button: Decoration Mode Activated"), true);
                level.m_5594_(null, pos, SoundEvents.f_12490_.m_203334_(), SoundSource.BLOCKS, 1f, 1f);
            }
            return InteractionResult.SUCCESS;
        }

        // Any other item, or an empty hand, gets the normal button press, timed release and sound.
        return super.m_6227_(state, level, pos, player, hand, hit);
    }
}
