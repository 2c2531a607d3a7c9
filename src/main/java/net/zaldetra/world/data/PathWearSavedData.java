/*
 * Counts wear for each block position, keyed by the position packed into a long, and saves the
 * counts as a list of compounds that each hold a Pos long and a Wear int. The addWear method adds
 * to a position's count and returns the new total. The resetWear method forgets a position. The
 * cleanupLowWear method shrinks the map to a size limit. Every change flags the data as changed so
 * it is saved.
 */
package net.zaldetra.world.data;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class PathWearSavedData extends SavedData {
    private static final String DATA_NAME = "bmc_path_wear_data";
    private static final String LIST_KEY = "PathWear";
    private static final String POS_KEY = "Pos";
    private static final String WEAR_KEY = "Wear";

    private final Map<Long, Integer> wearMap = new HashMap<>();

    public static PathWearSavedData get(ServerLevel level) {
        // Uses the given level's own storage, so each dimension keeps its own wear map.
        return level.m_8895_().m_164861_(PathWearSavedData::load, PathWearSavedData::new, DATA_NAME);
    }

    public static PathWearSavedData load(CompoundTag tag) {
        PathWearSavedData data = new PathWearSavedData();
        // Reads only compound entries; a missing key gives an empty list, which loads an empty
        // map.
        ListTag list = tag.m_128437_(LIST_KEY, 10); // 10 = CompoundTag
        for (int i = 0; i < list.size(); i++) {
            CompoundTag entry = list.m_128728_(i);
            long posLong = entry.m_128454_(POS_KEY);
            int wear = entry.m_128451_(WEAR_KEY);
            // Drops entries whose wear is zero or below, so they do not survive a reload.
            if (wear > 0) {
                data.wearMap.put(posLong, wear);
            }
        }
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        ListTag list = new ListTag();
        for (Map.Entry<Long, Integer> entry : wearMap.entrySet()) {
            CompoundTag wearTag = new CompoundTag();
            wearTag.m_128356_(POS_KEY, entry.getKey());
            wearTag.m_128405_(WEAR_KEY, entry.getValue());
            list.add(wearTag);
        }
        tag.m_128365_(LIST_KEY, list);
        return tag;
    }

    public int addWear(BlockPos pos, int amount) {
        long key = pos.m_121878_();
        // No limit is applied; for example, a stored 5 plus an amount of 3 stores and returns 8.
        int newWear = wearMap.getOrDefault(key, 0) + amount;
        wearMap.put(key, newWear);
        m_77762_();
        return newWear;
    }

    public void resetWear(BlockPos pos) {
        long key = pos.m_121878_();
        // Flags the data as changed only when an entry was actually removed.
        if (wearMap.remove(key) != null) {
            m_77762_();
        }
    }

    /**
     * Removes entries without looking at their wear, in the hash map's iteration order. For
     * example, 120 entries with a limit of 100 loses 20 of them.
     */
    public void cleanupLowWear(int maxEntries) {
        if (wearMap.size() <= maxEntries) return;
        // Drop entries in map iteration order until the limit is met
        Iterator<Map.Entry<Long, Integer>> it = wearMap.entrySet().iterator();
        // Checks the size again after each removal; a negative limit empties the whole map.
        while (it.hasNext() && wearMap.size() > maxEntries) {
            it.next();
            it.remove();
        }
        m_77762_();
    }
}
