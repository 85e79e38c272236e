/*
 * Drives a large multi-block door whose OPEN property moves an animationTicks counter between 0
 * and 70, one step per tick. On the server the tick releases dust when the counter returns to 0,
 * and treats three columns around the master block as closing hazards: the middle column acts
 * below 15 ticks, the side columns below 40. Whenever the counter changes, the master and each
 * matching part in a 7-wide, 3-high grid get m_7260_, so every part updates. The counter is saved,
 * loaded and sent in the sync tag, while GeckoLib animation follows OPEN directly.
 */
package org.norrara.scpfoundationprops.blockentities;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blocks.SCPBigDoor1Block;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SCPBigDoor1BlockEntity extends BlockEntity implements GeoBlockEntity {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Kept between 0 and 70 by tick; 0 is the fully closed value that the dust check looks for.
     */
    public int animationTicks = 0;

    public SCPBigDoor1BlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(SCPfoundationmcprops.SCP_BIG_DOOR_1_BE.get(), pPos, pBlockState);
    }

    public static void tick(Level level, BlockPos pos, BlockState state, SCPBigDoor1BlockEntity blockEntity) {
        boolean isOpen = state.m_61143_(SCPBigDoor1Block.OPEN);
        // Snapshot taken before stepping, so the dust trigger and the update block further down
        // can tell whether the counter moved this tick.
        int prevTicks = blockEntity.animationTicks;

        if (isOpen) {
            // Example: opening from closed takes 70 ticks to go from 0 to 70, and closing takes 70
            // ticks back; reversing midway carries on from the current count.
            if (blockEntity.animationTicks < 70) {
                blockEntity.animationTicks++;
            }
        } else {
            if (blockEntity.animationTicks > 0) {
                blockEntity.animationTicks--;
            }
        }

        if (!level.f_46443_) {
            // Dust particle: Trigger when fully closed (ticks reach 0)
            if (blockEntity.animationTicks == 0 && prevTicks > 0 && level instanceof ServerLevel serverLevel) {
                double px = pos.m_123341_() + 0.5;
                double pz = pos.m_123343_() + 0.5;

                // Emit dust at 3 vertical heights along the door's center line
                double[] heights = { 0.2, 1.5, 2.8 };
                for (double h : heights) {
                    double py = pos.m_123342_() + h;
                    // Each of the three heights emits 15 of one particle and 10 of another, so one
                    // full close gives 75 particles.
                    serverLevel.m_8767_(ParticleTypes.f_123777_, px, py, pz, 15, 0.3, 0.1, 0.3, 0.05);
                    serverLevel.m_8767_(ParticleTypes.f_123796_, px, py, pz, 10, 0.5, 0.1, 0.5, 0.02);
                }
            }
            // The hazard check runs every server tick, whether or not the counter moved, so a
            // fully closed door (ticks 0) keeps acting on anything inside all three columns.
            Direction facing = state.m_61143_(SCPBigDoor1Block.FACING);
            int ticks = blockEntity.animationTicks;
            // x is the column offset from the master, -1, 0 or 1. Example: at ticks 20 the middle
            // column is clear (20 is not below 15) but the side columns still act (20 is below
            // 40).
            for (int x = -1; x <= 1; x++) {
                int absX = Math.abs(x);
                boolean isHitboxActive = false;
                if (absX == 0) {
                    // Middle column stays blocking only while the door is barely open
                    isHitboxActive = ticks < 15;
                } else if (absX == 1) {
                    // Side columns stay blocking for longer
                    isHitboxActive = ticks < 40;
                }

                if (isHitboxActive) {
                    AABB aabb = getColumnAABB(pos, x, facing);
                    List<LivingEntity> entities = level.m_45976_(LivingEntity.class, aabb);
                    for (LivingEntity entity : entities) {
                        // Players for whom m_5833_ is true are skipped in every column.
                        if (entity instanceof Player player && player.m_5833_()) {
                            continue;
                        }

                        // In the middle column, players with m_7500_ true are pushed out of the
                        // doorway instead of being hurt; every other living entity takes
                        // Float.MAX_VALUE damage from a source taken from level.m_269111_().
                        if (absX == 0) {
                            if (entity instanceof Player player && player.m_7500_()) {
                                pushEntityOutward(player, pos, facing);
                            } else {
                                entity.m_6469_(level.m_269111_().m_269318_(), Float.MAX_VALUE);
                            }
                        } else {
                            // Entities in the side columns are only moved sideways, never damaged.
                            pushEntityInward(entity, x, facing);
                        }
                    }
                }
            }
        }

        // Runs on both sides of the f_46443_ check; a changed counter triggers m_155232_ and
        // m_7260_ for the master, then m_7260_ for each part position.
        if (blockEntity.animationTicks != prevTicks) {
            m_155232_(level, pos, state);
            level.m_7260_(pos, state, state, 3);

            Direction facing = state.m_61143_(SCPBigDoor1Block.FACING);

            for (int y = 0; y < 3; y++) {
                for (int x = -3; x <= 3; x++) {
                    // Offset (0,0) is the master itself, already handled above.
                    if (x == 0 && y == 0)
                        continue;
                    BlockPos partPos = SCPBigDoor1Block.getPartPos(pos, x, y, facing);
                    BlockState partState = level.m_8055_(partPos);
                    // Only positions still holding this door's block are touched, so missing or
                    // broken parts are skipped.
                    if (partState.m_60713_(state.m_60734_())) {
                        level.m_7260_(partPos, partState, partState, 3);
                    }
                }
            }
        }
    }

    /**
     * Covers part rows 0 and 1 only, even though the door has three rows. It spans from the
     * smaller to the larger coordinate of the two part positions plus one, then pins one axis to a
     * single block: x for EAST and WEST, z for the other facings.
     */
    private static AABB getColumnAABB(BlockPos masterPos, int x, Direction facing) {
        BlockPos bottomPos = SCPBigDoor1Block.getPartPos(masterPos, x, 0, facing);
        BlockPos topPos = SCPBigDoor1Block.getPartPos(masterPos, x, 1, facing);

        double minX = Math.min(bottomPos.m_123341_(), topPos.m_123341_());
        double maxX = Math.max(bottomPos.m_123341_(), topPos.m_123341_()) + 1.0;
        double minY = bottomPos.m_123342_();
        double maxY = topPos.m_123342_() + 1.0;
        double minZ = Math.min(bottomPos.m_123343_(), topPos.m_123343_());
        double maxZ = Math.max(bottomPos.m_123343_(), topPos.m_123343_()) + 1.0;

        if (facing == Direction.EAST || facing == Direction.WEST) {
            return new AABB(minX, minY, minZ, minX + 1.0, maxY, maxZ);
        } else {
            return new AABB(minX, minY, minZ, maxX, maxY, minZ + 1.0);
        }
    }

    private static void pushEntityInward(LivingEntity entity, int x, Direction facing) {
        // Moves 0.25 blocks along one horizontal axis, with the sign set by which side x is on and
        // by facing. For example, NORTH with x = -1 gives mx = +0.25, and EAST with x = 1 gives mz
        // = -0.25; any other facing leaves both at 0.
        double moveDist = 0.25;
        double mx = 0, mz = 0;
        if (facing == Direction.NORTH) {
            mx = (x < 0) ? moveDist : -moveDist;
        } else if (facing == Direction.SOUTH) {
            mx = (x < 0) ? -moveDist : moveDist;
        } else if (facing == Direction.EAST) {
            mz = (x < 0) ? moveDist : -moveDist;
        } else if (facing == Direction.WEST) {
            mz = (x < 0) ? -moveDist : moveDist;
        }
        // Horizontal velocity is replaced and the position shifted by the same amount, while
        // vertical velocity is kept.
        entity.m_20334_(mx, entity.m_20184_().f_82480_, mz);
        entity.m_6034_(entity.m_20185_() + mx, entity.m_20186_(), entity.m_20189_() + mz);
        entity.f_19864_ = true;
    }

    private static void pushEntityOutward(LivingEntity entity, BlockPos masterPos, Direction facing) {
        double moveDist = 0.25;
        double mx = 0, mz = 0;
        double pushX = 0, pushZ = 0;

        // The side is taken from the entity's offset to the master's centre, and an entity exactly
        // at centre goes negative. Example: facing SOUTH with relZ = 0.3 gives a 0.35 block shift
        // and 0.25 velocity toward +z.
        double relX = entity.m_20185_() - (masterPos.m_123341_() + 0.5);
        double relZ = entity.m_20189_() - (masterPos.m_123343_() + 0.5);

        if (facing == Direction.NORTH || facing == Direction.SOUTH) {
            boolean pushSouth = relZ > 0;
            mz = pushSouth ? moveDist : -moveDist;
            pushZ = pushSouth ? 0.35 : -0.35;
        } else {
            boolean pushEast = relX > 0;
            mx = pushEast ? moveDist : -moveDist;
            pushX = pushEast ? 0.35 : -0.35;
        }

        // Position moves 0.35, farther than the 0.25 velocity, and is set before the velocity; the
        // other horizontal axis is left unchanged.
        entity.m_6034_(entity.m_20185_() + pushX, entity.m_20186_(), entity.m_20189_() + pushZ);
        entity.m_20334_(mx, entity.m_20184_().f_82480_, mz);
        entity.f_19864_ = true;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        controllers.add(new AnimationController<>(this, "controller", 0, event -> {
            // The clip follows OPEN rather than animationTicks, so the visual timing is not tied
            // to the 70-tick counter.
            boolean isOpen = this.m_58900_().m_61143_(SCPBigDoor1Block.OPEN);
            if (isOpen) {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_bigdoor1-opening"));
            } else {
                return event.setAndContinue(RawAnimation.begin().thenPlayAndHold("scp_bigdoor1-closing"));
            }
        }));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }

    @Override
    public AABB getRenderBoundingBox() {
        // Expanded 5 blocks in every direction to match the door's reach of up to 3 blocks
        // sideways from the master.
        return new AABB(this.m_58899_()).m_82400_(5.0);
    }

    @Override
    protected void m_183515_(CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128405_("animationTicks", animationTicks);
    }

    @Override
    public void m_142466_(CompoundTag pTag) {
        super.m_142466_(pTag);
        animationTicks = pTag.m_128451_("animationTicks");
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        // Adds the counter to the sync tag so the receiving side starts from the same progress.
        tag.m_128405_("animationTicks", animationTicks);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
