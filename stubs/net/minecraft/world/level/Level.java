// Stand-in for Minecraft 1.20.1's Level, written for this mod's calls.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.BlockEvent;

/**
 * Block states by position (air where none was set), block entities, entities, scheduled ticks and what the
 * level was asked to play or show. The client's level sees the server's blocks and block entities and
 * writes nothing itself: the server's changes are what it sees.
 */
public abstract class Level implements LevelAccessor {
    public record Sound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public record LevelEvent(@Nullable Player player, int type, BlockPos pos, int data) {}
    public record Particle(ParticleOptions type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public record Drop(BlockPos pos, ItemStack stack) {}
    public record ScheduledTick(BlockPos pos, Block block, long due) {}

    /** What the server's level and the client's share. */
    protected static final class Storage {
        public Storage() {
        }

        public final Map<BlockPos, BlockState> blocks = new HashMap<>();
        public final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
        public final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();
        public final List<ScheduledTick> scheduled = new ArrayList<>();
        public long gameTime;
    }

    public final boolean f_46443_;
    protected final Storage storage;
    private final RandomSource randomSource = RandomSource.create();
    private final DamageSources damageSources = new DamageSources();
    public final List<Entity> entities = new ArrayList<>();
    public final List<Sound> sounds = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();
    public final List<Particle> particles = new ArrayList<>();
    public final List<Drop> drops = new ArrayList<>();
    public final List<BlockPos> blockUpdates = new ArrayList<>();

    protected Level(boolean clientSide, Storage storage) {
        this.f_46443_ = clientSide;
        this.storage = storage;
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = storage.blocks.get(pos);
        return state == null ? Blocks.f_50016_.m_49966_() : state;
    }

    @Override
    @Nullable
    public BlockEntity m_7702_(BlockPos pos) {
        return storage.blockEntities.get(pos);
    }

    public Map<BlockPos, BlockEntity> blockEntities() {
        return storage.blockEntities;
    }

    /**
     * Vanilla also resends the block when flag 2 is set and runs the new block's placement hook;
     * neither happens here, and the height bounds are fixed.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (pos.m_123342_() < -64 || pos.m_123342_() >= m_151558_()) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (f_46443_) return true;
        if (state.isAir()) storage.blocks.remove(pos);
        else storage.blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity existing = m_7702_(pos);
        if (existing != null) existing.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock entityBlock && m_8055_(pos) == state) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) addBlockEntity(created);
        }
        if ((flags & 16) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighbourPos = pos.m_121945_(direction);
                BlockState neighbour = m_8055_(neighbourPos);
                BlockState updated = neighbour.m_60734_().m_7417_(neighbour, direction.m_122424_(), m_8055_(pos), this, neighbourPos, pos);
                if (updated == neighbour) continue;
                if (updated.isAir()) m_46961_(neighbourPos, true);
                else m_7731_(neighbourPos, updated, 2);
            }
        }
        if ((flags & 1) != 0) m_46672_(pos, state.m_60734_());
        return true;
    }

    /** Puts a block entity in (its level set) and asks its block for a ticker, as when it is placed or loaded. */
    @SuppressWarnings("unchecked")
    public void addBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        blockEntity.setLevel(this);
        // Stored even when the block here has no block entity, where vanilla's chunk refuses it
        // with a warning.
        storage.blockEntities.put(pos, blockEntity);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            BlockEntityTicker<BlockEntity> ticker = entityBlock.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null) storage.tickers.put(pos, ticker);
        }
    }

    public void removeBlockEntity(BlockPos pos) {
        // Vanilla also marks the removed block entity as removed; here it is only dropped from the
        // maps.
        storage.blockEntities.remove(pos);
        storage.tickers.remove(pos);
    }

    /** Neighbour updates asked for while one runs; they run after it returns, as the host's updater does. */
    @Nullable
    private List<Runnable> addedByUpdate;

    public void m_46672_(BlockPos pos, Block block) {
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent(this, pos, m_8055_(pos)))) return;
        List<Runnable> updates = new ArrayList<>();
        // Neighbours are updated in Direction.values() order (down, up, north, south, west, east);
        // vanilla uses west, east, down, up, north, south.
        for (Direction direction : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(direction);
            updates.add(() -> {
                BlockState neighbour = m_8055_(neighbourPos);
                neighbour.m_60734_().m_6861_(neighbour, this, neighbourPos, block, pos, false);
            });
        }
        if (addedByUpdate != null) {
            addedByUpdate.addAll(updates);
            return;
        }
        java.util.Deque<Runnable> queue = new java.util.ArrayDeque<>(updates);
        try {
            while (!queue.isEmpty()) {
                addedByUpdate = new ArrayList<>();
                queue.poll().run();
                for (int i = addedByUpdate.size() - 1; i >= 0; i--) queue.addFirst(addedByUpdate.get(i));
            }
        } finally {
            addedByUpdate = null;
        }
    }

    /** The signal the block at pos gives toward the block that asks, from the side given. */
    public int getSignal(BlockPos pos, Direction direction) {
        BlockState state = m_8055_(pos);
        int weak = state.m_60734_().m_6378_(state, this, pos, direction);
        if (!state.isRedstoneConductor(this, pos)) return weak;
        int strongest = 0;
        for (Direction side : Direction.values()) {
            BlockPos from = pos.m_121945_(side);
            BlockState giver = m_8055_(from);
            strongest = Math.max(strongest, giver.m_60734_().m_6376_(giver, this, from, side));
        }
        return Math.max(weak, strongest);
    }

    public boolean m_276867_(BlockPos pos) {
        for (Direction direction : Direction.values()) {
            if (getSignal(pos.m_121945_(direction), direction) > 0) return true;
        }
        return false;
    }

    public boolean m_46961_(BlockPos pos, boolean dropItems) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        m_5898_(null, 2001, pos, Block.m_49956_(state));
        // Vanilla spawns drops as item entities; here they only go to the drops list.
        if (dropItems && !f_46443_) {
            LootParams.Builder loot = new LootParams.Builder(this).m_287286_(LootContextParams.f_81461_, state);
            for (ItemStack stack : state.m_60734_().m_49635_(state, loot)) drops.add(new Drop(pos, stack));
        }
        // Vanilla leaves the cell's fluid in place; here the cell always becomes air.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void m_5594_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new Sound(except, pos, sound, source, volume, pitch));
    }

    @Override
    public void m_247517_(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source) {
        m_5594_(except, pos, sound, source, 1.0f, 1.0f);
    }

    public void m_5898_(@Nullable Player player, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(player, type, pos, data));
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        if (!f_46443_) storage.scheduled.add(new ScheduledTick(pos, block, storage.gameTime + delay));
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // The block is resent to clients, with its block entity's update packet where it has one.
        BlockEntity blockEntity = m_7702_(pos);
        if (blockEntity != null) blockEntity.m_58483_();
        blockUpdates.add(pos);
    }

    public RandomSource m_213780_() {
        return randomSource;
    }

    /**
     * Fixed at 320 whatever the dimension; vanilla takes it from the dimension type.
     */
    public int m_151558_() {
        return 320;
    }

    @Override
    public long m_46467_() {
        return storage.gameTime;
    }

    public boolean m_46749_(BlockPos pos) {
        // Every position counts as loaded here; vanilla checks the build height and whether the
        // chunk is loaded.
        return true;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public void addEntity(Entity entity) {
        entities.add(entity);
    }

    /**
     * Spectators are not left out here, as they are in vanilla's two-argument form.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (type.isInstance(entity) && entity.getBoundingBox().intersects(box)) found.add(type.cast(entity));
        }
        return found;
    }
}
