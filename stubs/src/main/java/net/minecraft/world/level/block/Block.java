// Stand-in for Minecraft's Block: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

public class Block extends BlockBehaviour implements ItemLike {
    private static final List<BlockState> STATES_BY_ID = new ArrayList<>();
    private static final Map<BlockState, Integer> IDS = new IdentityHashMap<>();

    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(BlockBehaviour.Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        this.defaultState = f_49792_.m_61090_();
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    @Override
    public Item m_5456_() {
        Item item = Item.byBlock(this);
        return item == null ? Items.f_41852_ : item;
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    public ItemStack m_7397_(BlockGetter level, BlockPos pos, BlockState state) {
        Item item = m_5456_();
        return item == null ? ItemStack.f_41583_ : new ItemStack(item);
    }

    public void m_141947_(Level level, BlockPos pos, BlockState state, Entity entity) {
    }

    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return Shapes.m_83048_(x1 / 16.0, y1 / 16.0, z1 / 16.0, x2 / 16.0, y2 / 16.0, z2 / 16.0);
    }

    /** Drops the stack as an item entity at the block's centre. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        // Drops at the exact centre with no pickup delay and no doTileDrops check; Minecraft adds
        // a small random offset, obeys that rule and sets the default delay.
        if (level.f_46443_ || stack.m_41619_()) {
            return;
        }
        level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
    }

    public static void m_49950_(BlockState state, Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            // Loot params here carry no origin or tool, which Minecraft supplies.
            for (ItemStack drop : state.m_287290_(new LootParams.Builder(serverLevel))) {
                m_49840_(level, pos, drop);
            }
        }
    }

    public static synchronized int m_49956_(BlockState state) {
        if (state == null) {
            return 0;
        }
        Integer id = IDS.get(state);
        // Ids are handed out in order of first request; Minecraft reads them from its fixed
        // block-state registry.
        if (id == null) {
            id = STATES_BY_ID.size();
            STATES_BY_ID.add(state);
            IDS.put(state, id);
        }
        return id;
    }

    public static synchronized BlockState m_49803_(int id) {
        return id >= 0 && id < STATES_BY_ID.size() ? STATES_BY_ID.get(id) : Blocks.f_50016_.m_49966_();
    }

    @Override
    public String toString() {
        return "Block{" + ForgeRegistries.BLOCKS.getKey(this) + "}";
    }
}
