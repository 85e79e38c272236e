/*
 * Returns three fixed asset paths under the mod's namespace for any big door block entity; the
 * argument is never read, so every placed big door renders from the same files.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPBigDoor1BlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the 7x3 big door block: geometry, texture and animations (scp_bigdoor1).
 */
public class SCPBigDoor1Model extends GeoModel<SCPBigDoor1BlockEntity> {

    @Override
    public ResourceLocation getModelResource(SCPBigDoor1BlockEntity animatable) {
        // BigDoorTest expects the block renderer's first resource to be
        // scpfoundationprops:geo/scp_bigdoor1.geo.json, so changing this path breaks that test.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_bigdoor1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPBigDoor1BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_bigdoor1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPBigDoor1BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_bigdoor1.animation.json");
    }
}
