/*
 * JUnit tests for the LCZ button and its not-working counterpart, run in a TestWorld where blocks
 * are placed from a held item, clicked and ticked, and where sounds and chat lines are recorded.
 * The static helpers do four jobs: build a wall-mounted button beside a door, read the door's OPEN
 * property, filter recorded sounds by position, and build button states from face, facing and
 * pressed values. Each test makes its own TestWorld, so nothing carries over between tests.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.ButtonBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blocks.SCPDoor1Block;

class ButtonTest {
    /**
     * The button lands on the wall's south face at (0, 64, 1), one block west of DOOR, so the door
     * sits right next to the button rather than the wall.
     */
    static final BlockPos WALL = new BlockPos(0, 64, 0), DOOR = new BlockPos(1, 64, 1);

    /** A wall with the given button placed by the player on its south face, and a door beside the button. */
    static BlockPos buttonWithDoor(TestWorld w, Block button) {
        w.hold(SCPfoundationmcprops.SCP_DOOR_1_ITEM.get()).placeAgainst(DOOR.m_7495_(), Direction.UP, Direction.NORTH);
        w.hold(button.m_5456_());
        BlockPos pos = w.placeAgainst(WALL, Direction.SOUTH, Direction.NORTH);
        // Empties the hand so later clicks are bare-handed unless a test holds something.
        w.hold(null);
        return pos;
    }

    static boolean doorOpen(TestWorld w) {
        return w.level.m_8055_(DOOR).m_61143_(SCPDoor1Block.OPEN);
    }

    static List<SoundEvent> soundsAt(Level level, BlockPos pos) {
        // Keeps only sounds played at exactly this position, in play order, so the door placement
        // and other blocks add nothing to the list.
        return level.sounds.stream().filter(s -> s.pos().equals(pos)).map(Level.Sound::sound).toList();
    }

    /**
     * The three properties set here take the face, facing and pressed values in that order; every
     * other property keeps the block's default.
     */
    static BlockState button(Block block, AttachFace face, Direction facing, boolean pressed) {
        return block.m_49966_().m_61124_(ButtonBlock.f_53179_, face).m_61124_(ButtonBlock.f_54117_, facing)
                .m_61124_(ButtonBlock.f_51045_, pressed);
    }

    @Test
    void pressPowersNeighboursOpensDoorAndClicks() {
        TestWorld w = new TestWorld();
        BlockPos pos = buttonWithDoor(w, SCPfoundationmcprops.SCP_LCZ_BUTTON.get());

        // A bare-handed press must return CONSUME, leave the button pressed, give 15 toward all
        // six directions, open the door and play one click.
        assertEquals(InteractionResult.CONSUME, w.click(pos, Direction.SOUTH));

        assertTrue(w.level.m_8055_(pos).m_61143_(ButtonBlock.f_51045_));
        for (Direction d : Direction.values()) assertEquals(15, w.level.getSignal(pos, d), d.toString());
        assertTrue(doorOpen(w));
        assertEquals(List.of(SCPfoundationmcprops.SCP_LCZ_BUTTON_CLICK.get()), soundsAt(w.level, pos));
    }

    @Test
    void releasesSilentlyTwentyTicksLaterAndSignalDrops() {
        TestWorld w = new TestWorld();
        BlockPos pos = buttonWithDoor(w, SCPfoundationmcprops.SCP_LCZ_BUTTON.get());
        // Holding a keycard makes no difference; the click still presses the button.
        w.hold(SCPfoundationmcprops.KEYCARD_1.get()).click(pos, Direction.SOUTH);

        // Still pressed after 19 ticks and released on the 20th, so a press lasts exactly 20
        // ticks.
        w.level.tick(19);
        assertTrue(w.level.m_8055_(pos).m_61143_(ButtonBlock.f_51045_));
        w.level.tick();

        assertFalse(w.level.m_8055_(pos).m_61143_(ButtonBlock.f_51045_));
        assertEquals(0, w.level.getSignal(pos, Direction.EAST));
        assertFalse(w.level.m_8055_(DOOR).m_61143_(SCPDoor1Block.POWERED));
        // One sound in total, the press click, so release plays nothing.
        assertEquals(1, soundsAt(w.level, pos).size());
    }

    @Test
    void outlineIsThePlateForEachFaceAndFacing() {
        TestWorld w = new TestWorld();
        Block block = SCPfoundationmcprops.SCP_LCZ_BUTTON.get();
        // Each list holds the single box of a plate 4 wide, 6 tall and 1.5 thick, in the 0–16
        // units given to m_49796_, lying on the z = 0, z = 16, x = 0 or x = 16 edge.
        List<AABB> z0 = Block.m_49796_(6, 5, 0, 10, 11, 1.5).boxes(), z16 = Block.m_49796_(6, 5, 14.5, 10, 11, 16).boxes(),
                x0 = Block.m_49796_(0, 5, 6, 1.5, 11, 10).boxes(), x16 = Block.m_49796_(14.5, 5, 6, 16, 11, 10).boxes();
        Direction[] facings = {Direction.NORTH, Direction.SOUTH, Direction.WEST, Direction.EAST};
        // For WALL the plate sits on the side opposite the facing (i = 0, NORTH, expects z16, from
        // z 14.5 to 16); FLOOR and CEILING use the same upright plate on the edge the facing names
        // (NORTH expects z0).
        List<List<AABB>> onEdge = List.of(z0, z16, x0, x16), against = List.of(z16, z0, x16, x0);
        for (AttachFace face : AttachFace.values()) {
            for (int i = 0; i < 4; i++) {
                BlockState state = button(block, face, facings[i], false);
                List<AABB> want = (face == AttachFace.WALL ? against : onEdge).get(i);
                assertEquals(want, block.m_5940_(state, w.level, WALL, CollisionContext.empty()).boxes(), state.toString());
            }
        }
    }

    @Test
    void screwdriverTurnsButtonIntoNotWorkingOnServerOnly() {
        TestWorld w = new TestWorld();
        BlockPos pos = new BlockPos(0, 70, 0), pressed = new BlockPos(5, 70, 0);
        w.set(pos, button(SCPfoundationmcprops.SCP_LCZ_BUTTON.get(), AttachFace.CEILING, Direction.EAST, false));
        w.set(pressed, button(SCPfoundationmcprops.SCP_LCZ_BUTTON.get(), AttachFace.WALL, Direction.WEST, true));
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get());

        // The conversion keeps face and facing and prints one message. It plays one sound on the
        // server level, while the client gets SUCCESS with no message or sound of its own.
        assertEquals(InteractionResult.SUCCESS, w.click(pos, Direction.DOWN));

        Block deco = SCPfoundationmcprops.SCP_LCZ_NOTWORKING.get();
        assertEquals(button(deco, AttachFace.CEILING, Direction.EAST, false), w.level.m_8055_(pos));
        assertEquals("Button: Decoration Mode Activated", w.lastMessage());
        assertEquals(List.of(SoundEvents.f_12490_.m_203334_()), soundsAt(w.level, pos));
        assertEquals(InteractionResult.SUCCESS, w.player.clientResult);
        assertTrue(w.player.getLocalPlayer().messages.isEmpty());
        assertTrue(w.level.clientLevel().sounds.isEmpty());

        // Converting a button that is already pressed keeps pressed = true on the decoration
        // block.
        w.click(pressed, Direction.WEST);
        assertEquals(button(deco, AttachFace.WALL, Direction.WEST, true), w.level.m_8055_(pressed));
    }

    @Test
    void notWorkingButtonFailsWithoutSignalAndScrewdriverRestoresIt() {
        TestWorld w = new TestWorld();
        BlockPos pos = buttonWithDoor(w, SCPfoundationmcprops.SCP_LCZ_NOTWORKING.get());

        // The press only plays the fail sound. Nothing is powered, either around the button or
        // through the wall it hangs on, and the door stays shut.
        w.click(pos, Direction.SOUTH);

        assertEquals(List.of(SCPfoundationmcprops.SCP_LCZ_BUTTON_FAIL.get()), soundsAt(w.level, pos));
        for (Direction d : Direction.values()) {
            assertEquals(0, w.level.getSignal(pos, d), "weak " + d);
            assertEquals(0, w.level.getSignal(WALL, d), "through the wall " + d);
        }
        assertFalse(doorOpen(w));

        w.level.tick(20);
        // The screwdriver restores a working, unpressed button with the same face and facing.
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get()).click(pos, Direction.SOUTH);
        assertEquals(button(SCPfoundationmcprops.SCP_LCZ_BUTTON.get(), AttachFace.WALL, Direction.SOUTH, false),
                w.level.m_8055_(pos));
        assertEquals("Button: Working Mode Activated", w.lastMessage());
    }
}
