// Stand-in for Minecraft's TemptGoal: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.Ingredient;

/** Follows the nearest player within 10 blocks who holds an item of the ingredient in either hand. */
public class TemptGoal extends Goal {
    private static final double RANGE = 10.0D;
    protected final PathfinderMob f_25924_;
    private final double speedModifier;
    private final Ingredient items;
    /**
     * canScare is stored but never read, and stopping starts no cooldown. In the game, a tempted
     * mob can be scared off by sudden player movement and waits 100 ticks before following again.
     */
    private final boolean canScare;
    protected Player f_25925_;

    public TemptGoal(PathfinderMob mob, double speedModifier, Ingredient items, boolean canScare) {
        this.f_25924_ = mob;
        this.speedModifier = speedModifier;
        this.items = items;
        this.canScare = canScare;
    }

    @Override
    public boolean m_8036_() {
        this.f_25925_ = null;
        double best = RANGE * RANGE;
        for (Player player : f_25924_.m_9236_().m_6907_()) {
            double dist = f_25924_.m_20280_(player);
            if (dist <= best && !player.m_5833_() && (items.test(player.m_21205_()) || items.test(player.m_21206_()))) {
                best = dist;
                this.f_25925_ = player;
            }
        }
        return f_25925_ != null;
    }

    @Override
    public void m_8041_() {
        this.f_25925_ = null;
        f_25924_.m_21573_().m_26573_();
    }

    @Override
    public void m_8037_() {
        if (f_25925_ != null && f_25924_.m_20280_(f_25925_) >= 6.25D) {
            f_25924_.m_21573_().m_26519_(f_25925_.m_20185_(), f_25925_.m_20186_(), f_25925_.m_20189_(), speedModifier);
        } else {
            f_25924_.m_21573_().m_26573_();
        }
    }
}
