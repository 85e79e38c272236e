// Stand-in for Minecraft 1.20.1's BlockState, written for this mod's calls.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

/** A block with fixed property values; one instance per combination, so states compare by value. */
public final class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<?, ?> definition;

    BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<?, ?> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    @SuppressWarnings("unchecked")
    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) value;
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.state(changed);
    }

    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean isAir() {
        return block == Blocks.f_50016_;
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    public VoxelShape getShape(BlockGetter level, BlockPos pos) {
        return block.m_5940_(this, level, pos, CollisionContext.empty());
    }

    /** True when the block's shape covers the whole face on the given side. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) {
        // This stub counts a face as covered only if one box covers it alone. Minecraft joins all
        // boxes of the support shape, so two half boxes together make a full face there but not
        // here.
        if (isAir() || block == Blocks.f_49990_) return false;
        for (AABB box : getShape(level, pos).boxes()) {
            boolean x = box.minX <= 0 && box.maxX >= 1, y = box.minY <= 0 && box.maxY >= 1, z = box.minZ <= 0 && box.maxZ >= 1;
            boolean covers = switch (side) {
                case NORTH -> box.minZ <= 0 && x && y;
                case SOUTH -> box.maxZ >= 1 && x && y;
                case WEST -> box.minX <= 0 && y && z;
                case EAST -> box.maxX >= 1 && y && z;
                case DOWN -> box.minY <= 0 && x && z;
                case UP -> box.maxY >= 1 && x && z;
            };
            if (covers) return true;
        }
        return false;
    }

    /** A solid full block: it relays the strong signals that reach it. */
    public boolean isRedstoneConductor(BlockGetter level, BlockPos pos) {
        // Minecraft asks the block's conductor predicate, which by default tests for a full
        // collision cube. This stub requires noOcclusion unset and all six faces covered.
        if (isAir() || block.properties().noOcclusion) return false;
        for (Direction side : Direction.values()) {
            if (!m_60783_(level, pos, side)) return false;
        }
        return true;
    }

    public FluidState m_60819_() {
        return new FluidState(block == Blocks.f_49990_);
    }

    public boolean m_60629_(BlockPlaceContext context) {
        return isAir() || block == Blocks.f_49990_;
    }

    @Override
    public String toString() {
        String props = values.entrySet().stream()
                .map(e -> e.getKey().m_61708_() + "=" + name(e.getKey(), e.getValue()))
                .collect(Collectors.joining(","));
        return "Block{" + block + "}" + (props.isEmpty() ? "" : "[" + props + "]");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Comparable<T>> String name(Property<T> property, Comparable<?> value) {
        return property.getName((T) value);
    }
}
