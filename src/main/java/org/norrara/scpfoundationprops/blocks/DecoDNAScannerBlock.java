/*
 * A wall-mounted decorative scanner that keeps a horizontal facing, stays in place only while the
 * block behind it can hold it, and takes one of four thin boxes as its shape based on that facing.
 * A sneaking right-click with the screwdriver item replaces it, on the server, with the working
 * DNA scanner block. That replacement keeps the facing and starts in WAITING, with a message and a
 * sound. Any other click plays the denied sound and reports the scanner as broken.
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

public class DecoDNAScannerBlock extends HorizontalDirectionalBlock {

    /**
     * The two Z boxes differ only in their third and sixth arguments (0 to 1.5 against 14.5 to
     * 16), and the two X boxes only in their first and fourth. All four share 6 to 10 on the
     * remaining horizontal axis and 5 to 11 vertically.
     */
    private static final VoxelShape SHAPE_Z0 = Block.m_49796_(6, 5, 0, 10, 11, 1.5);
    private static final VoxelShape SHAPE_Z16 = Block.m_49796_(6, 5, 14.5, 10, 11, 16.0);
    private static final VoxelShape SHAPE_X0 = Block.m_49796_(0, 5, 6, 1.5, 11, 10);
    private static final VoxelShape SHAPE_X16 = Block.m_49796_(14.5, 5, 6, 16.0, 11, 10);

    public DecoDNAScannerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH. The placement method below replaces that value, so only
        // states built without a placement context keep it.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(f_54117_, Direction.NORTH));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every other method reads or writes f_54117_, so it has to be declared here or those
        // calls have no property to work on.
        builder.m_61104_(f_54117_);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // face towards the placing player
        return this.m_49966_().m_61124_(f_54117_, context.m_8125_().m_122424_());
    }

    // -------------------- Attachment logic (mirrors torches) --------------------

    @Override
    public boolean m_7898_(BlockState state, LevelReader level, BlockPos pos) {
        Direction facing = state.m_61143_(f_54117_); // direction pointing FROM the wall
        // The support lookup steps opposite to the facing. This method, the placement method and
        // the shape switch all rely on that same convention.
        BlockPos support = pos.m_121945_(facing.m_122424_()); // block we must be attached to
        BlockState supportState = level.m_8055_(support);
        return supportState.m_60783_(level, support, facing); // connects to full block face
    }

    /**
     * Only an update from the support side re-runs the check above. If the check fails, the block
     * becomes the default state of Blocks.f_50016_; updates from every other side go to the
     * parent.
     */
    @Override
    public BlockState m_7417_(BlockState state, Direction dir, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // If support is removed, attempt to pop off
        if (dir == state.m_61143_(f_54117_).m_122424_() && !state.m_60710_(level, pos)) {
            return Blocks.f_50016_.m_49966_();
        }
        return super.m_7417_(state, dir, neighbor, level, pos, neighborPos);
    }

    // -------------------- Shapes --------------------

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        Direction facing = state.m_61143_(f_54117_);

        // The box sits on the side opposite the facing: NORTH picks the box at 14.5 to 16, EAST
        // the box at 0 to 1.5. The default branch repeats the NORTH box.
        return switch(facing) {
            case NORTH -> SHAPE_Z16;
            case SOUTH -> SHAPE_Z0;
            case WEST -> SHAPE_X16;
            case EAST -> SHAPE_X0;
            default -> SHAPE_Z16;
        };
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        ItemStack heldItem = player.m_21120_(hand);

        // Both conditions must hold. Holding the screwdriver without sneaking, or sneaking with
        // anything else, falls through to the broken branch.
        if(heldItem.m_41720_() == SCPfoundationmcprops.SCREWDRIVER.get() && player.m_6047_()){
            // Can restore the block to working state with screwdriver.
            if(!level.f_46443_){
                // Server side logic
                // Restore the working DNA block
                BlockState newState = SCPfoundationmcprops.SCP_LCZ_DNA_SCANNER.get()
                .m_49966_()
                .m_61124_(DNAScannerBlock.f_54117_, state.m_61143_(f_54117_))
                .m_61124_(DNAScannerBlock.SCANNER_STATE, DNAScannerBlock.DNAScannerState.WAITING);

                // The new state comes from the working scanner's own default, with facing copied
                // and SCANNER_STATE forced to WAITING. The restored block therefore starts idle.
                level.m_7731_(pos, newState, 3);
                player.m_5661_(Component.m_237113_("DNA Scanner: Restored to Working Mode"), true);

                // Confirmation sound
                level.m_5594_(null, pos, SoundEvents.f_12490_.m_203334_(), SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            // SUCCESS is returned on both sides while only the server does the work, so the client
            // also treats the click as handled.
            return InteractionResult.SUCCESS;
        }

        // Messages and sounds are sent only from the server, so each broken click is reported once
        // rather than once per side.
        if(!level.f_46443_){
            level.m_5594_(null, pos, SCPfoundationmcprops.DNA_SCANNER_DENIED.get(), SoundSource.BLOCKS, 1.0f, 1.0f);
            player.m_5661_(Component.m_237113_("DNA Scanner is Broken"), true);
        }
        return InteractionResult.SUCCESS;
    }
}
