/*
 * Opens or closes doors by finding block state properties by name. A block with a boolean "open"
 * and a DoubleBlockHalf "half" is treated as a two-block door, SCPBigDoor1Block as a 7-by-3 grid
 * of parts, and any other block with "open" as a single block. setDoorOpen first resolves the
 * position to a master through getMasterPos and reads the open property there, acting only when
 * the wanted state differs. It then writes each matching part through setPropertyHelper and calls
 * playSoundForDoor once at the master. isDoorOpen is a separate read and keeps no state between
 * calls.
 */
package org.norrara.scpfoundationprops.network;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraftforge.registries.ForgeRegistries;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blocks.SCPBigDoor1Block;

/**
 * Static helpers that open or close doors by looking up block state properties by name, so any
 * block with "open" and a door's upper/lower "half" properties is handled the same way as a vanilla door.
 */
public class WirelessRedstoneLinker {
    // --- Door Abstraction Utils ---

    /**
     * Finds the true "Master" position of a door block.
     */
    public static BlockPos getMasterPos(Level level, BlockPos pos) {
        BlockState state = level.m_8055_(pos);

        // 1. Standard Vanilla Doors (Half property)
        Property<?> halfProp = null;
        // Properties are matched by name and type, not by a fixed constant, so any block exposing
        // them works; the value check skips a "half" property of some other enum type.
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("half") && prop instanceof EnumProperty && state.m_61143_(prop) instanceof DoubleBlockHalf) {
                halfProp = prop;
                break;
            }
        }
        if (halfProp != null) {
            DoubleBlockHalf half = (DoubleBlockHalf) state.m_61143_(halfProp);
            // Only an upper half moves down one block; a lower half falls through and is returned
            // as is unless the block is also a big door.
            if (half == DoubleBlockHalf.UPPER) {
                return pos.m_7495_();
            }
        }

        // 2. SCP Big Door (BlockPos offsets)
        if (state.m_60734_() instanceof SCPBigDoor1Block) {
            // Subtracting 3 turns the stored X_PART into a signed column offset, e.g. 5 becomes 2,
            // the same -3 to 3 range that setDoorOpen walks.
            int x = state.m_61143_(SCPBigDoor1Block.X_PART) - 3;
            int y = state.m_61143_(SCPBigDoor1Block.Y_PART);
            Direction facing = state.m_61143_(SCPBigDoor1Block.FACING);
            return SCPBigDoor1Block.getMasterPos(pos, x, y, facing);
        }

        // Single-block doors and blocks of no known shape are their own master.
        return pos;
    }

    /**
     * Checks if a door is currently open.
     */
    public static boolean isDoorOpen(BlockState state) {
        Property<?> openProp = null;
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("open") && prop instanceof BooleanProperty) {
                openProp = prop;
                break;
            }
        }
        if (openProp != null) {
            // The BooleanProperty check above means the value is a Boolean, so the cast holds.
            return (Boolean) state.m_61143_(openProp);
        }
        // Blocks without a boolean "open" property, air included, count as closed.
        return false;
    }

    /**
     * Sets the open/close state of a door. Handles double-height and multi-block doors.
     * @param level The level.
     * @param pos Any part of the door.
     * @param open True to open, False to close.
     */
    public static void setDoorOpen(Level level, BlockPos pos, boolean open) {
        BlockPos masterPos = getMasterPos(level, pos);
        // The state is read again at the master because the open flag and half are taken from
        // there, not from the part that was passed in.
        BlockState state = level.m_8055_(masterPos);

        // Find "open" property
        Property<?> openProp = null;
        for (Property<?> prop : state.m_61147_()) {
            if (prop.m_61708_().equals("open") && prop instanceof BooleanProperty) {
                openProp = prop;
                break;
            }
        }

        if (openProp != null) {
            boolean currentlyOpen = (Boolean) state.m_61143_(openProp);
            // Nothing is written and no sound plays when the door is already in the requested
            // state, so repeated signals with the same value change nothing.
            if (currentlyOpen != open) {
                // Check if we need to handle double-height (Upper/Lower)
                // We assume standard MC doors if an upper/lower "half" property exists
                Property<?> halfProp = null;
                for (Property<?> prop : state.m_61147_()) {
                    if (prop.m_61708_().equals("half") && prop instanceof EnumProperty && state.m_61143_(prop) instanceof DoubleBlockHalf) {
                        halfProp = prop;
                        break;
                    }
                }

                if (halfProp != null) {
                    // Vanilla-like Double Door Support
                    DoubleBlockHalf half = (DoubleBlockHalf) state.m_61143_(halfProp);
                    // After getMasterPos the master is normally the lower half, but an upper half
                    // is still handled by pairing it with the block below.
                    BlockPos lowerPos = half == DoubleBlockHalf.LOWER ? masterPos : masterPos.m_7495_();
                    BlockPos upperPos = half == DoubleBlockHalf.LOWER ? masterPos.m_7494_() : masterPos;

                    BlockState lowerState = level.m_8055_(lowerPos);
                    BlockState upperState = level.m_8055_(upperPos);

                    // Update Lower
                    if (lowerState.m_60713_(state.m_60734_())) {
                        // The write goes through setPropertyHelper because openProp is typed only
                        // as Property<?>.
                        BlockState newLowerState = setPropertyHelper(lowerState, openProp, open);
                        level.m_7731_(lowerPos, newLowerState, 3); // Notify neighbors
                    }
                    // Update Upper
                    if (upperState.m_60713_(state.m_60734_())) {
                        BlockState newUpperState = setPropertyHelper(upperState, openProp, open);
                        level.m_7731_(upperPos, newUpperState, 3);
                    }

                    // Play sound at master
                    playSoundForDoor(level, masterPos, state.m_60734_(), open);

                } else if (state.m_60734_() instanceof SCPBigDoor1Block) {
                    // SCP Big Door Support
                    // Update ALL parts of the big door using its internal logic
                    int x = state.m_61143_(SCPBigDoor1Block.X_PART) - 3;
                    int y = state.m_61143_(SCPBigDoor1Block.Y_PART);
                    Direction facing = state.m_61143_(SCPBigDoor1Block.FACING);

                    // The part values are read from the block at masterPos and resolved again, so
                    // actualMasterPos is the origin that the part loop offsets from.
                    BlockPos actualMasterPos = SCPBigDoor1Block.getMasterPos(masterPos, x, y, facing);
                    BlockState actualMasterState = level.m_8055_(actualMasterPos);

                    if (actualMasterState.m_60713_(state.m_60734_())) {
                        // Iterate all parts starting from master
                        // Bounds: Width 7 (-3 to 3), Height 3 (0 to 2)
                        for(int sy = 0; sy < 3; sy++) {
                            // getPartPos maps each (sx, sy) offset to a world position using
                            // facing; 21 positions are visited and only those still holding this
                            // block type are changed.
                            for(int sx = -3; sx <= 3; sx++) {
                                BlockPos partPos = SCPBigDoor1Block.getPartPos(actualMasterPos, sx, sy, facing);
                                BlockState partState = level.m_8055_(partPos);
                                if (partState.m_60713_(state.m_60734_())) {
                                    // The big door's own OPEN property is set directly here rather
                                    // than openProp.
                                    BlockState newPartState = partState.m_61124_(SCPBigDoor1Block.OPEN, open);
                                    level.m_7731_(partPos, newPartState, 3);
                                }
                            }
                        }
                        // The sound plays only when the resolved master holds the door block; if
                        // not, no part is changed either.
                        playSoundForDoor(level, actualMasterPos, state.m_60734_(), open);
                    }

                } else {
                    // Single Block Door
                    level.m_7731_(masterPos, setPropertyHelper(state, openProp, open), 3);
                    playSoundForDoor(level, masterPos, state.m_60734_(), open);
                }
            }
        }
    }

    /**
     * Captures the wildcard type of a Property<?> as T so m_61124_ accepts it; the unchecked cast
     * relies on value being a T, as the Boolean passed with an "open" BooleanProperty is.
     */
    private static <T extends Comparable<T>> BlockState setPropertyHelper(BlockState state, Property<T> property, Object value) {
        return state.m_61124_(property, (T) value);
    }

    private static void playSoundForDoor(Level level, BlockPos pos, Block block, boolean open) {
        SoundEvent sound = null;
        // Sounds are chosen by registry path only, so the namespace is ignored; a block with no
        // registry key plays nothing at all.
        ResourceLocation rl = ForgeRegistries.BLOCKS.getKey(block);
        if (rl == null) return;
        String regName = rl.m_135815_();

        // scp_door1, scp_door3 and scp_testdoor share the LCZ open and close sounds.
        if (regName.equals("scp_door1")) {
            sound = open ? SCPfoundationmcprops.LCZ_DOOR_OPEN.get() : SCPfoundationmcprops.LCZ_DOOR_CLOSE.get();
        } else if (regName.equals("scp_door2")) {
            sound = open ? SCPfoundationmcprops.HCZ_DOOR_OPEN.get() : SCPfoundationmcprops.HCZ_DOOR_CLOSE.get();
        } else if (regName.equals("scp_door3")) {
            sound = open ? SCPfoundationmcprops.LCZ_DOOR_OPEN.get() : SCPfoundationmcprops.LCZ_DOOR_CLOSE.get();
        } else if (regName.equals("scp_door4")) {
            sound = open ? SCPfoundationmcprops.ELEVATOR_DOOR_OPEN.get() : SCPfoundationmcprops.ELEVATOR_DOOR_CLOSE.get();
        } else if (regName.equals("scp_bigdoor1")) {
            sound = open ? SCPfoundationmcprops.SCP_BIG_DOOR_1_OPEN.get() : SCPfoundationmcprops.SCP_BIG_DOOR_1_CLOSE.get();
        } else if (regName.equals("scp_testdoor")) {
            sound = open ? SCPfoundationmcprops.LCZ_DOOR_OPEN.get() : SCPfoundationmcprops.LCZ_DOOR_CLOSE.get();
        }

        if (sound != null) {
            // With a null player the sound is sent to everyone nearby; pitch falls between 0.9 and
            // 1.0, e.g. a random 0.5 gives 0.95.
            level.m_5594_(null, pos, sound, SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
        } else {
            // Any other registered block falls back to a vanilla sound event chosen by open, with
            // the same volume and pitch.
            level.m_5594_(null, pos, open ? SoundEvents.f_12056_ : SoundEvents.f_12055_, SoundSource.BLOCKS, 1.0F, level.m_213780_().m_188501_() * 0.1F + 0.9F);
        }
    }
}
