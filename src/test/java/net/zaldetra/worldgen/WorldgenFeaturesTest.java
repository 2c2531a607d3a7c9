/*
 * Checks the mod's four worldgen features by placing each configured feature on terrain built by
 * hand, then reading the blocks it changed. `place` looks up a bmc configured feature and places
 * it with a random seeded by 13, so each run places the same blocks. `fill` lays boxes of blocks
 * relative to a centre, and `state` and `at` read positions relative to the origin `o`. Sites that
 * must stay untouched are offset 100, 200 or 300 in x so they cannot overlap the main build. A
 * final test follows the data files from biome modifier to placed feature to the registered
 * feature.
 */
package net.zaldetra.worldgen;

import static org.junit.jupiter.api.Assertions.*;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.zaldetra.blocks.ModBlocks;
import net.zaldetra.blocks.custom.CoconutCropBlock;
import net.zaldetra.blocks.custom.HydratedSandLayerBlock;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraftforge.host.Host;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

/** The four worldgen features placed through their configured features, and their data. */
class WorldgenFeaturesTest {
    private final Host host = Host.get();
    /**
     * Built once per test instance, so each test places features into its own new level.
     */
    private final MinecraftServer server = new MinecraftServer(13L);
    private final ServerLevel level = server.m_129783_();
    private final BlockPos o = new BlockPos(13000, 64, 13000);

    private boolean place(String id, BlockPos origin) {
        ConfiguredFeature<?, ?> feature = ForgeRegistries.byKey(Registries.f_256911_).getValue(new ResourceLocation("bmc", id));
        // A fresh random with seed 13 on every call makes repeated placements at a site give the
        // same result.
        return feature.place(level, RandomSource.m_216335_(13L), origin);
    }

    private void fill(BlockPos c, int x0, int y0, int z0, int x1, int y1, int z1, Block block) {
        // Both corners are included, so a span from -10 to 10 fills 21 blocks along that axis.
        for (BlockPos p : BlockPos.m_121940_(c.m_7918_(x0, y0, z0), c.m_7918_(x1, y1, z1))) {
            level.m_7731_(p, block.m_49966_(), 2);
        }
    }

    private BlockState state(int dx, int dy, int dz) {
        return level.m_8055_(o.m_7918_(dx, dy, dz));
    }

    private Block at(int dx, int dy, int dz) {
        return state(dx, dy, dz).m_60734_();
    }

    @Test
    void hydratedSandIsGradedByItsDistanceToWater() {
        // A two-block-deep slab of sand, with a water channel at x-8 running the full z length.
        fill(o, -10, -1, -10, 10, 0, 10, Blocks.f_49992_);
        fill(o, -8, 0, -10, -8, 0, 10, Blocks.f_49990_); // a water channel along z
        level.m_7731_(o.m_7918_(-5, 0, 0), Blocks.f_49993_.m_49966_(), 2);
        assertTrue(place("hydrated_sand_worldgen", o.m_7494_()));
        // Grading by distance from the channel at x-8: distance 1 is soaked, 2 is wet, 3 is wet
        // but red, 4 to 6 are moist, and 7 is left as plain sand.
        assertSame(ModBlocks.SOAKED_SAND.get(), at(-8, -1, 0), "under the water");
        assertSame(ModBlocks.SOAKED_SAND.get(), at(-7, 0, 0));
        assertSame(ModBlocks.WET_SAND.get(), at(-6, 0, 0));
        // The red sand at x-5 gets the red wet variant instead of plain wet sand.
        assertSame(ModBlocks.WET_RED_SAND.get(), at(-5, 0, 0), "red sand keeps its colour");
        assertSame(ModBlocks.MOIST_SAND.get(), at(-4, 0, 0));
        assertSame(ModBlocks.MOIST_SAND.get(), at(-2, -1, 0));
        assertSame(Blocks.f_49992_, at(-1, 0, 0), "7 blocks from water");
        // x-10 is only two blocks from the water, but it lies beyond the scan of 8 each way from
        // the origin, so it stays plain sand.
        assertSame(Blocks.f_49992_, at(-10, 0, 0), "outside the 17x17 scan");

        BlockPos dry = o.m_7918_(100, 0, 0);
        fill(dry, -10, 0, -10, 10, 0, 10, Blocks.f_49992_);
        // Without any water in range the feature reports no placement, and the sand below the
        // origin stays as it was.
        assertFalse(place("hydrated_sand_worldgen", dry.m_7494_()), "no water, nothing changes");
        assertSame(Blocks.f_49992_, level.m_8055_(dry.m_122012_()).m_60734_());
    }

    @Test
    void quicksandPatchSinksIntoSurfaceSandOnly() {
        // Three layers of sand over a bottom layer; from z+2 on the top layer is swapped for red
        // sand.
        fill(o, -12, -3, -12, 12, -3, 12, Blocks.f_50493_);
        fill(o, -12, -2, -12, 12, 0, 12, Blocks.f_49992_);
        fill(o, -12, 0, 2, 12, 0, 12, Blocks.f_49993_); // red sand on top from z+2 on
        assertTrue(place("quicksand_patch", o.m_7494_()));
        for (int y = 0; y >= -2; y--) {
            // The centre column turns to quicksand down to y-2, the last sand layer above the
            // bottom.
            assertSame(ModBlocks.QUICKSAND.get(), at(0, y, 0), "centre column at " + y);
        }
        assertSame(Blocks.f_50493_, at(0, -3, 0), "digging stops at dirt");
        assertSame(Blocks.f_49993_, at(0, 0, 2));
        // Where red sand forms the surface, the sand under it is not replaced.
        assertSame(Blocks.f_49992_, at(0, -1, 2), "sand under a red sand surface is left alone");
        int surface = 0;
        for (int dx = -9; dx <= 9; dx++) {
            for (int dz = -9; dz <= 9; dz++) {
                surface += at(dx, 0, dz) == ModBlocks.QUICKSAND.get() ? 1 : 0;
            }
        }
        // At least 12 surface blocks in the 19 by 19 area around the origin must have turned to
        // quicksand.
        assertTrue(surface >= 12, "patch size " + surface);

        BlockPos red = o.m_7918_(100, 0, 0);
        fill(red, -12, 0, -12, 12, 0, 12, Blocks.f_49993_);
        // A site with only red sand on top gives no patch.
        assertFalse(place("quicksand_patch", red.m_7494_()));
    }

    @Test
    void sandLayersLieAtStepEdgesAndSandByWaterIsHydrated() {
        fill(o, -12, 0, -12, 12, 0, 12, Blocks.f_49992_); // ground
        // With the plateau two high west of x=0, the ground at (0,1,-3) sits 2 below its
        // neighbour, and from z+5 on it sits 3 below.
        fill(o, -12, 1, -12, -1, 2, 12, Blocks.f_49992_); // a plateau 2 higher west of x=0
        fill(o, -12, 3, 5, -1, 3, 12, Blocks.f_49992_); // 3 higher from z+5 on
        fill(o, 4, 1, 0, 4, 5, 0, Blocks.f_49992_); // a pillar 5 higher
        fill(o, 7, 1, 0, 7, 2, 0, Blocks.f_49992_); // a stair: 2 higher then 1 higher
        fill(o, 8, 1, 0, 8, 1, 0, Blocks.f_49992_);
        // Water sits at x=2 for z from -12 to -9, beside the step, to test hydration under a
        // layer.
        fill(o, 2, 0, -12, 2, 0, -9, Blocks.f_49990_); // water at the foot of the step
        assertTrue(place("sand_surface_layers", o.m_7494_()));

        assertSame(ModBlocks.SAND_LAYER.get(), at(0, 1, -3));
        // Per the assertion messages, a cell 2 below its neighbour gets 4 layers and one 3 below
        // gets 3.
        assertEquals(4, state(0, 1, -3).m_61143_(HydratedSandLayerBlock.LAYERS), "2 below a neighbour");
        assertEquals(3, state(0, 1, 8).m_61143_(HydratedSandLayerBlock.LAYERS), "3 below a neighbour");
        assertTrue(state(-5, 3, -5).m_60795_(), "no layer on the plateau");
        assertTrue(state(1, 1, -3).m_60795_(), "no layer on flat ground");
        assertTrue(state(5, 1, 0).m_60795_(), "a step of 5 is too high");
        // (8,2,0) has the 2-high block at x7 next to it and no neighbour at its own height, so it
        // gets no layer.
        assertTrue(state(8, 2, 0).m_60795_(), "a lone higher neighbour with no level one");

        assertSame(ModBlocks.SOAKED_SAND.get(), at(1, 0, -10));
        assertSame(ModBlocks.WET_SAND.get(), at(0, 0, -10));
        // The sand under the layer is wet, two blocks from the water at x=2, so the layer uses the
        // wet variant too.
        assertSame(ModBlocks.WET_SAND_LAYER.get(), at(0, 1, -10), "the layer takes its ground's moisture");
        assertSame(Blocks.f_49992_, at(6, 0, -6));
    }

    @Test
    void sandLayersAlreadyInPlaceAreUpdatedOrRemoved() {
        fill(o, -12, 0, -12, 12, 0, 12, Blocks.f_49992_); // ground
        fill(o, -12, 1, -12, -1, 2, 12, Blocks.f_49992_); // a plateau 2 higher west of x=0
        // Layers placed beforehand: one beside the plateau, where 4 layers belong, and one on flat
        // ground, where none belong.
        level.m_7731_(o.m_7918_(0, 1, -3), ModBlocks.SAND_LAYER.get().m_49966_(), 2); // one layer
        level.m_7731_(o.m_7918_(5, 1, -3), ModBlocks.SAND_LAYER.get().m_49966_(), 2);
        assertTrue(place("sand_surface_layers", o.m_7494_()));
        assertEquals(4, state(0, 1, -3).m_61143_(HydratedSandLayerBlock.LAYERS), "2 below a neighbour");
        assertTrue(state(5, 1, -3).m_60795_(), "no layer on flat ground");
    }

    @Test
    void palmTreeGrowsOnSandByWaterWithTrunkFrondsAndCoconuts() {
        fill(o, -7, 0, -7, 7, 0, 7, Blocks.f_49992_);
        // A single water block at (4,0,4) gives the sand site the water a palm needs.
        level.m_7731_(o.m_7918_(4, 0, 4), Blocks.f_49990_.m_49966_(), 2);
        assertTrue(place("palm_tree", o.m_7494_()));
        assertSame(ModBlocks.PALM_LOG.get(), at(0, 1, 0));
        int trunk = 0, leaves = 0, coconuts = 0;
        // The scan covers 17 by 14 by 17 blocks above the sand, enough for the whole tree.
        for (BlockPos p : BlockPos.m_121940_(o.m_7918_(-8, 1, -8), o.m_7918_(8, 14, 8))) {
            BlockState s = level.m_8055_(p);
            // Only logs along the Y axis are counted as trunk.
            if (s.m_60713_(ModBlocks.PALM_LOG.get()) && s.m_61143_(RotatedPillarBlock.f_55923_) == Direction.Axis.Y) {
                trunk++;
            }
            leaves += s.m_60713_(ModBlocks.PALM_LEAVES.get()) ? 1 : 0;
            if (s.m_60713_(ModBlocks.COCONUT.get())) {
                coconuts++;
                assertTrue(level.m_8055_(p.m_7494_()).m_60713_(ModBlocks.PALM_LEAVES.get()), "coconut hangs under leaves");
                // Generated coconuts must have an age of at least 1 and the PLACED flag false.
                assertTrue(s.m_61143_(CoconutCropBlock.AGE) >= 1 && !s.m_61143_(CoconutCropBlock.PLACED));
            }
        }
        // The tree size is random, so the counts are checked as ranges rather than exact values.
        assertTrue(trunk >= 6 && trunk <= 10, "trunk " + trunk);
        assertTrue(leaves >= 30, "leaves " + leaves);
        assertTrue(coconuts >= 2 && coconuts <= 4, "coconuts " + coconuts);
    }

    @Test
    void palmTreeRejectsSitesWithoutWaterSoilOrRoomAndLeavesThemUntouched() {
        // Three failing sites 100 blocks apart: sand with no water, a different ground block with
        // water, and sand with water but with a block in the way above.
        BlockPos dry = o.m_7918_(100, 0, 0), glass = o.m_7918_(200, 0, 0), cramped = o.m_7918_(300, 0, 0);
        fill(dry, -7, 0, -7, 7, 0, 7, Blocks.f_49992_);
        fill(glass, -7, 0, -7, 7, 0, 7, Blocks.f_50058_);
        fill(cramped, -7, 0, -7, 7, 0, 7, Blocks.f_49992_);
        fill(cramped, 5, 6, 0, 5, 6, 0, Blocks.f_50058_); // in the 11x11 space above
        for (BlockPos site : new BlockPos[] {glass, cramped}) {
            // Only the last two sites get water, so the dry site fails for lack of water alone.
            level.m_7731_(site.m_7918_(4, 0, 4), Blocks.f_49990_.m_49966_(), 2);
        }
        for (BlockPos site : new BlockPos[] {dry, glass, cramped}) {
            assertFalse(place("palm_tree", site.m_7494_()), "site " + site);
            // After each refusal no palm log may appear anywhere in the site's space.
            for (BlockPos p : BlockPos.m_121940_(site.m_7918_(-8, 1, -8), site.m_7918_(8, 16, 8))) {
                assertFalse(level.m_8055_(p).m_60713_(ModBlocks.PALM_LOG.get()), "log at " + p);
            }
        }
    }

    /** Each placed feature names its configured feature, and a biome modifier adds it in a generation step. */
    @Test
    void dataChainsEachFeatureFromBiomeModifierToItsRegisteredFeature() throws Exception {
        // Each row pairs a feature id with the name of its biome modifier file.
        String[][] features = {
                {"hydrated_sand_worldgen", "add_hydrated_sand_worldgen"}, {"quicksand_patch", "add_quicksand_patch"},
                {"sand_surface_layers", "add_sand_surface_layers"}, {"palm_tree", "add_palm_tree"}};
        for (String[] f : features) {
            ResourceLocation id = new ResourceLocation("bmc", f[0]);
            // The registered Feature must be the same instance that the configured feature of the
            // same id wraps.
            assertSame(ForgeRegistries.FEATURES.getValue(id),
                    ForgeRegistries.byKey(Registries.f_256911_).getValue(id).feature());
            assertEquals(id.toString(), json("worldgen/placed_feature/" + f[0]).get("feature").getAsString());
            JsonObject modifier = json("forge/biome_modifier/" + f[1]);
            assertEquals("forge:add_features", modifier.get("type").getAsString());
            // The modifier's features field is read as a single id string, so it names exactly one
            // feature.
            assertEquals(id.toString(), modifier.get("features").getAsString());
            assertTrue(modifier.has("biomes") && modifier.has("step"));
        }
    }

    private static JsonObject json(String path) throws Exception {
        // Reads from the classpath under data/bmc; if the resource is missing the stream is null,
        // and the InputStreamReader constructor throws NullPointerException.
        try (var in = new InputStreamReader(WorldgenFeaturesTest.class.getClassLoader()
                .getResourceAsStream("data/bmc/" + path + ".json"), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
