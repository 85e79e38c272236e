// Stand-in for Forge 47's NetworkHooks, written for this mod's calls.
package net.minecraftforge.network;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    private static final Logger LOGGER = LoggerFactory.getLogger(NetworkHooks.class);
    private static int containerCounter;

    private NetworkHooks() {
    }

    /**
     * Server: the provider makes the menu, the extra data is written; client: the menu type's factory
     * makes the client menu from that data and its screen opens with the provider's title.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer local = player.getLocalPlayer();
        boolean client = mc.player == null || mc.player == local;
        // Whatever was open closes first, on both sides.
        if (client && mc.screen != null) {
            mc.m_91152_(null);
        }
        if (player.containerMenu != null) {
            player.containerMenu.m_6877_(player);
            player.containerMenu = null;
        }
        containerCounter = containerCounter % 100 + 1;
        int id = containerCounter;
        AbstractContainerMenu serverMenu = provider.m_7208_(id, player.m_150109_(), player);
        if (serverMenu == null) {
            return;
        }
        player.containerMenu = serverMenu;

        FriendlyByteBuf extra = new FriendlyByteBuf(Unpooled.buffer());
        extraDataWriter.accept(extra);
        if (!client) {
            return;
        }
        MenuType<?> type = serverMenu.getType();
        AbstractContainerMenu clientMenu = type.create(id, local.m_150109_(), extra);
        Screen screen = MenuScreens.create(type, clientMenu, local.m_150109_(), provider.m_5446_());
        if (screen == null) {
            LOGGER.warn("No screen registered for menu type {}", type);
            return;
        }
        local.containerMenu = clientMenu;
        mc.m_91152_(screen);
    }
}
