// Stand-in for Minecraft 1.20.1's UseOnContext, written for this mod's calls.
package net.minecraft.world.item.context;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class UseOnContext {
    private final Level level;
    @Nullable
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    protected final BlockHitResult hit;

    public UseOnContext(Level level, @Nullable Player player, InteractionHand hand, ItemStack stack, BlockHitResult hit) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hit = hit;
    }

    public Level m_43725_() {
        return level;
    }

    public BlockPos m_8083_() {
        return hit.getBlockPos();
    }

    @Nullable
    public Player m_43723_() {
        return player;
    }

    public InteractionHand getHand() {
        return hand;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    /**
     * Minecraft's UseOnContext takes the player's getDirection here; this stub asks getFacing
     * instead, and a null player still gives NORTH.
     */
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.getFacing();
    }

    public Direction m_43719_() {
        return hit.getDirection();
    }

    public BlockHitResult getHitResult() {
        return hit;
    }
}
