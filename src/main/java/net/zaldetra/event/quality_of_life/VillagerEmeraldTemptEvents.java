/*
 * Gives each villager that joins a server level two tempt goals, so it follows players holding
 * Items.f_42616_ at speed 0.5 or Items.f_42110_ at 0.6. Both goals are added at priority 3 in the
 * villager's f_21345_ selector.
 */
package net.zaldetra.event.quality_of_life;

import net.minecraft.world.entity.ai.goal.TemptGoal;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "bmc", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class VillagerEmeraldTemptEvents {
    private static final double TEMPT_SPEED = 0.5D;
    private static final double TEMPT_SPEED_BLOCK = 0.6D;

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Client-side joins are ignored, so the goals are added only on the server.
        if (event.getLevel().m_5776_()) {
            return;
        }

        if (!(event.getEntity() instanceof Villager villager)) {
            return;
        }

        villager.f_21345_.m_25352_(3, new TemptGoal(villager, TEMPT_SPEED, Ingredient.m_43929_(Items.f_42616_), false));
        villager.f_21345_.m_25352_(3, new TemptGoal(villager, TEMPT_SPEED_BLOCK, Ingredient.m_43929_(Items.f_42110_), false));
    }
}
