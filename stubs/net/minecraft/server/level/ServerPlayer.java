// Stand-in for Minecraft 1.20.1's ServerPlayer, written for this mod's calls.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

/**
 * The server's player. Its plain helpers act as a player does in play: each right-click runs on the client
 * side first (the client's level, a copy of the held stack), then on the server side. A crouching player holding
 * anything reaches the block only when both held stacks' doesSneakBypassUse say so.
 */
public class ServerPlayer extends Player {
    private final LocalPlayer localPlayer;
    public InteractionResult clientResult;

    public ServerPlayer(ServerLevel level, GameProfile profile) {
        super(level, profile);
        this.localPlayer = new LocalPlayer(level.clientLevel(), profile, this);
    }

    public LocalPlayer getLocalPlayer() {
        return localPlayer;
    }

    /** Right-click on a block face with the main hand; the server side's result. */
    public InteractionResult useItemOn(BlockPos pos, Direction face, Vec3 hit) {
        syncLocal();
        clientResult = useOn(localPlayer, new BlockHitResult(hit, face, pos, false));
        return useOn(this, new BlockHitResult(hit, face, pos, false));
    }

    /** Right-click on the centre of a block face. */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        return useItemOn(pos, face, new Vec3(pos.m_123341_() + 0.5 + face.getStepX() * 0.5,
                pos.m_123342_() + 0.5 + face.getStepY() * 0.5, pos.m_123343_() + 0.5 + face.getStepZ() * 0.5));
    }

    private static InteractionResult useOn(Player player, BlockHitResult hit) {
        InteractionHand hand = InteractionHand.MAIN_HAND;
        PlayerInteractEvent.RightClickBlock event = new PlayerInteractEvent.RightClickBlock(player, hand, hit.getBlockPos(), hit);
        if (MinecraftForge.EVENT_BUS.post(event)) return event.getCancellationResult();
        Level level = player.m_9236_();
        BlockState state = level.m_8055_(hit.getBlockPos());
        ItemStack stack = player.m_21120_(hand);
        boolean skipBlock = player.m_6047_() && !(stack.doesSneakBypassUse(level, hit.getBlockPos(), player)
                && player.m_21120_(InteractionHand.OFF_HAND).doesSneakBypassUse(level, hit.getBlockPos(), player));
        InteractionResult result = skipBlock ? InteractionResult.PASS
                : state.m_60734_().m_6227_(state, level, hit.getBlockPos(), player, hand, hit);
        if (result.consumesAction()) return result;
        if (stack.m_41619_()) return result;
        return stack.m_41720_().m_6225_(new UseOnContext(level, player, hand, stack, hit));
    }

    /** Right-click in the air with the main hand; the server side's result. */
    public InteractionResultHolder<ItemStack> useItem() {
        syncLocal();
        InteractionHand hand = InteractionHand.MAIN_HAND;
        if (m_21120_(hand).m_41619_()) return InteractionResultHolder.pass(m_21120_(hand));
        localPlayer.m_21120_(hand).m_41720_().m_7203_(localPlayer.m_9236_(), localPlayer, hand);
        InteractionResultHolder<ItemStack> result = m_21120_(hand).m_41720_().m_7203_(m_9236_(), this, hand);
        if (result.getObject() != m_21120_(hand)) setItemInHand(hand, result.getObject());
        return result;
    }

    /** Breaks a block as the player: Forge's BreakEvent, the block's m_5707_, then air. */
    public boolean breakBlock(BlockPos pos) {
        Level level = m_9236_();
        BlockState state = level.m_8055_(pos);
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, this))) return false;
        state.m_60734_().m_5707_(level, pos, state, this);
        return level.m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    private void syncLocal() {
        localPlayer.m_6034_(m_20185_(), m_20186_(), m_20189_());
        localPlayer.setShiftKeyDown(m_6047_());
        localPlayer.setCreative(m_7500_());
        localPlayer.setSpectator(m_5833_());
        localPlayer.setFacing(getFacing());
        for (int i = 0; i < m_150109_().m_6643_(); i++) localPlayer.m_150109_().m_6836_(i, m_150109_().m_8020_(i).m_41777_());
        localPlayer.m_150109_().f_35977_ = m_150109_().f_35977_;
        localPlayer.setItemInHand(InteractionHand.OFF_HAND, m_21120_(InteractionHand.OFF_HAND).m_41777_());
    }
}
