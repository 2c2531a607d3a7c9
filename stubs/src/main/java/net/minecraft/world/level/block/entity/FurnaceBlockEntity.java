// Stand-in for Minecraft's FurnaceBlockEntity: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.furnace.FurnaceFuelBurnTimeEvent;
import net.minecraftforge.registries.ForgeRegistries;

public class FurnaceBlockEntity extends AbstractFurnaceBlockEntity {
    /** Burn times in ticks of the common vanilla fuels. */
    private static final Map<String, Integer> FUELS = Map.of(
            "minecraft:coal", 1600, "minecraft:charcoal", 1600, "minecraft:coal_block", 16000,
            "minecraft:lava_bucket", 20000, "minecraft:blaze_rod", 2400, "minecraft:stick", 100,
            "minecraft:oak_planks", 300, "minecraft:oak_log", 300);

    public FurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.FURNACE, pos, state);
    }

    /** Forge asks the event first; without an answer the vanilla table decides. */
    @Override
    protected int m_7743_(ItemStack fuel) {
        if (fuel.m_41619_()) {
            return 0;
        }
        FurnaceFuelBurnTimeEvent event = new FurnaceFuelBurnTimeEvent(fuel, -1, RecipeType.f_44108_);
        MinecraftForge.EVENT_BUS.post(event);
        if (event.getBurnTime() >= 0) {
            return event.getBurnTime();
        }
        ResourceLocation id = ForgeRegistries.ITEMS.getKey(fuel.m_41720_());
        // Only these eight items burn here; in Minecraft every plank, every log and many more
        // fuels count.
        return id == null ? 0 : FUELS.getOrDefault(id.toString(), 0);
    }
}
