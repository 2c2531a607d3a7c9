// Stand-in for Minecraft's VillagerProfession: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.npc;

/**
 * Keeps only the name, unlike the real record.
 */
public record VillagerProfession(String name) {
    public static final VillagerProfession f_35594_ = new VillagerProfession("librarian");

    @Override
    public String toString() {
        return name;
    }
}
