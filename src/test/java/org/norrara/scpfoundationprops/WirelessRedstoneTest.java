/*
 * Wireless redstone tests pair transmitters with receivers using the redstone linker, then check
 * the saved links and the blocks those links drive. Each test builds a fresh TestWorld and places
 * blocks on dirt. It links them by holding the linker and clicking first the transmitter, then the
 * receiver. Results are read from the level's saved link data, block states, recorded sounds, and
 * the chat of the client-side player. Two unregistered test blocks, Hatch and Trapdoor, act as
 * receivers and transmitters that are neither doors nor mod blocks.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blocks.CardReaderBlock;
import org.norrara.scpfoundationprops.blocks.DNAScannerBlock;
import org.norrara.scpfoundationprops.blocks.SCPBigDoor1Block;
import org.norrara.scpfoundationprops.network.WirelessRedstoneSavedData;

import static org.norrara.scpfoundationprops.SCPfoundationmcprops.*;

/** Each test uses its own x, as the handler's once-a-tick memory is kept by position. */
class WirelessRedstoneTest {
    /**
     * Every placement and click uses the top face, so a block placed on a support at y 64 sits at
     * y 65.
     */
    private static final Direction UP = Direction.UP;

    /** A plain block with "open" and "powered", unregistered: a single-block receiver, a non-momentary transmitter. */
    static class Hatch extends Block {
        /**
         * open() finds a receiver's state by the property name "open", and turning on "powered" is
         * how the plain-transmitter test triggers a Hatch.
         */
        static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
        static final BooleanProperty POWERED = BooleanProperty.m_61465_("powered");

        Hatch() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            builder.m_61104_(OPEN, POWERED);
        }
    }

    /**
     * Values serialize as the lower-case names top and bottom through m_7912_.
     */
    enum Side implements StringRepresentable {
        TOP, BOTTOM;

        @Override
        public String m_7912_() {
            return name().toLowerCase();
        }
    }

    /** A trapdoor-like receiver: "open" beside a "half" that is not a door's upper or lower half. */
    static class Trapdoor extends Block {
        /**
         * Named "half" as a door's half is, but with top and bottom as values; the trapdoor test
         * expects this block to toggle on its own.
         */
        static final EnumProperty<Side> HALF = EnumProperty.m_61587_("half", Side.class);

        Trapdoor() {
            super(BlockBehaviour.Properties.m_284310_());
        }

        @Override
        protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
            // OPEN is shared with Hatch, so open() finds it by the same name.
            builder.m_61104_(Hatch.OPEN, HALF);
        }
    }

    private static BlockPos place(TestWorld w, ItemLike item, BlockPos support) {
        // Places the item on top of dirt at support, facing north, and returns the placed cell,
        // one above support.
        w.hold(item);
        return w.placeAgainst(support, UP, Direction.NORTH);
    }

    private static void link(TestWorld w, BlockPos transmitter, BlockPos receiver) {
        // The first click selects the transmitter; the second links it to the receiver and, as the
        // link test shows, clears the selection.
        w.hold(REDSTONE_LINKER.get());
        w.click(transmitter, UP);
        w.click(receiver, UP);
    }

    private static List<BlockPos> receivers(ServerLevel level, BlockPos transmitter) {
        // Receivers are returned in link order, with each receiver listed once per transmitter.
        return WirelessRedstoneSavedData.get(level).getReceivers(transmitter);
    }

    private static String clientMessage(TestWorld w) {
        List<Component> messages = w.player.getLocalPlayer().messages;
        // The latest client-side message; get throws IndexOutOfBoundsException if none has
        // arrived.
        return messages.get(messages.size() - 1).getString();
    }

    private static ItemStack held(TestWorld w) {
        return w.player.m_21120_(InteractionHand.MAIN_HAND);
    }

    private static boolean selected(TestWorld w) {
        CompoundTag tag = held(w).m_41783_();
        // No tag, or a tag without TransmitterX, means nothing is selected.
        return tag != null && tag.m_128441_("TransmitterX");
    }

    private static boolean open(TestWorld w, BlockPos pos) {
        BlockState state = w.level.m_8055_(pos);
        // Properties are matched by the name "open", so doors, Hatch and Trapdoor are read alike;
        // a block with no such property counts as closed.
        return state.m_61147_().stream().filter(p -> p.m_61708_().equals("open")).anyMatch(p -> (Boolean) state.m_61143_(p));
    }

    private static long played(TestWorld w, SoundEvent sound, BlockPos pos) {
        // Counts plays of one sound at one exact position, so plays at other cells of a door are
        // not counted.
        return w.level.sounds.stream().filter(s -> s.sound() == sound && s.pos().equals(pos)).count();
    }

    private static List<String> tooltip(TestWorld w) {
        List<Component> lines = new ArrayList<>();
        // The tooltip is built from the held stack, so its first line reflects the stack's current
        // selection.
        REDSTONE_LINKER.get().m_7373_(held(w), w.level, lines, TooltipFlag.f_256752_);
        return lines.stream().map(Component::getString).toList();
    }

    @Test
    void linkerSelectsAndDeselectsTransmitter() {
        TestWorld w = new TestWorld();
        // The support at y 64 puts the button at y 65, the position the selection records.
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(0, 64, 0));
        w.hold(REDSTONE_LINKER.get());
        assertEquals(List.of("No transmitter selected.", "Right-click a transmitter (button, lever, scanner) first,",
                "then right-click a receiver (door) to link them.", "Crouch-right-click to clear links on a block."), tooltip(w));

        w.click(button, UP);
        CompoundTag tag = held(w).m_41783_();
        // The selected position is stored as three ints in the stack's tag.
        assertEquals(List.of(0, 65, 0), List.of(tag.m_128451_("TransmitterX"), tag.m_128451_("TransmitterY"), tag.m_128451_("TransmitterZ")));
        assertEquals("Transmitter selected at: 0, 65, 0. Now right-click a door/receiver.", clientMessage(w));
        assertEquals("Selected Transmitter: 0, 65, 0", tooltip(w).get(0));
        // Only the first line changes with a selection; the three instruction lines stay.
        assertEquals(4, tooltip(w).size());

        // Clicking the selected transmitter again clears the selection instead of reselecting it.
        w.click(button, UP);
        assertFalse(selected(w));
        assertEquals("Selection cleared.", clientMessage(w));
        assertEquals("No transmitter selected.", tooltip(w).get(0));
    }

    @Test
    void linkerLinksTransmitterToDoorMasterOnce() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(100, 64, 0));
        BlockPos door = place(w, SCP_DOOR_1_ITEM.get(), new BlockPos(100, 64, 5));

        // Linking the door's upper cell stores the lower cell that place returned, and the message
        // names that cell at y 65.
        link(w, button, door.m_7494_());
        assertEquals(List.of(door), receivers(w.level, button));
        assertEquals("Link established from (100, 65, 0) to (100, 65, 5)!", clientMessage(w));
        assertFalse(selected(w));

        // Linking the same door again through its lower cell leaves a single entry.
        link(w, button, door);
        assertEquals(List.of(door), receivers(w.level, button));

        BlockPos master = place(w, SCP_BIG_DOOR_1_ITEM.get(), new BlockPos(100, 64, 10));
        // The cell at offset 2 across and 1 up from the master, along its facing; linking it
        // stores the master, not the clicked cell.
        BlockPos cell = SCPBigDoor1Block.getPartPos(master, 2, 1, w.level.m_8055_(master).m_61143_(SCPBigDoor1Block.FACING));
        link(w, button, cell);
        assertEquals(List.of(door, master), receivers(w.level, button));
    }

    @Test
    void crouchClickClearsLinksAndSelection() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(200, 64, 0));
        BlockPos door = place(w, SCP_DOOR_1_ITEM.get(), new BlockPos(200, 64, 5));
        link(w, button, door);
        // The button is reselected so the crouch click below is seen to clear both the links and
        // the selection.
        w.click(button, UP);
        assertTrue(selected(w));

        // The crouch click is made on the transmitter that holds the one link.
        w.player.setShiftKeyDown(true);
        w.click(button, UP);
        assertTrue(receivers(w.level, button).isEmpty());
        assertFalse(selected(w));
        assertEquals("Cleared all links for this block.", clientMessage(w));
    }

    @Test
    void linkerClickCancelsUseOfClickedBlock() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(300, 64, 0));
        w.hold(REDSTONE_LINKER.get());
        // The server consumes the click and the client result is SUCCESS, while the button stays
        // unpressed and silent: the linker's use replaces the block's own.
        assertEquals(InteractionResult.CONSUME, w.click(button, UP));
        assertEquals(InteractionResult.SUCCESS, w.player.clientResult);
        assertFalse(w.level.m_8055_(button).m_61143_(net.minecraft.world.level.block.ButtonBlock.f_51045_));
        assertEquals(0, played(w, SCP_LCZ_BUTTON_CLICK.get(), button));
    }

    @Test
    void buttonTogglesBothDoorHalvesOncePerPress() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(400, 64, 0));
        BlockPos door = place(w, SCP_DOOR_1_ITEM.get(), new BlockPos(400, 64, 5));
        link(w, button, door);
        // An empty hand makes the click press the button instead of using the linker.
        w.hold(null);

        w.click(button, UP);
        // One press opens both halves, with the open sound played once at the lower cell.
        assertTrue(open(w, door) && open(w, door.m_7494_()));
        assertEquals(1, played(w, LCZ_DOOR_OPEN.get(), door));
        assertEquals(0, played(w, LCZ_DOOR_CLOSE.get(), door));

        // After 21 ticks the door is still open, so the button's release does not toggle it; the
        // next press closes both halves.
        w.level.tick(21);
        assertTrue(open(w, door), "the release of a momentary transmitter leaves the door");
        w.click(button, UP);
        assertFalse(open(w, door) || open(w, door.m_7494_()));
        assertEquals(1, played(w, LCZ_DOOR_CLOSE.get(), door));
    }

    @Test
    void buttonTogglesSingleBlockWhoseHalfIsNoDoorHalf() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(450, 64, 0));
        // Trapdoor is unregistered and has no item, so it is set straight into the level.
        BlockPos trapdoor = new BlockPos(450, 64, 5);
        w.set(trapdoor, new Trapdoor().m_49966_());
        link(w, button, trapdoor);
        w.hold(null);

        w.click(button, UP);
        assertTrue(open(w, trapdoor));
    }

    @Test
    void cardReaderAndDnaScannerOpenLinkedDoors() {
        TestWorld w = new TestWorld();
        // The player is in creative mode for the reader and scanner clicks below, which are made
        // with an empty hand.
        w.player.setCreative(true);
        BlockPos reader = new BlockPos(500, 65, 0);
        // Dirt is set on the south side of each device, and the devices are set directly in their
        // IDLE state rather than placed from an item.
        w.set(reader.m_121945_(Direction.SOUTH), net.minecraft.world.level.block.Blocks.f_50493_.m_49966_());
        w.set(reader, CARD_READER.get().m_49966_().m_61124_(CardReaderBlock.READER_STATE, CardReaderBlock.ReaderState.IDLE));
        BlockPos scanner = new BlockPos(510, 65, 0);
        w.set(scanner.m_121945_(Direction.SOUTH), net.minecraft.world.level.block.Blocks.f_50493_.m_49966_());
        w.set(scanner, SCP_LCZ_DNA_SCANNER.get().m_49966_().m_61124_(DNAScannerBlock.SCANNER_STATE, DNAScannerBlock.DNAScannerState.IDLE));
        BlockPos bigDoor = place(w, SCP_BIG_DOOR_1_ITEM.get(), new BlockPos(500, 64, 8));
        BlockPos door = place(w, SCP_DOOR_2_ITEM.get(), new BlockPos(510, 64, 8));
        link(w, reader, bigDoor);
        link(w, scanner, door);
        w.hold(null);

        w.click(reader, UP);
        Direction facing = w.level.m_8055_(bigDoor).m_61143_(SCPBigDoor1Block.FACING);
        // The big door covers x -3 to 3 and y 0 to 2 from the master, 21 cells, and every one must
        // open from the single link to the master.
        for (int y = 0; y < 3; y++) {
            for (int x = -3; x <= 3; x++) {
                assertTrue(open(w, SCPBigDoor1Block.getPartPos(bigDoor, x, y, facing)), "cell " + x + "," + y);
            }
        }
        // The open sound plays once, at the master only.
        assertEquals(1, played(w, SCP_BIG_DOOR_1_OPEN.get(), bigDoor));

        w.click(scanner, UP);
        assertTrue(open(w, door) && open(w, door.m_7494_()));
        // This door plays the HCZ open sound, where SCP_DOOR_1 plays the LCZ one.
        assertEquals(1, played(w, HCZ_DOOR_OPEN.get(), door));
    }

    @Test
    void plainTransmitterSetsSingleOpenBlockToItsPowerOncePerTick() {
        TestWorld w = new TestWorld();
        Hatch hatch = new Hatch();
        BlockPos transmitter = new BlockPos(600, 64, 0);
        BlockPos receiver = new BlockPos(600, 64, 5);
        // One unregistered Hatch serves as transmitter and another as receiver.
        w.set(transmitter, hatch.m_49966_());
        w.set(receiver, hatch.m_49966_());
        link(w, transmitter, receiver);

        // Powering the transmitter opens the receiver within the same tick.
        w.set(transmitter, hatch.m_49966_().m_61124_(Hatch.POWERED, true));
        assertTrue(open(w, receiver));
        // Unpowering in that same tick is a second trigger at this position, and the receiver
        // stays open.
        w.set(transmitter, hatch.m_49966_());
        assertTrue(open(w, receiver), "a second trigger in the same tick is ignored");

        w.level.tick();
        // After a tick, m_46672_ on the now unpowered transmitter is counted again and the
        // receiver follows it to closed.
        w.level.m_46672_(transmitter, hatch);
        assertFalse(open(w, receiver));
        assertTrue(w.level.sounds.isEmpty(), "a block with no registry name plays nothing");
    }

    @Test
    void breakingBlockRemovesItsLinks() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(700, 64, 0));
        BlockPos other = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(700, 64, 3));
        BlockPos door = place(w, SCP_DOOR_1_ITEM.get(), new BlockPos(700, 64, 6));
        BlockPos door2 = place(w, SCP_DOOR_1_ITEM.get(), new BlockPos(703, 64, 6));
        // button links door, while other links both door and door2, so breaking can be checked
        // from both ends of a link.
        link(w, button, door);
        link(w, other, door);
        link(w, other, door2);

        // Breaking a transmitter drops its whole entry.
        w.player.breakBlock(button);
        assertTrue(receivers(w.level, button).isEmpty());
        // Breaking a receiver removes it from every transmitter that lists it, leaving other with
        // door2 alone.
        w.player.breakBlock(door);
        assertEquals(List.of(door2), receivers(w.level, other));
        w.player.breakBlock(door2);
        // Once a transmitter's last receiver is gone, its key is removed from the links map rather
        // than kept with an empty list.
        assertFalse(WirelessRedstoneSavedData.get(w.level).getLinks().containsKey(other));
    }

    @Test
    void linksAreSavedAndLoadedWithLevel() {
        TestWorld w = new TestWorld();
        BlockPos button = place(w, SCP_LCZ_BUTTON_ITEM.get(), new BlockPos(800, 64, 0));
        BlockPos door = place(w, SCP_DOOR_1_ITEM.get(), new BlockPos(800, 64, 5));
        link(w, button, door);

        // Saving writes the links under the key Links in the given tag.
        assertTrue(WirelessRedstoneSavedData.get(w.level).m_7176_(new CompoundTag()).m_128441_("Links"));
        ServerLevel reloaded = w.level.reloaded();
        // The link is read back from the level returned by reloaded.
        assertEquals(List.of(door), receivers(reloaded, button));
    }
}
