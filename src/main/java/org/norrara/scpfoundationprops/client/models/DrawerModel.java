/*
 * Returns three fixed asset paths under the mod's namespace for any drawer block entity, ignoring
 * the instance passed in, so every drawer renders from the same geometry, texture and animation
 * files.
 */
package org.norrara.scpfoundationprops.client.models;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.blockentities.DrawerBlockEntity;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the drawer block: geometry, texture and animations (drawer).
 */
public class DrawerModel extends GeoModel<DrawerBlockEntity> {

    @Override
    public ResourceLocation getModelResource(DrawerBlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/drawer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DrawerBlockEntity animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/drawer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DrawerBlockEntity animatable) {
        // DrawerItemModel names the same three paths, so renaming any of these asset files means
        // editing both classes.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/drawer.animation.json");
    }
}
