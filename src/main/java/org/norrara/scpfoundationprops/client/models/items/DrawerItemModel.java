/*
 * Returns the very paths DrawerModel gives the block entity, so the item and the placed drawer
 * share one set of asset files; the item argument is never read.
 */
package org.norrara.scpfoundationprops.client.models.items;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.DrawerItem;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the drawer item: the block's geometry, texture and animations
 * (drawer).
 */
public class DrawerItemModel extends GeoModel<DrawerItem> {

    @Override
    public ResourceLocation getModelResource(DrawerItem animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/drawer.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(DrawerItem animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/drawer.png");
    }

    @Override
    public ResourceLocation getAnimationResource(DrawerItem animatable) {
        // Editing the drawer's animation file changes both forms, although DrawerItem registers no
        // controllers to play it.
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/drawer.animation.json");
    }
}
