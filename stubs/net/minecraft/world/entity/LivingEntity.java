// Stand-in for Minecraft 1.20.1's LivingEntity, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private float health = 20.0f;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;

    protected LivingEntity(Level level) {
        super(level);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    /** Takes the damage from the health; true when it was taken. */
    public boolean m_6469_(DamageSource source, float amount) {
        // No armour, invulnerability time or events apply, unlike the game's hurt: the amount
        // comes straight off health.
        if (health <= 0) return false;
        health = Math.max(0, health - amount);
        return true;
    }

    public float getHealth() {
        return health;
    }
}
