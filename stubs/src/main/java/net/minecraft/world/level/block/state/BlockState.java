// Stand-in for Minecraft's BlockState: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block.state;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.registries.ForgeRegistries;

/** A block plus one value for each of its properties; equal states are the same object. */
public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final StateDefinition<Block, BlockState> definition;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, StateDefinition<Block, BlockState> definition) {
        this.block = block;
        this.values = values;
        this.definition = definition;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(block);
        return id != null && tag.contains(id);
    }

    public Collection<Property<?>> m_61147_() {
        return values.keySet();
    }

    public <T extends Comparable<T>> boolean m_61138_(Property<T> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        Comparable<?> value = values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return property.getValueClass().cast(value);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this);
        }
        if (!property.getPossibleValues().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        if (values.get(property).equals(value)) {
            return this;
        }
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return definition.intern(changed);
    }

    public boolean m_60795_() {
        return block.properties().isAir;
    }

    public FluidState m_60819_() {
        return block.m_5888_(this);
    }

    public boolean m_60815_() {
        return block.properties().canOcclude;
    }

    public boolean m_280555_() {
        // Here only a non-air block with collision and a full-cube shape counts. Minecraft's test
        // also accepts some collision shapes smaller than a full cube, such as soul sand's.
        return !m_60795_() && block.properties().hasCollision && Shapes.isFullBlock(block.m_5940_(this, null, null, CollisionContext.m_82749_()));
    }

    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        return m_60815_() && Shapes.isFullBlock(m_60808_(level, pos));
    }

    public boolean m_60828_(BlockGetter level, BlockPos pos) {
        return block.properties().isSuffocating.m_61035_(this, level, pos);
    }

    public boolean m_60831_(BlockGetter level, BlockPos pos) {
        return block.properties().isViewBlocking.m_61035_(this, level, pos);
    }

    public boolean m_60823_() {
        return block.m_6724_(this);
    }

    public boolean m_60834_() {
        return block.properties().requiresCorrectToolForDrops;
    }

    public float m_60800_(BlockGetter level, BlockPos pos) {
        return block.properties().destroyTime;
    }

    public boolean m_247087_() {
        return block.properties().replaceable;
    }

    public boolean m_60629_(BlockPlaceContext context) {
        return block.m_6864_(this, context);
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    /** A face is sturdy when one box of the collision shape covers that whole side of the block. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction face) {
        return Shapes.coversFace(m_60742_(level, pos, CollisionContext.m_82749_()), face);
    }

    public VoxelShape m_60808_(BlockGetter level, BlockPos pos) {
        return block.m_5940_(this, level, pos, CollisionContext.m_82749_());
    }

    public VoxelShape m_60651_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return block.m_5940_(this, level, pos, context);
    }

    public VoxelShape m_60742_(BlockGetter level, BlockPos pos, CollisionContext context) {
        return block.m_5939_(this, level, pos, context);
    }

    /** Forge: the experience breaking the block drops; no stand-in block drops any (iron ore gives its experience when smelted). */
    public int getExpDrop(LevelReader level, RandomSource random, BlockPos pos, int fortuneLevel, int silkTouchLevel) {
        return 0;
    }

    public List<ItemStack> m_287290_(LootParams.Builder params) {
        return block.m_49635_(this, params);
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
        block.m_213898_(this, level, pos, random);
    }

    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) {
        block.m_213897_(this, level, pos, random);
    }

    public BlockState m_60728_(Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos,
            BlockPos neighborPos) {
        return block.m_7417_(this, direction, neighborState, level, pos, neighborPos);
    }

    public void m_60696_(Level level, BlockPos pos, BlockState oldState, boolean moving) {
        block.m_6807_(this, level, pos, oldState, moving);
    }

    public void m_60753_(Level level, BlockPos pos, BlockState newState, boolean moving) {
        block.m_6810_(this, level, pos, newState, moving);
    }

    public void m_60682_(Level level, BlockPos pos, Entity entity) {
        block.m_7892_(this, level, pos, entity);
    }

    public boolean m_155947_() {
        return block instanceof EntityBlock;
    }

    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("Block{" + ForgeRegistries.BLOCKS.getKey(block) + "}");
        if (!values.isEmpty()) {
            text.append('[');
            String sep = "";
            for (Map.Entry<Property<?>, Comparable<?>> entry : values.entrySet()) {
                Object value = entry.getValue() instanceof Enum<?> e ? e.name().toLowerCase(java.util.Locale.ROOT) : entry.getValue();
                text.append(sep).append(entry.getKey().getName()).append('=').append(value);
                sep = ",";
            }
            text.append(']');
        }
        return text.toString();
    }
}
