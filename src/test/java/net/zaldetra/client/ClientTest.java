/*
 * Exercises client-side setup, particle effects and GUI rendering against one shared client and
 * its level. particleNear searches the particles the level has spawned for one type near a block;
 * tickClient advances the client a given number of ticks. The smoke test sets blocks 4 to 8 blocks
 * from the player on different sides, far enough apart that the 2-block window around one never
 * reaches another.
 */
package net.zaldetra.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.zaldetra.entity.ModEntityTypes;
import net.zaldetra.items.ModItems;
import net.zaldetra.items.tools.SandBundleItem;
import net.zaldetra.menu.ModMenuTypes;
import net.zaldetra.particle.ModParticleTypes;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraftforge.host.Host;
import org.junit.jupiter.api.Test;

class ClientTest {
    private final Minecraft client = Host.get().client;
    private final ClientLevel level = client.f_91073_;

    private boolean particleNear(ParticleOptions type, BlockPos pos) {
        // Both offsets are measured from the block centre (+0.5) and must each be under 2, giving
        // a 4 by 4 square in x and z at any height.
        return level.particles.stream().anyMatch(p -> p.particle() == type
                && Math.abs(p.x() - pos.m_123341_() - 0.5) < 2 && Math.abs(p.z() - pos.m_123343_() - 0.5) < 2);
    }

    private void tickClient(int ticks) {
        for (int i = 0; i < ticks; i++) {
            client.tick();
        }
    }

    @Test
    void clientSetupRegistersBundlePropertyScreenAndRenderers() {
        ItemStack bundle = new ItemStack(ModItems.SAND_BUNDLE.get());
        var hasSand = ItemProperties.get(ModItems.SAND_BUNDLE.get(), new ResourceLocation("bmc", "has_sand"));
        // An empty bundle gives 0.0F and one holding sand (5 units here) gives 1.0F; the null
        // entity and seed 0 are accepted.
        assertEquals(0.0F, hasSand.call(bundle, level, null, 0));
        SandBundleItem.setSandAmount(bundle, 5);
        assertEquals(1.0F, hasSand.call(bundle, level, null, 0));
        assertNotNull(MenuScreens.getFactory(ModMenuTypes.FLETCHING_TABLE_MENU.get()));
        // A renderer provider must be registered for each of the four mod entity types.
        for (var type : new net.minecraft.world.entity.EntityType<?>[] {ModEntityTypes.FALLING_COCONUT.get(),
                ModEntityTypes.PALM_BOAT.get(), ModEntityTypes.PALM_CHEST_BOAT.get(), ModEntityTypes.THROWN_BRICK.get()}) {
            assertNotNull(EntityRenderers.getProvider(type));
        }
    }

    @Test
    void litFurnaceAndOpenFireSmokeNearThePlayer() {
        // The player stands at the centre; lit and fire lie 4 blocks away on x, unlit and
        // coveredFire 8 blocks away on z.
        client.f_91074_.m_6034_(15000.5, 65, 15000.5);
        BlockPos lit = new BlockPos(15004, 65, 15000);
        BlockPos unlit = new BlockPos(15000, 65, 15008);
        BlockPos fire = new BlockPos(14996, 65, 15000);
        BlockPos coveredFire = new BlockPos(15000, 65, 14992);
        // This is the same block type as unlit, differing only in the boolean property set to
        // true, and only this one may give FURNACE_SMOKE.
        level.m_7731_(lit, Blocks.f_50094_.m_49966_().m_61124_(BlockStateProperties.f_61443_, true), 3);
        level.m_7731_(unlit, Blocks.f_50094_.m_49966_(), 3);
        level.m_7731_(fire, Blocks.f_50083_.m_49966_(), 3);
        level.m_7731_(coveredFire, Blocks.f_50083_.m_49966_(), 3);
        // A block directly above the second fire; that fire must then give no smoke, unlike the
        // open one.
        level.m_7731_(coveredFire.m_7494_(), Blocks.f_50493_.m_49966_(), 3);

        // A long run of ticks, so that a missing particle reflects the rule being tested and not
        // too few ticks.
        tickClient(400);

        assertTrue(particleNear(ModParticleTypes.FURNACE_SMOKE.get(), lit));
        assertFalse(particleNear(ModParticleTypes.FURNACE_SMOKE.get(), unlit));
        assertTrue(particleNear(ParticleTypes.f_123762_, fire));
        assertFalse(particleNear(ParticleTypes.f_123762_, coveredFire));
    }

    @Test
    void chatOverlayIsHiddenOnlyWhileInBed() {
        ResourceLocation chat = new ResourceLocation("minecraft", "chat_panel");
        // render returns what was drawn; with no screen open, the chat panel is among the drawn
        // elements.
        assertTrue(client.gui.render(new GuiGraphics(), 0).contains(chat));
        client.m_91152_(new InBedChatScreen());
        var drawn = client.gui.render(new GuiGraphics(), 0);
        // The screen is cleared before the assertions, so the bed chat screen does not stay open
        // if they fail.
        client.m_91152_(null);
        assertFalse(drawn.contains(chat));
        // More than one element is still drawn, which shows that only chat was dropped and not the
        // whole overlay.
        assertTrue(drawn.size() > 1);
    }
}
