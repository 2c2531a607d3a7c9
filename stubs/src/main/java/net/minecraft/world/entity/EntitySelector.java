// Stand-in for Minecraft's EntitySelector: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

import java.util.function.Predicate;
import net.minecraft.world.entity.player.Player;

public final class EntitySelector {
    /** Entities that are not spectating players. */
    public static final Predicate<Entity> f_20408_ = entity -> !(entity instanceof Player player && player.m_5833_());

    private EntitySelector() {
    }
}
