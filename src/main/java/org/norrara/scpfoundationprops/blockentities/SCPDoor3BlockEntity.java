/*
 * Ties a GeckoLib door entity to SCPDoor3Block: the controller turns the block's OPEN property
 * into a held scp_door3 opening or closing clip, and the static tick keeps the shut doorway clear.
 * On each tick with the door closed, it builds a slab from FACING and gathers the living entities
 * in it. It then shifts each one 0.2 blocks across the door, toward the side its position already
 * lies on.
 */
package org.norrara.scpfoundationprops.blockentities;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blocks.SCPDoor3Block;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SCPDoor3BlockEntity extends BlockEntity implements GeoBlockEntity {
    
    /**
     * Holds GeckoLib's per-instance animation state; it is the object getAnimatableInstanceCache
     * returns.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SCPDoor3BlockEntity(BlockPos pos, BlockState state) {
        super(SCPfoundationmcprops.SCP_DOOR_3_BE.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // GeckoLib calls this handler repeatedly with no transition ticks. Because the clip is
        // chosen from the live OPEN value, a state change alone switches animations, and each clip
        // holds its last frame afterwards.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            // Get the door's OPEN state from the block
            boolean isOpen = this.m_58900_().m_61143_(SCPDoor3Block.OPEN);
            
            if (isOpen) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_door3_opening"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_door3_closing"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Enlarged around the block so the door isn't culled
        // when the camera isn't looking at its pivot block.
        return new AABB(f_58858_).m_82377_(2.0, 3.0, 2.0);
    }

    /**
     * Static, taking the level, position and state as arguments, so it works from those values
     * rather than from fields of this entity.
     */
    public static void tick(Level level, BlockPos pos, BlockState state, SCPDoor3BlockEntity blockEntity) {
        // Server side only
        if (!level.f_46443_ && !state.m_61143_(SCPDoor3Block.OPEN)) {
            Direction facing = state.m_61143_(SCPDoor3Block.FACING);
            // Use a thin AABB when closed
            AABB aabb = getClosedDoorAABB(pos, facing);
            
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, aabb);
            for (LivingEntity entity : entities) {
                // Players for which m_5833_() returns true are skipped and never pushed.
                if (entity instanceof Player player && player.m_5833_()) {
                    continue;
                }
                
                // Push them out of the AABB gently
                pushEntityOut(entity, pos, facing);
            }
        }
    }

    /**
     * EAST and WEST put the thin quarter-block span on x, from 0.375 to 0.625 past the block's x,
     * with z running from half a block before the block to 1.5 after it; every other facing swaps
     * the two axes.
     */
    private static AABB getClosedDoorAABB(BlockPos pos, Direction facing) {
        // Thin slab through the door's centre, two blocks wide and two high
        double minY = pos.m_123342_();
        // With the block at y 64 the box covers y 64 to 66, so an entity in either of the two
        // block heights above the base is caught.
        double maxY = pos.m_123342_() + 2.0;

        if (facing == Direction.EAST || facing == Direction.WEST) {
            double minX = pos.m_123341_() + 0.375;
            double maxX = pos.m_123341_() + 0.625;
            double minZ = pos.m_123343_() - 0.5;
            double maxZ = pos.m_123343_() + 1.5;
            return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        } else {
            double minX = pos.m_123341_() - 0.5;
            double maxX = pos.m_123341_() + 1.5;
            double minZ = pos.m_123343_() + 0.375;
            double maxZ = pos.m_123343_() + 0.625;
            return new AABB(minX, minY, minZ, maxX, maxY, maxZ);
        }
    }

    /**
     * Worked case: facing WEST at block x 5, an entity at x 5.6 is past the centre 5.5 and gets dx
     * +0.2, while one at x 5.2 gets -0.2; an entity exactly on 5.5 goes positive.
     */
    private static void pushEntityOut(LivingEntity entity, BlockPos pos, Direction facing) {
        double pushForce = 0.2; // Soft push
        
        // Determine the side of the door the entity is on
        double dx = 0;
        double dz = 0;

        if (facing == Direction.EAST || facing == Direction.WEST) {
            double doorCenterX = pos.m_123341_() + 0.5;
            if (entity.m_20185_() < doorCenterX) {
                dx = -pushForce; // Push left
            } else {
                dx = pushForce;  // Push right
            }
        } else {
            double doorCenterZ = pos.m_123343_() + 0.5;
            if (entity.m_20189_() < doorCenterZ) {
                dz = -pushForce; // Push back
            } else {
                dz = pushForce;  // Push forward
            }
        }
        
        // The horizontal parts are overwritten with dx and dz while the vertical component is
        // kept; the next line then adds the same 0.2 directly onto x or z.
        entity.m_20334_(dx, entity.m_20184_().f_82480_, dz);
        // Also offset them slightly so they aren't stuck
        entity.m_6034_(entity.m_20185_() + dx, entity.m_20186_(), entity.m_20189_() + dz);
        entity.f_19864_ = true;
    }
}
