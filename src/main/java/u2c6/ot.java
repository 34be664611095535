/*
 * Animations for focus and click feedback. g scales a view to 105% on focus and back to normal on
 * blur over 150 ms. f shrinks the view to 95% over 80 ms and then restores it over 80 ms, ignoring
 * null views.
 */
package u2c6;

import android.view.View;

/**
 * 聚焦放大与点击效果
 */
public class ot {

    /**
     * 聚焦放大，失焦还原
     */
    public static void g(View view, boolean hasFocus) {
        float scale = hasFocus ? 1.05f : 1f;
        view.animate().scaleX(scale).scaleY(scale).setDuration(150).start();
    }

    /**
     * 点击时先缩小再还原
     */
    public static void f(View view) {
        if (view == null) {
            return;
        }
        view.animate().scaleX(0.95f).scaleY(0.95f).setDuration(80)
                .withEndAction(() -> view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()).start();
    }
}
