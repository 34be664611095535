/*
 * Runs work either on one background daemon thread, in the order it was submitted, or on the main
 * thread through a Handler.
 */
package u2c6;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 线程调度：后台线程与主线程
 */
public class sy0 {

    private static final sy0 INSTANCE = new sy0();

    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "sy0-worker");
        // A daemon thread, so the worker never keeps the JVM from exiting.
        thread.setDaemon(true);
        return thread;
    });

    public static sy0 d() {
        return INSTANCE;
    }

    /**
     * 在后台线程执行
     */
    public void b(Runnable runnable) {
        worker.execute(runnable);
    }

    /**
     * 在主线程执行
     */
    public void e(Runnable runnable) {
        // Posting queues the runnable behind work already waiting on the main looper, even when
        // this is called from the main thread.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
