/*
 * Sets local drawable resources on an ImageView. A resource of 0 clears the image, and a null view
 * is ignored.
 */
package u2c6;

import android.content.Context;
import android.widget.ImageView;

/**
 * 本地图片资源
 */
public class dp0 {

    /**
     * 资源图片设到ImageView上，0时清空
     */
    public static void h(Context context, int res, ImageView view) {
        if (view == null) {
            return;
        }
        if (res == 0) {
            view.setImageDrawable(null);
        } else {
            view.setImageResource(res);
        }
    }

    /**
     * 同h，资源为0时用选项的占位图
     */
    public static void c(Context context, int res, ImageView view, hp0 options) {
        // If both res and the options' placeholder are 0, the image is cleared.
        h(context, res != 0 ? res : options.placeholder, view);
    }
}
