// Stand-in for Minecraft's EquipmentSlot: written from this mod's calls, not the real implementation.
package net.minecraft.world.entity;

public enum EquipmentSlot {
    MAINHAND, OFFHAND, FEET, LEGS, CHEST, HEAD
}
