/*
 * Returns three fixed asset paths under the mod's namespace for any scp_testdoor block entity. The
 * argument is never read, so every placed test door renders from the same geometry, texture and
 * animation files.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPTestDoorBlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the test door block: geometry, texture and animations (scp_testdoor).
 */
public class SCPTestDoorModel extends GeoModel<SCPTestDoorBlockEntity> {

    @Override
    public ResourceLocation getModelResource(SCPTestDoorBlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_testdoor.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPTestDoorBlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_testdoor.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPTestDoorBlockEntity animatable) {
        // Each path is relative to the mod id's namespace; a file missing at that location leaves
        // GeckoLib nothing to load for this block.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_testdoor.animation.json");
    }
}
