/*
 * STAND-IN (host): the display's draw pass for an image view's legacy animation. On a device a
 * view's Animation advances while its parent draws, and the frame that finds it over calls the
 * view's onAnimationEnd() (ViewGroup.finishAnimatingView). Robolectric advances the Animation on
 * Choreographer frames without drawing, so onAnimationEnd() never comes and what a widget does there
 * never happens: SwipeRefreshLayout's spinner (an ImageView) calls the OnRefreshListener there after
 * a pull. This shadow keeps Robolectric's animation runner and, on the frame after the Animation is
 * over, calls onAnimationEnd() as the draw pass would, unless the animation was cleared or replaced.
 * It shadows ImageView, not View, because the framework's ViewGroup and TextView shadows extend
 * ShadowView and a View shadow would have to replace them too.
 */
package stubs.host;

import android.view.Choreographer;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

@Implements(ImageView.class)
public class ShadowDrawPassImageView extends ShadowView {
    @RealObject private View view;
    private Animation drawn;

    @Implementation
    @Override
    protected void setAnimation(Animation animation) {
        super.setAnimation(animation);
        drawn = animation;
        if (animation != null) drawPass(animation);
    }

    @Implementation
    @Override
    protected void clearAnimation() {
        super.clearAnimation();
        drawn = null;
    }

    private void drawPass(Animation animation) {
        Choreographer.getInstance().postFrameCallback(frameTime -> {
            if (drawn != animation) return;
            if (!animation.hasEnded()) {
                drawPass(animation);
                return;
            }
            drawn = null;
            ReflectionHelpers.callInstanceMethod(View.class, view, "onAnimationEnd");
        });
    }
}
