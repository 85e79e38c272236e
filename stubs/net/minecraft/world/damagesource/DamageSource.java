// Stand-in for Minecraft 1.20.1's DamageSource, written for this mod's calls.
package net.minecraft.world.damagesource;

public record DamageSource(String msgId) {
}
