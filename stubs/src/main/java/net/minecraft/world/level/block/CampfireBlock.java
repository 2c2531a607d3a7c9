// Stand-in for Minecraft's CampfireBlock: written from this mod's calls, not the real implementation.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;

public class CampfireBlock extends Block {
    public static final BooleanProperty f_51227_ = BlockStateProperties.f_61443_;
    public static final BooleanProperty f_51228_ = BooleanProperty.m_61465_("signal_fire");

    private final boolean spawnParticles;
    private final int fireDamage;

    public CampfireBlock(boolean spawnParticles, int fireDamage, BlockBehaviour.Properties properties) {
        super(properties);
        this.spawnParticles = spawnParticles;
        this.fireDamage = fireDamage;
        m_49959_(f_49792_.m_61090_().m_61124_(f_51227_, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_51227_, f_51228_, BlockStateProperties.f_61362_, BlockStateProperties.HORIZONTAL_FACING);
    }

    /**
     * The damage is only stored, because unlike Minecraft this stub never hurts entities standing
     * on the fire.
     */
    public int fireDamage() {
        return fireDamage;
    }

    /** The campfire's own effects of being put out; the caller changes the state. Nothing is cooking here. */
    public static void m_152749_(Entity entity, LevelAccessor level, BlockPos pos, BlockState state) {
    }
}
