package org.norrara.scpfoundationprops.client.models.items;

import net.minecraft.resources.ResourceLocation;

import org.norrara.scpfoundationprops.SCPfoundationmcprops;
import org.norrara.scpfoundationprops.items.SCPDoor1Item;

import software.bernie.geckolib.model.GeoModel;

/**
 * GeckoLib model of the first door item, which the test door item also uses: the block's
 * geometry, texture and animations (scp_door1).
 */
public class SCPDoor1ItemModel extends GeoModel<SCPDoor1Item> {

    @Override
    public ResourceLocation getModelResource(SCPDoor1Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "geo/scp_door1.geo.json");
    }

    @Override
    public ResourceLocation getTextureResource(SCPDoor1Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "textures/block/scp_door1.png");
    }

    @Override
    public ResourceLocation getAnimationResource(SCPDoor1Item animatable) {
        return new ResourceLocation(SCPfoundationmcprops.MODID, "animations/scp_door1.animation.json");
    }
}
