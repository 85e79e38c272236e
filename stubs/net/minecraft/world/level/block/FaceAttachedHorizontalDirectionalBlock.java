// Stand-in for Minecraft 1.20.1's FaceAttachedHorizontalDirectionalBlock, written for this mod's calls.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.AttachFace;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;

public abstract class FaceAttachedHorizontalDirectionalBlock extends HorizontalDirectionalBlock {
    public static final EnumProperty<AttachFace> f_53179_ = BlockStateProperties.ATTACH_FACE;

    protected FaceAttachedHorizontalDirectionalBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    /** The side the block is attached toward, seen from the block. */
    protected static Direction connectedDirection(BlockState state) {
        return switch (state.m_61143_(f_53179_)) {
            case CEILING -> Direction.DOWN;
            case FLOOR -> Direction.UP;
            default -> state.m_61143_(f_54117_);
        };
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // This stub uses only the clicked face and never checks support. Minecraft tries the
        // player's looking directions in turn, keeps the first state that can survive, and returns
        // null if none can.
        Direction clicked = context.m_43719_();
        BlockState state = m_49966_();
        if (clicked == Direction.UP) return state.m_61124_(f_53179_, AttachFace.FLOOR).m_61124_(f_54117_, context.m_8125_());
        if (clicked == Direction.DOWN) return state.m_61124_(f_53179_, AttachFace.CEILING).m_61124_(f_54117_, context.m_8125_());
        return state.m_61124_(f_53179_, AttachFace.WALL).m_61124_(f_54117_, clicked);
    }
}
