/*
 * Returns three fixed asset paths under the mod's namespace for any scp_door2 block entity; the
 * argument is never read, so every placed door of this kind renders alike.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPDoor2BlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the second door block: geometry, texture and animations (scp_door2).
 */
public class SCPDoor2Model extends GeoModel<SCPDoor2BlockEntity> {

    @Override
    public ResourceLocation getModelResource(SCPDoor2BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door2.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor2BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door2.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor2BlockEntity animatable) {
        // SCPDoor2ItemModel returns these same three paths, so a renamed asset file must be
        // changed in both classes.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door2.animation.json");
    }
}
