/*
 * A door that fills a grid of cells 7 wide and 3 tall. Each cell stores its column (X_PART,
 * holding x+3) and its row (Y_PART), plus the shared FACING, OPEN and POWERED values. The
 * bottom-centre cell is the master: it alone gets a block entity, a ticker and an animated render
 * shape, and the other cells are invisible. getPartPos and getMasterPos convert between a cell's
 * position and the master's position, and each per-cell hook walks back to the master before
 * acting. A rising redstone edge on any cell flips OPEN across the grid and plays a sound, and
 * collision shapes follow the master's animation ticks.
 */
package org.norrara.scpfoundationprops.blocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.HorizontalDirectionalBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;
import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPBigDoor1BlockEntity;

public class SCPBigDoor1Block extends BaseEntityBlock {
    /**
     * Shared by all cells; it picks the world axis that the door's width runs along.
     */
    public static final DirectionProperty FACING = HorizontalDirectionalBlock.f_54117_;
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    /**
     * Holds the last seen power level, so the door toggles on the change from unpowered to powered
     * and not on every update while power stays on.
     */
    public static final BooleanProperty POWERED = BlockStateProperties.f_61448_;

    // x: -3 to 3, y: 0 to 2
    public static final IntegerProperty X_PART = IntegerProperty.m_61631_("x_part", 0, 6);
    /**
     * Column values are shifted by 3, so X_PART 3 with Y_PART 0 marks the master cell that every
     * other cell resolves back to.
     */
    public static final IntegerProperty Y_PART = IntegerProperty.m_61631_("y_part", 0, 2);

    /**
     * The default state is the master cell, facing north, closed and unpowered.
     */
    public SCPBigDoor1Block(BlockBehaviour.Properties properties) {
        super(properties);
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, false)
                .m_61124_(POWERED, false)
                .m_61124_(X_PART, 3)
                .m_61124_(Y_PART, 0));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Every property set on a state in this class is declared here; a property left out could
        // not be set on these states.
        builder.m_61104_(FACING, OPEN, X_PART, Y_PART, POWERED);
    }

    /**
     * Raises the master by y, then shifts x along one horizontal axis: +X for NORTH, -X for SOUTH,
     * +Z for EAST, -Z for WEST. Example: master (10,64,10), x=-3, y=2, EAST gives (10,66,7).
     */
    public static BlockPos getPartPos(BlockPos master, int x, int y, Direction facing) {
        int dx = 0;
        int dz = 0;
        if (facing == Direction.NORTH) dx = x;
        else if (facing == Direction.SOUTH) dx = -x;
        else if (facing == Direction.EAST) dz = x;
        else if (facing == Direction.WEST) dz = -x;

        return master.m_6630_(y).m_7918_(dx, 0, dz);
    }

    /**
     * Exact inverse of getPartPos. Example: part (10,66,7), x=-3, y=2, EAST gives dz=3 and returns
     * (10,64,10).
     */
    public static BlockPos getMasterPos(BlockPos part, int x, int y, Direction facing) {
        int dx = 0;
        int dz = 0;
        if (facing == Direction.NORTH) dx = -x;
        else if (facing == Direction.SOUTH) dx = x;
        else if (facing == Direction.EAST) dz = -x;
        else if (facing == Direction.WEST) dz = x;

        return part.m_6630_(-y).m_7918_(dx, 0, dz);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        Direction facing = context.m_8125_().m_122424_();

        // All 21 cells are checked, the master's own cell included. One cell whose y reaches
        // m_151558_, or whose current state fails the context check, returns null and nothing is
        // placed.
        for (int y = 0; y < 3; y++) {
            for (int x = -3; x <= 3; x++) {
                BlockPos partPos = getPartPos(pos, x, y, facing);
                if (partPos.m_123342_() >= level.m_151558_() || !level.m_8055_(partPos).m_60629_(context)) {
                    return null;
                }
            }
        }

        // The placed block is always the master cell; the other cells are filled in afterwards.
        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(OPEN, false)
                .m_61124_(X_PART, 3)
                .m_61124_(Y_PART, 0);
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
        Direction facing = state.m_61143_(FACING);
        // Fills the other 20 cells around the master that was just placed, using the facing stored
        // on it.
        for (int y = 0; y < 3; y++) {
            for (int x = -3; x <= 3; x++) {
                // The master already occupies offset (0,0) and is not rewritten.
                if (x == 0 && y == 0) continue;
                BlockPos partPos = getPartPos(pos, x, y, facing);
                // Each cell copies the master state, so FACING, OPEN and POWERED match, with only
                // its position changed. Example: x=-3, y=2 stores X_PART 0, Y_PART 2.
                level.m_7731_(partPos, state.m_61124_(X_PART, x + 3).m_61124_(Y_PART, y), 3);
            }
        }
    }

    @Override
    public BlockState m_7417_(BlockState state, Direction direction, BlockState neighborState, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        // On any neighbour update a cell checks that its master position still holds this block as
        // the master cell. If not, it turns into air, and that change updates its own neighbours,
        // so the removal spreads through the grid. For the master, x and y are 0, so it checks
        // itself and stays.
        int x = state.m_61143_(X_PART) - 3;
        int y = state.m_61143_(Y_PART);
        Direction facing = state.m_61143_(FACING);

        BlockPos masterPos = getMasterPos(pos, x, y, facing);
        BlockState masterState = level.m_8055_(masterPos);

        if (!masterState.m_60713_(this) || masterState.m_61143_(X_PART) != 3 || masterState.m_61143_(Y_PART) != 0) {
            return Blocks.f_50016_.m_49966_();
        }

        return super.m_7417_(state, direction, neighborState, level, pos, neighborPos);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            int x = state.m_61143_(X_PART) - 3;
            int y = state.m_61143_(Y_PART);
            Direction facing = state.m_61143_(FACING);

            // The master's own offsets are 0, so masterPos equals pos and the condition below
            // skips it, leaving that cell to the normal path in super.
            BlockPos masterPos = getMasterPos(pos, x, y, facing);
            BlockState masterState = level.m_8055_(masterPos);
            // Breaking a part also breaks the master, dropping it unless the player is in creative,
            // and the check above then removes the remaining cells.
            if (masterState.m_60713_(this) && (x != 0 || y != 0)) {
                level.m_46961_(masterPos, !player.m_7500_());
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        // Clicking always passes, so the door opens and closes only through the redstone path
        // below.
        return InteractionResult.PASS;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block block, BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            // Runs when level.f_46443_ is false. Whichever cell is notified, power is judged for
            // the whole door through its master.
            int x = state.m_61143_(X_PART) - 3;
            int y = state.m_61143_(Y_PART);
            Direction facing = state.m_61143_(FACING);

            BlockPos masterPos = getMasterPos(pos, x, y, facing);
            BlockState masterState = level.m_8055_(masterPos);
            if (masterState.m_60713_(this)) {
                boolean hasPower = false;
                // Scans all 21 cells and stops at the first powered one, so power on any single
                // cell counts for the whole door.
                for (int sy = 0; sy < 3; sy++) {
                    for (int sx = -3; sx <= 3; sx++) {
                        BlockPos partPos = getPartPos(masterPos, sx, sy, facing);
                        if (level.m_276867_(partPos)) {
                            hasPower = true;
                            break;
                        }
                    }
                    if (hasPower) break;
                }

                // The master's POWERED value is the reference that every cell compares against.
                boolean wasPowered = masterState.m_61143_(POWERED);
                if (hasPower != wasPowered) {
                    // Only a rising edge toggles. A falling edge just clears POWERED and keeps
                    // OPEN. Example: closed door, button pressed: hasPower true, wasPowered false,
                    // so nextOpen is true. On release: hasPower false, wasPowered true, no toggle.
                    // The next press closes it.
                    boolean shouldToggle = hasPower && !wasPowered;
                    boolean nextOpen = shouldToggle ? !masterState.m_61143_(OPEN) : masterState.m_61143_(OPEN);

                    // Writes OPEN and POWERED into every grid position that still holds this
                    // block, keeping all cells in step with the master.
                    for (int sy = 0; sy < 3; sy++) {
                        for (int sx = -3; sx <= 3; sx++) {
                            BlockPos partPos = getPartPos(masterPos, sx, sy, facing);
                            BlockState partState = level.m_8055_(partPos);
                            if (partState.m_60713_(this)) {
                                level.m_7731_(partPos, partState.m_61124_(OPEN, nextOpen).m_61124_(POWERED, hasPower), 3);
                            }
                        }
                    }

                    // The sound plays only on a toggle, from the master position; a falling edge
                    // is silent.
                    if (shouldToggle) {
                        SoundEvent sound = nextOpen ? SCPfoundationmcprops.SCP_BIG_DOOR_1_OPEN.get() : SCPfoundationmcprops.SCP_BIG_DOOR_1_CLOSE.get();
                        // Pitch is 0.9 plus one tenth of the value drawn from the level's random
                        // source.
                        level.m_5594_(null, masterPos, sound, SoundSource.BLOCKS, 1.0f, level.m_213780_().m_188501_() * 0.1f + 0.9f);
                    }
                }
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        // The shape depends on how far the master's animation has run, not only on OPEN, so
        // collision follows the moving panels.
        int xPart = state.m_61143_(X_PART) - 3;
        int yPart = state.m_61143_(Y_PART);
        Direction facing = state.m_61143_(FACING);
        BlockPos masterPos = getMasterPos(pos, xPart, yPart, facing);

        int t = 0;
        BlockEntity be = level.m_7702_(masterPos);
        if (be instanceof SCPBigDoor1BlockEntity door) {
            t = door.animationTicks;
        } else {
            // Without the master's block entity, an open door counts as tick 70 and a closed one
            // as tick 0.
            t = state.m_61143_(OPEN) ? 70 : 0;
        }

        // Columns are treated symmetrically, so left and right cells at the same distance share
        // timing.
        int absX = Math.abs(xPart);

        // 1. 左右の外枠：常に実体を持つ
        if (absX == 3) return Block.m_49796_(0, 0, 0, 16, 16, 16);

        // 2. 裏（xPart=±2）：t=60以降は柱の首部分の形になる
        if (absX == 2) {
            if (t >= 60) {
                // Negative columns count as the left pillar; the helper mirrors which side is left
                // for SOUTH and WEST.
                return makePillarNeckShape(facing, xPart < 0);
            }
            return Block.m_49796_(0, 0, 0, 16, 16, 16); // 通常時はフルブロック
        }

        // 3. 表面（xPart=0, ±1）：開いている時だけ消える
        boolean isColumnOpen = false;
        if (absX == 0) {
            isColumnOpen = t >= 15; // 開き始めが早い
        } else if (absX == 1) {
            isColumnOpen = t >= 40; // 開き始めが遅い
        }

        // Example: at t=30 the centre column has no collision while columns ±1 are still solid.
        if (isColumnOpen) {
            // The top row keeps a 2-pixel slab from height 14 to 16 even when open.
            if (yPart == 2) return Block.m_49796_(0, 14, 0, 16, 16, 16); // 上の小さな実体のみ残す
            return Shapes.m_83040_(); // 本体は空気にする
        }

        return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    // 柱の首部分：半幅の襟と外側の薄い壁
    private static VoxelShape makePillarNeckShape(Direction facing, boolean isLeftPillar) {
        // Joins a collar, half the width and 2 to 14 deep, with a 1-pixel wall on the outer edge.
        // Example: NORTH left is x 0 to 8 plus a wall at x 0 to 1. SOUTH and WEST mirror NORTH and
        // EAST.
        switch (facing) {
            case NORTH -> {
                if (isLeftPillar) return Shapes.m_83110_(Block.m_49796_(0, 0, 2, 8, 16, 14), Block.m_49796_(0, 0, 0, 1, 16, 16));
                else return Shapes.m_83110_(Block.m_49796_(8, 0, 2, 16, 16, 14), Block.m_49796_(15, 0, 0, 16, 16, 16));
            }
            case SOUTH -> {
                if (isLeftPillar) return Shapes.m_83110_(Block.m_49796_(8, 0, 2, 16, 16, 14), Block.m_49796_(15, 0, 0, 16, 16, 16));
                else return Shapes.m_83110_(Block.m_49796_(0, 0, 2, 8, 16, 14), Block.m_49796_(0, 0, 0, 1, 16, 16));
            }
            case EAST -> {
                if (isLeftPillar) return Shapes.m_83110_(Block.m_49796_(2, 0, 0, 14, 16, 8), Block.m_49796_(0, 0, 0, 16, 16, 1));
                else return Shapes.m_83110_(Block.m_49796_(2, 0, 8, 14, 16, 16), Block.m_49796_(0, 0, 15, 16, 16, 16));
            }
            case WEST -> {
                if (isLeftPillar) return Shapes.m_83110_(Block.m_49796_(2, 0, 8, 14, 16, 16), Block.m_49796_(0, 0, 15, 16, 16, 16));
                else return Shapes.m_83110_(Block.m_49796_(2, 0, 0, 14, 16, 8), Block.m_49796_(0, 0, 0, 16, 16, 1));
            }
        }
        // Reached only for a non-horizontal facing, which falls back to a full cube.
        return Block.m_49796_(0, 0, 0, 16, 16, 16);
    }

    // 「下からの壁」生成メソッド
    private static VoxelShape makeClosingPillarNeckShape(Direction facing, boolean isLeftPillar) {
        // 1. ベースの襟（縦に16ブロック）
        VoxelShape shape = makeShape(facing, 0, 16, 2, 14);

        // 2. 下からの壁（1ブロック分）を合体させる
        switch (facing) {
            // The collar spans the full width, depth 2 to 14 and height 2 to 14; the same 1-pixel
            // outer walls as in makePillarNeckShape are joined to it.
            case NORTH -> {
                if (isLeftPillar) return Shapes.m_83110_(shape, Block.m_49796_(0, 0, 0, 1, 16, 16));      // 左柱
                else return Shapes.m_83110_(shape, Block.m_49796_(15, 0, 0, 16, 16, 16));                 // 右柱
            }
            case SOUTH -> {
                if (isLeftPillar) return Shapes.m_83110_(shape, Block.m_49796_(15, 0, 0, 16, 16, 16));
                else return Shapes.m_83110_(shape, Block.m_49796_(0, 0, 0, 1, 16, 16));
            }
            case EAST -> {
                if (isLeftPillar) return Shapes.m_83110_(shape, Block.m_49796_(0, 0, 0, 16, 16, 1));
                else return Shapes.m_83110_(shape, Block.m_49796_(0, 0, 15, 16, 16, 16));
            }
            case WEST -> {
                if (isLeftPillar) return Shapes.m_83110_(shape, Block.m_49796_(0, 0, 15, 16, 16, 16));
                else return Shapes.m_83110_(shape, Block.m_49796_(0, 0, 0, 16, 16, 1));
            }
        }
        // Non-horizontal facings get the collar alone.
        return shape;
    }
    /**
     * Full-height form: the box runs from height 0 to 16.
     */
    private static VoxelShape makeShape(Direction facing, double min, double max) {
        return makeShape(facing, min, max, 0, 16);
    }

    /**
     * min and max run along the door's width axis (z for EAST/WEST, x otherwise); depth is fixed
     * at 2 to 14. Example: NORTH, 4, 12 gives x 4 to 12, z 2 to 14.
     */
    private static VoxelShape makeShape(Direction facing, double min, double max, double yMin, double yMax) {
        if (facing == Direction.EAST || facing == Direction.WEST) {
            return Block.m_49796_(2, yMin, min, 14, yMax, max);
        }
        return Block.m_49796_(min, yMin, 2, max, yMax, 14);
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // Only the master is drawn, through its block entity; the 20 other cells stay invisible so
        // the model is not drawn once per cell.
        return state.m_61143_(X_PART) == 3 && state.m_61143_(Y_PART) == 0 ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the master gets a block entity, which is why the shape code reads ticks from the
        // master position.
        if (state.m_61143_(X_PART) == 3 && state.m_61143_(Y_PART) == 0) {
            return new SCPBigDoor1BlockEntity(pos, state);
        }
        return null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> type) {
        // A ticker exists only for the master, and it forwards to SCPBigDoor1BlockEntity.tick.
        return state.m_61143_(X_PART) == 3 && state.m_61143_(Y_PART) == 0
                ? m_152132_(type, SCPfoundationmcprops.SCP_BIG_DOOR_1_BE.get(), (l, p, s, be) -> SCPBigDoor1BlockEntity.tick(l, p, s, be))
                : null;
    }
}
