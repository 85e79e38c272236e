/*
 * Declares four config entries on one shared builder, builds them into SPEC, and on every config
 * event copies their current values into public static fields so other code reads plain values.
 * The item list is checked against the item registry twice. Each name must resolve when Forge
 * validates the list, and onLoad turns the names into Item objects.
 */
package org.norrara.scpfoundationprops;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * The mod's COMMON config, registered in the main class's constructor. Forge loads it before
 * common setup and posts ModConfigEvent, which fills the static fields below.
 */
@Mod.EventBusSubscriber(modid = SCPfoundationmcprops.MODID, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Config {
    /**
     * Static initializers run top to bottom, so every define must sit above the build call for
     * SPEC; an entry declared below it would be left out of the spec.
     */
    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    private static final ForgeConfigSpec.BooleanValue LOG_DIRT_BLOCK = BUILDER
            .comment("Whether to log the dirt block on common setup")
            .define("logDirtBlock", true);

    /**
     * The allowed range is 0 to Integer.MAX_VALUE, so a negative number in the file is not a valid
     * value for this entry.
     */
    private static final ForgeConfigSpec.IntValue MAGIC_NUMBER = BUILDER
            .comment("A magic number")
            .defineInRange("magicNumber", 42, 0, Integer.MAX_VALUE);

    public static final ForgeConfigSpec.ConfigValue<String> MAGIC_NUMBER_INTRODUCTION = BUILDER
            .comment("What you want the introduction message to be for the magic number")
            .define("magicNumberIntroduction", "The magic number is... ");

    // A list of strings that are treated as resource locations for items
    private static final ForgeConfigSpec.ConfigValue<List<? extends String>> ITEM_STRINGS = BUILDER
            .comment("A list of items to log on common setup.")
            .defineListAllowEmpty(Collections.singletonList("items"), () -> List.of("scpfoundationprops:example_item"), Config::validateItemName);

    static final ForgeConfigSpec SPEC = BUILDER.build();

    public static boolean logDirtBlock;
    public static int magicNumber;
    public static String magicNumberIntroduction;
    /**
     * Starts as an empty set so code reading it before the first load sees no items instead of
     * null.
     */
    public static Set<Item> items = Set.of();

    private static boolean validateItemName(final Object obj) {
        // Rejects any element that is not a String or whose name has no registered item; a
        // malformed name can make the ResourceLocation constructor throw instead of returning
        // false.
        return obj instanceof final String itemName && ForgeRegistries.ITEMS.containsKey(new ResourceLocation(itemName));
    }

    /**
     * ModConfigEvent covers both loading and reloading, so the fields are refreshed each time the
     * config changes; duplicate item names collapse into one entry because they are collected into
     * a Set.
     */
    @SubscribeEvent
    public static void onLoad(final ModConfigEvent event) {
        logDirtBlock = LOG_DIRT_BLOCK.get();
        magicNumber = MAGIC_NUMBER.get();
        magicNumberIntroduction = MAGIC_NUMBER_INTRODUCTION.get();

        // Convert the list of strings into a set of items
        items = ITEM_STRINGS.get().stream()
                .map(itemName -> ForgeRegistries.ITEMS.getValue(new ResourceLocation(itemName)))
                .collect(Collectors.toSet());
    }
}
