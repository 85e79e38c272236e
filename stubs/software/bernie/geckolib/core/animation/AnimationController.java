// Stand-in for GeckoLib 4's AnimationController, written for this mod's calls.
package software.bernie.geckolib.core.animation;

import java.util.List;

import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.object.PlayState;

/** A named controller: each pass asks its handler which animation to play; nothing is played. */
public class AnimationController<T extends GeoAnimatable> {
    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }

    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.name = name;
        this.handler = handler;
    }

    /** Plain: one pass; the handler's STOP leaves no animation playing. */
    public PlayState process() {
        PlayState state = handler.handle(new AnimationState<>(this));
        if (state == PlayState.STOP) currentAnimation = null;
        return state;
    }

    /** Plain: what setAndContinue does. */
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    public String getName() { return name; }

    /** Plain: the clip names of the animation last set (empty when none). */
    public List<String> getCurrentClipNames() {
        return currentAnimation == null ? List.of() : currentAnimation.getClipNames();
    }
}
