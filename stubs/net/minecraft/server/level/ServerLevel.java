// Stand-in for Minecraft 1.20.1's ServerLevel, written for this mod's calls.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.DimensionDataStorage;

/** The server's level: it alone ticks; its client view shares its blocks and block entities. */
public class ServerLevel extends Level {
    private final Level clientLevel;
    private final DimensionDataStorage dataStorage;

    public ServerLevel() {
        this(new Storage(), Map.of());
    }

    private ServerLevel(Storage storage, Map<String, CompoundTag> savedData) {
        super(false, storage);
        this.clientLevel = new Level(true, storage) {};
        this.dataStorage = new DimensionDataStorage(savedData);
    }

    public Level clientLevel() {
        return clientLevel;
    }

    public DimensionDataStorage m_8895_() {
        return dataStorage;
    }

    public <T extends ParticleOptions> int m_8767_(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        particles.add(new Particle(type, x, y, z, count, dx, dy, dz, speed));
        return count;
    }

    /** A player joins: the server's player here and its local player in the client's level. */
    public ServerPlayer addPlayer(String name) {
        GameProfile profile = new GameProfile(java.util.UUID.nameUUIDFromBytes(name.getBytes()), name);
        ServerPlayer player = new ServerPlayer(this, profile);
        addEntity(player);
        clientLevel.addEntity(player.getLocalPlayer());
        return player;
    }

    /** One game tick: the time moves on, due block ticks run, then each block entity's ticker. */
    public void tick() {
        storage.gameTime++;
        List<ScheduledTick> due = new ArrayList<>();
        storage.scheduled.removeIf(t -> t.due() <= storage.gameTime && due.add(t));
        for (ScheduledTick t : due) {
            BlockState state = m_8055_(t.pos());
            if (state.m_60713_(t.block())) t.block().m_213897_(state, this, t.pos(), m_213780_());
        }
        for (Map.Entry<BlockPos, BlockEntityTicker<BlockEntity>> e : new ArrayList<>(storage.tickers.entrySet())) {
            BlockEntity be = m_7702_(e.getKey());
            if (be != null) e.getValue().tick(this, e.getKey(), be.m_58900_(), be);
        }
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) tick();
    }

    /**
     * Saves the level and makes it again from what was saved: the same blocks, block entities made anew by
     * their types and loaded from their saved tags, and the saved data handed to the mod's loaders.
     */
    public ServerLevel reloaded() {
        Storage copy = new Storage();
        copy.blocks.putAll(storage.blocks);
        copy.gameTime = storage.gameTime;
        ServerLevel level = new ServerLevel(copy, dataStorage.save());
        for (BlockEntity be : storage.blockEntities.values()) {
            CompoundTag tag = be.saveWithoutMetadata();
            BlockEntity loaded = be.getType().create(be.m_58899_(), level.m_8055_(be.m_58899_()));
            level.addBlockEntity(loaded);
            loaded.m_142466_(tag);
        }
        return level;
    }
}
