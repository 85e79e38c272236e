// Stand-in for Minecraft 1.20.1's Explosion, written for this mod's calls.
package net.minecraft.world.level;

public class Explosion {
    public final Level level;
    public final double x, y, z;
    public final float radius;

    public Explosion(Level level, double x, double y, double z, float radius) {
        this.level = level;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
    }
}
