// Stand-in for Minecraft's Biome: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.biome;

/** Only the climate the code reads: base temperature and whether it has precipitation. */
public class Biome {
    private final float temperature;
    private final boolean precipitation;

    public Biome(float temperature, boolean precipitation) {
        this.temperature = temperature;
        this.precipitation = precipitation;
    }

    public float m_47554_() {
        return temperature;
    }

    public boolean hasPrecipitation() {
        return precipitation;
    }
}
