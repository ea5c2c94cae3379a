// Stand-in for GeckoLib's AnimationController: asks its handler, each time it is processed, which animation to play.
package software.bernie.geckolib.animation;

import software.bernie.geckolib.animatable.GeoAnimatable;

public class AnimationController<T extends GeoAnimatable> {
    private final T animatable;
    private final String name;
    private final AnimationStateHandler<T> handler;
    private RawAnimation currentAnimation;

    public AnimationController(T animatable, String name, int transitionTicks, AnimationStateHandler<T> handler) {
        this.animatable = animatable;
        this.name = name;
        this.handler = handler;
    }

    public void setAnimation(RawAnimation animation) { this.currentAnimation = animation; }

    /** The animation to play this frame, or null when the handler stops. */
    public RawAnimation process() {
        return handler.handle(new AnimationState<>(animatable, this)) == PlayState.CONTINUE ? currentAnimation : null;
    }

    public String getName() { return name; }

    @FunctionalInterface
    public interface AnimationStateHandler<A extends GeoAnimatable> {
        PlayState handle(AnimationState<A> state);
    }
}
