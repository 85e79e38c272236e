/*
 * Returns the very paths SCPBigDoor1Model gives the block entity, so the item and the placed door
 * share one set of asset files; the item argument is never read.
 */
package org.norrara.scpfoundationprops.client.models.items;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.SCPBigDoor1Item;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the big door item: the block's geometry, texture and animations
 * (scp_bigdoor1).
 */
public class SCPBigDoor1ItemModel extends GeoModel<SCPBigDoor1Item> {

    @Override
    public ResourceLocation getModelResource(SCPBigDoor1Item animatable) {
        // Must stay in step with SCPBigDoor1Model, which BigDoorTest checks for this same geometry
        // path.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_bigdoor1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPBigDoor1Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_bigdoor1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPBigDoor1Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_bigdoor1.animation.json");
    }
}
