/*
 * Startup tests drive the mod through the launcher's load, its common-setup event, its creative
 * tabs, player login, the resource reload that installs custom translations, and item tooltips.
 * They check what each step leaves in logs, files, registries and chat. Every test works on real
 * files under the config directory. So save records the config file, en_us.json and the current
 * Language before each test, and restore writes them back, deletes any de_de file, reselects
 * en_us, reloads resources and reinstates the saved Language. Logs are captured by swapping
 * System.err for the length of one action.
 */
package org.norrara.scpfoundationprops;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.locale.Language;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.StandInLauncher;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.norrara.scpfoundationprops.client.CustomLanguage;

import static org.norrara.scpfoundationprops.SCPfoundationmcprops.*;

class StartupTest {
    /**
     * The mod's common config file; tests overwrite it, so its bytes are saved before and written
     * back after each test.
     */
    private static final Path CONFIG = FMLPaths.CONFIGDIR.get().resolve("scpfoundationprops-common.toml");
    /**
     * Directory of per-language JSON files named by language code, for example en_us.json;
     * writeLang writes here.
     */
    private static final Path LANG = FMLPaths.CONFIGDIR.get().resolve("scpfoundationprops").resolve("lang");
    /**
     * Translation key of the keycard tooltip line; its text takes the level through %s, so the
     * built-in text yields "Security Level: 0" for level 0.
     */
    private static final String KEY = "tooltip.scpfoundationprops.keycard_level";
    /**
     * Only the start of the login text is compared, with its end checked separately, so the middle
     * may change without failing the test.
     */
    private static final String LOGIN_TEXT_START = "SCP: Total Containment Props is not yet finished.";

    private byte[] savedConfig;
    private byte[] savedEnUs;
    private Language savedLanguage;

    @BeforeEach
    void save() throws IOException {
        // The mod is loaded before the files are read; readAllBytes throws if either file is
        // absent, which fails the test before it starts.
        StandInLauncher.load();
        savedConfig = Files.readAllBytes(CONFIG);
        savedEnUs = Files.readAllBytes(LANG.resolve("en_us.json"));
        // Kept so restore can undo any CustomLanguage that a test's reload installs.
        savedLanguage = Language.m_128107_();
    }

    @AfterEach
    void restore() throws IOException {
        // The config is written back before loadConfigs so the reload sees the saved values rather
        // than a test's edits.
        Files.write(CONFIG, savedConfig);
        StandInLauncher.loadConfigs();
        Files.write(LANG.resolve("en_us.json"), savedEnUs);
        // Only one test creates de_de.json; deleteIfExists makes this a no-op for the rest.
        Files.deleteIfExists(LANG.resolve("de_de.json"));
        // en_us is reselected before the reload so the English file is the one read again, undoing
        // a de_de selection.
        Minecraft.m_91087_().m_91102_().setSelected("en_us");
        Minecraft.m_91087_().reloadResources();
        // Done last, after the reload, so whatever Language the reload installed is replaced by
        // the one saved before the test.
        Language.m_128114_(savedLanguage);
    }

    @Test
    void commonSetupLogsTheValuesOfTheConfigFile() throws IOException {
        // Precondition: the default config holds 42, so the logged number below comes from the
        // file.
        assertTrue(Files.readString(CONFIG).contains("magicNumber = 42"));
        String log = commonSetupLog();
        assertTrue(log.contains("DIRT BLOCK >> minecraft:dirt"), log);
        assertTrue(log.contains("The magic number is... 42"), log);
        assertTrue(log.contains("ITEM >> example_item"), log);
    }

    @Test
    void aChangedConfigFileShowsAtTheNextLoad() throws IOException {
        // Dirt logging off, a new number and introduction, and two real item ids replacing the
        // default item list.
        Files.writeString(CONFIG, "logDirtBlock = false\nmagicNumber = 7\nmagicNumberIntroduction = \"Seven: \"\n"
                + "items = [\"scpfoundationprops:cards/keycard_0\", \"scpfoundationprops:items/screwdriver\"]\n");
        // The configs are loaded again before setup is posted, so the log reflects the edited
        // file.
        StandInLauncher.loadConfigs();
        String log = commonSetupLog();
        assertFalse(log.contains("DIRT BLOCK"), log);
        assertTrue(log.contains("Seven: 7"), log);
        // Items are logged by path only, without the scpfoundationprops namespace.
        assertTrue(log.contains("ITEM >> cards/keycard_0") && log.contains("ITEM >> items/screwdriver"), log);
        assertFalse(log.contains("ITEM >> example_item"), log);
    }

    @Test
    void theModsTabListsItsEntriesInOrderAndAddCreativeFillsOnlyTheBuildingBlocksTab() {
        CreativeModeTab tab = EXAMPLE_TAB.get();
        assertEquals("SCP: Total Containment Props", tab.getTitle().getString());
        assertSame(SCP_LCZ_BUTTON_ITEM.get(), tab.getIcon().m_41720_());
        List<Item> items = tab.getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        // 72 entries in all; only the first 23 and the last two are pinned, so entries in between
        // may change as long as the count stays 72.
        assertEquals(72, items.size());
        assertEquals(items(SCP_LCZ_BUTTON_ITEM, SCP_LCZ_NOTWORKING_ITEM, CARD_READER_ITEM, SCP_LCZ_DNA_SCANNER_ITEM,
                SCP_CARD_READER_BROKEN_ITEM, SCP_DNA_SCANNER_BROKEN_ITEM, KEYCARD_0, KEYCARD_1, KEYCARD_2, KEYCARD_3,
                KEYCARD_4, KEYCARD_5, KEYCARD_MTF, KEYCARD_O5, SCREWDRIVER, REDSTONE_LINKER, SCP_DOOR_1_ITEM,
                SCP_DOOR_2_ITEM, SCP_DOOR_3_ITEM, SCP_DOOR_4_ITEM, SCP_BIG_DOOR_1_ITEM, DRAWER_ITEM, DOC_173),
                items.subList(0, 23));
        // Indexes 70 and 71 are the last two of the 72 entries.
        assertSame(DOC_MAP.get(), items.get(70));
        assertSame(LEAFLET.get(), items.get(71));
        // The example block item is kept out of the mod's own tab, yet below it is the first entry
        // of the building blocks tab.
        assertFalse(items.contains(EXAMPLE_BLOCK_ITEM.get()));

        // The vanilla tab is looked up by its id building_blocks; its entries show which mod items
        // were added there.
        List<Item> building = ForgeRegistries.CREATIVE_MODE_TABS.getValue(new ResourceLocation("building_blocks"))
                .getDisplayItems().stream().map(ItemStack::m_41720_).toList();
        // 69 entries, starting with five mod items and ending with the leaflet at index 68; the
        // big door is absent, so only some mod items go here.
        assertEquals(69, building.size());
        assertEquals(items(EXAMPLE_BLOCK_ITEM, SCP_LCZ_BUTTON_ITEM, SCP_LCZ_NOTWORKING_ITEM, SCP_LCZ_DNA_SCANNER_ITEM,
                KEYCARD_0), building.subList(0, 5));
        assertSame(LEAFLET.get(), building.get(68));
        assertFalse(building.contains(SCP_BIG_DOOR_1_ITEM.get()));
    }

    @Test
    void everyPlayerWhoLogsInGetsTheFixedText() {
        // TestWorld already logs in Dev, so together with Alex both a first and a second login are
        // checked.
        TestWorld world = new TestWorld();
        ServerPlayer alex = StandInLauncher.login(world.level, "Alex");
        for (ServerPlayer player : List.of(world.player, alex)) {
            // Exactly one message per player, so sending the text twice at login would fail here.
            assertEquals(1, player.messages.size());
            String text = player.messages.get(0).getString();
            assertTrue(text.startsWith(LOGIN_TEXT_START) && text.endsWith("Have fun and enjoy the game."), text);
        }
    }

    @Test
    void aReloadInstallsTheCustomEntriesOnceAndTheJoinShowsTheirMessage() throws IOException {
        // Three custom entries: new text for the keycard key, a tab title, and the join message.
        writeLang("en_us", "{\"" + KEY + "\": \"Clearance %s\", \"itemGroup.scpfoundationprops\": \"Mine\","
                + " \"scpfoundationprops.translation.message\": \"Custom words loaded\"}");
        Minecraft.m_91087_().reloadResources();
        // A second reload checks that the custom language is installed once and not wrapped again
        // around the first CustomLanguage.
        Minecraft.m_91087_().reloadResources();
        CustomLanguage language = assertInstanceOf(CustomLanguage.class, Language.m_128107_());
        // A non-custom delegate shows the second reload replaced the wrapper rather than nesting
        // it.
        assertFalse(language.getDelegate() instanceof CustomLanguage);
        assertEquals("Clearance %s", language.m_118919_(KEY, "?"));
        // The tab title keeps its built-in text, so the "Mine" entry from the file is not served.
        assertEquals("SCP Foundation Props", language.m_118919_("itemGroup.scpfoundationprops", "?"));
        // The join message key is not served as a translation and falls back to "?", yet its text
        // still reaches the player at login below.
        assertEquals("?", language.m_118919_("scpfoundationprops.translation.message", "?"));

        ServerPlayer player = StandInLauncher.login(new ServerLevel(), "Dev");
        // The message is read from the client-side player through getLocalPlayer, not from the
        // server player's own list.
        assertEquals(List.of("Custom words loaded"),
                player.getLocalPlayer().messages.stream().map(Component::getString).toList());
    }

    @Test
    void theTemplateIsRestoredOnlyWhenMissingOrAtMostTwoBytes() throws IOException {
        byte[] template;
        // The packaged en_us.json on the classpath is the template expected to be written back.
        try (InputStream in = getClass().getResourceAsStream("/assets/scpfoundationprops/lang/en_us.json")) {
            template = in.readAllBytes();
        }
        // "{}" is two bytes, so it counts as empty and the reload replaces it with the template.
        writeLang("en_us", "{}");
        Minecraft.m_91087_().reloadResources();
        assertArrayEquals(template, Files.readAllBytes(LANG.resolve("en_us.json")));

        // A missing file is also restored from the template.
        Files.delete(LANG.resolve("en_us.json"));
        Minecraft.m_91087_().reloadResources();
        assertArrayEquals(template, Files.readAllBytes(LANG.resolve("en_us.json")));

        // "{ }" is three bytes, over the two-byte limit, so the file is kept as written even
        // though it has no entries.
        writeLang("en_us", "{ }");
        Minecraft.m_91087_().reloadResources();
        assertEquals("{ }", Files.readString(LANG.resolve("en_us.json")));
    }

    @Test
    void theSelectedLanguagesFileIsReadAndNoFileGivesNoMessage() throws IOException {
        writeLang("en_us", "{\"scpfoundationprops.translation.message\": \"English words\"}");
        writeLang("de_de", "{\"" + KEY + "\": \"Stufe %s\", \"scpfoundationprops.translation.message\": \"Deutsch\"}");
        // de_de is selected before the reload, so the German file is the one read and the en_us
        // message is not shown.
        Minecraft.m_91087_().m_91102_().setSelected("de_de");
        Minecraft.m_91087_().reloadResources();
        assertEquals("Stufe %s", Language.m_128107_().m_118919_(KEY, "?"));
        assertEquals(List.of("Deutsch"), clientMessagesAtLogin());

        // With the selected language's file gone, the key falls back to the built-in English text
        // and login sends no message, even though en_us.json still has one.
        Files.delete(LANG.resolve("de_de.json"));
        Minecraft.m_91087_().reloadResources();
        assertEquals("Security Level: %s", Language.m_128107_().m_118919_(KEY, "?"));
        assertEquals(List.of(), clientMessagesAtLogin());
    }

    @Test
    void aFileThatIsNotJsonIsLoggedAndGivesNoCustomEntries() throws IOException {
        // A valid file is loaded first, so the next check shows that the broken file also drops
        // the entries loaded earlier.
        writeLang("en_us", "{\"" + KEY + "\": \"Clearance %s\"}");
        Minecraft.m_91087_().reloadResources();
        writeLang("en_us", "{ this is not json");
        // The reload runs under logOf because the parse failure is reported on System.err.
        String log = logOf(() -> Minecraft.m_91087_().reloadResources());
        assertTrue(log.contains("ERROR") && log.contains("Failed to load custom translation file: en_us.json"), log);
        assertEquals("Security Level: %s", Language.m_128107_().m_118919_(KEY, "?"));
    }

    @Test
    void eachKeycardShowsItsLevelInGreyThroughTheCurrentLanguage() {
        // The list index is the level shown, so keycard_6 expects "Security Level: 6" and
        // keycard_o5, at index 7, expects "Security Level: 7".
        List<String> cards = List.of("0", "1", "2", "3", "4", "5", "6", "o5");
        for (int level = 0; level < cards.size(); level++) {
            MutableComponent line = tooltip("cards/keycard_" + cards.get(level));
            // A translatable component of KEY, so its text follows whatever Language is installed.
            assertEquals(KEY, line.getKey());
            assertEquals(List.of(ChatFormatting.GRAY), line.getFormatting());
            assertEquals("Security Level: " + level, line.getString());
        }
    }

    private static MutableComponent tooltip(String path) {
        Item card = ForgeRegistries.ITEMS.getValue(new ResourceLocation(MODID, path));
        List<Component> lines = new ArrayList<>();
        // The tooltip is built with a null level and the f_256752_ flag; the assertion below
        // requires exactly one added line.
        card.m_7373_(new ItemStack(card), null, lines, TooltipFlag.f_256752_);
        assertEquals(1, lines.size());
        // The cast throws ClassCastException if the line is not a MutableComponent.
        return (MutableComponent) lines.get(0);
    }

    private static List<String> clientMessagesAtLogin() {
        // A fresh Dev on a new level; the returned texts are what its client-side player received.
        ServerPlayer player = StandInLauncher.login(new ServerLevel(), "Dev");
        return player.getLocalPlayer().messages.stream().map(Component::getString).toList();
    }

    @SafeVarargs
    private static List<Item> items(RegistryObject<Item>... objects) {
        // Each RegistryObject is resolved in argument order, so the result compares entry by entry
        // with a registry-ordered list.
        return java.util.Arrays.stream(objects).map(RegistryObject::get).toList();
    }

    private static void writeLang(String code, String json) throws IOException {
        // Creates or overwrites <code>.json in the language directory.
        Files.writeString(LANG.resolve(code + ".json"), json);
    }

    /** The log of the mod's common setup, posted on its bus as the start does (queued work not run). */
    private static String commonSetupLog() {
        // The mod's loading context is made active and one common-setup event is posted on its
        // event bus.
        return logOf(() -> ModLoadingContext.setActive(MODID).getModEventBus().post(new FMLCommonSetupEvent()));
    }

    private static String logOf(Runnable action) {
        PrintStream err = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush and UTF-8 on both sides make all written text reach the buffer and decode as
        // it was written.
        System.setErr(new PrintStream(out, true, UTF_8));
        try {
            action.run();
        } finally {
            // The finally block puts the old stream back even if the action throws, so later
            // output is not swallowed; only System.err is captured, not System.out.
            System.setErr(err);
        }
        return out.toString(UTF_8);
    }
}
