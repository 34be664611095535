/*
 * Loads a network image into an ImageView. It sets the placeholder first, then downloads through
 * sr0 and shows the decoded bitmap on the main thread. On failure it shows the error image, or the
 * placeholder when no error image is set.
 */
package u2c6;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络图片：先显示占位图，主线程显示下载的图片，失败时显示失败图
 */
public class zo0 {

    /**
     * 以res为占位图的选项
     */
    public static hp0 h(int res) {
        return hp0.a().b(res);
    }

    public static void c(Context context, String url, ImageView view, hp0 options) {
        dp0.h(context, options.placeholder, view);
        sr0.d(url, new sr0.b() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Posted to the main thread because OkHttp calls back on its own thread.
                sy0.d().e(() -> dp0.h(context, options.error != 0 ? options.error : options.placeholder, view));
            }

            @Override
            public void onResponseSafely(Call call, Response response) {
                // Decoding runs on the OkHttp thread before the response is closed. decodeStream
                // returns null for bytes it cannot decode.
                Bitmap bitmap = response.isSuccessful() ? BitmapFactory.decodeStream(response.body().byteStream()) : null;
                if (bitmap == null) {
                    // Undecodable bodies and non-success statuses take the same path as a network
                    // failure.
                    onFailure(call, null);
                } else {
                    sy0.d().e(() -> view.setImageBitmap(bitmap));
                }
            }
        });
    }

    /**
     * 运营位封面
     */
    public static void l(Context context, String url, ImageView view, hp0 options) {
        // Behaves exactly as c.
        c(context, url, view, options);
    }
}
