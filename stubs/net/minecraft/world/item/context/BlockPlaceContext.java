// Stand-in for Minecraft 1.20.1's BlockPlaceContext, written for this mod's calls.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

/** Places into the clicked cell when it can be replaced, else into the cell beside the clicked face. */
public class BlockPlaceContext extends UseOnContext {
    private final BlockPos placePos;

    public BlockPlaceContext(UseOnContext context) {
        super(context.m_43725_(), context.m_43723_(), context.getHand(), context.m_43722_(), context.getHitResult());
        BlockPos clicked = hit.getBlockPos();
        this.placePos = m_43725_().m_8055_(clicked).m_60629_(this) ? clicked : clicked.m_121945_(hit.getDirection());
    }

    @Override
    public BlockPos m_8083_() {
        return placePos;
    }

    public boolean canPlace() {
        return m_43725_().m_8055_(placePos).m_60629_(this);
    }
}
