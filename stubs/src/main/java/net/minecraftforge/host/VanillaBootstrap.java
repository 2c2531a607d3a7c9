// Stand-in for the game's bootstrap: written from this mod's calls, not the real implementation.
package net.minecraftforge.host;

/** Loads the vanilla content holders, whose static initialisers register their entries. */
final class VanillaBootstrap {
    private static final String[] HOLDERS = {
            "net.minecraft.world.level.material.Fluids",
            "net.minecraft.world.level.block.Blocks",
            "net.minecraft.world.item.Items",
            "net.minecraft.world.item.CreativeModeTabs",
            "net.minecraft.sounds.SoundEvents",
            "net.minecraft.world.effect.MobEffects",
            "net.minecraft.world.item.enchantment.Enchantments",
            "net.minecraft.world.item.alchemy.Potions",
            "net.minecraft.core.particles.ParticleTypes",
            "net.minecraft.world.entity.EntityType",
            "net.minecraft.world.level.block.entity.BlockEntityType",
            "net.minecraft.world.inventory.MenuType",
            "net.minecraft.world.item.crafting.RecipeType",
            "net.minecraft.world.item.crafting.RecipeSerializer",
            "net.minecraft.world.level.levelgen.feature.Feature",
    };

    static void run() {
        for (String name : HOLDERS) {
            try {
                Class.forName(name, true, VanillaBootstrap.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                // A holder the mod never reaches is not part of the stand-in.
            }
        }
    }

    private VanillaBootstrap() {
    }
}
