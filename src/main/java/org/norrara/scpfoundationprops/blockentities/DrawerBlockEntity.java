/*
 * Gives a drawer block two separate inventories, upper and lower, each sized
 * DrawerMenu.DRAWER_SLOTS. Each container counts the players who have it open, and on every open
 * or close it calls updateState. When that count crosses zero, updateState flips the matching
 * UPPER_OPEN or LOWER_OPEN block-state property and plays an opening or closing sound. The
 * GeckoLib controllers read those same properties to choose their clips, so the block state is
 * what links viewer counts to visuals. Both inventories are saved and loaded under separate tag
 * keys.
 */
package org.norrara.scpfoundationprops.blockentities;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blocks.DrawerBlock;
import org.norrara.scpfoundationprops.inventory.DrawerMenu;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class DrawerBlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Viewer counts live only in memory; they are neither saved nor loaded, so they start at zero
     * after a reload.
     */
    private int upperViewers = 0;
    private int lowerViewers = 0;

    private final SimpleContainer upperContainer = new SimpleContainer(DrawerMenu.DRAWER_SLOTS) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            // Forwards to the block entity's own m_6596_, so a change in either inventory also
            // reaches the drawer itself, not only the container.
            DrawerBlockEntity.this.m_6596_();
        }

        @Override
        public void m_5856_(Player pPlayer) {
            super.m_5856_(pPlayer);
            // Incremented before updateState, so the first viewer takes the count from 0 to 1 and
            // the drawer opens.
            upperViewers++;
            updateState(true);
        }

        @Override
        public void m_5785_(Player pPlayer) {
            super.m_5785_(pPlayer);
            // Clamped at zero so an extra close cannot push the count negative; otherwise a count
            // of -1 would make the next open land on 0 and keep the drawer shut.
            upperViewers = Math.max(0, upperViewers - 1);
            updateState(true);
        }
    };

    private final SimpleContainer lowerContainer = new SimpleContainer(DrawerMenu.DRAWER_SLOTS) {
        @Override
        public void m_6596_() {
            super.m_6596_();
            DrawerBlockEntity.this.m_6596_();
        }

        @Override
        public void m_5856_(Player pPlayer) {
            super.m_5856_(pPlayer);
            lowerViewers++;
            updateState(false);
        }

        @Override
        public void m_5785_(Player pPlayer) {
            super.m_5785_(pPlayer);
            // Same zero clamp as the upper container, for the same reason.
            lowerViewers = Math.max(0, lowerViewers - 1);
            updateState(false);
        }
    };

    public DrawerBlockEntity(BlockPos pos, BlockState state) {
        super(SCPfoundationmcprops.DRAWER_BE.get(), pos, state);
    }

    private void updateState(boolean upper) {
        Level level = this.m_58904_();
        // Stops when there is no level yet or when level.f_46443_ is true, so the state write and
        // sound below only happen while that flag is false.
        if (level == null || level.f_46443_)
            return;

        BlockPos pos = this.m_58899_();
        BlockState state = level.m_8055_(pos);
        // Reads the live state and checks the block is still a drawer, so a block that has been
        // replaced is left alone.
        if (state.m_60713_(SCPfoundationmcprops.DRAWER.get())) {
            if (upper) {
                boolean shouldBeOpen = upperViewers > 0;
                boolean isCurrentlyOpen = state.m_61143_(DrawerBlock.UPPER_OPEN);
                // Only a change in open-ness writes the state and plays a sound; a second viewer
                // opening (count 1 to 2) does nothing here.
                if (shouldBeOpen != isCurrentlyOpen) {
                    level.m_7731_(pos, state.m_61124_(DrawerBlock.UPPER_OPEN, shouldBeOpen), 3);
                    // Pitch is 0.9 plus 0.1 times a value drawn from the level's m_213780_ source,
                    // so repeated sounds vary slightly.
                    level.m_5594_(null, pos,
                            shouldBeOpen ? SCPfoundationmcprops.SCP_DRAWER1_OPENING.get()
                                    : SCPfoundationmcprops.SCP_DRAWER1_CLOSING.get(),
                            SoundSource.BLOCKS, 1.5F,
                            level.m_213780_().m_188501_() * 0.1F + 0.9F);
                }
            } else {
                boolean shouldBeOpen = lowerViewers > 0;
                boolean isCurrentlyOpen = state.m_61143_(DrawerBlock.LOWER_OPEN);
                if (shouldBeOpen != isCurrentlyOpen) {
                    level.m_7731_(pos, state.m_61124_(DrawerBlock.LOWER_OPEN, shouldBeOpen), 3);
                    level.m_5594_(null, pos,
                            shouldBeOpen ? SCPfoundationmcprops.SCP_DRAWER1_OPENING.get()
                                    : SCPfoundationmcprops.SCP_DRAWER1_CLOSING.get(),
                            SoundSource.BLOCKS, 1.5F,
                            level.m_213780_().m_188501_() * 0.1F + 0.9F);
                }
            }
        }
    }

    public SimpleContainer getUpperContainer() {
        return upperContainer;
    }

    public SimpleContainer getLowerContainer() {
        return lowerContainer;
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        // Each inventory is read only if its key is present, so a tag missing one key leaves that
        // container's contents as they were.
        if (pTag.m_128425_("UpperInventory", 9)) {
            upperContainer.m_7797_(pTag.m_128437_("UpperInventory", 10));
        }
        if (pTag.m_128425_("LowerInventory", 9)) {
            lowerContainer.m_7797_(pTag.m_128437_("LowerInventory", 10));
        }
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        // These keys must match the ones m_142466_ reads.
        pTag.m_128365_("UpperInventory", upperContainer.m_7927_());
        pTag.m_128365_("LowerInventory", lowerContainer.m_7927_());
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // Each handler picks its clip from the current block state with no transition time;
        // thenPlayAndHold keeps the final pose, so an open drawer stays drawn out.
        controllers.add(new AnimationController<>(this, "upper_controller", 0, event -> {
            boolean isUpperOpen = this.m_58900_().m_61143_(DrawerBlock.UPPER_OPEN);
            if (isUpperOpen) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_drawer1_topOpening"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_drawer1_topClosing"));
            }
        }));
        // The lower drawer animates from LOWER_OPEN alone, so both drawers can show open at once.
        controllers.add(new AnimationController<>(this, "lower_controller", 0, event -> {
            boolean isLowerOpen = this.m_58900_().m_61143_(DrawerBlock.LOWER_OPEN);
            if (isLowerOpen) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_drawer1_bottomOpening"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_drawer1_bottomClosing"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
