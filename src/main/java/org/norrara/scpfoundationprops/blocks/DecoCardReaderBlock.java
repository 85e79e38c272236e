/*
 * Provides a broken card reader that only decorates. It mounts on a wall like the working reader,
 * with the same survival rule and boxes, but it has no reader state. Clicks get a denied sound and
 * a "Reader is Broken" message. A screwdriver click turns it back into CARD_READER and keeps only
 * the facing. All changes, sounds and messages happen on the server, while the client just reports
 * success.
 */
package org.norrara.scpfoundationprops.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;

public class DecoCardReaderBlock extends HorizontalDirectionalBlock {
    
    /**
     * These are the same four boxes as the DNA scanner: 4 wide, 6 tall and 1.5 deep, flat against
     * one side.
     */
    private static final VoxelShape SHAPE_Z0 = Block.m_49796_(6.0, 5.0, 0.0, 10.0, 11.0, 1.5);
    private static final VoxelShape SHAPE_Z16 = Block.m_49796_(6.0, 5.0, 14.5, 10.0, 11.0, 16.0);
    private static final VoxelShape SHAPE_X0 = Block.m_49796_(0.0, 5.0, 6.0, 1.5, 11.0, 10.0);
    private static final VoxelShape SHAPE_X16 = Block.m_49796_(14.5, 5.0, 6.0, 16.0, 11.0, 10.0);

    public DecoCardReaderBlock(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        Direction face = context.m_43719_();
        // The facing property holds only horizontal directions, so a click on a wall face uses
        // that face. A click on a top or bottom face falls back to the opposite of the direction
        // the context reports.
        if (face.m_122434_().m_122479_()) {
            return this.m_49966_().m_61124_(f_54117_, face);
        } else {
            return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
        }
    }

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction direction = state.m_61143_(f_54117_); // カードリーダーと同じプロパティ名
        BlockPos blockpos = pos.m_121945_(direction.m_122424_());
        // The reader stays only while the block one step opposite its facing passes m_60783_ on
        // the side that points back at the reader.
        return level.m_8055_(blockpos).m_60783_(level, blockpos, direction);
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // If a change on the support side leaves the reader unsupported, it becomes the default
        // state of Blocks.f_50016_.
        return direction == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, pos) 
                ? Blocks.f_50016_.m_49966_() 
                : super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(f_54117_);
        return switch (facing) {
            // Facing NORTH means the support lies to the south, so the box sits at z 14.5 to 16
            // against it.
            case NORTH -> SHAPE_Z16;
            case SOUTH -> SHAPE_Z0;
            case WEST -> SHAPE_X16;
            case EAST -> SHAPE_X0;
            default -> SHAPE_Z16;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41720_() == SCPfoundationmcprops.SCREWDRIVER.get()) {
                if (!level.f_46443_) {
                    // The restored reader starts in WAITING with ACTIVE_CARD and REQUIRED_LEVEL at
                    // 0. Only the facing is carried over from the broken block.
                    BlockState workingState = SCPfoundationmcprops.CARD_READER.get().m_49966_()
                            .m_61124_(CardReaderBlock.f_54117_, state.m_61143_(f_54117_))
                            .m_61124_(CardReaderBlock.READER_STATE, CardReaderBlock.ReaderState.WAITING)
                            .m_61124_(CardReaderBlock.ACTIVE_CARD, 0)
                            .m_61124_(CardReaderBlock.REQUIRED_LEVEL, 0); 
                    level.m_7731_(pos, workingState, 3);
                    player.m_5661_(Component.m_237113_("Card Reader: Restored to Working Mode"), true);
                    level.m_5594_(null, pos, SoundEvents.f_12490_.m_203334_(), SoundSource.BLOCKS, 1.0f, 1.0f);
                }
                return InteractionResult.SUCCESS;
            }
        // Any click without a screwdriver, including one with an empty hand, gets the denied sound
        // and message and still returns SUCCESS.
        if (!level.f_46443_) {
            level.m_5594_(null, pos, SCPfoundationmcprops.SCP_ACCESS_DENIED.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            player.m_5661_(Component.m_237113_("Reader is Broken"), true);
        }
        return InteractionResult.SUCCESS;
    }
}
