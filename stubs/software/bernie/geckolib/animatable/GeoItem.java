// Stand-in for GeckoLib 4's GeoItem, written for this mod's calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** An item GeckoLib animates (one animatable for all its stacks). */
public interface GeoItem extends GeoAnimatable {
}
