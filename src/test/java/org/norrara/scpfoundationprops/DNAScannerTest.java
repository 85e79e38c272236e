/*
 * JUnit tests for the DNA scanner block and several parts that work with it: its block entity's
 * list of registered names, the registration screen, the update packet that screen sends, and the
 * broken variant. Each test starts from placeScanner, which places a fresh scanner facing FRONT;
 * the helpers share the fields w, mc and pos within a test. The scanner starts WAITING and becomes
 * IDLE once an update packet sets its names. After that a click goes to OPENING for a registered
 * player or CLOSING otherwise, then back to IDLE after 20 ticks. A screwdriver returns it to
 * WAITING, and a crouching screwdriver swaps the broken block in and back out.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blockentities.DNAScannerBlockEntity;
import org.norrara.scpfoundationprops.blocks.DNAScannerBlock;
import org.norrara.scpfoundationprops.blocks.DNAScannerBlock.DNAScannerState;
import org.norrara.scpfoundationprops.client.screen.DNAScannerScreen;
import org.norrara.scpfoundationprops.network.PacketHandler;
import org.norrara.scpfoundationprops.network.UpdateDNAScannerPacket;

class DNAScannerTest {
    private static final BlockPos WALL = new BlockPos(0, 64, 0);
    private static final Direction FRONT = Direction.SOUTH;
    /**
     * GLFW key code for Enter, passed to Screen.pressKey to submit the text field.
     */
    private static final int ENTER = 257;
    private final TestWorld w = new TestWorld();
    private final Minecraft mc = Minecraft.m_91087_();
    private BlockPos pos;

    /** A scanner placed by Dev on the south face of a dirt wall (so it faces south); Dev stands 2 blocks in front. */
    @BeforeEach
    void placeScanner() {
        // Resets mc first, so checks on mc.screen depend on this test's clicks.
        mc.reset();
        w.hold(SCPfoundationmcprops.SCP_LCZ_DNA_SCANNER_ITEM.get());
        pos = w.placeAgainst(WALL, FRONT, Direction.NORTH);
        w.hold(null);
        // Puts the player at z 3.5, in front of the scanner at (0, 64, 1) and within the update
        // distance that the update test probes.
        w.player.m_6034_(0.5, 64.5, 3.5);
    }

    private BlockState block() {
        return w.level.m_8055_(pos);
    }

    private DNAScannerState state() {
        return block().m_61143_(DNAScannerBlock.SCANNER_STATE);
    }

    private DNAScannerBlockEntity be() {
        // Whatever m_7702_ returns for pos is cast to the scanner's entity, which holds only while
        // the scanner block stands at pos.
        return (DNAScannerBlockEntity) w.level.m_7702_(pos);
    }

    /** What the screen's Apply sends, from Dev's client. */
    private void sendUpdate(String... names) {
        // Goes through PacketHandler.INSTANCE.sendToServer, so the server runs its distance and
        // state checks just as it does for Apply.
        PacketHandler.INSTANCE.sendToServer(new UpdateDNAScannerPacket(pos, List.of(names)));
    }

    private Screen openScreen() {
        w.click(pos, FRONT);
        // Fails the test unless the click opened the registration screen.
        assertInstanceOf(DNAScannerScreen.class, mc.screen);
        return mc.screen;
    }

    /** The names drawn in the list rows (white text). */
    private List<String> rows() {
        // Names are drawn in 0xFFFFFFFF, so filtering on that color keeps them and leaves out text
        // drawn in other colors.
        return mc.screen.renderOnce().texts.stream().filter(t -> t.color() == 0xFFFFFFFF).map(t -> t.text()).toList();
    }

    private String field() {
        // Reads the first EditBox among the screen's children through m_94155_; orElseThrow fails
        // the test if the screen has no text field.
        return mc.screen.children().stream().filter(c -> c instanceof EditBox).map(c -> ((EditBox) c).m_94155_())
                .findFirst().orElseThrow();
    }

    private SoundEvent lastSound() {
        // Takes the newest sound recorded anywhere in the level, and throws if none was recorded.
        return w.level.sounds.get(w.level.sounds.size() - 1).sound();
    }

    @Test
    void newScannerWaitsAndClickOpensScreenWithItsNames() {
        assertEquals(DNAScannerState.WAITING, state());
        assertEquals(FRONT, block().m_61143_(DNAScannerBlock.f_54117_));
        // Names set straight on the block entity appear in the screen even while the scanner is
        // still WAITING.
        be().setRegisteredPlayers(List.of("Alex"));
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertEquals(InteractionResult.SUCCESS, w.player.clientResult);
        assertInstanceOf(DNAScannerScreen.class, mc.screen);
        assertEquals(List.of("Alex"), rows());
    }

    @Test
    void screenAddsNamesAndApplySendsThemToTheScanner() {
        Screen s = openScreen();
        // Enter and the "+" button both add the typed name and empty the field; adding changes
        // only the screen until Apply.
        s.typeText("Alex");
        s.pressKey(ENTER);
        s.typeText("Steve");
        assertTrue(s.clickButton("+"));
        assertEquals(List.of("Alex", "Steve"), rows());
        assertEquals("", field());
        // Apply closes the screen and sends the names, which become the scanner's list and move it
        // to IDLE.
        assertTrue(s.clickButton("Apply"));
        assertNull(mc.screen);
        assertEquals(List.of("Alex", "Steve"), be().getRegisteredPlayers());
        assertEquals(DNAScannerState.IDLE, state());
    }

    @Test
    void screenCutsLongNamesAndIgnoresBlankAndDuplicateOnes() {
        be().setRegisteredPlayers(List.of("Alex"));
        Screen s = openScreen();
        // The 20-letter name is cut to its first 16 letters.
        s.typeText("ABCDEFGHIJKLMNOPQRST");
        s.pressKey(ENTER);
        assertEquals(List.of("Alex", "ABCDEFGHIJKLMNOP"), rows());
        // Rejected input stays in the field, so "Alex" typed next is appended to give "   Alex",
        // which is also rejected; the list keeps its two rows.
        s.typeText("   ");
        s.pressKey(ENTER);
        assertEquals("   ", field());
        s.typeText("Alex");
        s.pressKey(ENTER);
        assertEquals("   Alex", field());
        assertEquals(List.of("Alex", "ABCDEFGHIJKLMNOP"), rows());
    }

    @Test
    void pencilTakesNameBackXRemovesItAndCancelChangesNothing() {
        be().setRegisteredPlayers(List.of("Alex", "Steve", "Bob"));
        Screen s = openScreen();
        // The pencil on the first row moves "Alex" from the list into the field; X then removes
        // the new first row, "Steve".
        assertTrue(s.clickButton("✎"));
        assertEquals("Alex", field());
        assertEquals(List.of("Steve", "Bob"), rows());
        assertTrue(s.clickButton("X"));
        assertEquals(List.of("Bob"), rows());
        // Cancel closes without sending anything, so the scanner keeps all three names and stays
        // WAITING.
        assertTrue(s.clickButton("Cancel"));
        assertNull(mc.screen);
        assertEquals(List.of("Alex", "Steve", "Bob"), be().getRegisteredPlayers());
        assertEquals(DNAScannerState.WAITING, state());
    }

    @Test
    void arrowsAndWheelScrollFiveRowsOnlyWhenTheyCanMove() {
        // Seven names shown five rows at a time allow scroll offsets from 0 to 2.
        be().setRegisteredPlayers(List.of("n0", "n1", "n2", "n3", "n4", "n5", "n6"));
        Screen s = openScreen();
        assertEquals(List.of("n0", "n1", "n2", "n3", "n4"), rows());
        // At offset 0 the up arrow is inactive (f_93623_ false), and m_6050_ with delta 1, which
        // moves toward earlier rows as shown below, returns false.
        assertFalse(s.findButton("▲").f_93623_);
        assertFalse(s.m_6050_(0, 0, 1));
        assertTrue(s.clickButton("▼"));
        assertTrue(s.clickButton("▼"));
        // Two down clicks reach offset 2, showing n2 to n6; at that end the down arrow and a delta
        // of -1 do nothing and report false.
        assertEquals(List.of("n2", "n3", "n4", "n5", "n6"), rows());
        assertFalse(s.findButton("▼").f_93623_);
        assertFalse(s.clickButton("▼"));
        assertFalse(s.m_6050_(0, 0, -1));
        assertTrue(s.findButton("▲").f_93623_);
        // One wheel step moves one row, the same as one arrow click.
        assertTrue(s.m_6050_(0, 0, 1));
        assertEquals(List.of("n1", "n2", "n3", "n4", "n5"), rows());
        assertTrue(s.clickButton("▲"));
        assertEquals(List.of("n0", "n1", "n2", "n3", "n4"), rows());
    }

    @Test
    void updateIsIgnoredBeyondEightBlocksOrOutOfSetupModeAndElseReplacesTheList() {
        // Measured along z from the scanner block's centre at 1.5, z 9.6 is 8.1 blocks and z 9.5
        // exactly 8.0; the test expects the first to be refused and the second accepted.
        w.player.m_6034_(0.5, 64.5, 9.6);
        sendUpdate("Alex");
        assertEquals(List.of(), be().getRegisteredPlayers());
        assertEquals(DNAScannerState.WAITING, state());
        w.player.m_6034_(0.5, 64.5, 9.5);
        sendUpdate("Alex");
        assertEquals(List.of("Alex"), be().getRegisteredPlayers());
        assertEquals(DNAScannerState.IDLE, state());
        // Once the scanner is IDLE it ignores updates; after the screwdriver puts it back in
        // WAITING, the next update replaces the list and returns it to IDLE.
        sendUpdate("Bob");
        assertEquals(List.of("Alex"), be().getRegisteredPlayers(), "an idle scanner keeps its list");
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get());
        w.click(pos, FRONT);
        sendUpdate("Bob");
        assertEquals(List.of("Bob"), be().getRegisteredPlayers());
        assertEquals(DNAScannerState.IDLE, state());
    }

    @Test
    void registeredNameOpensWithSignalForTwentyTicks() {
        BlockPos above = pos.m_7494_();
        // A block above the scanner shows whether the signal spreads past the scanner's own
        // neighbours.
        w.set(above, Blocks.f_50493_.m_49966_());
        // The name is registered in mixed case as "dEV", and the player's click is still approved.
        sendUpdate("dEV");
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertEquals(DNAScannerState.OPENING, state());
        assertSame(SCPfoundationmcprops.DNA_SCANNER_APPROVED.get(), lastSound());
        // The scanner gives 15 on all sides and the wall reports 15 upward, but the block above
        // gives 0; a click during OPENING returns PASS.
        for (Direction d : Direction.values()) assertEquals(15, w.level.getSignal(pos, d), d.toString());
        assertEquals(15, w.level.getSignal(WALL, Direction.UP));
        assertEquals(0, w.level.getSignal(above, Direction.UP));
        assertEquals(InteractionResult.PASS, w.click(pos, FRONT));
        // OPENING lasts exactly 20 ticks: still open after 19 and IDLE after the 20th, with both
        // signals gone.
        w.level.tick(19);
        assertEquals(DNAScannerState.OPENING, state());
        w.level.tick();
        assertEquals(DNAScannerState.IDLE, state());
        assertEquals(0, w.level.getSignal(pos, FRONT));
        assertEquals(0, w.level.getSignal(WALL, Direction.UP));
    }

    @Test
    void otherPlayersAreDeniedButCreativeWithEmptyHandIsApproved() {
        sendUpdate("Alex");
        // A second player is added to the level and clicks through useItemOn on its server player.
        ServerPlayer steve = w.level.addPlayer("Steve");
        assertEquals(InteractionResult.SUCCESS, steve.useItemOn(pos, FRONT));
        // A denied click goes to CLOSING with the denied sound and no signal at the scanner or the
        // wall, then returns to IDLE after 20 ticks.
        assertEquals(DNAScannerState.CLOSING, state());
        assertSame(SCPfoundationmcprops.DNA_SCANNER_DENIED.get(), lastSound());
        assertEquals(0, w.level.getSignal(pos, FRONT));
        assertEquals(0, w.level.getSignal(WALL, Direction.UP));
        w.level.tick(20);
        assertEquals(DNAScannerState.IDLE, state());

        w.player.setCreative(true);
        // In creative, holding an item (here the broken scanner's item) is still denied, while the
        // empty hand below is approved.
        w.hold(SCPfoundationmcprops.SCP_DNA_SCANNER_BROKEN_ITEM.get());
        w.click(pos, FRONT);
        assertEquals(DNAScannerState.CLOSING, state());
        w.level.tick(20);
        w.hold(null);
        w.click(pos, FRONT);
        assertEquals(DNAScannerState.OPENING, state());
        assertSame(SCPfoundationmcprops.DNA_SCANNER_APPROVED.get(), lastSound());
    }

    @Test
    void screwdriverResetsToSetupAndCrouchingMakesItDecoration() {
        sendUpdate("Alex");
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get());
        // On an IDLE scanner a plain screwdriver click resets it to WAITING and posts a chat
        // message.
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertEquals(DNAScannerState.WAITING, state());
        assertEquals("DNA Scanner: Setup Mode Activated", w.lastMessage());
        // on a waiting scanner the screwdriver opens the registration screen like a hand
        w.click(pos, FRONT);
        assertInstanceOf(DNAScannerScreen.class, mc.screen);

        w.player.setShiftKeyDown(true);
        // Crouching with the screwdriver swaps in the broken block and keeps the facing.
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertSame(SCPfoundationmcprops.SCP_DNA_SCANNER_BROKEN.get(), block().m_60734_());
        assertEquals(FRONT, block().m_61143_(DNAScannerBlock.f_54117_));
        assertEquals("DNA Scanner: Decoration Mode Activated", w.lastMessage());
    }

    @Test
    void registeredNamesSurviveSaveAndReload() {
        sendUpdate("Alex", "Steve");
        // m_128441_ checks the saved tag for a "registeredPlayers" key; reloaded() gives a level
        // read back from saved data, so the list can be compared.
        assertTrue(be().saveWithoutMetadata().m_128441_("registeredPlayers"));
        ServerLevel loaded = w.level.reloaded();
        assertEquals(List.of("Alex", "Steve"), ((DNAScannerBlockEntity) loaded.m_7702_(pos)).getRegisteredPlayers());
    }

    @Test
    void scannerFallsOffOnlyWhenTheBlockBehindGoes() {
        BlockPos above = pos.m_7494_();
        w.set(above, Blocks.f_50493_.m_49966_());
        // Breaking the block above leaves the scanner in place, while removing WALL, the block it
        // is mounted on, turns it into air.
        w.player.breakBlock(above);
        assertSame(SCPfoundationmcprops.SCP_LCZ_DNA_SCANNER.get(), block().m_60734_());
        w.player.breakBlock(WALL);
        assertTrue(block().isAir());
    }

    @Test
    void brokenScannerDeniesEveryClickUntilCrouchingScrewdriverRestoresIt() {
        // The crouching screwdriver click breaks the scanner; its sounds are then cleared, so the
        // count below covers just the next two clicks.
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get());
        w.player.setShiftKeyDown(true);
        w.click(pos, FRONT);
        w.level.sounds.clear();
        w.player.setShiftKeyDown(false);
        // A plain screwdriver click and a crouching empty-hand click are each refused with the
        // message and one DNA_SCANNER_DENIED sound.
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertEquals("DNA Scanner is Broken", w.lastMessage());
        w.hold(null);
        w.player.setShiftKeyDown(true);
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertEquals("DNA Scanner is Broken", w.lastMessage());
        assertEquals(2, w.level.sounds.stream()
                .filter(s -> s.sound() == SCPfoundationmcprops.DNA_SCANNER_DENIED.get()).count());
        assertSame(SCPfoundationmcprops.SCP_DNA_SCANNER_BROKEN.get(), block().m_60734_());

        // Crouching is still on, so this screwdriver click is a crouching one, and it restores a
        // WAITING scanner with its facing kept.
        w.hold(SCPfoundationmcprops.SCREWDRIVER.get());
        assertEquals(InteractionResult.SUCCESS, w.click(pos, FRONT));
        assertSame(SCPfoundationmcprops.SCP_LCZ_DNA_SCANNER.get(), block().m_60734_());
        assertEquals(DNAScannerState.WAITING, state());
        assertEquals(FRONT, block().m_61143_(DNAScannerBlock.f_54117_));
        assertEquals("DNA Scanner: Restored to Working Mode", w.lastMessage());
    }
}
