/*
 * Registers the mod's blocks, items, block entity types, menu type, sounds and creative tab, then
 * wires lifecycle and game events. Each registry entry is a static RegistryObject whose supplier
 * runs only when Forge fires that registry's event, so suppliers can safely call get() on blocks
 * registered earlier. The constructor attaches every DeferredRegister and listener to the mod bus.
 * It also puts this instance on the game bus and registers the COMMON config. Common setup queues
 * packet registration and logs config values, while addCreative fills one existing creative tab.
 * Two nested client-only subscriber classes bind renderers and the drawer screen, reload custom
 * translations, and show a join message.
 */
package org.norrara.scpfoundationprops;

import com.mojang.logging.LogUtils;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.properties.BlockSetType;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import org.norrara.scpfoundationprops.blockentities.DNAScannerBlockEntity;
import org.norrara.scpfoundationprops.blockentities.DrawerBlockEntity;
import org.norrara.scpfoundationprops.blockentities.SCPBigDoor1BlockEntity;
import org.norrara.scpfoundationprops.blockentities.SCPDoor1BlockEntity;
import org.norrara.scpfoundationprops.blockentities.SCPDoor2BlockEntity;
import org.norrara.scpfoundationprops.blockentities.SCPDoor3BlockEntity;
import org.norrara.scpfoundationprops.blockentities.SCPDoor4BlockEntity;
import org.norrara.scpfoundationprops.blockentities.SCPTestDoorBlockEntity;
import org.norrara.scpfoundationprops.blocks.ButtonBlocks;
import org.norrara.scpfoundationprops.blocks.CardReaderBlock;
import org.norrara.scpfoundationprops.blocks.DNAScannerBlock;
import org.norrara.scpfoundationprops.blocks.DecoButtonBlock;
import org.norrara.scpfoundationprops.blocks.DecoCardReaderBlock;
import org.norrara.scpfoundationprops.blocks.DecoDNAScannerBlock;
import org.norrara.scpfoundationprops.blocks.DrawerBlock;
import org.norrara.scpfoundationprops.blocks.SCPBigDoor1Block;
import org.norrara.scpfoundationprops.blocks.SCPDoor1Block;
import org.norrara.scpfoundationprops.blocks.SCPDoor2Block;
import org.norrara.scpfoundationprops.blocks.SCPDoor3Block;
import org.norrara.scpfoundationprops.blocks.SCPDoor4Block;
import org.norrara.scpfoundationprops.blocks.SCPTestDoorBlock;
import org.norrara.scpfoundationprops.client.CustomTranslationManager;
import org.norrara.scpfoundationprops.client.renderers.DrawerRenderer;
import org.norrara.scpfoundationprops.client.renderers.SCPBigDoor1Renderer;
import org.norrara.scpfoundationprops.client.renderers.SCPDoor1Renderer;
import org.norrara.scpfoundationprops.client.renderers.SCPDoor2Renderer;
import org.norrara.scpfoundationprops.client.renderers.SCPDoor3Renderer;
import org.norrara.scpfoundationprops.client.renderers.SCPDoor4Renderer;
import org.norrara.scpfoundationprops.client.renderers.SCPTestDoorRenderer;
import org.norrara.scpfoundationprops.client.screen.DrawerScreen;
import org.norrara.scpfoundationprops.inventory.DrawerMenu;
import org.norrara.scpfoundationprops.items.DrawerItem;
import org.norrara.scpfoundationprops.items.KeycardItem;
import org.norrara.scpfoundationprops.items.RedstoneLinkerItem;
import org.norrara.scpfoundationprops.items.SCPBigDoor1Item;
import org.norrara.scpfoundationprops.items.SCPDocumentItem;
import org.norrara.scpfoundationprops.items.SCPDoor1Item;
import org.norrara.scpfoundationprops.items.SCPDoor2Item;
import org.norrara.scpfoundationprops.items.SCPDoor3Item;
import org.norrara.scpfoundationprops.items.SCPDoor4Item;
import org.norrara.scpfoundationprops.network.PacketHandler;
import org.slf4j.Logger;

/**
 * Forge builds this class once for the mod id MODID. Nothing below is registered until its
 * constructor attaches the deferred registers to the mod bus.
 */
@Mod(SCPfoundationmcprops.MODID)
public class SCPfoundationmcprops {
    /**
     * Namespace for every deferred register here. The sound ResourceLocations further down spell
     * this same string out by hand, so changing this value means editing each of them too, or
     * sound ids and their registry names will stop sharing a namespace.
     */
    public static final String MODID = "scpfoundationprops";
    /**
     * Static so that the instance handlers and the nested static client classes all write through
     * one logger.
     */
    private static final Logger LOGGER = LogUtils.getLogger();

    // --- Blocks ---
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);

    /**
     * The supplier is not run at class load but when Forge fires the block registry event. Both
     * button blocks get the same property chain (m_60913_ with 50 and 1200, then m_60999_ and
     * m_60955_), the same BlockSetType constant, 20 and true. They differ only in the block class.
     */
    public static final RegistryObject<Block> SCP_LCZ_BUTTON = BLOCKS.register("scp_lcz_button",
            () -> new ButtonBlocks(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_(),
                    BlockSetType.f_271132_, 20, true));
    /**
     * Identical arguments to SCP_LCZ_BUTTON, so any difference between the two comes from
     * DecoButtonBlock rather than from these settings.
     */
    public static final RegistryObject<Block> SCP_LCZ_NOTWORKING = BLOCKS.register("scp_lcz_notworking",
            () -> new DecoButtonBlock(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_(),
                    BlockSetType.f_271132_, 20, true));
    /**
     * Forge fires the item registry after the block registry, so item suppliers below can call
     * get() on a block RegistryObject. A get() made before its registry has fired would throw
     * instead of returning a block.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    /**
     * The item reuses the block's id "scp_lcz_button", which is allowed because ids only need to
     * be unique within one registry; every block item here follows that pattern. m_41487_ gets 16
     * for these plain block items, 1 for doors, tools, cards and documents, and 64 for the drawer.
     */
    public static final RegistryObject<Item> SCP_LCZ_BUTTON_ITEM = ITEMS.register("scp_lcz_button",
            () -> new BlockItem(SCP_LCZ_BUTTON.get(), new Item.Properties().m_41487_(16)));
    public static final RegistryObject<Item> SCP_LCZ_NOTWORKING_ITEM = ITEMS.register("scp_lcz_notworking",
            () -> new BlockItem(SCP_LCZ_NOTWORKING.get(), new Item.Properties().m_41487_(16)));

    /**
     * Card reader, DNA scanner and their broken variants all use the same 50/1200 property chain
     * as the buttons. The broken ones are built from the Deco block classes instead.
     */
    public static final RegistryObject<Block> CARD_READER = BLOCKS.register("card_reader",
            () -> new CardReaderBlock(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> CARD_READER_ITEM = ITEMS.register("card_reader",
            () -> new BlockItem(CARD_READER.get(), new Item.Properties().m_41487_(16)));

    /**
     * This working DNA scanner is the only one of the reader and scanner blocks that has a
     * BlockEntityType bound to it (DNA_SCANNER_BE).
     */
    public static final RegistryObject<Block> SCP_LCZ_DNA_SCANNER = BLOCKS.register("scp_lcz_dnascanner",
            () -> new DNAScannerBlock(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_LCZ_DNA_SCANNER_ITEM = ITEMS.register("scp_lcz_dnascanner",
            () -> new BlockItem(SCP_LCZ_DNA_SCANNER.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Block> SCP_CARD_READER_BROKEN = BLOCKS.register("scp_card_reader_broken",
            () -> new DecoCardReaderBlock(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_CARD_READER_BROKEN_ITEM = ITEMS.register("scp_card_reader_broken",
            () -> new BlockItem(SCP_CARD_READER_BROKEN.get(), new Item.Properties().m_41487_(16)));

    public static final RegistryObject<Block> SCP_DNA_SCANNER_BROKEN = BLOCKS.register("scp_dnascanner_broken",
            () -> new DecoDNAScannerBlock(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_DNA_SCANNER_BROKEN_ITEM = ITEMS.register("scp_dnascanner_broken",
            () -> new BlockItem(SCP_DNA_SCANNER_BROKEN.get(), new Item.Properties().m_41487_(16)));

    /**
     * Doors 1 and 3 and the test door pass 15 and 6 to m_60913_, while doors 2 and 4 and the big
     * door pass 50 and 1200; the rest of the chain matches. Door items use their own item classes
     * rather than BlockItem.
     */
    public static final RegistryObject<Block> SCP_DOOR_1 = BLOCKS.register("scp_door1",
            () -> new SCPDoor1Block(BlockBehaviour.Properties.m_284310_().m_60913_(15f, 6f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_DOOR_1_ITEM = ITEMS.register("scp_door1",
            () -> new SCPDoor1Item(SCP_DOOR_1.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Block> SCP_TEST_DOOR = BLOCKS.register("scp_testdoor",
            () -> new SCPTestDoorBlock(BlockBehaviour.Properties.m_284310_().m_60913_(15f, 6f).m_60999_().m_60955_()));
    /**
     * The test door's item is built with SCPDoor1Item, the same item class as SCP_DOOR_1_ITEM, so
     * it takes whatever that class does on top of BlockItem.
     */
    public static final RegistryObject<Item> SCP_TEST_DOOR_ITEM = ITEMS.register("scp_testdoor",
            () -> new SCPDoor1Item(SCP_TEST_DOOR.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Block> SCP_DOOR_2 = BLOCKS.register("scp_door2",
            () -> new SCPDoor2Block(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_DOOR_2_ITEM = ITEMS.register("scp_door2",
            () -> new SCPDoor2Item(SCP_DOOR_2.get(), new Item.Properties().m_41487_(1)));
    public static final RegistryObject<Block> SCP_DOOR_3 = BLOCKS.register("scp_door3",
            () -> new SCPDoor3Block(BlockBehaviour.Properties.m_284310_().m_60913_(15f, 6f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_DOOR_3_ITEM = ITEMS.register("scp_door3",
            () -> new SCPDoor3Item(SCP_DOOR_3.get(), new Item.Properties().m_41487_(1)));

    public static final RegistryObject<Block> SCP_DOOR_4 = BLOCKS.register("scp_door4",
            () -> new SCPDoor4Block(BlockBehaviour.Properties.m_284310_().m_60913_(50f, 1200f).m_60999_().m_60955_()));
    public static final RegistryObject<Item> SCP_DOOR_4_ITEM = ITEMS.register("scp_door4",
            () -> new SCPDoor4Item(SCP_DOOR_4.get(), new Item.Properties().m_41487_(1)));

    /**
     * On top of the shared door chain, the big door adds m_60960_ with a predicate that returns
     * false for every state, level and position it is asked about.
     */
    public static final RegistryObject<Block> SCP_BIG_DOOR_1 = BLOCKS.register("scp_bigdoor1",
            () -> new SCPBigDoor1Block(BlockBehaviour.Properties.m_284310_().m_60913_(50f,1200f).m_60999_().m_60955_().m_60960_((state, level, pos) -> false)));
    public static final RegistryObject<Item> SCP_BIG_DOOR_1_ITEM = ITEMS.register("scp_bigdoor1",
            () -> new SCPBigDoor1Item(SCP_BIG_DOOR_1.get(), new Item.Properties().m_41487_(1)));

    /**
     * The drawer passes 3 and 3 to m_60913_ and has no m_60999_ call, unlike the other prop blocks
     * above.
     */
    public static final RegistryObject<Block> DRAWER = BLOCKS.register("drawer",
            () -> new DrawerBlock(BlockBehaviour.Properties.m_284310_().m_60913_(3f, 3f).m_60955_()));
    public static final RegistryObject<Item> DRAWER_ITEM = ITEMS.register("drawer",
            () -> new DrawerItem(DRAWER.get(), new Item.Properties().m_41487_(64)));


    // --- Other Items ---
    public static final RegistryObject<Item> KEYCARD_0 = ITEMS.register("cards/keycard_0", () -> new KeycardItem(new Item.Properties().m_41487_(1), 0));
    /**
     * Each keycard passes an int level to KeycardItem, running 0 through 7 across the eight cards.
     */
    public static final RegistryObject<Item> KEYCARD_1 = ITEMS.register("cards/keycard_1", () -> new KeycardItem(new Item.Properties().m_41487_(1), 1));
    public static final RegistryObject<Item> KEYCARD_2 = ITEMS.register("cards/keycard_2", () -> new KeycardItem(new Item.Properties().m_41487_(1), 2));
    public static final RegistryObject<Item> KEYCARD_3 = ITEMS.register("cards/keycard_3", () -> new KeycardItem(new Item.Properties().m_41487_(1), 3));
    public static final RegistryObject<Item> KEYCARD_4 = ITEMS.register("cards/keycard_4", () -> new KeycardItem(new Item.Properties().m_41487_(1), 4));
    public static final RegistryObject<Item> KEYCARD_5 = ITEMS.register("cards/keycard_5", () -> new KeycardItem(new Item.Properties().m_41487_(1), 5));
    /**
     * The names split here: KEYCARD_MTF is stored under the id "cards/keycard_6" with level 6, and
     * KEYCARD_O5 under "cards/keycard_o5" with level 7. Code that looks cards up by id must use
     * these paths, not the field names.
     */
    public static final RegistryObject<Item> KEYCARD_MTF = ITEMS.register("cards/keycard_6", () -> new KeycardItem(new Item.Properties().m_41487_(1), 6));
    public static final RegistryObject<Item> KEYCARD_O5 = ITEMS.register("cards/keycard_o5", () -> new KeycardItem(new Item.Properties().m_41487_(1), 7));

    /**
     * An Item whose only behaviour is that a crouching click with it still reaches the block (doesSneakBypassUse).
     */
    public static final RegistryObject<Item> SCREWDRIVER = ITEMS.register("items/screwdriver", () -> new Item(new Item.Properties().m_41487_(1)) { @Override public boolean doesSneakBypassUse(ItemStack stack, LevelReader level, BlockPos pos, Player player) { return true; } });
    /**
     * Stack limit 1 like the other tools. Its behaviour is entirely in RedstoneLinkerItem, unlike
     * the screwdriver, which is an inline anonymous Item.
     */
    public static final RegistryObject<Item> REDSTONE_LINKER = ITEMS.register("items/redstone_linker", () -> new RedstoneLinkerItem(new Item.Properties().m_41487_(1)));

    // --- Documents ---
    public static final RegistryObject<Item> DOC_173 = ITEMS.register("papers/docs/doc173", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc173"));
    /**
     * Each document gets a string equal to its registry path with "item/" in front. For example,
     * "papers/docs/doc049" becomes "item/papers/docs/doc049". Nothing derives one from the other,
     * so a renamed or added document needs both strings written by hand.
     */
    public static final RegistryObject<Item> DOC_049 = ITEMS.register("papers/docs/doc049", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc049"));
    public static final RegistryObject<Item> DOC_096 = ITEMS.register("papers/docs/doc096", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc096"));
    public static final RegistryObject<Item> DOC_008 = ITEMS.register("papers/docs/doc008", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc008"));
    public static final RegistryObject<Item> DOC_012 = ITEMS.register("papers/docs/doc012", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc012"));
    public static final RegistryObject<Item> DOC_035 = ITEMS.register("papers/docs/doc035", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc035"));
    public static final RegistryObject<Item> DOC_035AD = ITEMS.register("papers/docs/doc035ad", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc035ad"));
    public static final RegistryObject<Item> DOC_038 = ITEMS.register("papers/docs/doc038", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc038"));
    public static final RegistryObject<Item> DOC_079 = ITEMS.register("papers/docs/doc079", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc079"));
    public static final RegistryObject<Item> DOC_093RM = ITEMS.register("papers/docs/doc093rm", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc093rm"));
    public static final RegistryObject<Item> DOC_1048 = ITEMS.register("papers/docs/doc1048", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc1048"));
    public static final RegistryObject<Item> DOC_1048A = ITEMS.register("papers/docs/doc1048a", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc1048a"));
    public static final RegistryObject<Item> DOC_106 = ITEMS.register("papers/docs/doc106", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc106"));
    public static final RegistryObject<Item> DOC_106_2 = ITEMS.register("papers/docs/doc106_2", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc106_2"));
    public static final RegistryObject<Item> DOC_109 = ITEMS.register("papers/docs/doc109", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc109"));
    public static final RegistryObject<Item> DOC_1123 = ITEMS.register("papers/docs/doc1123", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc1123"));
    public static final RegistryObject<Item> DOC_1162 = ITEMS.register("papers/docs/doc1162", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc1162"));
    public static final RegistryObject<Item> DOC_1499 = ITEMS.register("papers/docs/doc1499", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc1499"));
    public static final RegistryObject<Item> DOC_372 = ITEMS.register("papers/docs/doc372", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc372"));
    public static final RegistryObject<Item> DOC_427 = ITEMS.register("papers/docs/doc427", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc427"));
    public static final RegistryObject<Item> DOC_500 = ITEMS.register("papers/docs/doc500", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc500"));
    public static final RegistryObject<Item> DOC_513 = ITEMS.register("papers/docs/doc513", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc513"));
    public static final RegistryObject<Item> DOC_682 = ITEMS.register("papers/docs/doc682", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc682"));
    public static final RegistryObject<Item> DOC_714 = ITEMS.register("papers/docs/doc714", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc714"));
    public static final RegistryObject<Item> DOC_860 = ITEMS.register("papers/docs/doc860", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc860"));
    public static final RegistryObject<Item> DOC_8601 = ITEMS.register("papers/docs/doc8601", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc8601"));
    public static final RegistryObject<Item> DOC_895 = ITEMS.register("papers/docs/doc895", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc895"));
    public static final RegistryObject<Item> DOC_914 = ITEMS.register("papers/docs/doc914", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc914"));
    public static final RegistryObject<Item> DOC_939 = ITEMS.register("papers/docs/doc939", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc939"));
    public static final RegistryObject<Item> DOC_966 = ITEMS.register("papers/docs/doc966", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc966"));
    public static final RegistryObject<Item> DOC_970 = ITEMS.register("papers/docs/doc970", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc970"));
    public static final RegistryObject<Item> DOC_GONZALES = ITEMS.register("papers/docs/docgonzales", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docgonzales"));
    public static final RegistryObject<Item> DOC_IR106 = ITEMS.register("papers/docs/docir106", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docir106"));
    public static final RegistryObject<Item> DOC_L1 = ITEMS.register("papers/docs/docl1", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docl1"));
    public static final RegistryObject<Item> DOC_L2 = ITEMS.register("papers/docs/docl2", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docl2"));
    public static final RegistryObject<Item> DOC_L3 = ITEMS.register("papers/docs/docl3", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docl3"));
    public static final RegistryObject<Item> DOC_MSP = ITEMS.register("papers/docs/docmsp", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docmsp"));
    public static final RegistryObject<Item> DOC_MTF = ITEMS.register("papers/docs/docmtf", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docmtf"));
    public static final RegistryObject<Item> DOC_NDP = ITEMS.register("papers/docs/docndp", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docndp"));
    public static final RegistryObject<Item> DOC_OBJC = ITEMS.register("papers/docs/docobjc", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docobjc"));
    public static final RegistryObject<Item> DOC_ORI = ITEMS.register("papers/docs/docori", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docori"));
    public static final RegistryObject<Item> DOC_RAND1 = ITEMS.register("papers/docs/docrand1", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docrand1"));
    public static final RegistryObject<Item> DOC_RAND2 = ITEMS.register("papers/docs/docrand2", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docrand2"));
    public static final RegistryObject<Item> DOC_RAND3 = ITEMS.register("papers/docs/docrand3", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docrand3"));
    public static final RegistryObject<Item> DOC_RP = ITEMS.register("papers/docs/docrp", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docrp"));
    public static final RegistryObject<Item> DOC_SC = ITEMS.register("papers/docs/docsc", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docsc"));
    public static final RegistryObject<Item> DOC_STRANGE = ITEMS.register("papers/docs/docstrange", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docstrange"));
    /**
     * This id breaks the naming pattern with an underscore ("doc_arce"), and its texture string
     * repeats the underscore to stay in step.
     */
    public static final RegistryObject<Item> DOC_ARCE = ITEMS.register("papers/docs/doc_arce", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/doc_arce"));
    public static final RegistryObject<Item> DOC_MAP = ITEMS.register("papers/docs/docmap", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/docmap"));
    public static final RegistryObject<Item> LEAFLET = ITEMS.register("papers/docs/leaflet", () -> new SCPDocumentItem(new Item.Properties().m_41487_(1), "item/papers/docs/leaflet"));


    // --- Block Entities ---
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    /**
     * Each BlockEntityType is bound to exactly one block through m_155273_, with the block fetched
     * by get() inside the supplier. Forge registers block entity types after blocks, so that get()
     * resolves. Every type here passes null to m_58966_.
     */
    public static final RegistryObject<BlockEntityType<SCPDoor1BlockEntity>> SCP_DOOR_1_BE = BLOCK_ENTITIES.register("scp_door1",
            () -> BlockEntityType.Builder.m_155273_(SCPDoor1BlockEntity::new, SCP_DOOR_1.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SCPDoor2BlockEntity>> SCP_DOOR_2_BE = BLOCK_ENTITIES.register("scp_door2",
            () -> BlockEntityType.Builder.m_155273_(SCPDoor2BlockEntity::new, SCP_DOOR_2.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SCPDoor3BlockEntity>> SCP_DOOR_3_BE = BLOCK_ENTITIES.register("scp_door3",
            () -> BlockEntityType.Builder.m_155273_(SCPDoor3BlockEntity::new, SCP_DOOR_3.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SCPDoor4BlockEntity>> SCP_DOOR_4_BE = BLOCK_ENTITIES.register("scp_door4",
            () -> BlockEntityType.Builder.m_155273_(SCPDoor4BlockEntity::new, SCP_DOOR_4.get()).m_58966_(null));

    public static final RegistryObject<BlockEntityType<SCPBigDoor1BlockEntity>> SCP_BIG_DOOR_1_BE = BLOCK_ENTITIES.register("scp_bigdoor1",
            () -> BlockEntityType.Builder.m_155273_(SCPBigDoor1BlockEntity::new, SCP_BIG_DOOR_1.get()).m_58966_(null));

    /**
     * The drawer is the only block here that also has a menu type (DRAWER_MENU) and a screen bound
     * during client setup.
     */
    public static final RegistryObject<BlockEntityType<DrawerBlockEntity>> DRAWER_BE = BLOCK_ENTITIES.register("drawer",
            () -> BlockEntityType.Builder.m_155273_(DrawerBlockEntity::new, DRAWER.get()).m_58966_(null));

    // --- Menu Types ---
    public static final DeferredRegister<MenuType<?>> MENU_TYPES = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    /**
     * IForgeMenuType.create takes a factory that also receives a network buffer, so
     * DrawerMenu::new must resolve to a constructor taking a window id, the player inventory and
     * that buffer. That is how the client builds its copy of the menu when the server opens one.
     */
    public static final RegistryObject<MenuType<DrawerMenu>> DRAWER_MENU = MENU_TYPES.register("drawer_menu",
            () -> IForgeMenuType.create(DrawerMenu::new));
    /**
     * Sits among the menu types in the source but is registered through BLOCK_ENTITIES. Which
     * register a field uses decides its registry, not where it is declared.
     */
    public static final RegistryObject<BlockEntityType<SCPTestDoorBlockEntity>> SCP_TEST_DOOR_BE = BLOCK_ENTITIES.register("scp_testdoor",
            () -> BlockEntityType.Builder.m_155273_(SCPTestDoorBlockEntity::new, SCP_TEST_DOOR.get())
                    .m_58966_(null));

    /**
     * Reuses the id "scp_lcz_dnascanner" from the DNA scanner block and item, which is allowed
     * because the block entity registry is separate.
     */
    public static final RegistryObject<BlockEntityType<DNAScannerBlockEntity>> DNA_SCANNER_BE = BLOCK_ENTITIES.register("scp_lcz_dnascanner",
            () -> BlockEntityType.Builder.m_155273_(DNAScannerBlockEntity::new, SCP_LCZ_DNA_SCANNER.get()).m_58966_(null));

    // --- Creative Mode Tabs ---
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS = DeferredRegister.create(Registries.f_279569_, MODID);

    // --- Sounds ---
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, MODID);

    /**
     * Each sound's registry name is repeated as the path of its ResourceLocation, with the
     * namespace written out instead of read from MODID. The code keeps these two strings in step
     * by hand for every sound below.
     */
    public static final RegistryObject<SoundEvent> SCP_LCZ_BUTTON_CLICK = SOUND_EVENTS.register(
            "scp_lcz_button_click",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_lcz_button_click"))
    );
    public static final RegistryObject<SoundEvent> SCP_LCZ_BUTTON_FAIL = SOUND_EVENTS.register(
            "scp_lcz_button_fail",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_lcz_button_fail"))
    );
    public static final RegistryObject<SoundEvent> SCP_ACCESS_GRANTED = SOUND_EVENTS.register(
            "scp_access_granted",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_access_granted"))
    );
    public static final RegistryObject<SoundEvent> SCP_ACCESS_DENIED = SOUND_EVENTS.register(
            "scp_access_denied",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_access_denied"))
    );
    public static final RegistryObject<SoundEvent> KEYCARD_USE_1 = SOUND_EVENTS.register(
            "keycard_use_1",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:keycard_use_1"))
    );
    public static final RegistryObject<SoundEvent> KEYCARD_USE_2 = SOUND_EVENTS.register(
            "keycard_use_2",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:keycard_use_2"))
    );
    /**
     * The door sounds come in open/close pairs per door family (LCZ, HCZ, big door, elevator). The
     * drawer and DNA scanner sounds further down follow the same pairing.
     */
    public static final RegistryObject<SoundEvent> LCZ_DOOR_OPEN = SOUND_EVENTS.register(
            "lcz_door_open",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:lcz_door_open"))
    );
    public static final RegistryObject<SoundEvent> LCZ_DOOR_CLOSE = SOUND_EVENTS.register(
            "lcz_door_close",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:lcz_door_close"))
    );
    public static final RegistryObject<SoundEvent> HCZ_DOOR_OPEN = SOUND_EVENTS.register(
            "hcz_door_open",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:hcz_door_open"))
    );
    public static final RegistryObject<SoundEvent> HCZ_DOOR_CLOSE = SOUND_EVENTS.register(
            "hcz_door_close",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:hcz_door_close"))
    );
    public static final RegistryObject<SoundEvent> SCP_BIG_DOOR_1_OPEN = SOUND_EVENTS.register(
            "scp_bigdoor1_open",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_bigdoor1_open"))
    );
    public static final RegistryObject<SoundEvent> SCP_BIG_DOOR_1_CLOSE = SOUND_EVENTS.register(
            "scp_bigdoor1_close",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_bigdoor1_close"))
    );
    public static final RegistryObject<SoundEvent> ELEVATOR_DOOR_OPEN = SOUND_EVENTS.register(
            "elevator_door_open",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:elevator_door_open"))
    );
    public static final RegistryObject<SoundEvent> ELEVATOR_DOOR_CLOSE = SOUND_EVENTS.register(
            "elevator_door_close",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:elevator_door_close"))
    );
    public static final RegistryObject<SoundEvent> DNA_SCANNER_APPROVED = SOUND_EVENTS.register(
            "dna_scanner_approved",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:dna_scanner_approved"))
    );
    public static final RegistryObject<SoundEvent> DNA_SCANNER_DENIED = SOUND_EVENTS.register(
            "dna_scanner_denied",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:dna_scanner_denied"))
    );
    public static final RegistryObject<SoundEvent> SCP_DRAWER1_OPENING = SOUND_EVENTS.register(
            "scp_drawer1_opening",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_drawer1_opening"))
    );
    public static final RegistryObject<SoundEvent> SCP_DRAWER1_CLOSING = SOUND_EVENTS.register(
            "scp_drawer1_closing",
            () -> SoundEvent.m_262824_(new ResourceLocation("scpfoundationprops:scp_drawer1_closing"))
    );
    /**
     * The example block is built with a different chain (m_284180_ with a MapColor constant) and
     * gets default item properties, so it has no stack limit set.
     */
    public static final RegistryObject<Block> EXAMPLE_BLOCK = BLOCKS.register("example_block", () -> new Block(BlockBehaviour.Properties.m_284310_().m_284180_(MapColor.f_283947_)) );
    public static final RegistryObject<Item> EXAMPLE_BLOCK_ITEM = ITEMS.register("example_block",  () -> new BlockItem(EXAMPLE_BLOCK.get(), new Item.Properties()) );
    /**
     * The only item here given FoodProperties, built from the m_38765_, m_38760_(1), m_38758_(2f)
     * and m_38767_ chain.
     */
    public static final RegistryObject<Item> EXAMPLE_ITEM = ITEMS.register("example_item", () -> new Item(new Item.Properties().m_41489_(new FoodProperties.Builder().m_38765_().m_38760_(1).m_38758_(2f).m_38767_()))  );

    /**
     * The tab's name is the fixed string given to m_257941_, and its icon is the button item's
     * m_7968_ stack. The icon supplier and the content lambda both call get() on items, and
     * neither runs until after the item registry has been filled.
     */
    public static final RegistryObject<CreativeModeTab> EXAMPLE_TAB = CREATIVE_MODE_TABS.register("example_tab", () -> CreativeModeTab.builder()
            .m_257941_(Component.m_237113_("SCP: Total Containment Props"))
            .m_257737_(() -> SCP_LCZ_BUTTON_ITEM.get().m_7968_())
            .m_257501_((parameters, output) -> {
                // Items show up in this tab in the order of these calls, so moving a line moves
                // the item within the tab.
                output.m_246326_(SCP_LCZ_BUTTON_ITEM.get());
                output.m_246326_(SCP_LCZ_NOTWORKING_ITEM.get());
                output.m_246326_(CARD_READER_ITEM.get());
                output.m_246326_(SCP_LCZ_DNA_SCANNER_ITEM.get());
                output.m_246326_(SCP_CARD_READER_BROKEN_ITEM.get());
                output.m_246326_(SCP_DNA_SCANNER_BROKEN_ITEM.get());

                // All eight keycards, from level 0 up to the level 7 O5 card, in ascending level
                // order.
                output.m_246326_(KEYCARD_0.get());
                output.m_246326_(KEYCARD_1.get());
                output.m_246326_(KEYCARD_2.get());
                output.m_246326_(KEYCARD_3.get());
                output.m_246326_(KEYCARD_4.get());
                output.m_246326_(KEYCARD_5.get());
                output.m_246326_(KEYCARD_MTF.get());
                output.m_246326_(KEYCARD_O5.get());

                // Tools come next, then the door items, the big door and the drawer; the documents
                // follow in their own list.
                output.m_246326_(SCREWDRIVER.get());
                output.m_246326_(REDSTONE_LINKER.get());
                output.m_246326_(SCP_DOOR_1_ITEM.get());
                output.m_246326_(SCP_DOOR_2_ITEM.get());
                output.m_246326_(SCP_DOOR_3_ITEM.get());
                output.m_246326_(SCP_DOOR_4_ITEM.get());
                output.m_246326_(SCP_BIG_DOOR_1_ITEM.get());
                output.m_246326_(DRAWER_ITEM.get());
                // The documents are listed in a different order than their fields are declared
                // (DOC_106 and DOC_109 come before DOC_1048 here), and this is the order the tab
                // shows.
                output.m_246326_(DOC_173.get());
                output.m_246326_(DOC_049.get());
                output.m_246326_(DOC_096.get());
                output.m_246326_(DOC_008.get());
                output.m_246326_(DOC_012.get());
                output.m_246326_(DOC_035.get());
                output.m_246326_(DOC_035AD.get());
                output.m_246326_(DOC_038.get());
                output.m_246326_(DOC_079.get());
                output.m_246326_(DOC_093RM.get());
                output.m_246326_(DOC_106.get());
                output.m_246326_(DOC_106_2.get());
                output.m_246326_(DOC_109.get());
                output.m_246326_(DOC_1048.get());
                output.m_246326_(DOC_1048A.get());
                output.m_246326_(DOC_1123.get());
                output.m_246326_(DOC_1162.get());
                output.m_246326_(DOC_1499.get());
                output.m_246326_(DOC_372.get());
                output.m_246326_(DOC_427.get());
                output.m_246326_(DOC_500.get());
                output.m_246326_(DOC_513.get());
                output.m_246326_(DOC_682.get());
                output.m_246326_(DOC_714.get());
                output.m_246326_(DOC_860.get());
                output.m_246326_(DOC_8601.get());
                output.m_246326_(DOC_895.get());
                output.m_246326_(DOC_914.get());
                output.m_246326_(DOC_939.get());
                output.m_246326_(DOC_966.get());
                output.m_246326_(DOC_970.get());
                output.m_246326_(DOC_GONZALES.get());
                output.m_246326_(DOC_IR106.get());
                output.m_246326_(DOC_L1.get());
                output.m_246326_(DOC_L2.get());
                output.m_246326_(DOC_L3.get());
                output.m_246326_(DOC_MSP.get());
                output.m_246326_(DOC_MTF.get());
                output.m_246326_(DOC_NDP.get());
                output.m_246326_(DOC_OBJC.get());
                output.m_246326_(DOC_ORI.get());
                output.m_246326_(DOC_RAND1.get());
                output.m_246326_(DOC_RAND2.get());
                output.m_246326_(DOC_RAND3.get());
                output.m_246326_(DOC_RP.get());
                output.m_246326_(DOC_SC.get());
                output.m_246326_(DOC_STRANGE.get());
                output.m_246326_(DOC_ARCE.get());
                output.m_246326_(DOC_MAP.get());
                output.m_246326_(LEAFLET.get());
            })
            .m_257652_());
    /**
     * Everything that must be attached to the mod bus happens here, before any registry event
     * fires. Attaching a register later would be too late for its entries to be created.
     */
    public SCPfoundationmcprops() {
        // The mod bus carries registry and lifecycle events for this mod, while
        // MinecraftForge.EVENT_BUS below carries in-game events; the two are separate.
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        // The method reference's parameter type, FMLCommonSetupEvent, is what the bus uses to
        // decide which event reaches commonSetup.
        modEventBus.addListener(this::commonSetup);

        // Each DeferredRegister must be attached to the mod bus. One left out would never fill its
        // RegistryObjects, and get() on them would throw. The order of these lines does not set
        // registry order; Forge's own event order does.
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        CREATIVE_MODE_TABS.register(modEventBus);
        SOUND_EVENTS.register(modEventBus);
        BLOCK_ENTITIES.register(modEventBus);
        MENU_TYPES.register(modEventBus);

        // Puts this instance on the game bus so its non-static @SubscribeEvent methods,
        // onServerStarting and onPlayerLogin, receive events. The static handlers in the nested
        // classes are found through their own annotations instead.
        MinecraftForge.EVENT_BUS.register(this);
        // BuildCreativeModeTabContentsEvent is fired on the mod bus, which is why addCreative is
        // hooked here and not on the game bus.
        modEventBus.addListener(this::addCreative);

        // Registers Config.SPEC as the COMMON config; commonSetup reads the Config fields that
        // come from it.
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs during the parallel setup phase, so work that touches shared game state is passed to
     * enqueueWork rather than run inline.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {
        LOGGER.info("HELLO FROM COMMON SETUP");
        // PacketHandler.register is queued to run on the main thread once the parallel setup phase
        // ends, not called directly here.
        event.enqueueWork(PacketHandler::register);

        // Logs the registry key of the block constant f_50493_, but only when Config.logDirtBlock
        // is true.
        if (Config.logDirtBlock)
            LOGGER.info("DIRT BLOCK >> {}", ForgeRegistries.BLOCKS.getKey(Blocks.f_50493_));
        // Plain string concatenation of the two config values. For example, an intro of "value: "
        // and a number of 42 logs "value: 42".
        LOGGER.info(Config.magicNumberIntroduction + Config.magicNumber);
        // Writes one log line per entry in Config.items, so an empty collection logs nothing.
        Config.items.forEach((item) -> LOGGER.info("ITEM >> {}", item.toString()));
    }

    /**
     * The event fires once for each creative tab, so the key check makes this method add items
     * only to the tab whose key is CreativeModeTabs.f_256788_ and do nothing for all others.
     */
    private void addCreative(BuildCreativeModeTabContentsEvent event) {
       if(event.getTabKey() == CreativeModeTabs.f_256788_) {
           event.accept(EXAMPLE_BLOCK_ITEM);
           event.accept(EXAMPLE_BLOCK_ITEM);
           // accept is given the RegistryObject itself, which acts as a supplier, so each item is
           // looked up when the tab is built rather than here.
           event.accept(SCP_LCZ_BUTTON_ITEM);
           event.accept(SCP_LCZ_NOTWORKING_ITEM);
           event.accept(SCP_LCZ_DNA_SCANNER_ITEM);
           event.accept(KEYCARD_0);
           event.accept(KEYCARD_1);
           event.accept(KEYCARD_2);
           event.accept(KEYCARD_3);
           event.accept(KEYCARD_4);
           event.accept(KEYCARD_5);
           event.accept(KEYCARD_MTF);
           event.accept(KEYCARD_O5);
           event.accept(KEYCARD_MTF);
           event.accept(KEYCARD_O5);
           // Tools and the four plain door items follow the keycards; the big door item is not in
           // this list but does appear in EXAMPLE_TAB.
           event.accept(SCREWDRIVER);
           event.accept(REDSTONE_LINKER);
           event.accept(SCP_DOOR_1_ITEM);
           event.accept(SCP_DOOR_2_ITEM);
           event.accept(SCP_DOOR_3_ITEM);
           event.accept(SCP_DOOR_4_ITEM);
           event.accept(DRAWER_ITEM);
           // The documents follow the same order as in EXAMPLE_TAB's list, not the order of the
           // field declarations.
           event.accept(DOC_173);
           event.accept(DOC_049);
           event.accept(DOC_096);
           event.accept(DOC_008);
           event.accept(DOC_012);
           event.accept(DOC_035);
           event.accept(DOC_035AD);
           event.accept(DOC_038);
           event.accept(DOC_079);
           event.accept(DOC_093RM);
           event.accept(DOC_106);
           event.accept(DOC_106_2);
           event.accept(DOC_109);
           event.accept(DOC_1048);
           event.accept(DOC_1048A);
           event.accept(DOC_1123);
           event.accept(DOC_1162);
           event.accept(DOC_1499);
           event.accept(DOC_372);
           event.accept(DOC_427);
           event.accept(DOC_500);
           event.accept(DOC_513);
           event.accept(DOC_682);
           event.accept(DOC_714);
           event.accept(DOC_860);
           event.accept(DOC_8601);
           event.accept(DOC_895);
           event.accept(DOC_914);
           event.accept(DOC_939);
           event.accept(DOC_966);
           event.accept(DOC_970);
           event.accept(DOC_GONZALES);
           event.accept(DOC_IR106);
           event.accept(DOC_L1);
           event.accept(DOC_L2);
           event.accept(DOC_L3);
           event.accept(DOC_MSP);
           event.accept(DOC_MTF);
           event.accept(DOC_NDP);
           event.accept(DOC_OBJC);
           event.accept(DOC_ORI);
           event.accept(DOC_RAND1);
           event.accept(DOC_RAND2);
           event.accept(DOC_RAND3);
           event.accept(DOC_RP);
           event.accept(DOC_SC);
           event.accept(DOC_STRANGE);
           event.accept(DOC_ARCE);
           event.accept(DOC_MAP);
           event.accept(LEAFLET);
       }
    }
    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {
        // Logs a line and nothing else; it is reached through the game-bus registration in the
        // constructor.
        LOGGER.info("HELLO from server starting");
    }

    /**
     * Runs on the server side for every player on every login, including rejoins, and sends the
     * same fixed text through m_213846_. Nothing limits it to a first login.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        event.getEntity().m_213846_(Component.m_237113_("SCP: Total Containment Props is not yet finished. Unfortunately, I have lost my passion for the project as I once had, and my exams are approaching. I need to focus on my studies. Beyond that, I have no idea whether I will ever return to developing this mod. Until then, do not expect active or meaningful updates. Have fun and enjoy the game."));
    }

    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEvents {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            LOGGER.info("HELLO FROM CLIENT SETUP");
            LOGGER.info("HELLO FROM CLIENT SETUP");
            // Logs a value read through the Minecraft.m_91087_() chain, which only exists on the
            // client; that is one reason this handler sits in the client-only class.
            LOGGER.info("MINECRAFT NAME >> {}", Minecraft.m_91087_().m_91094_().m_92546_());
            // The shared renderer and screen maps are written on the main thread, as other mods'
            // client setup runs alongside this one.
            event.enqueueWork(() -> {
                // Binds each block entity type to its renderer constructor. DNA_SCANNER_BE is the
                // one type declared above with no renderer bound here.
                BlockEntityRenderers.m_173590_(SCP_DOOR_1_BE.get(), SCPDoor1Renderer::new);
                BlockEntityRenderers.m_173590_(SCP_DOOR_2_BE.get(), SCPDoor2Renderer::new);
                BlockEntityRenderers.m_173590_(SCP_DOOR_3_BE.get(), SCPDoor3Renderer::new);
                BlockEntityRenderers.m_173590_(SCP_DOOR_4_BE.get(), SCPDoor4Renderer::new);
                BlockEntityRenderers.m_173590_(SCP_BIG_DOOR_1_BE.get(), SCPBigDoor1Renderer::new);
                BlockEntityRenderers.m_173590_(DRAWER_BE.get(), DrawerRenderer::new);
                // Pairs DRAWER_MENU with DrawerScreen so that opening that menu type on the client
                // shows this screen. The lambda passes the menu, inventory and title through
                // unchanged.
                MenuScreens.m_96206_(DRAWER_MENU.get(), (menu, inventory, title) -> new DrawerScreen(menu, inventory, title));
                BlockEntityRenderers.m_173590_(SCP_TEST_DOOR_BE.get(), SCPTestDoorRenderer::new);
            });
        }
        /**
         * Registers the listener on the mod bus through the same client-only class, so custom
         * translations are handled only where resources are loaded.
         */
        @SubscribeEvent
        public static void registerReloadListeners(RegisterClientReloadListenersEvent event) {
            // The cast gives the lambda ResourceManagerReloadListener as its target type, whose
            // single method receives the resource manager. The manager is ignored, and
            // CustomTranslationManager.reloadAndInject runs on every client resource reload,
            // including the initial load.
            event.registerReloadListener((ResourceManagerReloadListener) resourceManager -> {
                CustomTranslationManager.reloadAndInject();
            });
        }
    }

    /**
     * Client-only like the class above, but on the game bus, because ClientPlayerNetworkEvent is
     * fired there and not on the mod bus.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientForgeEvents {
        /**
         * Runs on the client when the local player joins, separately from the server-side
         * onPlayerLogin message.
         */
        @SubscribeEvent
        public static void onClientJoin(ClientPlayerNetworkEvent.LoggingIn event) {
            // Guards against the event arriving without a player; in that case nothing is read or
            // sent.
            if (event.getPlayer() != null) {
                String message = CustomTranslationManager.getTranslationMessage();
                // A null, empty or whitespace-only message sends nothing. For example, "   " trims
                // to "" and is skipped, while " hi " is sent with its spaces kept.
                if (message != null && !message.trim().isEmpty()) {
                    event.getPlayer().m_213846_(Component.m_237113_(message));
                }
            }
        }
    }
}
