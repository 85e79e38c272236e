/*
 * Animates a door with GeckoLib and keeps it solid to living entities while it is shut. The
 * controller maps the block's OPEN property to the held scp_door4 opening or closing clip. While
 * OPEN is false, the static tick collects the living entities in a thin slab built from FACING and
 * moves each one 0.2 blocks toward the side of the door it already stands on.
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
import org.norrara.scpfoundationprops.blocks.SCPDoor4Block;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SCPDoor4BlockEntity extends BlockEntity implements GeoBlockEntity {
    
    /**
     * Per-instance GeckoLib animation state, returned unchanged by getAnimatableInstanceCache.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SCPDoor4BlockEntity(BlockPos pos, BlockState state) {
        super(SCPfoundationmcprops.SCP_DOOR_4_BE.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The handler is evaluated again on each call with zero transition ticks and reads OPEN
        // every time; each clip plays once and is held on its last frame.
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            boolean isOpen = this.m_58900_().m_61143_(SCPDoor4Block.OPEN);
            
            if (isOpen) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_door4_opening"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_door4_closing"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Built from m_58899_() with a single argument of 3.0, unlike the per-axis 2.0, 3.0, 2.0
        // that the Door2 and Door3 entities pass.
        return new AABB(this.m_58899_()).m_82400_(3.0);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SCPDoor4BlockEntity blockEntity) {
        // Nothing is checked or moved while level.f_46443_ is true or the door is open.
        if (!level.f_46443_ && !state.m_61143_(SCPDoor4Block.OPEN)) {
            Direction facing = state.m_61143_(SCPDoor4Block.FACING);
            AABB aabb = getClosedDoorAABB(pos, facing);
            
            List<LivingEntity> entities = level.m_45976_(LivingEntity.class, aabb);
            for (LivingEntity entity : entities) {
                // Players whose m_5833_() is true stay where they are.
                if (entity instanceof Player player && player.m_5833_()) {
                    continue;
                }
                
                pushEntityOut(entity, pos, facing);
            }
        }
    }

    /**
     * Worked case: pos (0, 70, 0) facing EAST gives x 0.375 to 0.625, y 70 to 72 and z -0.5 to
     * 1.5. The slab is centred on the block's middle along both horizontal axes, and any facing
     * other than EAST or WEST gets the rotated version.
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
     * A direction is chosen only on the slab's thin axis, and the other horizontal delta stays 0.
     * Facing NORTH with the block at z 0, an entity at z -0.1 is below 0.5 and gets dz -0.2.
     */
    private static void pushEntityOut(LivingEntity entity, BlockPos pos, Direction facing) {
        double pushForce = 0.2;
        double dx = 0;
        double dz = 0;

        if (facing == Direction.EAST || facing == Direction.WEST) {
            double doorCenterX = pos.m_123341_() + 0.5;
            if (entity.m_20185_() < doorCenterX) {
                dx = -pushForce;
            } else {
                dx = pushForce;
            }
        } else {
            double doorCenterZ = pos.m_123343_() + 0.5;
            if (entity.m_20189_() < doorCenterZ) {
                dz = -pushForce;
            } else {
                dz = pushForce;
            }
        }
        
        // The entity's current vertical component is kept and the horizontal ones are replaced;
        // the position is then shifted by the same amounts, added to the coordinates read at that
        // point.
        entity.m_20334_(dx, entity.m_20184_().f_82480_, dz);
        entity.m_6034_(entity.m_20185_() + dx, entity.m_20186_(), entity.m_20189_() + dz);
        entity.f_19864_ = true;
    }
}
