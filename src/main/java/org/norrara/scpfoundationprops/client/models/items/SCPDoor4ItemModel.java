/*
 * Returns the very paths SCPDoor4Model gives the block entity, so the item and the placed door
 * share one set of asset files; the item argument is never read.
 */
package org.norrara.scpfoundationprops.client.models.items;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.SCPDoor4Item;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the fourth door item: the block's geometry, texture and animations
 * (scp_door4).
 */
public class SCPDoor4ItemModel extends GeoModel<SCPDoor4Item> {

    @Override
    public ResourceLocation getModelResource(SCPDoor4Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door4.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor4Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door4.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor4Item animatable) {
        // A renamed asset file must be changed here and in SCPDoor4Model alike.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door4.animation.json");
    }
}
