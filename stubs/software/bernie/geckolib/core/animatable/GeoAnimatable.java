// Stand-in for GeckoLib 4's GeoAnimatable, written for this mod's calls.
package software.bernie.geckolib.core.animatable;

import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;

/** Something GeckoLib animates. */
public interface GeoAnimatable {
    /** Called once, when the animatable's manager is first made (first render). */
    void registerControllers(AnimatableManager.ControllerRegistrar controllers);

    /** Called whenever the animatable is animated or rendered. */
    AnimatableInstanceCache getAnimatableInstanceCache();
}
