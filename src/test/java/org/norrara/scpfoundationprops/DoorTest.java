/*
 * Exercises the door blocks end to end: placing the two-cell door, toggling it with redstone
 * edges, the per-kind sounds, animation clips, models and explosion rule, pushing players out of a
 * closed doorway, the collision shapes and breaking either half. The static helpers form a small
 * vocabulary the tests share. place puts a door down and returns its lower cell, and power
 * switches a neighbouring cell between POWER and an unpowered block. prop, assertHalves and sounds
 * then read back the properties of both halves and the sounds recorded so far.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;
import static org.norrara.scpfoundationprops.SCPfoundationmcprops.*;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.DoubleBlockHalf;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.phys.AABB;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blockentities.SCPDoor1BlockEntity;
import org.norrara.scpfoundationprops.blocks.SCPDoor1Block;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.renderer.GeoItemRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

class DoorTest {
    /** A redstone source: signal 15 toward every side. */
    static final Block POWER = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    };

    /**
     * One row per door kind: its open and close sounds by bare name (null when the kind plays
     * none), the prefix of its "controller" clips, its block and item geo models, and whether
     * onBlockExploded on the upper half removes the lower half itself.
     */
    record Kind(Block block, Item item, String openSound, String closeSound, String clip, String model,
                String itemModel, boolean explosionRemovesPartner) {}

    /** Places the door item on dirt at (x, 63, z), the player looking as given; the lower half's cell. */
    static BlockPos place(TestWorld w, Item item, int x, int z, Direction look) {
        // Clicking the UP face of the block at y 63 puts the lower half at y 64; looking SOUTH
        // yields a door FACING NORTH, as the first test checks.
        return w.hold(item).placeAgainst(new BlockPos(x, 63, z), Direction.UP, look);
    }

    static void power(TestWorld w, BlockPos pos, boolean on) {
        // Each call swaps the cell between POWER and Blocks.f_50016_, so neighbours see exactly
        // one rising or falling edge.
        w.set(pos, on ? POWER.m_49966_() : Blocks.f_50016_.m_49966_());
    }

    /** A door property by name (each door class has its own OPEN). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object prop(BlockState state, String name) {
        // The value comes back as Object, so callers compare it with boxed booleans through
        // assertEquals.
        for (Property p : state.m_61147_()) if (p.m_61708_().equals(name)) return state.m_61143_(p);
        throw new AssertionError(name + " missing on " + state);
    }

    static void assertHalves(TestWorld w, BlockPos lower, boolean open, boolean powered) {
        // Both cells must agree, because a signal at either half changes the whole pair.
        for (BlockPos pos : List.of(lower, lower.m_7494_())) {
            BlockState s = w.level.m_8055_(pos);
            assertEquals(open, prop(s, "open"), "open at " + pos);
            assertEquals(powered, prop(s, "powered"), "powered at " + pos);
        }
    }

    static List<String> sounds(TestWorld w) {
        // Only the last part of each sound's location is kept, so entries compare as bare names
        // such as lcz_door_open.
        return w.level.sounds.stream().map(s -> s.sound().getLocation().m_135815_()).toList();
    }

    @Test
    void placingPutsLowerAndInvisibleUpperHalfFacingThePlacer() {
        TestWorld w = new TestWorld();
        BlockPos lower = place(w, SCP_DOOR_1_ITEM.get(), 10, 10, Direction.SOUTH);
        BlockState l = w.level.m_8055_(lower), u = w.level.m_8055_(lower.m_7494_());
        assertEquals(SCP_DOOR_1.get(), l.m_60734_());
        assertEquals(SCP_DOOR_1.get(), u.m_60734_());
        assertEquals(DoubleBlockHalf.LOWER, l.m_61143_(SCPDoor1Block.HALF));
        assertEquals(DoubleBlockHalf.UPPER, u.m_61143_(SCPDoor1Block.HALF));
        assertEquals(Direction.NORTH, l.m_61143_(SCPDoor1Block.FACING));
        assertEquals(Direction.NORTH, u.m_61143_(SCPDoor1Block.FACING));
        // Only the lower half carries a block entity and is drawn animated; the upper half is
        // invisible and only fills the second cell.
        assertInstanceOf(SCPDoor1BlockEntity.class, w.level.m_7702_(lower));
        assertNull(w.level.m_7702_(lower.m_7494_()));
        assertEquals(RenderShape.ENTITYBLOCK_ANIMATED, l.m_60734_().m_7514_(l));
        assertEquals(RenderShape.INVISIBLE, u.m_60734_().m_7514_(u));
    }

    @Test
    void placingNeedsAReplaceableCellAboveUnderTheBuildLimit() {
        TestWorld w = new TestWorld();
        // This block takes the cell at y 65 where the upper half would go above a lower half at
        // 64, so placement fails and the lower cell stays empty too.
        w.set(new BlockPos(20, 65, 20), Blocks.f_50493_.m_49966_());
        assertTrue(w.level.m_8055_(place(w, SCP_DOOR_1_ITEM.get(), 20, 20, Direction.SOUTH)).isAir());

        // From y 318 the lower half would be at 319 and the upper at 320, past the top, so nothing
        // is placed; from y 317 the halves land at 318 and 319, which fits.
        w.hold(SCP_DOOR_1_ITEM.get()).placeAgainst(new BlockPos(30, 318, 30), Direction.UP, Direction.SOUTH);
        assertTrue(w.level.m_8055_(new BlockPos(30, 319, 30)).isAir(), "upper half would be at the limit");
        w.hold(SCP_DOOR_1_ITEM.get()).placeAgainst(new BlockPos(31, 317, 30), Direction.UP, Direction.SOUTH);
        assertEquals(SCP_DOOR_1.get(), w.level.m_8055_(new BlockPos(31, 319, 30)).m_60734_());
    }

    @Test
    void risingSignalAtEitherHalfTogglesBothHalvesAndFallingOnlyClearsPowered() {
        TestWorld w = new TestWorld();
        BlockPos lower = place(w, SCP_DOOR_1_ITEM.get(), 10, 10, Direction.SOUTH);
        // The signal comes first from beside the upper half and then from beside the lower one, to
        // show that either half reacts.
        BlockPos byUpper = lower.m_7494_().m_121945_(Direction.EAST), byLower = lower.m_121945_(Direction.EAST);

        power(w, byUpper, true);
        assertHalves(w, lower, true, true);
        // The falling edge clears powered but leaves open set and plays nothing.
        power(w, byUpper, false);
        assertHalves(w, lower, true, false);
        assertEquals(List.of("lcz_door_open"), sounds(w), "falling edge is silent");

        // The next rising edge, this time beside the lower half, flips open back to false and
        // plays the close sound.
        power(w, byLower, true);
        assertHalves(w, lower, false, true);
        assertEquals(List.of("lcz_door_open", "lcz_door_close"), sounds(w));
    }

    @Test
    void eachKindPlaysItsSoundsClipsModelsAndExplosionRule() {
        // Built only so the registry objects exist before the Kind list reads them.
        new TestWorld(); // the mod loaded, for the registry objects below
        List<Kind> kinds = List.of(
                new Kind(SCP_DOOR_1.get(), SCP_DOOR_1_ITEM.get(), "lcz_door_open", "lcz_door_close", "scp_door1", "scp_door1", "scp_door1", true),
                new Kind(SCP_DOOR_2.get(), SCP_DOOR_2_ITEM.get(), "hcz_door_open", "hcz_door_close", "scp_door2", "scp_door2", "scp_door2", false),
                new Kind(SCP_DOOR_3.get(), SCP_DOOR_3_ITEM.get(), "lcz_door_open", "lcz_door_close", "scp_door3", "scp_door3", "scp_door3", true),
                new Kind(SCP_DOOR_4.get(), SCP_DOOR_4_ITEM.get(), "elevator_door_open", "elevator_door_close", "scp_door4", "scp_door4", "scp_door4", false),
                new Kind(SCP_TEST_DOOR.get(), SCP_TEST_DOOR_ITEM.get(), null, null, "scp_door1", "scp_testdoor", "scp_door1", false));
        // Each kind gets its own TestWorld, so the sounds and level events of one kind never count
        // for the next.
        for (Kind k : kinds) {
            String name = k.block().toString();
            TestWorld w = new TestWorld();
            BlockPos lower = place(w, k.item(), 10, 10, Direction.SOUTH), upper = lower.m_7494_();
            assertEquals(k.block(), w.level.m_8055_(upper).m_60734_(), name);
            BlockEntity be = w.level.m_7702_(lower);
            // The renderer is looked up by the block entity's type; rendering once records the
            // model resource it used and runs the animation controller.
            GeoBlockRenderer<?> renderer = (GeoBlockRenderer<?>) BlockEntityRenderers.createAll().get(be.getType());
            renderWith(renderer, be);
            assertEquals("scpfoundationprops:geo/" + k.model() + ".geo.json", renderer.getLastResources().get(0).toString(), name);
            // A closed door plays the clip prefix plus _closing, and after a rising edge it plays
            // _opening.
            assertEquals(List.of(k.clip() + "_closing"), GeckoLibUtil.currentClips((GeoAnimatable) be, "controller"), name);

            BlockPos side = lower.m_121945_(Direction.EAST);
            power(w, side, true);
            renderWith(renderer, be);
            assertEquals(List.of(k.clip() + "_opening"), GeckoLibUtil.currentClips((GeoAnimatable) be, "controller"), name);
            // Off and then on again is a second rising edge, which closes the door; the sound list
            // then holds open and close, or nothing for the test door.
            power(w, side, false);
            power(w, side, true);
            assertHalves(w, lower, false, true);
            assertEquals(k.openSound() == null ? List.of() : List.of(k.openSound(), k.closeSound()), sounds(w), name);

            GeoItemRenderer<?> itemRenderer = (GeoItemRenderer<?>) IClientItemExtensions.of(k.item()).getCustomRenderer();
            itemRenderer.renderByItem(new ItemStack(k.item()));
            // The test door's item shows the scp_door1 model even though its block uses
            // scp_testdoor.
            assertEquals("scpfoundationprops:geo/" + k.itemModel() + ".geo.json", itemRenderer.getLastResources().get(0).toString(), name);

            // The explosion takes the upper half; doors 1 and 3 remove the lower one themselves, the others
            // lose it through the shape update, which breaks it (level event 2001 there).
            w.level.m_8055_(upper).m_60734_().onBlockExploded(w.level.m_8055_(upper), w.level, upper,
                    new Explosion(w.level, 10.5, 65.5, 10.5, 4f));
            // The explosion centre 10.5, 65.5, 10.5 is the middle of the upper cell at (10, 65,
            // 10); either way both cells must end empty.
            assertTrue(w.level.m_8055_(lower).isAir() && w.level.m_8055_(upper).isAir(), name);
            // Level event 2001 at the lower cell must appear exactly for the kinds whose explosion
            // does not remove the partner, so it is absent for doors 1 and 3.
            assertEquals(!k.explosionRemovesPartner(), w.level.levelEvents.stream()
                    .anyMatch(e -> e.type() == 2001 && e.pos().equals(lower)), name);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static void renderWith(GeoBlockRenderer renderer, BlockEntity be) {
        renderer.render(be);
    }

    @Test
    void closedDoorPushesLivingEntitiesOutOfItsDoorwayEachTick() {
        TestWorld w = new TestWorld();
        BlockPos lower = place(w, SCP_DOOR_1_ITEM.get(), 10, 10, Direction.SOUTH); // facing north, panel along x
        ServerPlayer front = w.player, back = w.level.addPlayer("Back"), spectator = w.level.addPlayer("Spec");
        // The spectator stands in the middle of the doorway to show that spectators are left where
        // they are.
        spectator.setSpectator(true);
        front.m_6034_(10.5, 64, 10.3);
        back.m_6034_(11.2, 64, 10.7);
        spectator.m_6034_(10.5, 64, 10.5);
        place(w, SCP_DOOR_1_ITEM.get(), 30, 30, Direction.WEST); // facing east, panel along z
        ServerPlayer east = w.level.addPlayer("East");
        east.m_6034_(30.7, 64, 30.5);

        // The closed north door's panel spans x 9.5 to 11.5 and z 10.375 to 10.625, so x 11.2 is
        // still in the doorway; front at z 10.3 is north of the 10.5 centre and moves 0.2 further
        // to 10.1 with z motion -0.2, and back at 10.7 moves to 10.9.
        w.level.tick();
        assertEquals(10.1, front.m_20189_(), 1e-9);
        assertEquals(-0.2, front.m_20184_().f_82481_, 1e-9);
        assertEquals(10.9, back.m_20189_(), 1e-9);
        assertEquals(10.5, spectator.m_20189_(), 1e-9);
        // The east door's panel runs along z, so x 30.7, east of the 30.5 centre, moves to 30.9
        // and z stays 30.5.
        assertEquals(30.9, east.m_20185_(), 1e-9);
        assertEquals(30.5, east.m_20189_(), 1e-9);

        // Powering the side opens the door, after which a player put back at z 10.3 stays put.
        power(w, lower.m_121945_(Direction.EAST), true);
        front.m_6034_(10.5, 64, 10.3);
        w.level.tick();
        assertEquals(10.3, front.m_20189_(), 1e-9, "an open door pushes nothing");
    }

    @Test
    void shapeIsOnePanelClosedAndTwoSidePanelsOpenOnTheFacingsAxis() {
        TestWorld w = new TestWorld();
        BlockState north = SCP_DOOR_1.get().m_49966_(), east = north.m_61124_(SCPDoor1Block.FACING, Direction.EAST);
        BlockPos pos = new BlockPos(0, 64, 0);
        // Closed: one panel two blocks wide, centred on the cell (-0.5 to 1.5), 0.25 thick about
        // the middle (0.375 to 0.625); open: two panels, each moved a full block beyond one side.
        // The east facing swaps x and z.
        assertEquals(List.of(new AABB(-0.5, 0, 0.375, 1.5, 1, 0.625)), north.getShape(w.level, pos).boxes());
        assertEquals(List.of(new AABB(-1.5, 0, 0.375, -0.5, 1, 0.625), new AABB(1.5, 0, 0.375, 2.5, 1, 0.625)),
                north.m_61124_(SCPDoor1Block.OPEN, true).getShape(w.level, pos).boxes());
        assertEquals(List.of(new AABB(0.375, 0, -0.5, 0.625, 1, 1.5)), east.getShape(w.level, pos).boxes());
        assertEquals(List.of(new AABB(0.375, 0, -1.5, 0.625, 1, -0.5), new AABB(0.375, 0, 1.5, 0.625, 1, 2.5)),
                east.m_61124_(SCPDoor1Block.OPEN, true).getShape(w.level, pos).boxes());
    }

    @Test
    void breakingTheUpperHalfRemovesTheLowerAndALoneHalfTurnsToAir() {
        TestWorld w = new TestWorld();
        BlockPos lower = place(w, SCP_DOOR_1_ITEM.get(), 10, 10, Direction.SOUTH);
        BlockState lowerState = w.level.m_8055_(lower);
        // Breaking the upper half also removes the lower, records event 2001 at the lower cell
        // with Block.m_49956_ of the lower state, and leaves no block entity behind.
        w.player.breakBlock(lower.m_7494_());
        assertTrue(w.level.m_8055_(lower).isAir());
        assertTrue(w.level.m_8055_(lower.m_7494_()).isAir());
        assertTrue(w.level.levelEvents.contains(new Level.LevelEvent(w.player, 2001, lower, Block.m_49956_(lowerState))));
        assertTrue(w.level.blockEntities().isEmpty());

        BlockPos other = place(w, SCP_DOOR_1_ITEM.get(), 20, 20, Direction.SOUTH);
        // The reverse direction: breaking the lower half must take the upper with it.
        w.player.breakBlock(other);
        assertTrue(w.level.m_8055_(other.m_7494_()).isAir(), "the upper half follows its lower half");
    }
}
