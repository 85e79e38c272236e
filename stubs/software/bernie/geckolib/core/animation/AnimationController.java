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

    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;
    private int passes;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    /** Plain: one pass; the handler's STOP leaves no animation playing. */
    public PlayState process() {
        passes++;
        PlayState state = handler.handle(new AnimationState<>(animatable, this));
        if (state == PlayState.STOP) currentAnimation = null;
        return state;
    }

    /** Plain: what setAndContinue does. */
    public void setAnimation(RawAnimation animation) { currentAnimation = animation; }

    public String getName() { return name; }

    public T getAnimatable() { return animatable; }

    /** Plain: the animation last set, or null. */
    public RawAnimation getCurrentRawAnimation() { return currentAnimation; }

    /** Plain: the clip names of the animation last set (empty when none). */
    public List<String> getCurrentClipNames() {
        return currentAnimation == null ? List.of() : currentAnimation.getClipNames();
    }

    /** Plain: how many passes ran. */
    public int getPasses() { return passes; }
}
