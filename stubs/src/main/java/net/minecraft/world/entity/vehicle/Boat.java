// Stand-in for Minecraft's Boat: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.vehicle;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * A boat takes hits: each adds ten times the damage to its damage meter, which wears off over ticks;
 * over 40 (or at once for a creative player) it breaks and drops its item, unless the attacker is creative.
 */
public class Boat extends Entity {
    /**
     * Always oak here; the real boat keeps a settable variant in synced data.
     */
    private final Type type = Type.OAK;
    private float damage;
    private int hurtTime;
    private int hurtDir = 1;
    private float bubbleAngle;

    public Boat(EntityType<? extends Boat> type, Level level) {
        super(type, level);
    }

    public Boat(Level level, double x, double y, double z) {
        this(EntityType.f_20552_, level);
        m_6034_(x, y, z);
    }

    public Type m_38387_() {
        return type;
    }

    /** The item the boat breaks into. */
    public Item m_38369_() {
        return ForgeRegistries.ITEMS.getValue(new ResourceLocation("minecraft", type.m_38429_() + "_boat"));
    }

    public float m_38384_() {
        return damage;
    }

    public int m_38385_() {
        return hurtTime;
    }

    public int m_38386_() {
        return hurtDir;
    }

    public float m_38352_(float partialTicks) {
        return bubbleAngle;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The client gets false here, not true as in the real boat, and invulnerability and the
        // entity-drops gamerule go unchecked.
        if (m_9236_().f_46443_ || m_213877_()) {
            return false;
        }
        this.hurtDir = -hurtDir;
        this.hurtTime = 10;
        this.damage += amount * 10.0F;
        boolean creative = source.m_7639_() instanceof Player player && player.m_150110_().f_35937_;
        if (creative || damage > 40.0F) {
            if (!creative) {
                m_38381_(source);
            }
            m_146870_();
        }
        return true;
    }

    /** Drops what the boat is made of. */
    protected void m_38381_(DamageSource source) {
        Item item = m_38369_();
        if (item != null) {
            m_19983_(new ItemStack(item));
        }
    }

    @Override
    public void m_8119_() {
        if (hurtTime > 0) {
            hurtTime--;
        }
        if (damage > 0.0F) {
            damage = Math.max(0.0F, damage - 1.0F);
        }
        super.m_8119_();
    }

    public enum Type {
        OAK("oak"), SPRUCE("spruce"), BIRCH("birch"), JUNGLE("jungle"), ACACIA("acacia"), CHERRY("cherry"),
        DARK_OAK("dark_oak"), MANGROVE("mangrove"), BAMBOO("bamboo");

        private final String name;

        Type(String name) {
            this.name = name;
        }

        public String m_38429_() {
            return name;
        }
    }
}
