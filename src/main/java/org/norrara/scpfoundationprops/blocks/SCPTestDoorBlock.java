/*
 * Defines a two-block-tall door whose lower half holds an animated block entity and whose upper
 * half renders as invisible. The placement check builds the lower state, and the placed callback
 * then adds the upper half above it. After that, each half watches the other through shape
 * updates: it copies the partner's OPEN and POWERED values, or it disappears if the partner is
 * gone. Redstone reaching either half toggles the door once per rising edge and writes the result
 * to both halves. The collision shapes are two blocks wide, and when open they split into panels
 * that sit outside that span.
 */
package org.norrara.scpfoundationprops.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
import org.norrara.scpfoundationprops.blockentities.SCPTestDoorBlockEntity;

public class SCPTestDoorBlock extends BaseEntityBlock {
    public static final DirectionProperty FACING;
    /**
     * OPEN is created here under the name "open", while FACING, HALF and POWERED reuse shared
     * vanilla properties; all four are assigned in the static block at the end of the class.
     */
    public static final BooleanProperty OPEN;
    public static final EnumProperty<DoubleBlockHalf> HALF;
    public static final BooleanProperty POWERED;

    public SCPTestDoorBlock(BlockBehaviour.Properties pProperties) {
        super(pProperties);
        // The default state is a closed, unpowered lower half facing north; the placement and
        // half-copying code below only change individual properties of it.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH).m_61124_(OPEN, false).m_61124_(POWERED, false)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }


    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // All four properties must be registered here, or reading or setting them on a state of
        // this block fails.
        pBuilder.m_61104_(FACING, OPEN, HALF, POWERED);
    }

    public @Nullable BlockState m_5573_(BlockPlaceContext pContext) {
        BlockPos blockpos = pContext.m_8083_();
        Level level = pContext.m_43725_();
        // Placement needs room for the upper half: the position must be at least two below the
        // level's height limit, and the block above must be replaceable in this context. Otherwise
        // it returns null and nothing is placed. FACING is the opposite of the context's
        // horizontal direction.
        return blockpos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(blockpos.m_7494_()).m_60629_(pContext) ? this.m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_()).m_61124_(HALF, DoubleBlockHalf.LOWER) : null;
    }

    public void m_6402_(Level pLevel, BlockPos pPos, BlockState pState, LivingEntity pPlacer, ItemStack pStack) {
        // The upper half is a copy of the placed state with only HALF changed, so it starts with
        // the same facing, open and powered values.
        pLevel.m_7731_(pPos.m_7494_(), pState.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    public BlockState m_7417_(BlockState pState, Direction pFacing, BlockState pFacingState, LevelAccessor pLevel, BlockPos pCurrentPos, BlockPos pFacingPos) {
        DoubleBlockHalf half = pState.m_61143_(HALF);
        // The condition picks updates that come from the partner half. A lower half reacts to a
        // change from UP (true == true), and an upper half reacts to one from DOWN (false ==
        // false). The partner is valid only if it is this block with the other HALF value;
        // otherwise this half turns into the default state of Blocks.f_50016_.
        if (pFacing.m_122434_() == Direction.Axis.Y && half == DoubleBlockHalf.LOWER == (pFacing == Direction.UP)) {
            return pFacingState.m_60713_(this) && pFacingState.m_61143_(HALF) != half ? pState.m_61124_(OPEN, pFacingState.m_61143_(OPEN)).m_61124_(POWERED, pFacingState.m_61143_(POWERED)) : Blocks.f_50016_.m_49966_();
        } else {
            // A lower half whose support below changes and which can no longer survive there is
            // replaced the same way. Every other update goes to the superclass.
            return half == DoubleBlockHalf.LOWER && pFacing == Direction.DOWN && !pState.m_60710_(pLevel, pCurrentPos) ? Blocks.f_50016_.m_49966_() : super.m_7417_(pState, pFacing, pFacingState, pLevel, pCurrentPos, pFacingPos);
        }
    }

    public void m_5707_(Level pLevel, BlockPos pPos, BlockState pState, Player pPlayer) {
        // Removal of the partner runs only on the server side.
        if (!pLevel.f_46443_) {
            DoubleBlockHalf half = pState.m_61143_(HALF);
            if (half == DoubleBlockHalf.UPPER) {
                BlockPos lowerPos = pPos.m_7495_();
                BlockState lowerState = pLevel.m_8055_(lowerPos);
                // The lower half is removed only if it is still this block's lower half. If its
                // fluid state reports a source, a Blocks.f_49990_ state is put there instead.
                if (lowerState.m_60713_(pState.m_60734_()) && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    BlockState newState = lowerState.m_60819_().m_76170_() ? Blocks.f_49990_.m_49966_() : Blocks.f_50016_.m_49966_();
                    pLevel.m_7731_(lowerPos, newState, 35);
                    pLevel.m_5898_(pPlayer, 2001, lowerPos, m_49956_(lowerState));
                }
            }
        }

        // The superclass call runs for both halves and on both sides, after the partner cleanup.
        super.m_5707_(pLevel, pPos, pState, pPlayer);
    }

    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer, InteractionHand pHand, BlockHitResult pHit) {
        // Right-clicking always passes, so the door cannot be opened by hand; only the redstone
        // path in the neighbour-change handler moves it.
        return InteractionResult.PASS;
    }

    public void m_6861_(BlockState pState, Level pLevel, BlockPos pPos, Block pBlock, BlockPos pFromPos, boolean pIsMoving) {
        if (!pLevel.f_46443_) {
            // Power at either half counts, so a signal at the top also drives the door.
            boolean hasPower = pLevel.m_276867_(pPos) || pLevel.m_276867_(pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pPos.m_7494_() : pPos.m_7495_());
            if (hasPower != pState.m_61143_(POWERED)) {
                // The door toggles only when power rises. Closed and unpowered plus a signal gives
                // open=true and POWERED=true; losing the signal keeps it open and only clears
                // POWERED; the next signal closes it.
                boolean shouldToggle = hasPower && !pState.m_61143_(POWERED);
                boolean open = shouldToggle ? !pState.m_61143_(OPEN) : pState.m_61143_(OPEN);

                // Синхронизируем OPEN и POWERED для обеих половин двери
                BlockPos lowerPos = pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pPos : pPos.m_7495_();
                // Both positions are worked out from this half, so whichever half received the
                // update, the pair is written together.
                BlockPos upperPos = pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pPos.m_7494_() : pPos;

                BlockState lowerState = pLevel.m_8055_(lowerPos);
                BlockState upperState = pLevel.m_8055_(upperPos);

                // Each half is written only if it is still this block, so a missing partner is
                // never recreated here.
                if (lowerState.m_60713_(this)) {
                    pLevel.m_7731_(lowerPos, lowerState.m_61124_(OPEN, open).m_61124_(POWERED, hasPower), 3);
                }
                if (upperState.m_60713_(this)) {
                    pLevel.m_7731_(upperPos, upperState.m_61124_(OPEN, open).m_61124_(POWERED, hasPower), 3);
                }
            }
        }
    }

    public VoxelShape m_5940_(BlockState pState, BlockGetter pLevel, BlockPos pPos, CollisionContext pContext) {
        boolean open = pState.m_61143_(OPEN);
        Direction facing = pState.m_61143_(FACING);

        // Doors facing east or west lie along the Z axis. Closed, the X-axis box covers X from -8
        // to 24 pixels, which is two blocks centred on this one, and is 4 pixels thick (Z 6 to
        // 10).
        if (facing == Direction.EAST || facing == Direction.WEST) {
            return open ? Z_AXIS_OPEN : Z_AXIS_CLOSED;
        } else {
            return open ? X_AXIS_OPEN : X_AXIS_CLOSED;
        }
    }


    public RenderShape m_7514_(BlockState pState) {
        // Only the lower half is drawn, through its block entity; the upper half is invisible but
        // still has its collision shape.
        return pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    public @Nullable BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // Only the lower half gets a block entity, which matches the render shape and the ticker.
        if (pState.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return null;
        } else {
            return new SCPTestDoorBlockEntity(pPos, pState);
        }
    }

    public @Nullable <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The ticker is supplied only for the lower half and only when the requested type matches
        // the mod's registered test-door block entity type. Otherwise it is null.
        return pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ? m_152132_(pBlockEntityType, SCPfoundationmcprops.SCP_TEST_DOOR_BE.get(), (level, pos, state, blockEntity) -> {
            SCPTestDoorBlockEntity.tick(level, pos, state, blockEntity);
        }) : null;
    }

    private static final VoxelShape X_AXIS_CLOSED = Block.m_49796_(-8.0D, 0.0D, 6.0D, 24.0D, 16.0D, 10.0D);
    private static final VoxelShape Z_AXIS_CLOSED = Block.m_49796_(6.0D, 0.0D, -8.0D, 10.0D, 16.0D, 24.0D);

    /**
     * The open panels are 16 pixels wide each. On the X axis they cover -24 to -8 and 24 to 40,
     * leaving the middle 32 pixels free, and the two boxes are merged into one shape.
     */
    private static final VoxelShape X_AXIS_OPEN_L = Block.m_49796_(-24.0D, 0.0D, 6.0D, -8.0D, 16.0D, 10.0D);
    private static final VoxelShape X_AXIS_OPEN_R = Block.m_49796_(24.0D, 0.0D, 6.0D, 40.0D, 16.0D, 10.0D);
    private static final VoxelShape X_AXIS_OPEN = Shapes.m_83110_(X_AXIS_OPEN_L, X_AXIS_OPEN_R);
    private static final VoxelShape Z_AXIS_OPEN_L = Block.m_49796_(6.0D, 0.0D, -24.0D, 10.0D, 16.0D, -8.0D);
    private static final VoxelShape Z_AXIS_OPEN_R = Block.m_49796_(6.0D, 0.0D, 24.0D, 10.0D, 16.0D, 40.0D);
    private static final VoxelShape Z_AXIS_OPEN = Shapes.m_83110_(Z_AXIS_OPEN_L, Z_AXIS_OPEN_R);

    static {
        FACING = HorizontalDirectionalBlock.f_54117_;
        OPEN = BooleanProperty.m_61465_("open");
        HALF = BlockStateProperties.f_61401_;
        POWERED = BlockStateProperties.f_61448_;

    }
}
