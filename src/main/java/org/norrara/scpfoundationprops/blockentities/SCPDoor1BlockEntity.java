/*
 * Runs a single door whose GeckoLib animation follows the OPEN block-state property. While the
 * door is closed, and only when level.f_46443_ is false, it pushes living entities out of a thin
 * slab along the door every tick. tick builds the slab from FACING, gathers the entities inside
 * and skips players where m_5833_ is true. pushEntityOut then moves each of the rest to whichever
 * side of the door's centre line it already stands on. Nothing beyond the base block entity is
 * saved or synced.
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
import org.norrara.scpfoundationprops.blocks.SCPDoor1Block;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SCPDoor1BlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil
            .createInstanceCache(this);

    public SCPDoor1BlockEntity(BlockPos pos,
            BlockState state) {
        super(SCPfoundationmcprops.SCP_DOOR_1_BE.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0,
                event -> {
                    boolean isOpen = this.m_58900_().m_61143_(SCPDoor1Block.OPEN);
                    if (isOpen) {
                        return event.setAndContinue(RawAnimation.begin()
                                .thenPlayAndHold("scp_door1_opening"));
                    } else {
                        return event.setAndContinue(RawAnimation.begin()
                                .thenPlayAndHold("scp_door1_closing"));
                    }
                }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Expanded 3 blocks each way so the door model, which reaches past its own block, still
        // counts as visible.
        return new AABB(this.m_58899_()).m_82400_(3.0);
    }

    public static void tick(Level level,
            BlockPos pos,
            BlockState state,
            SCPDoor1BlockEntity blockEntity) {
        // Everything below runs only when level.f_46443_ is false.
        if (level.f_46443_)
            return;

        boolean isOpen = state.m_61143_(SCPDoor1Block.OPEN);
        // An open door applies no force; only the closed state pushes.
        if (!isOpen) {
            Direction facing = state.m_61143_(SCPDoor1Block.FACING);
            AABB aabb = getClosedDoorAABB(pos, facing);

            List<LivingEntity> entities = level
                    .m_45976_(LivingEntity.class, aabb);
            for (LivingEntity entity : entities) {
                if (entity instanceof Player player
                        && player.m_5833_()) {
                    continue;
                }
                pushEntityOut(entity, pos, facing);
            }
        }
    }

    private static AABB getClosedDoorAABB(BlockPos pos,
            Direction facing) {
        // The slab is 2 tall, 0.25 thick around the block's centre (0.375 to 0.625), and 2 long
        // from -0.5 to +1.5. Example: pos (10, 64, 20) facing NORTH gives x 9.5 to 11.5, y 64 to
        // 66, z 20.375 to 20.625.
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

    private static void pushEntityOut(LivingEntity entity,
            BlockPos pos,
            Direction facing) {
        // 0.2 blocks per tick along the axis across the door; an entity exactly on the centre line
        // goes the positive way.
        double pushForce = 0.2;
        double dx = 0, dz = 0;

        if (facing == Direction.EAST || facing == Direction.WEST) {
            // Door aligned along Z. Push along X.
            double doorCenterX = pos.m_123341_() + 0.5;
            if (entity.m_20185_() < doorCenterX) {
                dx = -pushForce;
            } else {
                dx = pushForce;
            }
        } else {
            // Door aligned along X. Push along Z.
            double doorCenterZ = pos.m_123343_() + 0.5;
            if (entity.m_20189_() < doorCenterZ) {
                dz = -pushForce;
            } else {
                dz = pushForce;
            }
        }

        entity.m_20334_(dx, entity.m_20184_().f_82480_, dz);
        // Position and velocity shift by the same 0.2, while vertical velocity is kept and the
        // axis along the door is untouched.
        entity.m_6034_(entity.m_20185_() + dx, entity.m_20186_(), entity.m_20189_() + dz);
        entity.f_19864_ = true;
    }
}
