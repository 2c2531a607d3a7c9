// Stand-in for Minecraft's DimensionDataStorage: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * A level's saved data by name, kept in memory. {@link #save()} writes each dirty entry to a tag
 * (as the game writes its data files); a storage built over those tags loads them back.
 */
public class DimensionDataStorage {
    private final Map<String, SavedData> cache = new HashMap<>();
    private final Map<String, CompoundTag> savedTags;

    public DimensionDataStorage() {
        this(new HashMap<>());
    }

    public DimensionDataStorage(Map<String, CompoundTag> savedTags) {
        this.savedTags = savedTags;
    }

    @SuppressWarnings("unchecked")
    public <T extends SavedData> T m_164861_(Function<CompoundTag, T> load, Supplier<T> create, String name) {
        SavedData existing = cache.get(name);
        if (existing != null) {
            return (T) existing;
        }
        CompoundTag tag = savedTags.get(name);
        T data = tag != null ? load.apply(tag) : create.get();
        cache.put(name, data);
        return data;
    }

    /** Writes every dirty entry's tag and returns all saved tags by name. */
    public Map<String, CompoundTag> save() {
        for (Map.Entry<String, SavedData> e : cache.entrySet()) {
            if (e.getValue().isDirty()) {
                savedTags.put(e.getKey(), e.getValue().m_7176_(new CompoundTag()));
                e.getValue().setDirty(false);
            }
        }
        return savedTags;
    }
}
