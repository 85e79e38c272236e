// Stand-in for Minecraft 1.20.1's SoundEvents, written for this mod's calls.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    /**
     * Unregistered here; the game's sound events and this holder come from the sound registry.
     */
    public static final Holder.Reference<SoundEvent> f_12490_ = new Holder.Reference<>(of("ui.button.click"));
    public static final SoundEvent f_12011_ = of("block.note_block.chime");
    public static final SoundEvent f_11713_ = of("item.book.page_turn");
    public static final SoundEvent f_12056_ = of("block.iron_door.open");
    public static final SoundEvent f_12055_ = of("block.iron_door.close");

    private SoundEvents() {
    }

    private static SoundEvent of(String path) {
        return SoundEvent.m_262824_(new ResourceLocation("minecraft", path));
    }
}
