// Stand-in for Minecraft 1.20.1's Entity, written for this mod's calls.
package net.minecraft.world.entity;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/** A position, a motion and a box (0.6 x 1.8 unless a subclass says otherwise). */
public abstract class Entity {
    private Level level;
    private double x, y, z;
    private Vec3 motion = new Vec3(0, 0, 0);
    public boolean f_19864_;
    private boolean shiftKeyDown;
    protected float width = 0.6f, height = 1.8f;

    protected Entity(Level level) {
        this.level = level;
    }

    public Level m_9236_() {
        return level;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public void m_6034_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public Vec3 m_20184_() {
        return motion;
    }

    public void m_20334_(double x, double y, double z) {
        motion = new Vec3(x, y, z);
    }

    /**
     * Built afresh from position, width and height on each call; the game's entity returns a
     * stored box instead.
     */
    public AABB getBoundingBox() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x, dy = this.y - y, dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public boolean m_6047_() {
        return shiftKeyDown;
    }

    public void setShiftKeyDown(boolean down) {
        shiftKeyDown = down;
    }

    public boolean m_5833_() {
        return false;
    }

    public void m_213846_(Component message) {
    }
}
