/*
 * Plays a one-shot pop-and-fade effect on a view: it grows from 1x to 2.5x around its own centre
 * while fading from opaque to transparent, both over 200 ms and run together.
 */
package truck.tnanuri.fdtruck.utils;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

public class AnimUtil {

    public static void scaleAnimation(View fab) {

        // Passing false lets each child animation keep its own interpolator rather than sharing
        // one set on the group.
        AnimationSet animSet = new AnimationSet(false);
        Animation scale = new ScaleAnimation(1.0f, 2.5f, 1.0f, 2.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        scale.setDuration(200);
        Animation alpha = new AlphaAnimation(1.0f, 0.0f);
        alpha.setDuration(200);

        animSet.addAnimation(scale);
        animSet.addAnimation(alpha);

        fab.startAnimation(animSet);
    }

}
