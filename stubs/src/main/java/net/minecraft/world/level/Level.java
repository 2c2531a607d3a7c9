// Stand-in for Minecraft's Level: written from this mod's calls, not the real implementation.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.gameevent.GameEvent;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * A level: block states in a map (air where nothing is set), block entities, entities and players in
 * lists, a seeded random, shared level data (time, weather) and plain lists of the sounds, particles,
 * level events and game events it was asked to play.
 */
public class Level implements LevelAccessor {
    private static final ResourceKey<Registry<Level>> DIMENSION = ResourceKey.m_135788_(new ResourceLocation("minecraft", "dimension"));
    public static final ResourceKey<Level> f_46428_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("minecraft", "overworld"));
    public static final ResourceKey<Level> f_46429_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("minecraft", "the_nether"));
    public static final ResourceKey<Level> f_46430_ = ResourceKey.m_135785_(DIMENSION, new ResourceLocation("minecraft", "the_end"));

    /** One recipe manager for every level, client and server alike, as the registries are global. */
    private static final RecipeManager RECIPES = new RecipeManager();

    public enum ExplosionInteraction { NONE, BLOCK, MOB, TNT }

    public record PlayedSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record SpawnedParticle(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public record LevelEventRecord(Player player, int type, BlockPos pos, int data) {
    }

    public record GameEventRecord(Entity entity, GameEvent event, BlockPos pos) {
    }

    public final boolean f_46443_;
    public final RandomSource f_46441_;
    protected final ResourceKey<Level> dimension;
    protected final PrimaryLevelData levelData;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<Long, TreeMap<Integer, BlockState>> columns = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    protected final List<Entity> entities = new ArrayList<>();
    protected final List<Player> players = new ArrayList<>();
    private final WorldBorder worldBorder = new WorldBorder();
    private final DamageSources damageSources = new DamageSources();
    private Biome biome;
    private int shapeUpdateDepth;

    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<SpawnedParticle> particles = new ArrayList<>();
    public final List<LevelEventRecord> levelEvents = new ArrayList<>();
    public final List<GameEventRecord> gameEvents = new ArrayList<>();

    public Level(ResourceKey<Level> dimension, boolean clientSide, long seed, PrimaryLevelData levelData) {
        this.dimension = dimension;
        this.f_46443_ = clientSide;
        this.f_46441_ = RandomSource.m_216335_(seed);
        this.levelData = levelData;
        // This stub gives each dimension one fixed biome from these temperatures, with no
        // precipitation in the nether and end. Minecraft reads each position's biome from its
        // chunk.
        this.biome = dimension == f_46429_ ? new Biome(2.0F, false) : dimension == f_46430_ ? new Biome(0.5F, false) : new Biome(0.8F, true);
    }

    public ResourceKey<Level> m_46472_() {
        return dimension;
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    // ---- blocks ----

    @Override
    public BlockState m_8055_(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state != null ? state : Blocks.f_50016_.m_49966_();
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    private void addBlockEntity(BlockEntity blockEntity) {
        blockEntities.put(blockEntity.m_58899_(), blockEntity);
        blockEntity.m_142339_(this);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** Flags: 1 notifies neighbours (and posts NeighborNotifyEvent), 16 skips neighbour shape updates. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46749_(pos)) {
            return false;
        }
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (old == state) {
            return false;
        }
        storeState(pos, state);
        if (old.m_60734_() != state.m_60734_()) {
            blockEntities.remove(pos);
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) {
                    addBlockEntity(created);
                }
            }
        }
        if (!f_46443_) {
            old.m_60753_(this, pos, state, (flags & 64) != 0);
            state.m_60696_(this, pos, old, (flags & 64) != 0);
        }
        if ((flags & 1) != 0) {
            notifyNeighbours(pos, state);
        }
        if ((flags & 16) == 0 && shapeUpdateDepth < 512) {
            updateNeighbourShapes(pos, state, flags & ~33);
        }
        return true;
    }

    private void storeState(BlockPos pos, BlockState state) {
        long column = columnKey(pos.m_123341_(), pos.m_123343_());
        if (state.m_60795_()) {
            blocks.remove(pos);
            TreeMap<Integer, BlockState> col = columns.get(column);
            if (col != null) {
                col.remove(pos.m_123342_());
            }
        } else {
            blocks.put(pos, state);
            columns.computeIfAbsent(column, k -> new TreeMap<>()).put(pos.m_123342_(), state);
        }
    }

    private void notifyNeighbours(BlockPos pos, BlockState state) {
        if (f_46443_) {
            return;
        }
        BlockEvent.NeighborNotifyEvent event = new BlockEvent.NeighborNotifyEvent(this, pos, state, EnumSet.allOf(Direction.class), false);
        if (MinecraftForge.EVENT_BUS.post(event)) {
            return;
        }
        for (Direction dir : Direction.values()) {
            BlockPos neighbourPos = pos.m_121945_(dir);
            BlockState neighbour = m_8055_(neighbourPos);
            neighbour.m_60734_().m_6861_(neighbour, this, neighbourPos, state.m_60734_(), pos, false);
        }
    }

    private void updateNeighbourShapes(BlockPos pos, BlockState state, int flags) {
        shapeUpdateDepth++;
        try {
            for (Direction dir : Direction.values()) {
                BlockPos neighbourPos = pos.m_121945_(dir);
                BlockState neighbour = m_8055_(neighbourPos);
                if (neighbour.m_60795_()) {
                    continue;
                }
                BlockState updated = neighbour.m_60728_(dir.m_122424_(), state, this, neighbourPos, pos);
                if (updated == neighbour) {
                    continue;
                }
                if (updated.m_60795_()) {
                    m_46953_(neighbourPos, (flags & 32) == 0, null);
                } else {
                    m_7731_(neighbourPos, updated, flags);
                }
            }
        } finally {
            shapeUpdateDepth--;
        }
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        return m_7731_(pos, m_6425_(pos).m_76188_(), 3 | (isMoving ? 64 : 0));
    }

    @Override
    public boolean m_46953_(BlockPos pos, boolean drop, Entity breaker) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        FluidState fluid = m_6425_(pos);
        // This stub plays event 2001 for every block and emits no game event. Minecraft skips 2001
        // for fire blocks and emits a BLOCK_DESTROY game event once the block is replaced.
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop && !f_46443_) {
            Block.m_49950_(state, this, pos);
        }
        return m_7731_(pos, fluid.m_76188_(), 3);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Clients read the same map here, so there is nothing to send.
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        // Only server levels run scheduled ticks.
    }

    // ---- heights, sky, biome, border ----

    private static long columnKey(int x, int z) {
        return ((long) x << 32) ^ (z & 0xFFFFFFFFL);
    }

    /** The first y above the top block the heightmap type counts in this column. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        TreeMap<Integer, BlockState> col = columns.get(columnKey(x, z));
        if (col != null) {
            for (Map.Entry<Integer, BlockState> e : col.descendingMap().entrySet()) {
                if (type.counts(e.getValue())) {
                    return e.getKey() + 1;
                }
            }
        }
        return m_141937_();
    }

    @Override
    public Holder<Biome> m_204166_(BlockPos pos) {
        // The position is ignored, so every block of this level reports the same biome.
        return Holder.m_205709_(biome);
    }

    /** Sets the one biome this level uses everywhere. */
    public void setBiome(Biome biome) {
        this.biome = biome;
    }

    @Override
    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** A single-player game has no spawn protection: a player may act anywhere inside the border. */
    public boolean m_7966_(Player player, BlockPos pos) {
        return worldBorder.m_61937_(pos);
    }

    @Override
    public boolean m_45756_(Entity entity, AABB box) {
        // Here every non-air cell in the box that holds no fluid counts as solid, whatever its
        // collision shape, and neither the entity argument nor other entities play a part.
        // Minecraft's collision check tests each block's collision shape as well as entity
        // collisions.
        int minX = (int) Math.floor(box.f_82288_), maxX = (int) Math.floor(box.f_82291_ - 1.0E-7);
        int minY = (int) Math.floor(box.f_82289_), maxY = (int) Math.floor(box.f_82292_ - 1.0E-7);
        int minZ = (int) Math.floor(box.f_82290_), maxZ = (int) Math.floor(box.f_82293_ - 1.0E-7);
        for (int x = minX; x <= maxX; x++) {
            for (int y = minY; y <= maxY; y++) {
                for (int z = minZ; z <= maxZ; z++) {
                    BlockState state = m_8055_(new BlockPos(x, y, z));
                    if (!state.m_60795_() && state.m_60819_().m_76178_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    // ---- time and weather ----

    public long m_46467_() {
        return levelData.gameTime;
    }

    public long m_46468_() {
        return levelData.dayTime;
    }

    /**
     * In this stub weather is two flags that switch at once. Minecraft fades rain and thunder
     * levels in and out, counts them only above thresholds, and reports thunder as false in
     * dimensions without skylight or with a ceiling.
     */
    public boolean m_46471_() {
        return levelData.raining;
    }

    public boolean m_46470_() {
        return levelData.raining && levelData.thundering;
    }

    public void setRaining(boolean raining) {
        levelData.raining = raining;
    }

    public void setThundering(boolean thundering) {
        levelData.thundering = thundering;
    }

    /** Rain falls here: it rains, the sky is open above, and the biome has warm enough precipitation. */
    public boolean m_46758_(BlockPos pos) {
        if (!m_46471_() || !m_45527_(pos)) {
            return false;
        }
        Biome b = m_204166_(pos).m_203334_();
        return b.hasPrecipitation() && b.m_47554_() >= 0.15F;
    }

    public BlockPos m_220360_() {
        return levelData.spawnPos;
    }

    @Override
    public LevelData m_6106_() {
        return levelData;
    }

    public GameRules m_46469_() {
        return levelData.gameRules;
    }

    // ---- entities ----

    @Override
    public boolean m_7967_(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) {
            return false;
        }
        entities.add(entity);
        if (entity instanceof Player player && !players.contains(player)) {
            players.add(player);
        }
        return true;
    }

    /** All entities in this level, players included, in the order they were added. */
    public List<Entity> getAllEntities() {
        entities.removeIf(e -> e.m_213877_() || e.m_9236_() != this);
        return entities;
    }

    @Override
    public List<? extends Player> m_6907_() {
        return players;
    }

    @Override
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter) {
        List<T> out = new ArrayList<>();
        for (Entity e : new ArrayList<>(entities)) {
            if (type.isInstance(e) && !e.m_213877_() && e.m_9236_() == this && e.m_20191_().m_82381_(box)) {
                T t = type.cast(e);
                if (filter == null || filter.test(t)) {
                    out.add(t);
                }
            }
        }
        return out;
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> out = new ArrayList<>();
        for (Entity e : m_6443_(Entity.class, box, filter)) {
            if (e != except) {
                out.add(e);
            }
        }
        return out;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    /**
     * Blows up at the position: entities within twice the radius are listed, Forge's Detonate event
     * may trim that list, then each listed entity is hurt and (for BLOCK/TNT/MOB) the blocks in the
     * radius are destroyed with their drops.
     */
    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        // This stub breaks blocks for any interaction but NONE and posts no ExplosionEvent.Start,
        // so nothing can cancel the blast. With Forge, Minecraft posts Start first, lets it cancel
        // the blast, breaks blocks for MOB blasts only when the mobGriefing rule allows, and may
        // lose broken blocks to drop decay.
        Explosion explosion = new Explosion(this, source, x, y, z, radius, interaction != ExplosionInteraction.NONE);
        explosion.explode();
        if (!f_46443_) {
            MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(this, explosion, explosion.getHitEntities()));
        }
        explosion.finalizeExplosion();
        return explosion;
    }

    // ---- server, recipes, registries ----

    @Override
    public MinecraftServer m_7654_() {
        return null;
    }

    public RecipeManager m_7465_() {
        return RECIPES;
    }

    @Override
    public RegistryAccess m_9598_() {
        return RegistryAccess.INSTANCE;
    }

    // ---- sounds, particles, events (recorded) ----

    @Override
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(player, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, sound, source, volume, pitch);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(player, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new SpawnedParticle(particle, x, y, z, 1, dx, dy, dz, 0));
    }

    @Override
    public void m_5898_(Player player, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEventRecord(player, type, pos, data));
    }

    @Override
    public void m_142346_(Entity entity, GameEvent event, BlockPos pos) {
        gameEvents.add(new GameEventRecord(entity, event, pos));
    }

    // ---- shared level store for subclasses ----

    /** Every non-air position that holds a block, in no particular order. */
    protected List<BlockPos> storedPositions() {
        return new ArrayList<>(blocks.keySet());
    }
}
