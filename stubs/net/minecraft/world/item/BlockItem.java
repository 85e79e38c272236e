// Stand-in for Minecraft 1.20.1's BlockItem, written for this mod's calls.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockItem extends Item {
    private static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    private final Block block;

    public BlockItem(Block block, Item.Properties properties) {
        super(properties);
        this.block = block;
        BY_BLOCK.putIfAbsent(block, this);
    }

    public static Item byBlock(Block block) {
        return BY_BLOCK.get(block);
    }

    /** Places the block: m_5573_ (null places nothing), setBlock, then the block's m_6402_. */
    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        BlockPlaceContext place = new BlockPlaceContext(context);
        if (!place.canPlace()) return InteractionResult.FAIL;
        BlockState state = block.m_5573_(place);
        Level level = place.m_43725_();
        BlockPos pos = place.m_8083_();
        if (state == null || !state.m_60710_(level, pos)) return InteractionResult.FAIL;
        if (!level.m_7731_(pos, state, 11)) return InteractionResult.FAIL;
        Player player = place.m_43723_();
        ItemStack stack = place.m_43722_();
        // The game's BlockItem also plays the place sound, sends a game event and applies
        // block-entity data from the stack; none of that happens here.
        block.m_6402_(level, pos, level.f_46443_ ? state : level.m_8055_(pos), player, stack);
        if (player == null || !player.m_7500_()) stack.m_41774_(1);
        return InteractionResult.m_19078_(level.f_46443_);
    }
}
