package u2c6;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求
 */
public class sr0 {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * GET请求
     */
    public static void d(String url, b callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * 回调，onResponseSafely之后关闭response
     */
    public abstract static class b implements Callback {

        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            try {
                onResponseSafely(call, response);
            } finally {
                response.close();
            }
        }

        public abstract void onResponseSafely(Call call, Response response) throws IOException;
    }
}
