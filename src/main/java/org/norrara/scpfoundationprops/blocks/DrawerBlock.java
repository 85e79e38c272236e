/*
 * A full-cube block whose block entity holds two separate inventories, one for each half. On the
 * server, a click picks the upper or lower half from the vertical hit position. It then opens a
 * DrawerMenu on that half's container and sends the position and a half flag with the screen. When
 * the block is replaced by a different block, both containers are dropped at its position. The
 * state holds a facing and two open flags, both of which start false.
 */
package org.norrara.scpfoundationprops.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.Nullable;
import org.norrara.scpfoundationprops.blockentities.DrawerBlockEntity;
import org.norrara.scpfoundationprops.inventory.DrawerMenu;

public class DrawerBlock extends BaseEntityBlock {

    /**
     * FACING is the same property object the horizontal directional blocks use, so this block's
     * facing matches theirs.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty UPPER_OPEN = BooleanProperty.m_61465_("upper_open");
    public static final BooleanProperty LOWER_OPEN = BooleanProperty.m_61465_("lower_open");

    protected static final VoxelShape SHAPE = Block.m_49796_(0.0D, 0.0D, 0.0D, 16.0D, 16.0D, 16.0D);

    public DrawerBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // The default state faces NORTH with both halves closed.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(UPPER_OPEN, false)
                .m_61124_(LOWER_OPEN, false));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // All three properties must be declared here, or the defaults set in the constructor and
        // the facing set on placement would have nothing to apply to.
        builder.m_61104_(FACING, UPPER_OPEN, LOWER_OPEN);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // The placement rule is the same one the decorative scanner uses.
        return this.m_49966_().m_61124_(FACING, context.m_8125_().m_122424_());
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // The client returns at once. Menu creation happens only on the server, and the screen
        // then reaches the client through NetworkHooks.
        if (level.f_46443_) {
            return InteractionResult.SUCCESS;
        }

        BlockEntity blockEntity = level.m_7702_(pos);
        // If there is no DrawerBlockEntity at the position, the click falls through to PASS.
        if (blockEntity instanceof DrawerBlockEntity drawerBE) {

            // Figure out which half was clicked based on hit location
            double relativeY = hit.m_82450_().f_82480_ - pos.m_123342_();
            // relativeY is the hit coordinate minus the block's coordinate. A hit 0.7 above the
            // block's base gives 0.7 and opens the upper half; exactly 0.5 also counts as upper,
            // and anything lower opens the lower half.
            boolean isUpper = relativeY >= 0.5;

            // Open the appropriate container
            if (player instanceof ServerPlayer serverPlayer) {
                if (isUpper) {
                    // The anonymous provider captures drawerBE and pos, so the server-side menu is
                    // bound to this block's upper container.
                    MenuProvider containerProvider = new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return Component.m_237115_("container.scpfoundationprops.drawer");
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
                            // Pass upper container and flag
                            return new DrawerMenu(id, playerInventory, drawerBE.getUpperContainer(), pos, true);
                        }
                    };

                    // The extra data is the position followed by the boolean. The client builds
                    // its matching menu from this data, so the flag must agree with the true
                    // passed to DrawerMenu above.
                    NetworkHooks.openScreen(serverPlayer, containerProvider, buf -> {
                        buf.m_130064_(pos);
                        buf.writeBoolean(true); // Upper half
                    });
                } else {
                    // This mirrors the upper branch but uses the lower container and false.
                    MenuProvider containerProvider = new MenuProvider() {
                        @Override
                        public Component m_5446_() {
                            return Component.m_237115_("container.scpfoundationprops.drawer");
                        }

                        @Override
                        public AbstractContainerMenu m_7208_(int id, Inventory playerInventory, Player player) {
                            // Pass lower container and flag
                            return new DrawerMenu(id, playerInventory, drawerBE.getLowerContainer(), pos, false);
                        }
                    };

                    // The boolean here must stay false to match the false given to DrawerMenu in
                    // the lower provider.
                    NetworkHooks.openScreen(serverPlayer, containerProvider, buf -> {
                        buf.m_130064_(pos);
                        buf.writeBoolean(false); // Lower half
                    });
                }
            }

            // CONSUME is returned whenever a drawer entity exists, even if the player is not a
            // ServerPlayer and no screen opened.
            return InteractionResult.CONSUME;
        }

        return InteractionResult.PASS;
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos, BlockState newState, boolean isMoving) {
        // Items are dropped only when the new state belongs to a different block. A change among
        // this block's own states keeps both inventories.
        if (!state.m_60713_(newState.m_60734_())) {
            BlockEntity blockEntity = level.m_7702_(pos);
            if (blockEntity instanceof DrawerBlockEntity drawerBE) {
                // Drop both inventories
                Containers.m_19002_(level, pos, drawerBE.getUpperContainer());
                Containers.m_19002_(level, pos, drawerBE.getLowerContainer());
                // The neighbour signal is sent after both containers have been emptied into the
                // world.
                level.m_46672_(pos, this);
            }
            // The parent call sits inside the branch, so a state change within this same block
            // skips the parent handling as well.
            super.m_6810_(state, level, pos, newState, isMoving);
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        return RenderShape.ENTITYBLOCK_ANIMATED;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Each placed drawer gets a new DrawerBlockEntity, which owns the upper and lower
        // containers used by the menu and drop logic above.
        return new DrawerBlockEntity(pos, state);
    }
}
