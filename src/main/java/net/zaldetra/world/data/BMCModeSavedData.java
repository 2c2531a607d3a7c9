/*
 * Holds three server-wide on/off switches: a master realistic-mode flag and two separate feature
 * toggles. All three are stored as NBT booleans. The get method returns the single shared
 * instance, creating it with every switch on if none was saved. Each setter flags the data as
 * changed so it is saved. The class never combines the feature toggles with the master flag;
 * callers must check both if they need to.
 */
package net.zaldetra.world.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

public class BMCModeSavedData extends SavedData {
    private static final String DATA_NAME = "bmc_mode_data";

    // true = realistic mode (RL features enabled)
    // false = normal mode (no RL features)
    private boolean realisticMode = true;

    // Individual RL feature toggles
    private boolean rlFurnacePoison = true;
    private boolean rlStonecutterDamage = true;

    public static BMCModeSavedData get(ServerLevel level) {
        // Loads the stored data, or creates defaults, under DATA_NAME in the overworld's data
        // storage, so the flags are the same in every dimension.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(BMCModeSavedData::load, BMCModeSavedData::new, DATA_NAME);
    }

    public static BMCModeSavedData load(CompoundTag tag) {
        BMCModeSavedData data = new BMCModeSavedData();
        // A missing key gives true, so an empty tag turns everything on. For example, a tag
        // without "RealisticMode" gives !false || …, which is true, and a stored false gives !true
        // || false, which is false.
        data.realisticMode = !tag.m_128441_("RealisticMode") || tag.m_128471_("RealisticMode");
        data.rlFurnacePoison = !tag.m_128441_("RLFurnacePoison") || tag.m_128471_("RLFurnacePoison");
        data.rlStonecutterDamage = !tag.m_128441_("RLStonecutterDamage") || tag.m_128471_("RLStonecutterDamage");
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        tag.m_128379_("RealisticMode", realisticMode);
        tag.m_128379_("RLFurnacePoison", rlFurnacePoison);
        tag.m_128379_("RLStonecutterDamage", rlStonecutterDamage);
        return tag;
    }

    public boolean isRealisticMode() {
        return realisticMode;
    }

    public void setRealisticMode(boolean realistic) {
        this.realisticMode = realistic;
        m_77762_();
    }

    public boolean isRlFurnacePoison() {
        return rlFurnacePoison;
    }

    public void setRlFurnacePoison(boolean enabled) {
        this.rlFurnacePoison = enabled;
        m_77762_();
    }

    public boolean isRlStonecutterDamage() {
        return rlStonecutterDamage;
    }

    public void setRlStonecutterDamage(boolean enabled) {
        this.rlStonecutterDamage = enabled;
        m_77762_();
    }

    public String getModeName() {
        // Returns a short label for the master flag only; the two feature toggles do not change
        // it.
        return realisticMode ? "RL" : "normal";
    }
}
