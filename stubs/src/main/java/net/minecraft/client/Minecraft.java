// Stand-in for Minecraft's Minecraft: written from this mod's calls, not the real implementation.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static Minecraft instance;

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public final ParticleEngine particleEngine = new ParticleEngine();
    public final Gui gui = new Gui();
    private final ClientPacketListener connection = new ClientPacketListener();
    private final Set<Integer> heldKeys = new HashSet<>();
    private boolean paused;
    /**
     * The GUI size is fixed here; the game derives it from the window and GUI scale.
     */
    private int windowWidth = 427;
    private int windowHeight = 240;

    /** Creates the client and makes it the current instance; level and player are set by the caller. */
    public Minecraft() {
        instance = this;
    }

    public static Minecraft m_91087_() {
        return instance;
    }

    public boolean m_91104_() {
        return paused;
    }

    public ClientPacketListener m_91403_() {
        return f_91074_ == null ? null : connection;
    }

    public void m_91152_(Screen screen) {
        if (f_91080_ != null && f_91080_ != screen) f_91080_.removed();
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, windowWidth, windowHeight);
    }

    // Plain helpers for the host and tests.
    public void setPaused(boolean paused) { this.paused = paused; }
    public ClientPacketListener getConnection() { return connection; }
    public void setKeyDown(int key, boolean down) { if (down) heldKeys.add(key); else heldKeys.remove(key); }
    public boolean isKeyDown(int key) { return heldKeys.contains(key); }
    /** One frame: the HUD overlays, then the open screen. */
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        gui.render(graphics, partialTick);
        if (f_91080_ != null) f_91080_.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    public int getWindowWidth() { return windowWidth; }
    public int getWindowHeight() { return windowHeight; }

    /**
     * One client tick: ClientTickEvent START; the in-bed screen opens while the player sleeps and
     * closes once awake; particles tick unless paused; ClientTickEvent END.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91074_ != null) {
            if (f_91080_ == null && f_91074_.m_5803_()) m_91152_(new InBedChatScreen());
            else if (f_91080_ instanceof InBedChatScreen && !f_91074_.m_5803_()) m_91152_(null);
        }
        if (!paused) particleEngine.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }
}
