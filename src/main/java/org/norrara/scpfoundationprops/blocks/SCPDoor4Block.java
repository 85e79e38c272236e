/*
 * Models a two-position door with the same state handling as SCPDoor3Block, using
 * SCPDoor4BlockEntity and the elevator door sounds. The placed lower half gets an upper twin from
 * m_6402_, and m_7417_ copies OPEN and POWERED between partners or removes an orphaned half.
 * m_6861_ flips OPEN on both halves on each rising power edge. The lower half alone owns the block
 * entity, ticker and animated rendering.
 */
package org.norrara.scpfoundationprops.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPDoor4BlockEntity;

public class SCPDoor4Block extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final EnumProperty<DoubleBlockHalf> HALF =
            BlockStateProperties.f_61401_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * In sixteenths of a block, the closed panel spans -8 to 24 lengthwise, two blocks wide, and 6
     * to 10 across, four units thick.
     */
    private static final VoxelShape X_AXIS_CLOSED = Block.m_49796_(-8.0, 0.0, 6.0, 24.0, 16.0, 10.0);
    private static final VoxelShape Z_AXIS_CLOSED = Block.m_49796_(6.0, 0.0, -8.0, 10.0, 16.0, 24.0);
    /**
     * Open leaves cover -24 to -8 and 24 to 40, so the 32-unit doorway between them has no
     * collision.
     */
    private static final VoxelShape X_AXIS_OPEN_L = Block.m_49796_(-24.0, 0.0, 6.0, -8.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN_R = Block.m_49796_(24.0, 0.0, 6.0, 40.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN = Shapes.m_83110_(X_AXIS_OPEN_L, X_AXIS_OPEN_R);
    private static final VoxelShape Z_AXIS_OPEN_L = Block.m_49796_(6.0, 0.0, -24.0, 10.0, 16.0, -8.0);
    private static final VoxelShape Z_AXIS_OPEN_R = Block.m_49796_(6.0, 0.0, 24.0, 10.0, 16.0, 40.0);
    private static final VoxelShape Z_AXIS_OPEN = Shapes.m_83110_(Z_AXIS_OPEN_L, Z_AXIS_OPEN_R);

    public SCPDoor4Block(BlockBehaviour.Properties properties) {
        super(properties);
        // The default is a closed, unpowered lower half facing north; placement overrides FACING.
        m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false)
                .m_61124_(POWERED, false).m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN, HALF, POWERED);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos clickedPos = context.m_8083_();
        Level level = context.m_43725_();
        // The upper half needs a replaceable position above that is still below m_151558_() - 1.
        // If either check fails, null is returned and no state is offered.
        if (clickedPos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(clickedPos.m_7494_()).m_60629_(context)) {
            return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        // Writes the UPPER copy of the placed state one block above, so both halves start with
        // equal facing, OPEN and POWERED.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos currentPos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        if (direction.m_122434_() == Direction.Axis.Y && (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)) {
            // When the update comes from the partner side, the half survives only if that
            // neighbour is this block with the other HALF. It then takes the neighbour's OPEN and
            // POWERED; otherwise it becomes the default state of Blocks.f_50016_.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                    ? state.m_61124_(OPEN, neighborState.m_61143_(OPEN))
                    .m_61124_(POWERED, neighborState.m_61143_(POWERED))
                    : Blocks.f_50016_.m_49966_();
        }
        // A lower half failing m_60710_ after a change below is replaced too; everything else goes
        // to the parent.
        return half == DoubleBlockHalf.LOWER && direction == Direction.DOWN && !state.m_60710_(level, currentPos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, currentPos, neighborPos);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // Only breaking the upper half clears the lower half here. The lower half is replaced
            // according to its fluid state before the parent handles the broken half.
            if (half == DoubleBlockHalf.UPPER) {
                BlockPos belowPos = pos.m_7495_();
                BlockState belowState = level.m_8055_(belowPos);
                if (belowState.m_60713_(state.m_60734_()) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    BlockState replacement = belowState.m_60819_().m_76170_()
                            ? Blocks.f_49990_.m_49966_()
                            : Blocks.f_50016_.m_49966_();
                    level.m_7731_(belowPos, replacement, 35);
                    // Level event 2001 is sent for the lower position using the id of the state it
                    // held before replacement.
                    level.m_5898_(player, 2001, belowPos, Block.m_49956_(belowState));
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        // Always PASS: the door reacts only to power, never to hand use.
        return InteractionResult.PASS;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            // Either half's position can supply power, so a signal at the top or bottom drives the
            // whole door.
            boolean hasPower = level.m_276867_(pos)
                    || level.m_276867_(state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_());
            boolean wasPowered = state.m_61143_(POWERED);
            if (hasPower != wasPowered) {
                // OPEN flips only when power appears while POWERED was false. Example: an open
                // door receiving a pulse gets nextOpen false, and when the pulse ends only POWERED
                // returns to false, so each pulse toggles once.
                boolean shouldToggle = hasPower && !wasPowered;
                boolean nextOpen = shouldToggle ? !state.m_61143_(OPEN) : state.m_61143_(OPEN);

                BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
                BlockPos upperPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;
                BlockState lowerState = level.m_8055_(lowerPos);
                BlockState upperState = level.m_8055_(upperPos);

                // Both halves receive the same OPEN and POWERED, but only a position still holding
                // this block is written.
                if (lowerState.m_60713_(this)) {
                    level.m_7731_(lowerPos,
                            lowerState.m_61124_(OPEN, nextOpen)
                                    .m_61124_(POWERED, hasPower), 3);
                }
                if (upperState.m_60713_(this)) {
                    level.m_7731_(upperPos,
                            upperState.m_61124_(OPEN, nextOpen)
                                    .m_61124_(POWERED, hasPower), 3);
                }

                // No sound on the falling edge; the rising edge plays ELEVATOR_DOOR_OPEN or
                // ELEVATOR_DOOR_CLOSE by the new OPEN.
                if (shouldToggle) {
                    SoundEvent sound = nextOpen
                            ? SCPfoundationmcprops.ELEVATOR_DOOR_OPEN.get()
                            : SCPfoundationmcprops.ELEVATOR_DOOR_CLOSE.get();
                    // Pitch varies between draws; a random float of 0.2 gives 0.2 * 0.1 + 0.9 =
                    // 0.92.
                    level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0f,
                            level.m_213780_().m_188501_() * 0.1f + 0.9f);
                }
            }
        }
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction facing = state.m_61143_(FACING);
        // East and west doors use the Z-axis shapes, all others the X-axis ones, chosen by OPEN.
        if (facing == Direction.EAST || facing == Direction.WEST) {
            return open ? Z_AXIS_OPEN : Z_AXIS_CLOSED;
        }
        return open ? X_AXIS_OPEN : X_AXIS_CLOSED;
    }

    public RenderShape m_7514_(BlockState state) {
        // The lower half renders through its block entity, and the upper half draws nothing.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // The upper half has no block entity; only the lower one carries SCPDoor4BlockEntity.
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return null;
        }
        return new SCPDoor4BlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticks run only for the lower half, and only when the type matches SCP_DOOR_4_BE via
        // m_152132_.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return m_152132_(type,
                    SCPfoundationmcprops.SCP_DOOR_4_BE.get(),
                    (tickLevel, tickPos, tickState, tickEntity) ->
                            SCPDoor4BlockEntity.tick(tickLevel, tickPos, tickState,
                                    tickEntity));
        }
        return null;
    }
}
