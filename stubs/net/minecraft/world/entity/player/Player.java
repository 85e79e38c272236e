// Stand-in for Minecraft 1.20.1's Player, written for this mod's calls.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final GameProfile profile;
    private final Inventory inventory = new Inventory(this);
    public final List<Component> messages = new ArrayList<>();
    @Nullable
    public AbstractContainerMenu containerMenu;
    private boolean creative;
    private boolean spectator;
    private Direction facing = Direction.NORTH;

    protected Player(Level level, GameProfile profile) {
        super(level);
        this.profile = profile;
    }

    public GameProfile m_36316_() {
        return profile;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : super.m_21120_(hand);
    }

    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.m_6836_(inventory.f_35977_, stack);
        else super.setItemInHand(hand, stack);
    }

    /**
     * Both kinds feed one list here, with the flag ignored; the game shows action-bar text apart
     * from chat.
     */
    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    @Override
    public void m_213846_(Component message) {
        messages.add(message);
    }

    /**
     * A plain flag here; the game derives creative from the player's game mode.
     */
    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    @Override
    public boolean m_5833_() {
        return spectator;
    }

    public void setSpectator(boolean spectator) {
        this.spectator = spectator;
    }

    /** The horizontal direction the player looks toward. */
    public Direction getFacing() {
        return facing;
    }

    public void setFacing(Direction facing) {
        this.facing = facing;
    }
}
