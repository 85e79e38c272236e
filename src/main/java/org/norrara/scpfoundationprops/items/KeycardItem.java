/*
 * Defines an item that holds a fixed integer security level, set once at construction.
 * getSecurityLevel exposes the level, and the tooltip shows it as a gray line placed before
 * whatever lines the superclass adds.
 */
package org.norrara.scpfoundationprops.items;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

public class KeycardItem extends Item {
    private final int securityLevel;

    public KeycardItem(Properties properties, int securityLevel) {
        super(properties);
        this.securityLevel = securityLevel;
    }

    public int getSecurityLevel() {
        return securityLevel;
    }

    @Override
    public void m_7373_(ItemStack pStack, @Nullable Level pLevel, List<Component> pTooltipComponents, TooltipFlag pIsAdvanced) {
        // The security level fills the component built from the key
        // tooltip.scpfoundationprops.keycard_level. The key's entry decides the displayed wording,
        // and this code supplies only the number.
        pTooltipComponents.add(Component.m_237110_(
                "tooltip.scpfoundationprops.keycard_level",
                this.securityLevel
        ).m_130940_(ChatFormatting.GRAY));
        super.m_7373_(pStack, pLevel, pTooltipComponents, pIsAdvanced);
    }
}
