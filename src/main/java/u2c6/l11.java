/*
 * Scales sizes from a 1920x1080 design to the current screen, using the application's display
 * metrics.
 */
package u2c6;

import android.util.DisplayMetrics;

/**
 * 按1920x1080设计稿缩放
 */
public class l11 {

    private static final l11 INSTANCE = new l11();

    public static l11 b() {
        return INSTANCE;
    }

    private DisplayMetrics metrics() {
        return d01.a().getResources().getDisplayMetrics();
    }

    /**
     * 按高度缩放
     */
    public int r(int size) {
        // For example, 100 on a screen 720 pixels high: 100 × 720 / 1080 = 66.67, which rounds to
        // 67.
        return Math.round(size * metrics().heightPixels / 1080f);
    }

    /**
     * 按宽度缩放
     */
    public int y(int size) {
        return Math.round(size * metrics().widthPixels / 1920f);
    }

    /**
     * 屏幕宽度
     */
    public int k() {
        return metrics().widthPixels;
    }
}
