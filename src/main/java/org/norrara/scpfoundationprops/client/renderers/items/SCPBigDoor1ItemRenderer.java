/*
 * Draws SCPBigDoor1Item stacks through GeckoLib's GeoItemRenderer, using an SCPBigDoor1ItemModel
 * created once per renderer instance.
 */
package org.norrara.scpfoundationprops.client.renderers.items;

import org.norrara.scpfoundationprops.client.models.items.SCPBigDoor1ItemModel;
import org.norrara.scpfoundationprops.items.SCPBigDoor1Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SCPBigDoor1ItemRenderer extends GeoItemRenderer<SCPBigDoor1Item> {
    public SCPBigDoor1ItemRenderer() {
        super(new SCPBigDoor1ItemModel());
    }
}
