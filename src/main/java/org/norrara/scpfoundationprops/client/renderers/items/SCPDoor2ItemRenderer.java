/*
 * GeckoLib item renderer for SCPDoor2Item; GeoItemRenderer draws it from the SCPDoor2ItemModel
 * passed in by the constructor.
 */
package org.norrara.scpfoundationprops.client.renderers.items;

import org.norrara.scpfoundationprops.client.models.items.SCPDoor2ItemModel;
import org.norrara.scpfoundationprops.items.SCPDoor2Item;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class SCPDoor2ItemRenderer extends GeoItemRenderer<SCPDoor2Item> {
    public SCPDoor2ItemRenderer() {
        super(new SCPDoor2ItemModel());
    }
}
