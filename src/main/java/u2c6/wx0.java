/*
 * Raises a focused view by 8dp of translation Z so it draws above its neighbours, and drops it
 * back to 0 on blur.
 */
package u2c6;

import android.view.View;

/**
 * 聚焦时抬高，盖在相邻的view之上
 */
public class wx0 {

    public static void e(View view, boolean hasFocus) {
        view.setTranslationZ(hasFocus ? 8 * view.getResources().getDisplayMetrics().density : 0);
    }
}
