/*
 * Loads an animation resource with the view's own context and starts it on the view immediately.
 */
package u2c6;

import android.view.View;
import android.view.animation.AnimationUtils;

/**
 * 动画
 */
public class az0 {

    /**
     * 在view上播放动画资源
     */
    public static void r(View view, int anim) {
        view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), anim));
    }
}
