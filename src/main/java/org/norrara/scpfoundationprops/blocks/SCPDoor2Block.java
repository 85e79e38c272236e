/*
 * Defines a door two cells tall, made of a lower and an upper state of this block told apart by
 * HALF, which share OPEN and POWERED. m_5573_ allows placement only with room above, and m_6402_
 * then fills the upper cell. Neighbor updates either copy the partner's OPEN and POWERED or
 * replace a half with no partner with the Blocks.f_50016_ default state. A rising signal at either
 * half toggles OPEN on both halves and plays the HCZ open or close sound; using the door is passed
 * on. The lower half alone carries, renders and ticks an SCPDoor2BlockEntity.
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
import org.norrara.scpfoundationprops.blockentities.SCPDoor2BlockEntity;

public class SCPDoor2Block extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * The closed panel runs from -8 to 24 along its axis and from 6 to 10 across it: 32 long, 4
     * thick, centred on 8.
     */
    private static final VoxelShape X_AXIS_CLOSED =
            Block.m_49796_(-8.0, 0.0, 6.0, 24.0, 16.0, 10.0);
    private static final VoxelShape Z_AXIS_CLOSED =
            Block.m_49796_(6.0, 0.0, -8.0, 10.0, 16.0, 24.0);

    /**
     * When open, the panel splits into a piece from -24 to -8 and a piece from 24 to 40. These sit
     * just outside the closed span, so the middle stays passable.
     */
    private static final VoxelShape X_AXIS_OPEN_L =
            Block.m_49796_(-24.0, 0.0, 6.0, -8.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN_R =
            Block.m_49796_(24.0, 0.0, 6.0, 40.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN =
            Shapes.m_83110_(X_AXIS_OPEN_L, X_AXIS_OPEN_R);

    private static final VoxelShape Z_AXIS_OPEN_L =
            Block.m_49796_(6.0, 0.0, -24.0, 10.0, 16.0, -8.0);
    private static final VoxelShape Z_AXIS_OPEN_R =
            Block.m_49796_(6.0, 0.0, 24.0, 10.0, 16.0, 40.0);
    private static final VoxelShape Z_AXIS_OPEN =
            Shapes.m_83110_(Z_AXIS_OPEN_L, Z_AXIS_OPEN_R);

    /**
     * New doors start closed, unpowered, as the lower half and facing NORTH. Placement overrides
     * only FACING and HALF.
     */
    public SCPDoor2Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(POWERED, false)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN, HALF, POWERED);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // The cell above must lie inside the level's m_151558_() limit minus one and must accept
        // replacement. A null result refuses placement, so a door is never placed without room for
        // its upper half.
        if (pos.m_123342_() < level.m_151558_() - 1
                && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state,
                        @Nullable LivingEntity entity, ItemStack stack) {
        // Copies the placed lower state, with HALF switched to UPPER, into the cell above, so both
        // halves share FACING, OPEN and POWERED.
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction,
                              BlockState neighborState, LevelAccessor level,
                              BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // True only for LOWER with UP or UPPER with DOWN, that is, when the neighbor is where the
        // partner should be.
        if (direction.m_122434_() == Direction.Axis.Y
                && ((half == DoubleBlockHalf.LOWER) == (direction == Direction.UP))) {
            // A matching partner of the other HALF passes its OPEN and POWERED to this half.
            // Anything else there turns this half into the f_50016_ default state.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                    ? state.m_61124_(OPEN, neighborState.m_61143_(OPEN))
                    .m_61124_(POWERED, neighborState.m_61143_(POWERED))
                    : Blocks.f_50016_.m_49966_();
        }

        // A lower half that fails m_60710_ after an update from below is replaced too. Other
        // updates go to the inherited handler.
        return half == DoubleBlockHalf.LOWER && direction == Direction.DOWN && !state.m_60710_(level, pos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    // 상단 블록 파괴 시 하단 블록도 제거
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            if (half == DoubleBlockHalf.UPPER) {
                BlockPos belowPos = pos.m_7495_();
                BlockState belowState = level.m_8055_(belowPos);
                // The lower half is handled only if it is still this block with HALF LOWER. A
                // lower half whose fluid state passes m_76170_ becomes Blocks.f_49990_ instead of
                // f_50016_.
                if (belowState.m_60713_(state.m_60734_()) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    BlockState targetState = belowState.m_60819_().m_76170_()
                            ? Blocks.f_49990_.m_49966_()
                            : Blocks.f_50016_.m_49966_();
                    level.m_7731_(belowPos, targetState, 35);
                    level.m_5898_(player, 2001, belowPos, Block.m_49956_(belowState));
                }
            }
        }
        // Runs after the partner is replaced, so the inherited handling still covers the half the
        // player broke.
        super.m_5707_(level, pos, state, player);
    }

    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
                                     Player player, InteractionHand hand,
                                     BlockHitResult hit) {
        // Using the door passes the interaction on; OPEN changes only through m_6861_.
        return InteractionResult.PASS;
    }


    public void m_6861_(BlockState state, Level level, BlockPos pos, Block neighborBlock,
                        BlockPos neighborPos, boolean moving) {
        if (!level.f_46443_) {
            // The signal counts if it reaches this half's cell or the partner's cell, so powering
            // either half drives the whole door.
            boolean hasSignal = level.m_276867_(pos)
                    || level.m_276867_(state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_());
            boolean wasPowered = state.m_61143_(POWERED);

            if (hasSignal != wasPowered) {
                // A toggle happens only when a signal appears while POWERED was false. When the
                // signal drops, only POWERED changes, so the door stays where it is until the next
                // rising edge.
                boolean shouldToggle = hasSignal && !wasPowered;
                boolean newOpen = shouldToggle ? !state.m_61143_(OPEN) : state.m_61143_(OPEN);

                BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
                BlockPos upperPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;

                BlockState lowerState = level.m_8055_(lowerPos);
                BlockState upperState = level.m_8055_(upperPos);

                // Each half is written only while its cell still holds this block, so a missing
                // partner is not brought back.
                if (lowerState.m_60713_(this)) {
                    level.m_7731_(lowerPos, lowerState.m_61124_(OPEN, newOpen).m_61124_(POWERED, hasSignal), 3);
                }
                if (upperState.m_60713_(this)) {
                    level.m_7731_(upperPos, upperState.m_61124_(OPEN, newOpen).m_61124_(POWERED, hasSignal), 3);
                }

                // The sound matches the new OPEN value. Its pitch lies between 0.9 and 1.0; a
                // random float of 0.2 gives 0.92.
                if (shouldToggle) {
                    SoundEvent sound = newOpen
                            ? SCPfoundationmcprops.HCZ_DOOR_OPEN.get()
                            : SCPfoundationmcprops.HCZ_DOOR_CLOSE.get();
                    level.m_5594_(null, pos,
                            sound,
                            SoundSource.BLOCKS, 1.0f, level.m_213780_().m_188501_() * 0.1f + 0.9f);
                }
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction facing = state.m_61143_(FACING);

        // A door facing EAST or WEST spans the Z axis; NORTH or SOUTH spans X. Example: a closed
        // door facing NORTH gets X_AXIS_CLOSED.
        if (facing == Direction.EAST || facing == Direction.WEST) {
            return open ? Z_AXIS_OPEN : Z_AXIS_CLOSED;
        } else {
            return open ? X_AXIS_OPEN : X_AXIS_CLOSED;
        }
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // The lower half is drawn through its animated block entity; the upper half draws nothing.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Only the lower half gets an SCPDoor2BlockEntity, so each door has one entity.
        return pState.m_61143_(HALF) == DoubleBlockHalf.UPPER
                ? null
                : new SCPDoor2BlockEntity(pPos, pState);
    }
    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level, BlockState state, BlockEntityType<T> type) {
        // Ticking is set up only for the lower half, and m_152132_ returns the tick method only
        // when the type is SCP_DOOR_2_BE.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? m_152132_(type, SCPfoundationmcprops.SCP_DOOR_2_BE.get(),
                SCPDoor2BlockEntity::tick)
                : null;
    }
}
