// Stand-in for Forge 47's mod launcher (FML loading), written for this mod's calls.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.RegisterClientReloadListenersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.ParallelDispatchEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The start: load() loads the mods named in META-INF/mods.toml as Forge does on a client with its
 * integrated server, login() brings a player in, main() does both and prints what happened.
 */
public final class StandInLauncher {
    private static final Logger LOGGER = LoggerFactory.getLogger(StandInLauncher.class);
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static boolean loaded;

    private StandInLauncher() {
    }

    public static void main(String[] args) {
        load();
        printSummary(System.out, login(new ServerLevel(), "Dev"));
    }

    /** Loads the mods: constructs each, fills the registries, loads the configs, then runs setup, the creative
     * tabs, the client reload and the server start; runs once per process, later calls do nothing. */
    public static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        Map<String, Path> mods = readModsToml(loader);
        if (mods.isEmpty()) {
            throw new IllegalStateException("No mod: META-INF/mods.toml is missing from the classpath");
        }
        mods.forEach((modId, root) -> constructMod(modId, root, loader));

        // 3. registries: vanilla entries first, then the DeferredRegisters on their mod bus, in order
        try {
            Class.forName("net.minecraft.world.level.block.Blocks", true, loader);
        } catch (ClassNotFoundException e) {
            LOGGER.warn("No vanilla Blocks class");
        }
        CreativeModeTabs.bootstrap();
        // Only the six registries in FILL_ORDER get a RegisterEvent here; Forge posts one for
        // every registry, vanilla ones included.
        for (IForgeRegistry<?> registry : ForgeRegistries.FILL_ORDER) {
            postToMods(() -> new RegisterEvent(registry));
        }

        // 4. configs
        loadConfigs();

        // 5. setup, creative tab contents, client resources, server start
        postToMods(FMLCommonSetupEvent::new);
        postToMods(FMLClientSetupEvent::new);
        for (ResourceLocation id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id);
            // Each tab's contents are built once, during loading; in Forge this event fires
            // whenever the game builds a tab's contents.
            BuildCreativeModeTabContentsEvent event =
                    new BuildCreativeModeTabContentsEvent(tab, ResourceKey.create(Registries.f_279569_, id));
            tab.generate(event);
            postToMods(() -> event);
            tab.setDisplayItems(event.getEntries());
        }
        RegisterClientReloadListenersEvent reload = new RegisterClientReloadListenersEvent();
        postToMods(() -> reload);
        reload.getListeners().forEach(Minecraft.m_91087_()::addReloadListener);
        Minecraft.m_91087_().reloadResources();
        // The server start is posted during mod loading, before any level exists; in Forge it
        // fires when a world is opened.
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent());
    }

    /** Step 6: a player joins the level, on the server and then on the client. */
    public static ServerPlayer login(ServerLevel level, String name) {
        load();
        ServerPlayer player = level.addPlayer(name);
        Minecraft.m_91087_().setWorld(level.clientLevel(), player.getLocalPlayer());
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingIn(player.getLocalPlayer()));
        return player;
    }

    /** Step 7: the mods, the registry counts, the tabs with their items and the player's chat. */
    public static void printSummary(PrintStream out, ServerPlayer player) {
        MODS.forEach((id, mod) -> out.println("Mod loaded: " + id + " (" + mod.getClass().getName() + ")"));
        for (IForgeRegistry<?> registry : ForgeRegistries.FILL_ORDER) {
            out.println("Registry " + registry.getRegistryName() + ": " + registry.getKeys().size() + " entries");
        }
        for (ResourceLocation id : ForgeRegistries.CREATIVE_MODE_TABS.getKeys()) {
            CreativeModeTab tab = ForgeRegistries.CREATIVE_MODE_TABS.getValue(id);
            List<ItemStack> items = tab.getDisplayItems();
            out.println("Creative tab " + id + " \"" + tab.getTitle().getString() + "\": " + items.size() + " items");
            items.forEach(stack -> out.println("  " + ForgeRegistries.ITEMS.getKey(stack.m_41720_())));
        }
        String name = player.m_36316_().getName();
        for (Component message : player.messages) {
            out.println("Chat to " + name + " (server): " + message.getString());
        }
        for (Component message : player.getLocalPlayer().messages) {
            out.println("Chat to " + name + " (client): " + message.getString());
        }
    }

    /** Plain: the constructed @Mod instance of that mod id, or null. */
    public static synchronized Object getMod(String modId) {
        return MODS.get(modId);
    }

    /** Step 4: each mod's configs read from their files in the config folder, each followed by ModConfigEvent. */
    public static void loadConfigs() {
        for (ModLoadingContext mod : ModLoadingContext.all()) {
            ModLoadingContext.setActive(mod.getActiveNamespace());
            for (ModConfig config : mod.getConfigs()) {
                // Every config, server ones included, is read from the one config folder during
                // loading; Forge reads SERVER configs per world, from the world's serverconfig
                // folder, when the server starts.
                config.load(FMLPaths.CONFIGDIR.get());
                mod.getModEventBus().post(new ModConfigEvent.Loading(config));
            }
        }
    }

    /** A fresh event from the supplier on every mod's bus (that mod active); queued work runs after. */
    private static void postToMods(Supplier<? extends Event> events) {
        for (ModLoadingContext mod : ModLoadingContext.all()) {
            ModLoadingContext.setActive(mod.getActiveNamespace());
            Event event = events.get();
            mod.getModEventBus().post(event);
            // Queued work runs as soon as this mod's handlers return, before the next mod gets its
            // event; Forge runs every mod's enqueued work only after all mods have handled the
            // event.
            if (event instanceof ParallelDispatchEvent parallel) {
                parallel.runEnqueuedWork();
            }
        }
    }

    /** Step 1: the mod ids of each META-INF/mods.toml, with the classpath folder or jar that holds it. */
    private static Map<String, Path> readModsToml(ClassLoader loader) {
        Map<String, Path> mods = new LinkedHashMap<>();
        try {
            for (URL url : Collections.list(loader.getResources("META-INF/mods.toml"))) {
                Path root = url.getProtocol().equals("jar")
                        ? Paths.get(((JarURLConnection) url.openConnection()).getJarFileURL().toURI())
                        : Paths.get(url.toURI()).getParent().getParent();
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    List<UnmodifiableConfig> entries =
                            TomlFormat.instance().createParser().parse(reader).getOrElse("mods", List.of());
                    entries.forEach(entry -> mods.put(entry.get("modId"), root));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return mods;
    }

    /** Steps 1-2 for one mod: construct its @Mod class, then register its @Mod.EventBusSubscriber classes. */
    private static void constructMod(String modId, Path root, ClassLoader loader) {
        ModLoadingContext context = ModLoadingContext.setActive(modId);
        // Candidates come from a plain byte search for the Mod descriptor, so any class naming
        // @Mod or one of its nested annotations matches; Forge reads the annotations from its scan
        // data instead.
        List<Class<?>> annotated = classesMentioning(root, "Lnet/minecraftforge/fml/common/Mod", loader);
        Class<?> modClass = annotated.stream()
                .filter(c -> c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId))
                .findFirst().orElseThrow(() -> new IllegalStateException("No @Mod(\"" + modId + "\") in " + root));
        LOGGER.info("Constructing mod {} ({})", modId, modClass.getName());
        try {
            Constructor<?> constructor = modClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            MODS.put(modId, constructor.newInstance());
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("Constructing " + modClass.getName() + " failed", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
        for (Class<?> c : annotated) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() ? modId : sub.modid()).equals(modId)
                    && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                IEventBus bus = sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? context.getModEventBus()
                        : MinecraftForge.EVENT_BUS;
                bus.register(c);
            }
        }
    }

    /** The classes (not yet initialised) under root, a folder or a jar, whose bytes contain the text. */
    private static List<Class<?>> classesMentioning(Path root, String text, ClassLoader loader) {
        List<Class<?>> found = new ArrayList<>();
        try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root)) {
            Path base = jar == null ? root : jar.getPath("/");
            try (Stream<Path> files = Files.walk(base)) {
                for (Path file : (Iterable<Path>) files.sorted()::iterator) {
                    String rel = base.relativize(file).toString().replace('\\', '/');
                    if (rel.endsWith(".class") && !rel.endsWith("-info.class")
                            && new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1).contains(text)) {
                        try {
                            found.add(Class.forName(rel.substring(0, rel.length() - 6).replace('/', '.'), false, loader));
                        } catch (ClassNotFoundException | LinkageError e) {
                            LOGGER.debug("Skipping {}: {}", rel, e.toString());
                        }
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return found;
    }
}
