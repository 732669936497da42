/*
 * Glide fade-in of the given milliseconds, with cross-fade from the previous drawable off.
 */
package transition;

import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;

public class FadeTransitionFactory extends DrawableCrossFadeFactory {
    public FadeTransitionFactory(int durationMillis) {
        super(durationMillis, false);
    }
}
