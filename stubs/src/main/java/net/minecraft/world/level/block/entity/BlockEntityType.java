// Stand-in for Minecraft's BlockEntityType: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.entity;

import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BannerBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ShulkerBoxBlock;
import net.minecraft.world.level.block.WallBannerBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/** A kind of block entity: how to make one and the blocks that may hold it. */
public class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<SignBlockEntity> f_58924_ = register("sign", SignBlockEntity::new,
            Set.of(Blocks.f_50095_, Blocks.f_50158_));
    public static final BlockEntityType<HangingSignBlockEntity> f_244529_ = register("hanging_sign",
            HangingSignBlockEntity::new, Set.of(Blocks.f_244319_, Blocks.f_244093_));
    public static final BlockEntityType<ChestBlockEntity> CHEST = register("chest", ChestBlockEntity::new,
            Set.of(Blocks.f_50087_));
    public static final BlockEntityType<FurnaceBlockEntity> FURNACE = register("furnace", FurnaceBlockEntity::new,
            Set.of(Blocks.f_50094_));
    /**
     * The valid blocks are those in the block registry when this class initialises, so boxes
     * registered later are not accepted; Minecraft lists each shulker box block by name.
     */
    public static final BlockEntityType<ShulkerBoxBlockEntity> SHULKER_BOX = register("shulker_box",
            ShulkerBoxBlockEntity::new, ForgeRegistries.BLOCKS.getValues().stream()
                    .filter(block -> block instanceof ShulkerBoxBlock).collect(Collectors.toSet()));
    /**
     * The same registry snapshot as above, here taken for standing and wall banners.
     */
    public static final BlockEntityType<BannerBlockEntity> BANNER = register("banner", BannerBlockEntity::new,
            ForgeRegistries.BLOCKS.getValues().stream()
                    .filter(block -> block instanceof BannerBlock || block instanceof WallBannerBlock).collect(Collectors.toSet()));

    public interface BlockEntitySupplier<T extends BlockEntity> {
        T create(BlockPos pos, BlockState state);
    }

    private final BlockEntitySupplier<? extends T> factory;
    private Set<Block> f_58915_;

    public BlockEntityType(BlockEntitySupplier<? extends T> factory, Set<Block> validBlocks) {
        this.factory = factory;
        this.f_58915_ = validBlocks;
    }

    private static <T extends BlockEntity> BlockEntityType<T> register(String id, BlockEntitySupplier<T> factory, Set<Block> blocks) {
        BlockEntityType<T> type = new BlockEntityType<>(factory, blocks);
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("minecraft", id), type);
        return type;
    }

    public T m_155264_(BlockPos pos, BlockState state) {
        return factory.create(pos, state);
    }

    public boolean m_155262_(BlockState state) {
        return f_58915_.contains(state.m_60734_());
    }
}
