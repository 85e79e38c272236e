/*
 * Returns the very paths SCPDoor2Model gives the block entity, so the item and the placed door
 * share one set of asset files; the item argument is never read.
 */
package org.norrara.scpfoundationprops.client.models.items;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.SCPDoor2Item;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the second door item: the block's geometry, texture and animations
 * (scp_door2).
 */
public class SCPDoor2ItemModel extends GeoModel<SCPDoor2Item> {

    @Override
    public ResourceLocation getModelResource(SCPDoor2Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor2Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door2.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor2Item animatable) {
        // A renamed asset file must be changed here and in SCPDoor2Model alike.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door2.animation.json");
    }
}
