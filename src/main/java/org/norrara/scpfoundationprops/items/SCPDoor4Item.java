/*
 * Places the scp_door4 block like any BlockItem but draws the item through GeckoLib. Forge asks
 * initializeClient for client extensions, which hand back an SCPDoor4ItemRenderer, and GeckoLib
 * reaches this item's state through getAnimatableInstanceCache. No controllers are registered, so
 * no animation plays on the item.
 */
package org.norrara.scpfoundationprops.items;

import java.util.function.Consumer;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.norrara.scpfoundationprops.client.renderers.items.SCPDoor4ItemRenderer;

import software.bernie.geckolib.animatable.GeoItem;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SCPDoor4Item extends BlockItem implements GeoItem {

    /**
     * Made once per Item instance with this as owner; getAnimatableInstanceCache must hand back
     * this same object.
     */
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);

    public SCPDoor4Item(Block block, Properties properties) {
        super(block, properties);
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer) {
        consumer.accept(new IClientItemExtensions() {
            private SCPDoor4ItemRenderer renderer;

            @Override
            public BlockEntityWithoutLevelRenderer getCustomRenderer() {
                // Built on the first call rather than in initializeClient, then reused for every
                // later call through this extension.
                if (renderer == null) {
                    renderer = new SCPDoor4ItemRenderer();
                }
                return renderer;
            }
        });
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No animations for item
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return cache;
    }
}
