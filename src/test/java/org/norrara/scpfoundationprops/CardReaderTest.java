/*
 * JUnit tests for the card reader and its broken variant, driven through TestWorld placement,
 * clicks and ticks. A reader starts WAITING after placement. Its first keycard swipe sets
 * REQUIRED_LEVEL and makes it IDLE; later swipes give OPENING or DENIED, depending on whether the
 * card's level meets that requirement, and the reader returns to IDLE 20 ticks later. ACTIVE_CARD
 * keeps the level last scanned. A screwdriver returns the reader to WAITING; with crouching it
 * swaps in the broken block, which a screwdriver turns back into a fresh WAITING reader. The
 * helpers place a reader, run the setup swipe, and read back state, sounds and the door.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;
import static org.norrara.scpfoundationprops.blocks.CardReaderBlock.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blocks.SCPDoor1Block;

class CardReaderTest {
    /**
     * The reader goes on the wall's south face at (0, 64, 1) while DOOR is one block east of WALL,
     * so the door touches the wall but not the reader.
     */
    static final BlockPos WALL = new BlockPos(0, 64, 0), DOOR = new BlockPos(1, 64, 0);

    /** A card reader placed by the player (facing north) on the wall's south face. */
    static BlockPos reader(TestWorld w) {
        w.hold(SCPfoundationmcprops.CARD_READER_ITEM.get());
        BlockPos pos = w.placeAgainst(WALL, Direction.SOUTH, Direction.NORTH);
        w.hold(null);
        return pos;
    }

    /** A reader set up for the keycard's level, with a door beside its wall (not beside the reader). */
    static BlockPos setUp(TestWorld w, Item keycard) {
        w.hold(SCPfoundationmcprops.SCP_DOOR_1_ITEM.get()).placeAgainst(DOOR.m_7495_(), Direction.UP, Direction.NORTH);
        BlockPos pos = reader(w);
        // On a WAITING reader the first keycard swipe is the setup swipe, so REQUIRED_LEVEL
        // becomes this card's level before the test proper begins.
        w.hold(keycard).click(pos, Direction.SOUTH);
        w.hold(null);
        return pos;
    }

    static BlockState at(TestWorld w, BlockPos pos) {
        return w.level.m_8055_(pos);
    }

    static List<SoundEvent> soundsAt(TestWorld w, BlockPos pos) {
        return w.level.sounds.stream().filter(s -> s.pos().equals(pos)).map(Level.Sound::sound).toList();
    }

    static SoundEvent lastSound(TestWorld w, BlockPos pos) {
        List<SoundEvent> s = soundsAt(w, pos);
        // Returns the newest sound at pos, or null when none was played there; setUp's swipe
        // already left one sound, so tests compare the last sound rather than the whole list.
        return s.isEmpty() ? null : s.get(s.size() - 1);
    }

    static void assertReader(TestWorld w, BlockPos pos, ReaderState state, int active, int required) {
        BlockState s = at(w, pos);
        // Compares all three properties as one list, so a failure message shows state, active card
        // and required level together.
        assertEquals(List.of(state, active, required), List.of(s.m_61143_(READER_STATE), s.m_61143_(ACTIVE_CARD), s.m_61143_(REQUIRED_LEVEL)));
    }

    static boolean doorOpen(TestWorld w) {
        return at(w, DOOR).m_61143_(SCPDoor1Block.OPEN);
    }

    @Test
    void placedReaderFacesPlacerWithBackToWallAndWaits() {
        TestWorld w = new TestWorld();
        BlockPos pos = reader(w);

        // Placed against the south face while the player looks north, the reader faces SOUTH, away
        // from the wall, and starts with both levels at 0.
        assertEquals(SCPfoundationmcprops.CARD_READER.get(), at(w, pos).m_60734_());
        assertEquals(Direction.SOUTH, at(w, pos).m_61143_(f_54117_));
        assertReader(w, pos, ReaderState.WAITING, 0, 0);
    }

    @Test
    void setupSwipeSetsRequiredLevel() {
        TestWorld w = new TestWorld();
        BlockPos pos = reader(w);

        // The setup swipe with level 3 goes to IDLE and leaves ACTIVE_CARD at 0; it plays
        // KEYCARD_USE_1 and reports the level in chat.
        w.hold(SCPfoundationmcprops.KEYCARD_3.get()).click(pos, Direction.SOUTH);

        assertReader(w, pos, ReaderState.IDLE, 0, 3);
        assertEquals(List.of(SCPfoundationmcprops.KEYCARD_USE_1.get()), soundsAt(w, pos));
        assertEquals("Security Level Set to: 3", w.lastMessage());
    }

    @Test
    void setupAsksForAKeycardWhenSwipedWithAnythingElse() {
        TestWorld w = new TestWorld();
        BlockPos pos = reader(w);

        // In setup mode a bare hand and a screwdriver get the same prompt, the reader stays
        // WAITING, and the click still returns SUCCESS.
        assertEquals(InteractionResult.SUCCESS, w.click(pos, Direction.SOUTH));
        assertEquals("Swipe a Keycard to define security level.", w.lastMessage());
        // Clearing the messages makes the second check prove that a new prompt was sent, rather
        // than reading the first one again.
        w.player.messages.clear();
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get()).click(pos, Direction.SOUTH);
        assertEquals("Swipe a Keycard to define security level.", w.lastMessage());
        assertReader(w, pos, ReaderState.WAITING, 0, 0);
    }

    @Test
    void cardAtOrAboveLevelOpensAndPowersThroughTheWall() {
        TestWorld w = new TestWorld();
        BlockPos pos = setUp(w, SCPfoundationmcprops.KEYCARD_2.get());

        // Level 4 against required 2 opens the reader. The door touches only the wall, so its
        // opening shows the signal reaching it through the wall.
        w.hold(SCPfoundationmcprops.KEYCARD_4.get()).click(pos, Direction.SOUTH);

        assertReader(w, pos, ReaderState.OPENING, 4, 2);
        for (Direction d : Direction.values()) assertEquals(15, w.level.getSignal(pos, d), d.toString());
        assertTrue(doorOpen(w));
        assertEquals(SCPfoundationmcprops.KEYCARD_USE_1.get(), lastSound(w, pos));
    }

    @Test
    void lowerCardIsDeniedWithoutSignal() {
        TestWorld w = new TestWorld();
        BlockPos pos = setUp(w, SCPfoundationmcprops.KEYCARD_4.get());

        // A denial still records the card's level in ACTIVE_CARD (2 here) while the required level
        // stays 4.
        w.hold(SCPfoundationmcprops.KEYCARD_2.get()).click(pos, Direction.SOUTH);

        assertReader(w, pos, ReaderState.DENIED, 2, 4);
        for (Direction d : Direction.values()) assertEquals(0, w.level.getSignal(pos, d), d.toString());
        assertFalse(doorOpen(w));
        assertEquals(SCPfoundationmcprops.KEYCARD_USE_2.get(), lastSound(w, pos));
    }

    @Test
    void returnsToIdleAfterTwentyTicksAndClicksMeanwhilePass() {
        TestWorld w = new TestWorld();
        BlockPos pos = setUp(w, SCPfoundationmcprops.KEYCARD_1.get());
        w.hold(SCPfoundationmcprops.KEYCARD_5.get()).click(pos, Direction.SOUTH);
        // Counts the sounds so far, so the click during OPENING can be shown to add none.
        int sounds = soundsAt(w, pos).size();

        w.level.tick(10);
        // Ten ticks into OPENING a click returns PASS and plays nothing; the state holds at 19
        // ticks and drops to IDLE on the 20th.
        assertEquals(InteractionResult.PASS, w.click(pos, Direction.SOUTH));
        assertEquals(sounds, soundsAt(w, pos).size());
        w.level.tick(9);
        assertReader(w, pos, ReaderState.OPENING, 5, 1);
        w.level.tick();

        // Going back to IDLE keeps ACTIVE_CARD at 5 but removes the signal, leaving the door
        // unpowered.
        assertReader(w, pos, ReaderState.IDLE, 5, 1);
        assertEquals(0, w.level.getSignal(pos, Direction.SOUTH));
        assertFalse(at(w, DOOR).m_61143_(SCPDoor1Block.POWERED));

        // Level 0 is below required 1, so it is denied; DENIED also lasts 20 ticks before IDLE.
        w.hold(SCPfoundationmcprops.KEYCARD_0.get()).click(pos, Direction.SOUTH);
        assertReader(w, pos, ReaderState.DENIED, 0, 1);
        w.level.tick(20);
        assertReader(w, pos, ReaderState.IDLE, 0, 1);
    }

    @Test
    void emptyHandScanUsesHighestKeycardInInventory() {
        TestWorld w = new TestWorld();
        BlockPos pos = setUp(w, SCPfoundationmcprops.KEYCARD_3.get());
        // Slots 10 and 20 hold levels 1 and 4 while the hand is empty; the scan takes the higher
        // level, 4, which meets required 3.
        w.player.m_150109_().m_6836_(10, new ItemStack(SCPfoundationmcprops.KEYCARD_1.get()));
        w.player.m_150109_().m_6836_(20, new ItemStack(SCPfoundationmcprops.KEYCARD_4.get()));

        w.click(pos, Direction.SOUTH);
        assertReader(w, pos, ReaderState.OPENING, 4, 3);
        assertTrue(doorOpen(w));
        assertEquals(SCPfoundationmcprops.KEYCARD_USE_1.get(), lastSound(w, pos));

        w.level.tick(20);
        // With slot 20 cleared only level 1 remains, which is below 3, so the next empty-hand scan
        // is denied and records 1.
        w.player.m_150109_().m_6836_(20, ItemStack.f_41583_);
        w.click(pos, Direction.SOUTH);
        assertReader(w, pos, ReaderState.DENIED, 1, 3);
        assertEquals(SCPfoundationmcprops.KEYCARD_USE_2.get(), lastSound(w, pos));
    }

    @Test
    void creativeEmptyHandAlwaysOpensAndSurvivalWithoutCardGetsNothing() {
        TestWorld w = new TestWorld();
        BlockPos pos = setUp(w, SCPfoundationmcprops.KEYCARD_5.get());
        int sounds = soundsAt(w, pos).size();

        // In survival, with no keycard anywhere, the click returns PASS, changes nothing and plays
        // no sound.
        assertEquals(InteractionResult.PASS, w.click(pos, Direction.SOUTH));
        assertReader(w, pos, ReaderState.IDLE, 0, 5);
        assertEquals(sounds, soundsAt(w, pos).size());

        w.player.setCreative(true);
        // In creative an empty hand opens the reader even against required 5, and ACTIVE_CARD
        // reads 5.
        w.click(pos, Direction.SOUTH);
        assertReader(w, pos, ReaderState.OPENING, 5, 5);
        assertTrue(doorOpen(w));

        w.level.tick(20);
        // With a level-1 card in the inventory, a creative scan still opens and records 1,
        // although 1 is below 5.
        w.player.m_150109_().m_6836_(10, new ItemStack(SCPfoundationmcprops.KEYCARD_1.get()));
        w.click(pos, Direction.SOUTH);
        assertReader(w, pos, ReaderState.OPENING, 1, 5);
    }

    @Test
    void screwdriverReturnsToSetupOrBreaksReaderWhenCrouching() {
        TestWorld w = new TestWorld();
        BlockPos pos = setUp(w, SCPfoundationmcprops.KEYCARD_3.get());
        // The denied swipe leaves ACTIVE_CARD at 2, and the 20 ticks bring the reader back to
        // IDLE, so the later checks show which levels the screwdriver keeps.
        w.hold(SCPfoundationmcprops.KEYCARD_2.get()).click(pos, Direction.SOUTH);
        w.level.tick(20);
        // a crouching click with a keycard never reaches the reader
        w.player.setShiftKeyDown(true);
        w.hold(SCPfoundationmcprops.KEYCARD_5.get()).click(pos, Direction.SOUTH);
        assertReader(w, pos, ReaderState.IDLE, 2, 3);
        w.player.setShiftKeyDown(false);

        w.hold(SCPfoundationmcprops.SCREWDRIVER.get()).click(pos, Direction.SOUTH);
        // Back in WAITING the reader still stores active 2 and required 3, and its next keycard
        // swipe is a setup swipe.
        assertReader(w, pos, ReaderState.WAITING, 2, 3);
        assertEquals("Setup Mode Activated", w.lastMessage());

        w.player.setShiftKeyDown(true);
        // A crouching screwdriver click replaces the reader with the broken block's default state,
        // keeping only the facing.
        w.click(pos, Direction.SOUTH);
        assertEquals(SCPfoundationmcprops.SCP_CARD_READER_BROKEN.get().m_49966_().m_61124_(f_54117_, Direction.SOUTH), at(w, pos));
        assertEquals("Card Reader: Decoration Mode Activated", w.lastMessage());
    }

    @Test
    void readerTurnsIntoAirWhenTheWallBehindGoes() {
        TestWorld w = new TestWorld();
        BlockPos pos = reader(w);

        // Breaking the wall behind the reader leaves air where the reader was.
        w.player.breakBlock(WALL);

        assertTrue(at(w, pos).isAir());
    }

    @Test
    void brokenReaderRefusesClicksAndScrewdriverRestoresAFreshReader() {
        TestWorld w = new TestWorld();
        // Builds the broken reader with w.set instead of the item, so its state is exactly the
        // default plus SOUTH facing.
        w.set(WALL, Blocks.f_50493_.m_49966_());
        BlockPos pos = WALL.m_121945_(Direction.SOUTH);
        BlockState broken = w.set(pos, SCPfoundationmcprops.SCP_CARD_READER_BROKEN.get().m_49966_().m_61124_(f_54117_, Direction.SOUTH));

        // Even a KEYCARD_O5 swipe returns SUCCESS, plays only SCP_ACCESS_DENIED and leaves the
        // state untouched.
        assertEquals(InteractionResult.SUCCESS, w.hold(SCPfoundationmcprops.KEYCARD_O5.get()).click(pos, Direction.SOUTH));
        assertEquals(List.of(SCPfoundationmcprops.SCP_ACCESS_DENIED.get()), soundsAt(w, pos));
        assertEquals("Reader is Broken", w.lastMessage());
        assertEquals(broken, at(w, pos));

        // Restoring gives a fresh working reader, WAITING with both levels 0 and the same facing.
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get()).click(pos, Direction.SOUTH);
        assertEquals(SCPfoundationmcprops.CARD_READER.get(), at(w, pos).m_60734_());
        assertEquals(Direction.SOUTH, at(w, pos).m_61143_(f_54117_));
        assertReader(w, pos, ReaderState.WAITING, 0, 0);
        assertEquals("Card Reader: Restored to Working Mode", w.lastMessage());
    }

    @Test
    void brokenReaderFacesSideFaceOrPlacerOnTopAndNeedsSupport() {
        TestWorld w = new TestWorld();
        w.hold(SCPfoundationmcprops.SCP_CARD_READER_BROKEN_ITEM.get());
        // Against a side face the broken reader faces outward from that face (SOUTH), not in the
        // player's EAST facing.
        BlockPos side = w.placeAgainst(WALL, Direction.SOUTH, Direction.EAST);
        // This block sits directly north of (5, 65, 0), the spot the top placement lands on.
        w.set(new BlockPos(5, 65, -1), Blocks.f_50493_.m_49966_());
        w.hold(SCPfoundationmcprops.SCP_CARD_READER_BROKEN_ITEM.get());
        // On top of a block the facing is the opposite of the player's: NORTH gives SOUTH.
        BlockPos top = w.placeAgainst(new BlockPos(5, 64, 0), Direction.UP, Direction.NORTH);

        assertEquals(Direction.SOUTH, at(w, side).m_61143_(f_54117_));
        assertEquals(Direction.SOUTH, at(w, top).m_61143_(f_54117_));
        assertEquals(SCPfoundationmcprops.SCP_CARD_READER_BROKEN.get(), at(w, top).m_60734_());

        // Only the side-mounted reader is checked after WALL goes; the top one rests on a
        // different block.
        w.player.breakBlock(WALL);
        assertTrue(at(w, side).isAir());
    }
}
