package org.norrara.scpfoundationprops;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.StandInLauncher;

/** A fresh level with the mod loaded as the start loads it, and one logged-in player "Dev". */
final class TestWorld {
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player;

    TestWorld() {
        StandInLauncher.load();
        player = StandInLauncher.login(level, "Dev");
    }

    TestWorld hold(ItemLike item) {
        player.setItemInHand(InteractionHand.MAIN_HAND, item == null ? ItemStack.f_41583_ : new ItemStack(item));
        return this;
    }

    BlockState set(BlockPos pos, BlockState state) {
        level.m_7731_(pos, state, 3);
        return level.m_8055_(pos);
    }

    /** Dirt at pos, then the held block item placed against its given face; the placed cell. */
    BlockPos placeAgainst(BlockPos support, Direction face, Direction facing) {
        set(support, Blocks.f_50493_.m_49966_());
        player.setFacing(facing);
        player.useItemOn(support, face);
        return support.m_121945_(face);
    }

    InteractionResult click(BlockPos pos, Direction face) {
        return player.useItemOn(pos, face);
    }

    String lastMessage() {
        return player.messages.isEmpty() ? null : player.messages.get(player.messages.size() - 1).getString();
    }
}
