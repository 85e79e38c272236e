// Stand-in for Forge 47's NetworkEvent, written for this mod's calls.
package net.minecraftforge.network;

import java.util.concurrent.CompletableFuture;

import javax.annotation.Nullable;

import net.minecraft.server.level.ServerPlayer;

public class NetworkEvent {
    private NetworkEvent() {
    }

    /** Plain: which way a message travels. */
    public enum Direction {
        TO_CLIENT,
        TO_SERVER
    }

    /** What a packet handler gets: the direction and, for messages to the server, the sending player. */
    public static class Context {
        private final Direction direction;
        @Nullable
        private final ServerPlayer sender;
        private boolean packetHandled;

        public Context(Direction direction, @Nullable ServerPlayer sender) {
            this.direction = direction;
            this.sender = sender;
        }

        /** Plain. */
        public Direction getDirection() {
            return direction;
        }

        /** The sending player on the server; null on the client. */
        @Nullable
        public ServerPlayer getSender() {
            return sender;
        }

        /** Runs the work now: the loopback handles each message on the calling (main) thread. */
        public CompletableFuture<Void> enqueueWork(Runnable runnable) {
            runnable.run();
            return CompletableFuture.completedFuture(null);
        }

        public void setPacketHandled(boolean packetHandled) {
            this.packetHandled = packetHandled;
        }

        public boolean getPacketHandled() {
            return packetHandled;
        }
    }
}
