/*
 * Returns three fixed asset paths under the mod's namespace for any scp_door4 block entity; the
 * argument is never read, so every placed door of this kind renders alike.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.SCPDoor4BlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the fourth door block: geometry, texture and animations (scp_door4).
 */
public class SCPDoor4Model extends GeoModel<SCPDoor4BlockEntity> {

    @Override
    public ResourceLocation getModelResource(SCPDoor4BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door4.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor4BlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door4.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor4BlockEntity animatable) {
        // SCPDoor4ItemModel returns these same three paths, so a renamed asset file must be
        // changed in both classes.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door4.animation.json");
    }
}
