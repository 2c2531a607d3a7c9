// Stand-in for Forge's SleepingTimeCheckEvent: written from this mod's calls, not the real implementation.
package net.minecraftforge.event.entity.player;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.eventbus.api.HasResult;

/** Asks whether a player may sleep now: ALLOW and DENY override the day/night check, DEFAULT keeps it. */
@HasResult
public class SleepingTimeCheckEvent extends PlayerEvent {
    /**
     * The location is dropped; Forge exposes getSleepingLocation().
     */
    public SleepingTimeCheckEvent(Player player, Optional<BlockPos> sleepingLocation) {
        super(player);
    }
}
