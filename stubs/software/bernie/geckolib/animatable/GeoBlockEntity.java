// Stand-in for GeckoLib 4's GeoBlockEntity, written for this mod's calls.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

/** A block entity GeckoLib animates. */
public interface GeoBlockEntity extends GeoAnimatable {
}
