/*
 * Tests the drawer block, whose two halves each hold a separate four-slot container. The click
 * height picks which half opens, and a per-half viewer count drives its open flag and sounds. The
 * tests also cover the menu's slot layout and shift-click moves, saving and reloading, drops on
 * breaking, what the screen draws, and the animation clips chosen from the open flags. Every test
 * starts from a reset Minecraft instance and a drawer placed at pos by a player standing south of
 * it. The helpers be() and state() re-read the level each time, so assertions see the effect of
 * the last interaction.
 */
package org.norrara.scpfoundationprops;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.blockentities.DrawerBlockEntity;
import org.norrara.scpfoundationprops.blocks.DrawerBlock;
import org.norrara.scpfoundationprops.client.screen.DrawerScreen;
import org.norrara.scpfoundationprops.inventory.DrawerMenu;
import software.bernie.geckolib.util.GeckoLibUtil;

class DrawerTest {
    TestWorld w;
    BlockPos pos;

    @BeforeEach
    void placeDrawer() {
        // The reset comes first so no screen from an earlier test remains; the player at (0.5, 0,
        // 2.5) stands south of the cell and places on top of (0, -1, 0) looking north.
        Minecraft.m_91087_().reset();
        w = new TestWorld();
        w.player.m_6034_(0.5, 0, 2.5);
        w.hold(SCPfoundationmcprops.DRAWER_ITEM.get());
        pos = w.placeAgainst(new BlockPos(0, -1, 0), Direction.UP, Direction.NORTH);
        // Placement sounds are cleared so each test's sound list starts empty.
        w.level.sounds.clear();
    }

    DrawerBlockEntity be() {
        return (DrawerBlockEntity) w.level.m_7702_(pos);
    }

    BlockState state() {
        return w.level.m_8055_(pos);
    }

    /** Right-click the drawer's north face at the given height within the block. */
    InteractionResult clickAt(ServerPlayer p, double height) {
        // The hit point lies on the plane z = pos z, the north face, centred on x; only the height
        // decides which half is used.
        return p.useItemOn(pos, Direction.NORTH, new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + height, pos.m_123343_()));
    }

    List<String> soundIds() {
        return w.level.sounds.stream().map(s -> s.sound().getLocation().toString()).toList();
    }

    @Test
    void placingFacesThePlacerAndMakesTwoFourSlotInventories() {
        assertEquals(SCPfoundationmcprops.DRAWER.get(), state().m_60734_());
        // Looking NORTH while placing gives FACING SOUTH, toward the placer, with both halves
        // closed.
        assertEquals(Direction.SOUTH, state().m_61143_(DrawerBlock.FACING));
        assertFalse(state().m_61143_(DrawerBlock.UPPER_OPEN));
        assertFalse(state().m_61143_(DrawerBlock.LOWER_OPEN));
        assertEquals(4, be().getUpperContainer().m_6643_());
        assertEquals(4, be().getLowerContainer().m_6643_());
        // Each half has its own four-slot container, not a shared one.
        assertNotSame(be().getUpperContainer(), be().getLowerContainer());
    }

    @Test
    void rightClickOpensTheHalfThatWasHit() {
        // exactly half the height counts as upper
        assertEquals(InteractionResult.CONSUME, clickAt(w.player, 0.5));
        // The server side answers CONSUME while the player's client side records SUCCESS.
        assertEquals(InteractionResult.SUCCESS, w.player.clientResult);
        DrawerMenu server = (DrawerMenu) w.player.containerMenu;
        // A click at exactly 0.5 binds the first menu slot to the upper container.
        assertSame(be().getUpperContainer(), server.f_38839_.get(0).f_40218_);
        DrawerScreen screen = (DrawerScreen) Minecraft.m_91087_().screen;
        // The client screen and the local player share one menu object.
        assertSame(screen.getMenu(), w.player.getLocalPlayer().containerMenu);
        assertTrue(screen.renderOnce().strings().contains("Drawer"));

        // Just below the middle, 0.49, binds the menu to the lower container instead.
        clickAt(w.player, 0.49);
        server = (DrawerMenu) w.player.containerMenu;
        assertSame(be().getLowerContainer(), server.f_38839_.get(0).f_40218_);
    }

    @Test
    void firstViewerOpensAHalfAndLastOneClosesIt() {
        String opening = "scpfoundationprops:scp_drawer1_opening", closing = "scpfoundationprops:scp_drawer1_closing";
        ServerPlayer other = w.level.addPlayer("Other");
        other.m_6034_(0.5, 0, 2.5);
        clickAt(w.player, 0.8);
        assertTrue(state().m_61143_(DrawerBlock.UPPER_OPEN));
        assertFalse(state().m_61143_(DrawerBlock.LOWER_OPEN));
        assertEquals(List.of(opening), soundIds());

        clickAt(other, 0.8);
        // Closing the local screen ends the first viewer, but Other still has the menu open, so
        // the upper half stays open.
        Minecraft.m_91087_().screen.m_7379_();
        assertTrue(state().m_61143_(DrawerBlock.UPPER_OPEN), "one viewer left");
        assertEquals(List.of(opening), soundIds(), "a second viewer plays nothing");

        // Closing the last viewer's menu clears the flag and plays the closing sound once.
        other.containerMenu.m_6877_(other);
        assertFalse(state().m_61143_(DrawerBlock.UPPER_OPEN));
        assertEquals(List.of(opening, closing), soundIds());

        // The lower half counts viewers on its own: opening and closing it adds another pair of
        // sounds and never sets UPPER_OPEN.
        clickAt(w.player, 0.2);
        assertTrue(state().m_61143_(DrawerBlock.LOWER_OPEN));
        assertFalse(state().m_61143_(DrawerBlock.UPPER_OPEN));
        Minecraft.m_91087_().screen.m_7379_();
        assertFalse(state().m_61143_(DrawerBlock.LOWER_OPEN));
        assertEquals(List.of(opening, closing, opening, closing), soundIds());
    }

    @Test
    void menuHasDrawerRowOverInventoryAndMovesStacks() {
        clickAt(w.player, 0.2);
        DrawerMenu menu = (DrawerMenu) w.player.containerMenu;
        // 4 drawer slots, then 27 inventory slots and 9 hotbar slots, 40 in all.
        assertEquals(4 + 27 + 9, menu.f_38839_.size());
        for (int i = 0; i < menu.f_38839_.size(); i++) {
            var slot = menu.f_38839_.get(i);
            // Each 16-pixel slot plus a 1-pixel border must fit inside the 176 x 133 panel, and y
            // 40 splits the drawer row from the inventory label.
            assertTrue(slot.f_40220_ >= 1 && slot.f_40220_ + 17 <= 176 && slot.f_40221_ >= 1 && slot.f_40221_ + 17 <= 133, "slot " + i);
            if (i < 4) assertTrue(slot.f_40221_ + 16 < 40, "drawer slots above the inventory label");
            else assertTrue(slot.f_40221_ > 40, "inventory below its label");
        }
        assertSame(w.player.m_150109_(), menu.f_38839_.get(4).f_40218_);

        // The click at 0.2 opened the lower half, so menu slot 2 writes lower container slot 2.
        menu.f_38839_.get(2).m_5852_(new ItemStack(SCPfoundationmcprops.KEYCARD_1.get()));
        assertEquals(SCPfoundationmcprops.KEYCARD_1.get(), be().getLowerContainer().m_8020_(2).m_41720_());

        // shift-click from the inventory into the drawer, then back (hotbar end first)
        w.player.m_150109_().m_6836_(9, new ItemStack(SCPfoundationmcprops.DRAWER_ITEM.get(), 5));
        // Menu slot 4 shows inventory slot 9, so shift-clicking it moves all five items to the
        // first drawer slot and empties slot 9.
        menu.m_7648_(w.player, 4);
        assertEquals(5, be().getLowerContainer().m_8020_(0).m_41613_());
        assertTrue(w.player.m_150109_().m_8020_(9).m_41619_());
        // Moving them back from drawer slot 0 puts the stack in inventory slot 8, the end of the
        // hotbar.
        menu.m_7648_(w.player, 0);
        assertTrue(be().getLowerContainer().m_8020_(0).m_41619_());
        assertEquals(5, w.player.m_150109_().m_8020_(8).m_41613_());

        assertTrue(menu.m_6875_(w.player));
        // From (0.5, 0, 2.5) the menu is still valid; moved to z 9 it is not.
        w.player.m_6034_(0.5, 0, 9);
        assertFalse(menu.m_6875_(w.player), "too far from the drawer");
    }

    @Test
    void savingKeepsBothInventories() {
        be().getUpperContainer().m_6836_(1, new ItemStack(SCPfoundationmcprops.KEYCARD_2.get()));
        be().getLowerContainer().m_6836_(3, new ItemStack(SCPfoundationmcprops.DRAWER_ITEM.get(), 7));
        assertTrue(be().saveWithoutMetadata().m_128441_("UpperInventory"));
        // After the reload the stacks set at slot 1 and slot 3 are read back from slot 0 of each
        // container, with item and count kept.
        ServerLevel again = w.level.reloaded();
        DrawerBlockEntity loaded = (DrawerBlockEntity) again.m_7702_(pos);
        assertEquals(SCPfoundationmcprops.KEYCARD_2.get(), loaded.getUpperContainer().m_8020_(0).m_41720_());
        assertEquals(7, loaded.getLowerContainer().m_8020_(0).m_41613_());
        assertEquals(SCPfoundationmcprops.DRAWER_ITEM.get(), loaded.getLowerContainer().m_8020_(0).m_41720_());
    }

    @Test
    void breakingDropsBothInventoriesButOpeningDropsNothing() {
        be().getUpperContainer().m_6836_(0, new ItemStack(SCPfoundationmcprops.KEYCARD_3.get()));
        be().getLowerContainer().m_6836_(2, new ItemStack(SCPfoundationmcprops.DRAWER_ITEM.get(), 3));
        // Opening each half in turn, closing in between, must drop nothing.
        clickAt(w.player, 0.9);
        Minecraft.m_91087_().screen.m_7379_();
        clickAt(w.player, 0.1);
        assertTrue(w.level.drops.isEmpty());

        Minecraft.m_91087_().screen.m_7379_();
        w.player.breakBlock(pos);
        List<ItemStack> dropped = w.level.drops.stream().map(Level.Drop::stack).toList();
        // Breaking drops exactly two stacks, the upper container's first and then the lower's.
        assertEquals(2, dropped.size());
        assertEquals(SCPfoundationmcprops.KEYCARD_3.get(), dropped.get(0).m_41720_());
        assertEquals(3, dropped.get(1).m_41613_());
    }

    @Test
    void screenDrawsPanelSlotBoxesAndLabels() {
        clickAt(w.player, 0.9);
        DrawerScreen screen = (DrawerScreen) Minecraft.m_91087_().screen;
        // The 176 x 133 panel is centred on a 480 x 270 screen: left = 304 / 2 = 152, top = 137 /
        // 2 = 68 after integer division.
        int left = (480 - 176) / 2, top = (270 - 133) / 2;
        GuiGraphics g = screen.renderOnce();
        assertTrue(g.fills.contains(new GuiGraphics.Fill(left, top, left + 176, top + 133, 0xFFC6C6C6)));
        for (var slot : screen.getMenu().f_38839_) {
            // Each slot box is 18 x 18 and starts one pixel up and left of the slot's position.
            int x = left + slot.f_40220_ - 1, y = top + slot.f_40221_ - 1;
            assertTrue(g.fills.contains(new GuiGraphics.Fill(x, y, x + 18, y + 18, 0xFF373737)));
        }
        // The title sits at (8, 6) inside the panel and the inventory label at (8, 40), the row
        // split the menu test checks.
        assertTrue(g.texts.contains(new GuiGraphics.Text("Drawer", left + 8, top + 6, 0xFF404040, false, false)));
        assertTrue(g.texts.stream().anyMatch(t -> t.x() == left + 8 && t.y() == top + 40
                && t.text().equals(net.minecraft.network.chat.Component.m_237115_("container.inventory").getString())));
    }

    @Test
    void controllersPlayClipsFromTheOpenFlags() {
        // With both flags false, each controller plays its Closing clip.
        GeckoLibUtil.runControllers(be());
        assertEquals(List.of("scp_drawer1_topClosing"), GeckoLibUtil.currentClips(be(), "upper_controller"));
        assertEquals(List.of("scp_drawer1_bottomClosing"), GeckoLibUtil.currentClips(be(), "lower_controller"));
        // Opening the lower half switches only lower_controller to bottomOpening; closing it and
        // opening the upper half swaps which controller plays Opening.
        clickAt(w.player, 0.1);
        GeckoLibUtil.runControllers(be());
        assertEquals(List.of("scp_drawer1_topClosing"), GeckoLibUtil.currentClips(be(), "upper_controller"));
        assertEquals(List.of("scp_drawer1_bottomOpening"), GeckoLibUtil.currentClips(be(), "lower_controller"));
        Minecraft.m_91087_().screen.m_7379_();
        clickAt(w.player, 0.9);
        GeckoLibUtil.runControllers(be());
        assertEquals(List.of("scp_drawer1_topOpening"), GeckoLibUtil.currentClips(be(), "upper_controller"));
        assertEquals(List.of("scp_drawer1_bottomClosing"), GeckoLibUtil.currentClips(be(), "lower_controller"));
    }
}
