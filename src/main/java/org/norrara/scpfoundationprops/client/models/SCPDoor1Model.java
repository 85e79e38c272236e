/*
 * Returns three fixed asset paths under the mod's namespace for any scp_door1 block entity; the
 * argument is never read, so every placed door of this kind renders alike.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPDoor1BlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the first door block: geometry, texture and animations (scp_door1).
 */
public class SCPDoor1Model extends GeoModel<SCPDoor1BlockEntity> {

    @Override
    public ResourceLocation getModelResource(SCPDoor1BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor1BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor1BlockEntity animatable) {
        // SCPDoor1ItemModel returns these same three paths, so a renamed asset file must be
        // changed in both classes.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door1.animation.json");
    }
}
