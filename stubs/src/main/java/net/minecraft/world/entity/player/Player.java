// Stand-in for Minecraft's Player: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * A player: inventory (whose selected hotbar slot is the main hand), abilities, cooldowns, an open menu,
 * a sleep timer, and the chat and action-bar messages it received, kept in lists.
 */
public abstract class Player extends LivingEntity {
    /** Forge: the sub-tag of the persistent data that a respawned player takes over. */
    public static final String PERSISTED_NBT_TAG = "PlayerPersisted";
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    private final String name;
    private final List<Component> chatMessages = new ArrayList<>();
    private final List<Component> actionBarMessages = new ArrayList<>();
    private boolean spectator;
    private int sleepCounter;
    public final AbstractContainerMenu f_36096_;
    public AbstractContainerMenu f_36095_;

    protected Player(Level level, String name) {
        super(EntityType.f_20532_, level);
        this.name = name;
        this.f_36096_ = new AbstractContainerMenu(null, 0) {
            @Override
            public ItemStack m_7648_(Player player, int index) {
                return ItemStack.f_41583_;
            }

            @Override
            public boolean m_6875_(Player player) {
                return true;
            }
        };
        this.f_36095_ = f_36096_;
    }

    protected Player(Level level) {
        this(level, "Player");
    }

    /** The player's name (its game profile name in the real game). */
    public String getPlayerName() {
        return name;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public Abilities m_150110_() {
        return abilities;
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    // ---- game mode ----

    public boolean m_7500_() {
        return abilities.f_35937_;
    }

    public boolean m_5833_() {
        return spectator;
    }

    /** Whether the player may use the stack at pos: only while it may build (adventure-mode place tags are not kept). */
    public boolean m_36204_(BlockPos pos, Direction face, ItemStack stack) {
        return abilities.f_35938_;
    }

    /** Sets survival (false, false), creative or spectator, with the abilities each brings. */
    public void setGameMode(boolean creative, boolean spectator) {
        this.spectator = spectator;
        abilities.f_35937_ = creative;
        abilities.f_35934_ = creative || spectator;
        abilities.f_35936_ = creative || spectator;
        abilities.f_35938_ = !spectator;
        abilities.f_35935_ = spectator || (creative && abilities.f_35935_);
    }

    /**
     * Invulnerable abilities block every source here; the real player lets through damage that
     * bypasses invulnerability and also checks the drowning, fall, fire and freeze gamerules.
     */
    @Override
    public boolean m_6673_(DamageSource source) {
        return abilities.f_35934_ || super.m_6673_(source);
    }

    public double getBlockReach() {
        return m_7500_() ? 5.0D : 4.5D;
    }

    // ---- equipment: hands and armour live in the inventory ----

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return switch (slot) {
            case MAINHAND -> inventory.m_36056_();
            case OFFHAND -> inventory.f_35976_.get(0);
            case FEET -> inventory.f_35975_.get(0);
            case LEGS -> inventory.f_35975_.get(1);
            case CHEST -> inventory.f_35975_.get(2);
            case HEAD -> inventory.f_35975_.get(3);
        };
    }

    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        ItemStack value = stack == null ? ItemStack.f_41583_ : stack;
        switch (slot) {
            case MAINHAND -> inventory.f_35974_.set(inventory.f_35977_, value);
            case OFFHAND -> inventory.f_35976_.set(0, value);
            case FEET -> inventory.f_35975_.set(0, value);
            case LEGS -> inventory.f_35975_.set(1, value);
            case CHEST -> inventory.f_35975_.set(2, value);
            case HEAD -> inventory.f_35975_.set(3, value);
        }
    }

    /** Blocks that need a tool drop only for a main-hand tool that mines them at its tier. */
    public boolean m_36298_(BlockState state) {
        // Unlike Forge's player, no harvest-check event is posted here.
        return !state.m_60834_() || m_21205_().m_41720_().m_8096_(state);
    }

    /** Throws the stack from the player's eyes along the look direction; returns the item entity. */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) {
            return null;
        }
        // The thrower flag is ignored and no random spread is added, unlike the real drop.
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), m_20188_() - 0.3D, m_20189_(), stack);
        item.m_32010_(40);
        Vec3 look = m_20154_();
        item.m_20334_(look.f_82479_ * 0.3D, look.f_82480_ * 0.3D + 0.1D, look.f_82481_ * 0.3D);
        if (!m_9236_().f_46443_) {
            m_9236_().m_7967_(item);
        }
        return item;
    }

    // ---- gliding ----

    public void m_36320_() {
        setFallFlying(true);
    }

    public void m_36321_() {
        setFallFlying(false);
    }

    // ---- messages ----

    /** Shows the message on the action bar (true) or in chat (false). */
    public void m_5661_(Component message, boolean actionBar) {
        (actionBar ? actionBarMessages : chatMessages).add(message);
    }

    @Override
    public void m_213846_(Component message) {
        chatMessages.add(message);
    }

    /** Chat messages received, oldest first. */
    public List<Component> getChatMessages() {
        return chatMessages;
    }

    /** Action-bar messages received, oldest first. */
    public List<Component> getActionBarMessages() {
        return actionBarMessages;
    }

    // ---- sleeping ----

    @Override
    public void m_5802_(BlockPos pos) {
        super.m_5802_(pos);
        this.sleepCounter = 0;
    }

    /** Wakes up: the sleep timer restarts at 0 when waking at once, else at 100. */
    public void m_6145_(boolean wakeImmediately, boolean updateLevelForSleepingPlayers) {
        m_5796_();
        this.sleepCounter = wakeImmediately ? 0 : 100;
    }

    public int getSleepTimer() {
        return sleepCounter;
    }

    @Override
    public void m_8119_() {
        if (m_5803_()) {
            if (sleepCounter < 100) {
                sleepCounter++;
            }
        } else if (sleepCounter > 0) {
            sleepCounter++;
            if (sleepCounter >= 110) {
                sleepCounter = 0;
            }
        }
        super.m_8119_();
        cooldowns.m_41518_();
        if (f_36095_ != f_36096_ && !f_36095_.m_6875_(this)) {
            f_36095_.m_6877_(this);
            f_36095_ = f_36096_;
        }
    }
}
