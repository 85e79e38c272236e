/*
 * Keeps a GeckoLib-animated door entity in step with its block: the animation handler reads the
 * block's OPEN property and holds either the opening or the closing clip, and a static tick pushes
 * living entities out of the closed doorway. The tick builds a thin box from FACING, lists the
 * living entities inside it and moves each one 0.2 blocks away from the door's centre line. Once
 * OPEN is true the tick does nothing, so entities can pass.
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
import org.norrara.scpfoundationprops.blocks.SCPDoor2Block;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SCPDoor2BlockEntity extends BlockEntity implements GeoBlockEntity {
    
    /**
     * GeckoLib keeps this door's controller and animation progress here;
     * getAnimatableInstanceCache hands back this same instance.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SCPDoor2BlockEntity(BlockPos pos, BlockState state) {
        super(SCPfoundationmcprops.SCP_DOOR_2_BE.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler uses zero transition ticks and reads OPEN again each time it is called, so
        // toggling the property switches clips. thenPlayAndHold stops on the final frame, which
        // keeps the door drawn open or shut until the next toggle.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            // Get the door's OPEN state from the block
            boolean isOpen = this.m_58900_().m_61143_(SCPDoor2Block.OPEN);
            
            if (isOpen) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_door2_opening"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_door2_closing"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public AABB getRenderBoundingBox() {
        return new AABB(f_58858_).m_82377_(2.0, 3.0, 2.0);
    }
    public static void tick(Level level, BlockPos pos, BlockState state, SCPDoor2BlockEntity blockEntity) {
        // Pushing happens only while level.f_46443_ is false and OPEN is false; an open door skips
        // the whole body.
        if (!level.f_46443_ && !state.m_61143_(SCPDoor2Block.OPEN)) {
            Direction facing = state.m_61143_(SCPDoor2Block.FACING);
            // Use a thin AABB when closed
            AABB aabb = getClosedDoorAABB(pos, facing);
            
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, aabb);
            for (LivingEntity entity : entities) {
                // Players with m_5833_() true are left in place and never moved by this tick.
                if (entity instanceof Player player && player.m_5833_()) {
                    continue;
                }
                
                pushEntityOut(entity, pos, facing);
            }
        }
    }

    /**
     * Worked case: pos (10, 64, 20) facing SOUTH gives x 9.5 to 11.5, y 64 to 66 and z 20.375 to
     * 20.625, a slab a quarter block thick centred on the block. EAST and WEST make x the thin
     * axis; all other facings use the second branch.
     */
    private static AABB getClosedDoorAABB(BlockPos pos, Direction facing) {
        double minY = pos.m_123342_();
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
     * The push runs across the slab, away from the block's centre. Facing NORTH at block z 20, an
     * entity at z 20.3 gets dz -0.2, and one at z 20.5 or beyond gets +0.2, so an entity exactly
     * on the centre goes positive.
     */
    private static void pushEntityOut(LivingEntity entity, BlockPos pos, Direction facing) {
        double pushForce = 0.2; // Soft push
        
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
        
        // The entity's existing vertical component is passed through unchanged; only the
        // horizontal parts become dx and dz.
        entity.m_20334_(dx, entity.m_20184_().f_82480_, dz);
        // Also offset them slightly so they aren't stuck
        entity.m_6034_(entity.m_20185_() + dx, entity.m_20186_(), entity.m_20189_() + dz);
        entity.f_19864_ = true;
    }
}
