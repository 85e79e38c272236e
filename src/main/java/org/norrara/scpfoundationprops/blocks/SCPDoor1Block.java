/*
 * Defines a door two cells tall whose lower and upper halves are separate states of this block,
 * told apart by HALF and kept in step on OPEN and POWERED. Placement checks the cell above for the
 * lower half, and m_6402_ then writes the upper half there. Neighbor updates copy OPEN and POWERED
 * from the partner half, and they replace a half whose partner is gone with the Blocks.f_50016_
 * default state. Breaking the upper half or exploding either half also clears the other. Within
 * this class only m_6861_ changes OPEN: a rising signal toggles the door, updates both halves and
 * plays a sound. Only the lower half renders through, and ticks, an SCPDoor1BlockEntity; the
 * collision box depends on OPEN and FACING.
 */
package org.norrara.scpfoundationprops.blocks;

import java.util.Collections;
import java.util.List;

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
import net.minecraft.world.level.Explosion;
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
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPDoor1BlockEntity;

public class SCPDoor1Block extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final EnumProperty<DoubleBlockHalf> HALF = BlockStateProperties.f_61401_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Spans -8 to 24 on the door's long axis and 6 to 10 across it, so the closed panel is 32 wide
     * and 4 thick and centred on 8. It reaches 8 units past each side of the 0..16 range of this
     * position.
     */
    private static final VoxelShape X_AXIS_CLOSED =
            Block.m_49796_(-8.0, 0.0, 6.0, 24.0, 16.0, 10.0);
    private static final VoxelShape Z_AXIS_CLOSED =
            Block.m_49796_(6.0, 0.0, -8.0, 10.0, 16.0, 24.0);

    /**
     * Open panels sit outside the closed span: -24 to -8 on one side and 24 to 40 on the other,
     * each 16 wide. The middle -8 to 24 is left free, so an open door only collides at its two
     * edges.
     */
    private static final VoxelShape X_AXIS_OPEN_L =
            Block.m_49796_(-24.0, 0.0, 6.0, -8.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN_R =
            Block.m_49796_(24.0, 0.0, 6.0, 40.0, 16.0, 10.0);
    /**
     * Joins the two open side pieces into one shape, so the collision method can return a single
     * value.
     */
    private static final VoxelShape X_AXIS_OPEN =
            Shapes.m_83110_(X_AXIS_OPEN_L, X_AXIS_OPEN_R);

    private static final VoxelShape Z_AXIS_OPEN_L =
            Block.m_49796_(6.0, 0.0, -24.0, 10.0, 16.0, -8.0);
    private static final VoxelShape Z_AXIS_OPEN_R =
            Block.m_49796_(6.0, 0.0, 24.0, 10.0, 16.0, 40.0);
    private static final VoxelShape Z_AXIS_OPEN =
            Shapes.m_83110_(Z_AXIS_OPEN_L, Z_AXIS_OPEN_R);

    /**
     * The default state is a closed, unpowered lower half facing NORTH. m_5573_ starts from this
     * state and changes only FACING and HALF, so a new door is placed closed and unpowered.
     */
    public SCPDoor1Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(POWERED, false)
                .m_61124_(HALF, DoubleBlockHalf.LOWER));
    }

    /**
     * Registers all four properties. Every m_61124_ call in this class needs its property listed
     * here, or the state lookup fails.
     */
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, OPEN, HALF, POWERED);
    }

    @Nullable
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();

        // Placement needs room for the upper half: the Y coordinate must be below the level's
        // m_151558_() value minus one, and the state above must accept replacement in this
        // context. Returning null cancels the placement.
        if (pos.m_123342_() < level.m_151558_() - 1
                && level.m_8055_(pos.m_7494_()).m_60629_(context)) {
            return this.m_49966_()
                    .m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    /**
     * Runs after the lower half is set and copies its state, with HALF changed to UPPER, into the
     * cell above. Both halves therefore start with the same FACING, OPEN and POWERED.
     */
    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(),
                state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState,
                              LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // The condition is true only when the update comes from the partner's side: LOWER with UP
        // (true == true), or UPPER with DOWN (false == false). LOWER with DOWN and UPPER with UP
        // fall through to the else branch.
        if (direction.m_122434_() == Direction.Axis.Y &&
                (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)) {
            // If the partner is this block with the other HALF, this half takes on the partner's
            // OPEN and POWERED, which keeps both halves in step whichever one changed. Otherwise
            // this half turns into the f_50016_ default state, so no half is left alone.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                    ? state
                    .m_61124_(OPEN, neighborState.m_61143_(OPEN))
                    .m_61124_(POWERED, neighborState.m_61143_(POWERED))
                    : Blocks.f_50016_.m_49966_();
        } else {
            // A lower half that gets an update from below and fails the m_60710_ check at its
            // position is replaced as well. Every other case keeps the inherited behaviour.
            return half == DoubleBlockHalf.LOWER && direction == Direction.DOWN
                    && !state.m_60710_(level, pos)
                    ? Blocks.f_50016_.m_49966_()
                    : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
        }
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // The partner is cleared only when level.f_46443_ is false, and only when the player
        // breaks the upper half. Breaking the lower half leaves the upper one to the
        // neighbor-update path.
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            if (half == DoubleBlockHalf.UPPER) {
                BlockPos lowerPos = pos.m_7495_();
                BlockState lowerState = level.m_8055_(lowerPos);
                if (lowerState.m_60713_(state.m_60734_())
                        && lowerState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    // Before the lower half is replaced, its fluid state is checked with m_76170_.
                    // If that holds, the cell becomes the Blocks.f_49990_ default state instead of
                    // f_50016_. The event call below then reports the lower half's original state
                    // id at that position.
                    BlockState newState = lowerState.m_60819_().m_76170_()
                            ? Blocks.f_49990_.m_49966_()
                            : Blocks.f_50016_.m_49966_();
                    level.m_7731_(lowerPos, newState, 35);
                    level.m_5898_(player, 2001, lowerPos, Block.m_49956_(lowerState));
                }
            }
        }
        // The inherited call comes after the partner is cleared, so the base break handling still
        // runs for the half the player hit.
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public InteractionResult m_6227_(BlockState pState, Level pLevel, BlockPos pPos, Player pPlayer,
                                   InteractionHand pHand, BlockHitResult pHit) {
        // Using the door does nothing and passes the interaction on, so the door moves only
        // through the signal handling in m_6861_.
        return InteractionResult.PASS;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block,
                        BlockPos fromPos, boolean moving) {
        if (!level.f_46443_) {
            // Either half reacts to a signal at its own cell or at its partner's cell. The other
            // position is one step up from a lower half and one step down from an upper half.
            boolean hasSignal = level.m_276867_(pos) || level.m_276867_(
                    state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_());
            boolean wasPowered = state.m_61143_(POWERED);

            if (hasSignal != wasPowered) {
                // Only a rising edge toggles the door. Example: closed and unpowered, signal on:
                // OPEN becomes true and POWERED true. Signal off: POWERED becomes false and OPEN
                // stays true. Signal on again: the door closes. A falling edge changes POWERED
                // only.
                boolean shouldToggle = hasSignal && !wasPowered;
                boolean newOpenState = shouldToggle ?
                        !state.m_61143_(OPEN) :
                        state.m_61143_(OPEN);

                // Update both halves
                BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
                BlockPos upperPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;

                BlockState lowerState = level.m_8055_(lowerPos);
                BlockState upperState = level.m_8055_(upperPos);

                // Both halves are written directly, each only if that cell still holds this block.
                // A partner that was already removed is skipped and not recreated.
                if (lowerState.m_60713_(this)) {
                    level.m_7731_(lowerPos, lowerState
                            .m_61124_(OPEN, newOpenState)
                            .m_61124_(POWERED, hasSignal), 3);
                }
                if (upperState.m_60713_(this)) {
                    level.m_7731_(upperPos, upperState
                            .m_61124_(OPEN, newOpenState)
                            .m_61124_(POWERED, hasSignal), 3);
                }

                // A sound plays only on a toggle, picked by the new OPEN value. The pitch is 0.9
                // plus 0.1 times the random float, so a draw of 0.5 gives 0.95.
                if (shouldToggle) {
                    SoundEvent soundEvent = newOpenState ?
                            SCPfoundationmcprops.LCZ_DOOR_OPEN.get() :
                            SCPfoundationmcprops.LCZ_DOOR_CLOSE.get();
                    level.m_5594_(null, pos, soundEvent, SoundSource.BLOCKS, 1.0F,
                            level.m_213780_().m_188501_() * 0.1F + 0.9F);
                }
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction direction = state.m_61143_(FACING);
        // EAST or WEST facing uses the shapes that run along Z; NORTH or SOUTH uses the X shapes.
        // Example: an open door facing WEST collides with Z_AXIS_OPEN.
        if (direction == Direction.EAST || direction == Direction.WEST) {
            return open ? Z_AXIS_OPEN : Z_AXIS_CLOSED;
        }
        return open ? X_AXIS_OPEN : X_AXIS_CLOSED;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only the lower half draws through its block entity renderer. The upper half is invisible
        // and exists for collision and signal input.
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER ?
                RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pPos, BlockState pState) {
        // No block entity is made for the upper half. The lower half's entity is the only one per
        // door.
        return pState.m_61143_(HALF) == DoubleBlockHalf.UPPER ? null :
                new SCPDoor1BlockEntity(pPos, pState);
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
        // The ticker is returned only for a lower half, and m_152132_ gives it only when the
        // requested type matches SCP_DOOR_1_BE.
        return pState.m_61143_(HALF) == DoubleBlockHalf.LOWER ?
                m_152132_(pBlockEntityType, SCPfoundationmcprops.SCP_DOOR_1_BE.get(),
                        (level, pos, state, be) -> SCPDoor1BlockEntity.tick(level, pos, state, be)) :
                null;
    }

    @Override
    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        // The builder gets this state as a parameter and is built for the f_81421_ set. If the
        // built parameters contain f_81464_, the door drops nothing; otherwise the inherited drops
        // are used.
        LootParams lootparams = builder.m_287286_(LootContextParams.f_81461_, state)
                .m_287235_(LootContextParamSets.f_81421_);

        if (lootparams.m_287166_(LootContextParams.f_81464_)) {
            return Collections.emptyList();
        }
        return super.m_49635_(state, builder);
    }

    @Override
    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        // On the server side, the partner half above or below is replaced with f_50016_ if it is
        // still this block. Then the inherited explosion handling removes the hit half.
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
            BlockState otherState = level.m_8055_(otherPos);
            if (otherState.m_60713_(this)) {
                level.m_7731_(otherPos, Blocks.f_50016_.m_49966_(), 35);
            }
        }
        super.onBlockExploded(state, level, pos, explosion);
    }
}
