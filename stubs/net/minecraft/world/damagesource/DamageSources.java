// Stand-in for Minecraft 1.20.1's DamageSources, written for this mod's calls.
package net.minecraft.world.damagesource;

public class DamageSources {
    private final DamageSource inWall = new DamageSource("inWall");

    public DamageSource m_269318_() {
        return inWall;
    }
}
