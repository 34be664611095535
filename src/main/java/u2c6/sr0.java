/*
 * HTTP GET helpers over one shared OkHttp client. d enqueues a raw request, and e parses a
 * successful body as JSON of the given type and posts the result to the main thread through sy0. b
 * wraps OkHttp's callback so the response is closed after it has been handled.
 */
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

    /**
     * A single client shares its connection pool and threads across all requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * GET请求
     */
    public static void d(String url, b callback) {
        CLIENT.newCall(new Request.Builder().url(url).build()).enqueue(callback);
    }

    /**
     * GET json解析为type，在主线程回调，请求失败时为null
     */
    public static <T> void e(String url, Class<T> type, c<T> callback) {
        d(url, new b() {
            @Override
            public void onFailure(Call call, IOException e) {
                sy0.d().e(() -> callback.a(null));
            }

            @Override
            public void onResponseSafely(Call call, Response response) throws IOException {
                // Runs on OkHttp's callback thread. A non-success status gives null without
                // reading the body.
                T value = response.isSuccessful() ? wr0.c().a(response.body().string(), type) : null;
                sy0.d().e(() -> callback.a(value));
            }
        });
    }

    public interface c<T> {
        void a(T value);
    }

    /**
     * 回调，onResponseSafely之后关闭response
     */
    public abstract static class b implements Callback {

        /**
         * Marked final, so subclasses implement onResponseSafely instead and cannot bypass the
         * close below.
         */
        @Override
        public final void onResponse(Call call, Response response) throws IOException {
            // finally closes the response even when onResponseSafely throws, which returns the
            // connection to the pool.
            try {
                onResponseSafely(call, response);
            } finally {
                response.close();
            }
        }

        public abstract void onResponseSafely(Call call, Response response) throws IOException;
    }
}
