/*
 * Returns three fixed asset paths under the mod's namespace for any scp_door3 block entity; the
 * argument is never read, so every placed door of this kind renders alike.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPDoor3BlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the third door block: geometry, texture and animations (scp_door3).
 */
public class SCPDoor3Model extends GeoModel<SCPDoor3BlockEntity> {

    @Override
    public ResourceLocation getModelResource(SCPDoor3BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door3.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor3BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door3.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor3BlockEntity animatable) {
        // SCPDoor3ItemModel returns these same three paths, so a renamed asset file must be
        // changed in both classes.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door3.animation.json");
    }
}
