/*
 * Fetches a channel's program guide through sr0 and passes the parsed Program to the callback on
 * the main thread. The callback gets null on a network failure or a non-success status.
 */
package u2c6;

import android.content.Context;

import com.ralredor.tvcore.epg.Program;

/**
 * 节目单
 */
public class rt0 {

    private static final rt0 INSTANCE = new rt0();

    public static rt0 j() {
        return INSTANCE;
    }

    /**
     * 频道节目单，在主线程回调，请求失败时为null
     */
    public void t(Context context, String channelId, f callback) {
        sr0.e(lr0.e1().b2(channelId), Program.class, callback::a);
    }

    public interface f {
        void a(Program program);
    }
}
