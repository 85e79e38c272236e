// Stand-in for Minecraft 1.20.1's CompoundTag, written for this mod's calls.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Nullable;

public class CompoundTag implements Tag {
    private final Map<String, Tag> tags = new LinkedHashMap<>();

    public CompoundTag() {
    }

    @Nullable
    public Tag m_128365_(String key, Tag value) {
        return tags.put(key, Objects.requireNonNull(value, () -> "Null tag for key " + key));
    }

    @Nullable
    public Tag get(String key) {
        return tags.get(key);
    }

    public void m_128405_(String key, int value) {
        tags.put(key, IntTag.valueOf(value));
    }

    public int m_128451_(String key) {
        Tag tag = tags.get(key);
        if (tag instanceof IntTag i) {
            return i.getAsInt();
        }
        return tag instanceof ByteTag b ? b.getAsByte() : 0;
    }

    public void putString(String key, String value) {
        tags.put(key, StringTag.m_129297_(value));
    }

    public String getString(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** Type 99 matches any number. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) {
            return false;
        }
        int id = tag.getId();
        return id == type || (type == 99 && (id == 1 || id == 3));
    }

    public ListTag m_128437_(String key, int elemType) {
        if (tags.get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == elemType)) {
            return list;
        }
        return new ListTag();
    }

    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    public void m_128473_(String key) {
        tags.remove(key);
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    @Override
    public byte getId() {
        return 10;
    }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((k, v) -> copy.tags.put(k, v.copy()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o == this || (o instanceof CompoundTag c && c.tags.equals(tags));
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        // Keys come out in insertion order and are never quoted; Minecraft's text form sorts the
        // keys and quotes any with unusual characters.
        tags.forEach((k, v) -> sb.append(sb.length() > 1 ? "," : "").append(k).append(':').append(v));
        return sb.append('}').toString();
    }
}
