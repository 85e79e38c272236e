/*
 * GeckoLib item renderer for DrawerItem; the no-argument constructor hands a new DrawerItemModel
 * to GeoItemRenderer, which does the drawing.
 */
package org.norrara.scpfoundationprops.client.renderers.items;

import org.norrara.scpfoundationprops.client.models.items.DrawerItemModel;
import org.norrara.scpfoundationprops.items.DrawerItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class DrawerItemRenderer extends GeoItemRenderer<DrawerItem> {
    public DrawerItemRenderer() {
        super(new DrawerItemModel());
    }
}
