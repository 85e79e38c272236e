/*
 * Returns the very paths SCPDoor3Model gives the block entity, so the item and the placed door
 * share one set of asset files; the item argument is never read.
 */
package org.norrara.scpfoundationprops.client.models.items;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.SCPDoor3Item;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the third door item: the block's geometry, texture and animations
 * (scp_door3).
 */
public class SCPDoor3ItemModel extends GeoModel<SCPDoor3Item> {

    @Override
    public ResourceLocation getModelResource(SCPDoor3Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor3Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door3.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor3Item animatable) {
        // A renamed asset file must be changed here and in SCPDoor3Model alike.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door3.animation.json");
    }
}
