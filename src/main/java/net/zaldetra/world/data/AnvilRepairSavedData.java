/*
 * Keeps an integer repair progress for each block position, keyed by the position packed into a
 * long. The load method rebuilds the map from an NBT compound whose keys are those longs written
 * as decimal strings, and the save method writes it back in the same form. Each setter flags the
 * data as changed so the game saves it.
 */
package net.zaldetra.world.data;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class AnvilRepairSavedData extends SavedData {
    
    private static final String DATA_NAME = "bmc_anvil_repair_progress";
    /**
     * Maps each packed position to its progress; a position with no entry reads as 0.
     */
    private final Map<Long, Integer> repairProgress = new HashMap<>();
    
    public static String getDataName() {
        return DATA_NAME;
    }
    
    public static AnvilRepairSavedData load(CompoundTag tag) {
        AnvilRepairSavedData data = new AnvilRepairSavedData();
        CompoundTag progressTag = tag.m_128469_("Progress");
        
        // Each key is the decimal text of a packed position, so a key of "-42" becomes -42.
        for (String key : progressTag.m_128431_()) {
            try {
                long posLong = Long.parseLong(key);
                int progress = progressTag.m_128451_(key);
                data.repairProgress.put(posLong, progress);
            } catch (NumberFormatException e) {
                // Skip keys that are not packed block positions
            }
        }
        
        return data;
    }
    
    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        CompoundTag progressTag = new CompoundTag();
        
        for (Map.Entry<Long, Integer> entry : repairProgress.entrySet()) {
            progressTag.m_128405_(String.valueOf(entry.getKey()), entry.getValue());
        }
        
        tag.m_128365_("Progress", progressTag);
        return tag;
    }
    
    public int getProgress(BlockPos pos) {
        // A position that was cleared reads the same as one that was never set.
        return repairProgress.getOrDefault(pos.m_121878_(), 0);
    }
    
    public void setProgress(BlockPos pos, int progress) {
        repairProgress.put(pos.m_121878_(), progress);
        this.m_77762_();
    }
    
    public void clearProgress(BlockPos pos) {
        repairProgress.remove(pos.m_121878_());
        this.m_77762_();
    }
}
