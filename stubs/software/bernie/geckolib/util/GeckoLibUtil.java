// Stand-in for GeckoLib 4's GeckoLibUtil, written for this mod's calls.
package software.bernie.geckolib.util;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.model.GeoModel;

public final class GeckoLibUtil {
    private GeckoLibUtil() {}

    /** A cache whose manager is made on first use (safe to call from a field initialiser). */
    public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) {
        return new AnimatableInstanceCache(animatable) {};
    }

    /** Plain: one animation pass over the animatable's controllers, as a render does. */
    public static AnimatableManager<?> runControllers(GeoAnimatable animatable) {
        AnimatableManager<?> manager = animatable.getAnimatableInstanceCache().getManager();
        manager.runControllers();
        return manager;
    }

    /** Plain: the clip names a controller was last set to (empty when none or no such controller). */
    public static List<String> currentClips(GeoAnimatable animatable, String controllerName) {
        AnimationController<?> c = animatable.getAnimatableInstanceCache().getManager().getController(controllerName);
        return c == null ? List.of() : c.getCurrentClipNames();
    }

    /** Plain: what a GeckoLib renderer does for one frame: reads [model, texture, animation] ids, runs the controllers. */
    public static <T extends GeoAnimatable> List<ResourceLocation> render(GeoModel<T> model, T animatable) {
        List<ResourceLocation> ids = List.of(model.getModelResource(animatable), model.getTextureResource(animatable),
                model.getAnimationResource(animatable));
        runControllers(animatable);
        return ids;
    }
}
