/*
 * Drives the 7 by 3 big door through a TestWorld and checks placement, the redstone toggle, the
 * master's animationTicks counter, entity crushing and pushing, collision per column, breaking and
 * saving. Each test places a fresh door and keeps the master cell that place returns. cell, shape
 * and assertAllCells reach the other cells by an x offset along world x and a y offset upward, so
 * they only fit doors facing north or south.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;
import static org.norrara.scpfoundationprops.SCPfoundationmcprops.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blockentities.SCPBigDoor1BlockEntity;
import org.norrara.scpfoundationprops.blocks.SCPBigDoor1Block;
import software.bernie.geckolib.renderer.GeoBlockRenderer;
import software.bernie.geckolib.util.GeckoLibUtil;

class BigDoorTest {
    /** A redstone source: signal 15 toward every side. */
    static final Block POWER = new Block(BlockBehaviour.Properties.m_284310_()) {
        @Override
        public int m_6378_(BlockState state, BlockGetter level, BlockPos pos, Direction direction) {
            return 15;
        }
    };
    /**
     * One unit cube, the shape of every closed cell.
     */
    static final List<AABB> FULL = List.of(new AABB(0, 0, 0, 1, 1, 1));
    /**
     * Only the top 2/16 of a cell, from y 0.875 to 1, which the top row keeps once its column has
     * opened.
     */
    static final List<AABB> LINTEL = List.of(new AABB(0, 14 / 16.0, 0, 1, 1, 1));

    /** Places the big door on dirt below (x, y, z), the player looking as given; the master cell. */
    static BlockPos place(TestWorld w, int x, int y, int z, Direction look) {
        // Clicks the top face of the block at y - 1 so the master lands at (x, y, z); a position
        // comes back even when placement fails, which is why the placement test checks it for air.
        return w.hold(SCP_BIG_DOOR_1_ITEM.get()).placeAgainst(new BlockPos(x, y - 1, z), Direction.UP, look);
    }

    /** A door placed at (10, 64, 10) facing north, so x parts run along +x. */
    static BlockPos place(TestWorld w) {
        return place(w, 10, 64, 10, Direction.SOUTH);
    }

    /**
     * Swapping in POWER or air gives the door a rising or falling redstone edge at pos.
     */
    static void power(TestWorld w, BlockPos pos, boolean on) {
        w.set(pos, on ? POWER.m_49966_() : Blocks.f_50016_.m_49966_());
    }

    static BlockState cell(TestWorld w, BlockPos master, int x, int y) {
        return w.level.m_8055_(master.m_7918_(x, y, 0));
    }

    static List<AABB> shape(TestWorld w, BlockPos master, int x, int y) {
        return cell(w, master, x, y).getShape(w.level, master.m_7918_(x, y, 0)).boxes();
    }

    static SCPBigDoor1BlockEntity master(ServerLevel level, BlockPos pos) {
        return (SCPBigDoor1BlockEntity) level.m_7702_(pos);
    }

    static LivingEntity mob(TestWorld w, double x, double y, double z) {
        LivingEntity mob = new LivingEntity(w.level) {};
        mob.m_6034_(x, y, z);
        w.level.addEntity(mob);
        return mob;
    }

    /**
     * Keeps only the path of each sound in the order played, such as scp_bigdoor1_open.
     */
    static List<String> sounds(TestWorld w) {
        return w.level.sounds.stream().map(s -> s.sound().getLocation().m_135815_()).toList();
    }

    /**
     * Offsets x -3..3 map to X_PART 0..6 and y to Y_PART 0..2, so the master holds X_PART 3 and is
     * the one animated cell and the one block entity. Looking east gives FACING west with X_PART 0
     * at +3 on z, so parts count up toward -z.
     */
    @Test
    void placingMakesA7By3DoorCentredOnTheClickedCellAcrossTheFacing() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        for (int y = 0; y < 3; y++) {
            for (int x = -3; x <= 3; x++) {
                BlockState s = cell(w, m, x, y);
                String at = x + "," + y;
                assertEquals(SCP_BIG_DOOR_1.get(), s.m_60734_(), at);
                assertEquals(x + 3, s.m_61143_(SCPBigDoor1Block.X_PART), at);
                assertEquals(y, s.m_61143_(SCPBigDoor1Block.Y_PART), at);
                assertEquals(Direction.NORTH, s.m_61143_(SCPBigDoor1Block.FACING), at);
                boolean isMaster = x == 0 && y == 0;
                assertEquals(isMaster ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE, s.m_60734_().m_7514_(s), at);
            }
        }
        assertEquals(Set.of(m), w.level.blockEntities().keySet());
        assertInstanceOf(SCPBigDoor1BlockEntity.class, w.level.m_7702_(m));

        BlockPos west = place(w, 30, 64, 30, Direction.EAST); // faces west: x parts run along -z
        BlockState corner = w.level.m_8055_(west.m_7918_(0, 2, 3));
        assertEquals(0, corner.m_61143_(SCPBigDoor1Block.X_PART));
        assertEquals(Direction.WEST, corner.m_61143_(SCPBigDoor1Block.FACING));
    }

    /**
     * Dirt at (13, 66, 10) is offset (3, 2) from the door at (10, 64, 10), and not even the master
     * is placed. A master at y 318 needs a top row at 320 and fails; at 317 the top row reaches
     * 319 and succeeds.
     */
    @Test
    void placingNeedsAll21CellsReplaceableAndUnderTheBuildLimit() {
        TestWorld w = new TestWorld();
        w.set(new BlockPos(13, 66, 10), Blocks.f_50493_.m_49966_());
        BlockPos m = place(w);
        assertTrue(w.level.m_8055_(m).isAir() && w.level.m_8055_(m.m_7918_(-3, 0, 0)).isAir(), "one blocked cell stops it");

        BlockPos high = place(w, 30, 318, 30, Direction.SOUTH); // top row would be at 320
        assertTrue(w.level.m_8055_(high).isAir());
        BlockPos highest = place(w, 50, 317, 50, Direction.SOUTH);
        assertEquals(SCP_BIG_DOOR_1.get(), cell(w, highest, 3, 2).m_60734_());
    }

    /**
     * byCorner, offset (-3, 2, -1), lies outside the door plane, yet all 21 cells open and one
     * open sound plays at the master. Dropping the signal only clears POWERED; the next rising
     * edge closes the door.
     */
    @Test
    void risingSignalAtAnyCellTogglesAllCellsAndFallingOnlyClearsPowered() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        BlockPos byCorner = m.m_7918_(-3, 2, -1);
        power(w, byCorner, true);
        assertAllCells(w, m, true, true);
        assertEquals(List.of("scp_bigdoor1_open"), sounds(w));
        assertEquals(m, w.level.sounds.get(0).pos());

        power(w, byCorner, false);
        assertAllCells(w, m, true, false);
        power(w, m.m_7918_(0, 0, 1), true);
        assertAllCells(w, m, false, true);
        assertEquals(List.of("scp_bigdoor1_open", "scp_bigdoor1_close"), sounds(w));
    }

    static void assertAllCells(TestWorld w, BlockPos m, boolean open, boolean powered) {
        for (int y = 0; y < 3; y++) {
            for (int x = -3; x <= 3; x++) {
                assertEquals(open, cell(w, m, x, y).m_61143_(SCPBigDoor1Block.OPEN), x + "," + y);
                assertEquals(powered, cell(w, m, x, y).m_61143_(SCPBigDoor1Block.POWERED), x + "," + y);
            }
        }
    }

    /**
     * animationTicks moves one per tick toward 70 while open and toward 0 while closed, reaching
     * 70 after 70 ticks and then holding. Each tick that changes it sends all 21 cells, an
     * unchanged tick none. Dust comes only on reaching 0: one height per row (64.2, 65.5, 66.8) at
     * x and z 10.5.
     */
    @Test
    void animationTicksStepTowardSeventyWhileOpenAndBackToZeroRaisingDust() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        BlockPos side = m.m_7918_(0, 0, 1);
        power(w, side, true);
        w.level.tick();
        assertEquals(1, master(w.level, m).animationTicks);
        Set<BlockPos> cells = new HashSet<>();
        for (int y = 0; y < 3; y++) for (int x = -3; x <= 3; x++) cells.add(m.m_7918_(x, y, 0));
        assertEquals(cells, new HashSet<>(w.level.blockUpdates), "every cell is sent");

        w.level.tick(69);
        assertEquals(70, master(w.level, m).animationTicks);
        w.level.blockUpdates.clear();
        w.level.tick();
        assertEquals(70, master(w.level, m).animationTicks);
        assertTrue(w.level.blockUpdates.isEmpty(), "no change, nothing sent");

        power(w, side, false);
        power(w, side, true); // closes
        w.level.tick(69);
        assertEquals(1, master(w.level, m).animationTicks);
        assertTrue(w.level.particles.isEmpty());
        w.level.tick();
        assertEquals(0, master(w.level, m).animationTicks);
        assertEquals(Set.of(64.2, 65.5, 66.8), w.level.particles.stream().map(p -> p.y()).collect(Collectors.toSet()));
        assertTrue(w.level.particles.stream().allMatch(p -> p.x() == 10.5 && p.z() == 10.5));
        int dust = w.level.particles.size();
        w.level.tick();
        assertEquals(dust, w.level.particles.size(), "dust only when reaching 0");
    }

    /**
     * At ticks 0 the middle column kills the mob at z 10.5, pushes the creative player to z 10.95
     * with z velocity 0.25, and skips the spectator. Mobs at x 9.3 and 11.7 move 0.25 inward, to
     * 9.55 and 11.45. Opening, the middle stops harming by ticks 15 while column -1 still pushes
     * until ticks 40.
     */
    @Test
    void closingColumnsKillOrPushEntitiesUntilTheirTicksPass() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        LivingEntity crushed = mob(w, 10.5, 64, 10.5);
        ServerPlayer creative = w.player, spectator = w.level.addPlayer("Spec");
        creative.setCreative(true);
        creative.m_6034_(10.5, 64, 10.6);
        spectator.setSpectator(true);
        spectator.m_6034_(10.5, 64, 10.5);
        LivingEntity left = mob(w, 9.3, 64, 10.5), right = mob(w, 11.7, 64, 10.5);

        w.level.tick();
        assertEquals(0, crushed.getHealth());
        assertEquals(20, creative.getHealth());
        assertEquals(10.95, creative.m_20189_(), 1e-9, "creative player pushed out across the door");
        assertEquals(0.25, creative.m_20184_().f_82481_, 1e-9);
        assertEquals(20, spectator.getHealth());
        assertEquals(10.5, spectator.m_20189_(), 1e-9);
        assertEquals(9.55, left.m_20185_(), 1e-9, "side columns push toward the middle");
        assertEquals(11.45, right.m_20185_(), 1e-9);

        power(w, m.m_7918_(0, 0, 1), true);
        w.level.tick(14);
        LivingEntity late = mob(w, 10.5, 64, 10.5), side = mob(w, 9.3, 64, 10.5);
        w.level.tick(); // ticks 15: the middle column is clear, the sides still push
        assertEquals(20, late.getHealth());
        assertEquals(9.55, side.m_20185_(), 1e-9);
        w.level.tick(24);
        side.m_6034_(9.3, 64, 10.5);
        w.level.tick(); // ticks 40
        assertEquals(9.3, side.m_20185_(), 1e-9);
    }

    /**
     * Shapes follow the master's ticks, opening outward. At 15 the middle is empty in rows 0 and 1
     * with LINTEL on top; at 40 column -1 opens too; at 60 column -2 is a half panel from z 0.125
     * to 0.875 plus a 1/16 outer strip, +2 mirrors it, and columns -3 and 3 stay full.
     */
    @Test
    void collisionOpensColumnByColumnWithTheMastersTicks() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        for (int x = -3; x <= 3; x++) assertEquals(FULL, shape(w, m, x, 0), "closed " + x);

        power(w, m.m_7918_(0, 0, 1), true);
        w.level.tick(15);
        assertEquals(List.of(), shape(w, m, 0, 0));
        assertEquals(List.of(), shape(w, m, 0, 1));
        assertEquals(LINTEL, shape(w, m, 0, 2));
        assertEquals(FULL, shape(w, m, 1, 0));

        w.level.tick(25);
        assertEquals(List.of(), shape(w, m, -1, 0));
        assertEquals(LINTEL, shape(w, m, 1, 2));
        assertEquals(FULL, shape(w, m, 2, 0));

        w.level.tick(20);
        assertEquals(List.of(new AABB(0, 0, 0.125, 0.5, 1, 0.875), new AABB(0, 0, 0, 1 / 16.0, 1, 1)), shape(w, m, -2, 0));
        assertEquals(List.of(new AABB(0.5, 0, 0.125, 1, 1, 0.875), new AABB(15 / 16.0, 0, 0, 1, 1, 1)), shape(w, m, 2, 2));
        assertEquals(FULL, shape(w, m, -3, 1));
        assertEquals(FULL, shape(w, m, 3, 2));
    }

    /**
     * Breaking the far corner (3, 2) clears all 21 cells, records a level event of type 2001 at
     * the master rather than the corner, and leaves no block entity.
     */
    @Test
    void breakingAnyCellBreaksTheMasterAndClearsTheWholeDoor() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        w.player.breakBlock(m.m_7918_(3, 2, 0));
        for (int y = 0; y < 3; y++) for (int x = -3; x <= 3; x++) assertTrue(cell(w, m, x, y).isAir(), x + "," + y);
        assertTrue(w.level.levelEvents.stream().anyMatch(e -> e.type() == 2001 && e.pos().equals(m)));
        assertTrue(w.level.blockEntities().isEmpty());
    }

    /**
     * The renderer registered for the block entity type reads SCPBigDoor1Model's geometry. The
     * controller plays the closing clip at ticks 0 and the opening clip after 30 ticks open;
     * reloaded() still shows 30, so animationTicks survives a save and load.
     */
    @Test
    void animationTicksSurviveSavingAndTheMasterPlaysOpeningOrClosing() {
        TestWorld w = new TestWorld();
        BlockPos m = place(w);
        @SuppressWarnings("unchecked")
        GeoBlockRenderer<SCPBigDoor1BlockEntity> renderer =
                (GeoBlockRenderer<SCPBigDoor1BlockEntity>) BlockEntityRenderers.createAll().get(SCP_BIG_DOOR_1_BE.get());
        renderer.render(master(w.level, m));
        assertEquals("scpfoundationprops:geo/scp_bigdoor1.geo.json", renderer.getLastResources().get(0).toString());
        assertEquals(List.of("scp_bigdoor1-closing"), GeckoLibUtil.currentClips(master(w.level, m), "controller"));

        power(w, m.m_7918_(0, 0, 1), true);
        w.level.tick(30);
        renderer.render(master(w.level, m));
        assertEquals(List.of("scp_bigdoor1-opening"), GeckoLibUtil.currentClips(master(w.level, m), "controller"));

        assertEquals(30, master(w.level.reloaded(), m).animationTicks);
    }
}
