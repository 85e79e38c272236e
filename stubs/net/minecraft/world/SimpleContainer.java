// Stand-in for Minecraft 1.20.1's SimpleContainer, written for this mod's calls.
package net.minecraft.world;

import java.util.Arrays;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final ItemStack[] items;

    public SimpleContainer(int size) {
        items = new ItemStack[size];
        Arrays.fill(items, ItemStack.f_41583_);
    }

    @Override
    public int m_6643_() {
        return items.length;
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return items[slot];
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        items[slot] = stack;
        // Unlike the game's setItem, counts above the slot limit stay untrimmed.
        m_6596_();
    }

    @Override
    public void m_6596_() {
    }

    @Override
    public void m_5856_(Player player) {
    }

    @Override
    public void m_5785_(Player player) {
    }

    /** Loads the saved stacks into the first slots, in order. */
    public void m_7797_(ListTag tag) {
        Arrays.fill(items, ItemStack.f_41583_);
        // The game merges loaded stacks through addItem; here stack i fills slot i.
        for (int i = 0; i < tag.size() && i < items.length; i++) items[i] = ItemStack.m_41712_(tag.m_128728_(i));
    }

    /** Saves the stacks that are not empty. */
    public ListTag m_7927_() {
        ListTag list = new ListTag();
        for (ItemStack stack : items) {
            if (!stack.m_41619_()) list.add(stack.m_41739_(new CompoundTag()));
        }
        return list;
    }
}
