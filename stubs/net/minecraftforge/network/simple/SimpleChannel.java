// Stand-in for Forge 47's SimpleChannel, written for this mod's calls: a loopback within this process.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;

import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * A message is written (its index byte, then its encoder), read back by index with its decoder and
 * handed to its handler with a context for its direction: to the client no sender, to the server the
 * client's server player.
 */
public class SimpleChannel {
    private final ResourceLocation name;
    private final boolean compatible;
    private final Map<Integer, Message<?>> byIndex = new HashMap<>();
    private final Map<Class<?>, Message<?>> byClass = new HashMap<>();

    public SimpleChannel(ResourceLocation name, String version, Predicate<String> clientAcceptedVersions,
            Predicate<String> serverAcceptedVersions) {
        this.name = name;
        // both ends of the loopback speak this version, and each must accept it
        this.compatible = clientAcceptedVersions.test(version) && serverAcceptedVersions.test(version);
    }

    private record Message<M>(int index, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
            BiConsumer<M, Supplier<NetworkEvent.Context>> handler) {
    }

    public <MSG> void registerMessage(int index, Class<MSG> messageType, BiConsumer<MSG, FriendlyByteBuf> encoder,
            Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        if (index < 0 || index > 255 || byIndex.containsKey(index) || byClass.containsKey(messageType)) {
            throw new IllegalArgumentException("Bad or repeated message " + index + " " + messageType + " on " + name);
        }
        Message<MSG> message = new Message<>(index, encoder, decoder, messageConsumer);
        byIndex.put(index, message);
        byClass.put(messageType, message);
    }

    /** Server to client: delivered unless this process's client is logged in as another player. */
    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        LocalPlayer client = Minecraft.m_91087_().player;
        if (target.getTarget() instanceof ServerPlayer sp && (client == null || client == sp.getLocalPlayer())) {
            deliver(message, new NetworkEvent.Context(null));
        }
    }

    /** Client to server: the sender is the server player behind the client's player. */
    public <MSG> void sendToServer(MSG message) {
        LocalPlayer client = Minecraft.m_91087_().player;
        if (client == null) {
            throw new IllegalStateException("sendToServer on " + name + " without a client player");
        }
        deliver(message, new NetworkEvent.Context(client.getServerPlayer()));
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, NetworkEvent.Context context) {
        Message<MSG> sent = (Message<MSG>) byClass.get(message.getClass());
        if (sent == null) {
            throw new IllegalArgumentException(message.getClass() + " is not registered on " + name);
        }
        if (!compatible) {
            return;
        }
        FriendlyByteBuf buf = new FriendlyByteBuf(Unpooled.buffer());
        buf.unwrap().writeByte(sent.index());
        sent.encoder().accept(message, buf);
        int index = buf.unwrap().readUnsignedByte();
        Message<Object> received = (Message<Object>) byIndex.get(index);
        received.handler().accept(received.decoder().apply(buf), () -> context);
    }
}
