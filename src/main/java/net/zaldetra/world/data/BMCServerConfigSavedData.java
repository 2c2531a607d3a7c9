package net.zaldetra.world.data;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Server settings for sleep and rain growth; each field falls back to the same default when its
 * key is absent.
 */
public class BMCServerConfigSavedData extends SavedData {
    private static final String DATA_NAME = "bmc_server_config";

    // Настройка для сна (кол-во игроков, необходимых для пропуска ночи)
    private int requiredPlayersToSleep = 1;
    
    // Настройки роста под дождем (шанс роста в процентах, 0..100)
    private double rainGrowthSpeedNormal = 50; // Обычный дождь (шанс роста 50%)
    private double rainGrowthSpeedThunder = 100; // Гроза (шанс роста 100%)

    public static BMCServerConfigSavedData get(ServerLevel level) {
        // Kept in the overworld's storage, so every dimension reads the same settings.
        return level.m_7654_().m_129783_().m_8895_().m_164861_(BMCServerConfigSavedData::load, BMCServerConfigSavedData::new, DATA_NAME);
    }

    public static BMCServerConfigSavedData load(CompoundTag tag) {
        BMCServerConfigSavedData data = new BMCServerConfigSavedData();
        // Explicit defaults here must match the field initialisers; a bare read of a missing key
        // would give 0 instead.
        data.requiredPlayersToSleep = tag.m_128441_("RequiredPlayersToSleep") ? tag.m_128451_("RequiredPlayersToSleep") : 1;
        data.rainGrowthSpeedNormal = tag.m_128441_("RainGrowthSpeedNormal") ? tag.m_128459_("RainGrowthSpeedNormal") : 50;
        data.rainGrowthSpeedThunder = tag.m_128441_("RainGrowthSpeedThunder") ? tag.m_128459_("RainGrowthSpeedThunder") : 100;
        return data;
    }

    @Override
    public CompoundTag m_7176_(CompoundTag tag) {
        // Keys and types must match load: int for the player count, doubles for the two speeds.
        tag.m_128405_("RequiredPlayersToSleep", requiredPlayersToSleep);
        tag.m_128347_("RainGrowthSpeedNormal", rainGrowthSpeedNormal);
        tag.m_128347_("RainGrowthSpeedThunder", rainGrowthSpeedThunder);
        return tag;
    }

    public int getRequiredPlayersToSleep() {
        return requiredPlayersToSleep;
    }

    /**
     * Stored as given with no range check.
     */
    public void setRequiredPlayersToSleep(int requiredPlayersToSleep) {
        this.requiredPlayersToSleep = requiredPlayersToSleep;
        m_77762_();
    }

    public double getRainGrowthSpeedNormal() {
        return rainGrowthSpeedNormal;
    }

    /**
     * Stored as given; the value is a percent chance (0..100), e.g. 50 means half.
     */
    public void setRainGrowthSpeedNormal(double rainGrowthSpeedNormal) {
        this.rainGrowthSpeedNormal = rainGrowthSpeedNormal;
        m_77762_();
    }

    public double getRainGrowthSpeedThunder() {
        return rainGrowthSpeedThunder;
    }

    public void setRainGrowthSpeedThunder(double rainGrowthSpeedThunder) {
        this.rainGrowthSpeedThunder = rainGrowthSpeedThunder;
        m_77762_();
    }
}
