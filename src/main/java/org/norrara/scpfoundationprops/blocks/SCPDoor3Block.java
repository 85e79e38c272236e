/*
 * Models a door that fills two stacked block positions, each holding FACING, OPEN, HALF and
 * POWERED. Placement yields a lower-half state, and m_6402_ then writes a matching upper half
 * above it. m_7417_ keeps OPEN and POWERED equal across the halves and removes a half whose
 * partner is gone. A rising power edge on either half flips OPEN on both and plays the
 * light-containment open or close sound. Only the lower half carries an SCPDoor3BlockEntity, a
 * ticker and a visible render shape, and breaking or exploding one half also clears the other.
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
import org.norrara.scpfoundationprops.blockentities.SCPDoor3BlockEntity;

public class SCPDoor3Block extends BaseEntityBlock {
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    public static final EnumProperty<DoubleBlockHalf> HALF =
            BlockStateProperties.f_61401_;
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    /**
     * Box values are in sixteenths of a block. The closed panel runs from -8 to 24 along its long
     * axis (32 units, two blocks centred on the position) and is 4 units thick, from 6 to 10.
     */
    private static final VoxelShape X_AXIS_CLOSED = Block.m_49796_(-8.0, 0.0, 6.0, 24.0, 16.0, 10.0);
    private static final VoxelShape Z_AXIS_CLOSED = Block.m_49796_(6.0, 0.0, -8.0, 10.0, 16.0, 24.0);
    /**
     * The open leaves sit outside the doorway: left from -24 to -8 and right from 24 to 40, each
     * 16 wide. The closed span from -8 to 24 is left free, and Shapes.m_83110_ joins the two
     * leaves into one shape.
     */
    private static final VoxelShape X_AXIS_OPEN_L = Block.m_49796_(-24.0, 0.0, 6.0, -8.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN_R = Block.m_49796_(24.0, 0.0, 6.0, 40.0, 16.0, 10.0);
    private static final VoxelShape X_AXIS_OPEN = Shapes.m_83110_(X_AXIS_OPEN_L, X_AXIS_OPEN_R);
    private static final VoxelShape Z_AXIS_OPEN_L = Block.m_49796_(6.0, 0.0, -24.0, 10.0, 16.0, -8.0);
    private static final VoxelShape Z_AXIS_OPEN_R = Block.m_49796_(6.0, 0.0, 24.0, 10.0, 16.0, 40.0);
    private static final VoxelShape Z_AXIS_OPEN = Shapes.m_83110_(Z_AXIS_OPEN_L, Z_AXIS_OPEN_R);

    public SCPDoor3Block(BlockBehaviour.Properties properties) {
        super(properties);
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
        // Placement needs room above. The clicked y must be below m_151558_() - 1, so the upper
        // half stays inside the level, and the block above must pass m_60629_ for this context.
        // Otherwise null is returned and no state is offered.
        if (clickedPos.m_123342_() < level.m_151558_() - 1 && level.m_8055_(clickedPos.m_7494_()).m_60629_(context)) {
            return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_())
                    .m_61124_(HALF, DoubleBlockHalf.LOWER);
        }
        return null;
    }

    public void m_6402_(Level level, BlockPos pos, BlockState state, LivingEntity placer, ItemStack stack) {
        level.m_7731_(pos.m_7494_(), state.m_61124_(HALF, DoubleBlockHalf.UPPER), 3);
    }

    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level,
                              BlockPos currentPos, BlockPos neighborPos) {
        DoubleBlockHalf half = state.m_61143_(HALF);
        // Only updates from the partner position match here. LOWER with UP gives true == true and
        // UPPER with DOWN gives false == false, while LOWER with DOWN gives false and falls
        // through.
        if (direction.m_122434_() == Direction.Axis.Y && (half == DoubleBlockHalf.LOWER) == (direction == Direction.UP)) {
            // A valid partner is this block with the opposite HALF. Copying its OPEN and POWERED
            // keeps both halves in step, and any other neighbour turns this half into the default
            // state of Blocks.f_50016_.
            return neighborState.m_60713_(this) && neighborState.m_61143_(HALF) != half
                    ? state.m_61124_(OPEN, neighborState.m_61143_(OPEN))
                    .m_61124_(POWERED, neighborState.m_61143_(POWERED))
                    : Blocks.f_50016_.m_49966_();
        }
        return half == DoubleBlockHalf.LOWER && direction == Direction.DOWN && !state.m_60710_(level, currentPos)
                ? Blocks.f_50016_.m_49966_()
                : super.m_7417_(state, direction, neighborState, level, currentPos, neighborPos);
    }

    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // Breaking the upper half replaces the lower half here directly. Breaking the lower
            // half instead leaves the upper one to m_7417_, which drops it once its partner below
            // changes.
            if (half == DoubleBlockHalf.UPPER) {
                BlockPos belowPos = pos.m_7495_();
                BlockState belowState = level.m_8055_(belowPos);
                if (belowState.m_60713_(state.m_60734_()) && belowState.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
                    // The replacement follows the lower half's fluid state: Blocks.f_49990_ when
                    // m_76170_ holds, otherwise Blocks.f_50016_.
                    BlockState replacement = belowState.m_60819_().m_76170_()
                            ? Blocks.f_49990_.m_49966_()
                            : Blocks.f_50016_.m_49966_();
                    level.m_7731_(belowPos, replacement, 35);
                    level.m_5898_(player, 2001, belowPos, Block.m_49956_(belowState));
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    /**
     * Interaction always passes, so hand use never moves this door; only power changes handled in
     * m_6861_ open or close it.
     */
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player,
                                     InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            // Power at either half counts: the check covers this position and the partner's, above
            // for LOWER and below for UPPER.
            boolean hasPower = level.m_276867_(pos)
                    || level.m_276867_(state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_());
            boolean wasPowered = state.m_61143_(POWERED);
            if (hasPower != wasPowered) {
                // Only a rising edge toggles. For a closed, unpowered door, a signal gives
                // hasPower true and wasPowered false, so nextOpen is true. When the signal drops,
                // shouldToggle is false, OPEN stays true and only POWERED clears. The next pulse
                // then closes the door.
                boolean shouldToggle = hasPower && !wasPowered;
                boolean nextOpen = shouldToggle ? !state.m_61143_(OPEN) : state.m_61143_(OPEN);

                // Both halves are located from whichever half got the update. Each is written only
                // if it still holds this block, so a lone half gets no state from its missing
                // partner.
                BlockPos lowerPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos : pos.m_7495_();
                BlockPos upperPos = state.m_61143_(HALF) == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos;
                BlockState lowerState = level.m_8055_(lowerPos);
                BlockState upperState = level.m_8055_(upperPos);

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

                if (shouldToggle) {
                    SoundEvent sound = nextOpen
                            ? SCPfoundationmcprops.LCZ_DOOR_OPEN.get()
                            : SCPfoundationmcprops.LCZ_DOOR_CLOSE.get();
                    // Pitch is a random float times 0.1 plus 0.9; a draw of 0.5 gives 0.95.
                    level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0f,
                            level.m_213780_().m_188501_() * 0.1f + 0.9f);
                }
            }
        }
    }

    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction facing = state.m_61143_(FACING);
        // East or west facing uses the Z-axis shapes; north, south and any other value use the
        // X-axis ones.
        if (facing == Direction.EAST || facing == Direction.WEST) {
            return open ? Z_AXIS_OPEN : Z_AXIS_CLOSED;
        }
        return open ? X_AXIS_OPEN : X_AXIS_CLOSED;
    }

    /**
     * Only the lower half is drawn, through its block entity. The upper half is invisible and
     * serves just for state and collision shape.
     */
    public RenderShape m_7514_(BlockState state) {
        return state.m_61143_(HALF) == DoubleBlockHalf.LOWER
                ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }

    @Nullable
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        if (state.m_61143_(HALF) == DoubleBlockHalf.UPPER) {
            return null;
        }
        return new SCPDoor3BlockEntity(pos, state);
    }

    @Nullable
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // Ticking is limited to the lower half, and m_152132_ attaches the ticker only when the
        // requested type is SCP_DOOR_3_BE.
        if (state.m_61143_(HALF) == DoubleBlockHalf.LOWER) {
            return m_152132_(type,
                    SCPfoundationmcprops.SCP_DOOR_3_BE.get(),
                    (tickLevel, tickPos, tickState, tickEntity) ->
                            SCPDoor3BlockEntity.tick(tickLevel, tickPos, tickState,
                                    tickEntity));
        }
        return null;
    }

    public List<ItemStack> m_49635_(BlockState state, LootParams.Builder builder) {
        LootParams params = builder.m_287286_(LootContextParams.f_81461_, state)
                .m_287235_(LootContextParamSets.f_81421_);
        // The state is added to the same builder that the parent receives later. When params built
        // with f_81421_ report f_81464_, the door drops nothing; otherwise the parent's drops are
        // returned.
        if (params.m_287166_(LootContextParams.f_81464_)) {
            return Collections.emptyList();
        }
        return super.m_49635_(state, builder);
    }

    public void onBlockExploded(BlockState state, Level level, BlockPos pos, Explosion explosion) {
        if (!level.f_46443_) {
            DoubleBlockHalf half = state.m_61143_(HALF);
            // The partner is above for LOWER and below for UPPER, and it is cleared only if it
            // still holds this block. The exploded half itself is left to the parent call.
            BlockPos otherPos = half == DoubleBlockHalf.LOWER ? pos.m_7494_() : pos.m_7495_();
            BlockState otherState = level.m_8055_(otherPos);
            if (otherState.m_60713_(this)) {
                level.m_7731_(otherPos, Blocks.f_50016_.m_49966_(), 35);
            }
        }
        super.onBlockExploded(state, level, pos, explosion);
    }
}
