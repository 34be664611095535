/*
 * Event reporting that formats each event's arguments into a key=value message and writes it as an
 * info line in the log under one tag; nothing is kept or sent anywhere else.
 */
package u2c6;

import android.util.Log;

/**
 * 统计上报：写到日志，代替统计服务
 */
public class cv0 {

    private static final String TAG = "cv0";

    /**
     * 运营位点击
     */
    public static void c(int position, String name, int jumpType) {
        Log.i(TAG, "operate_click position=" + position + " name=" + name + " jumpType=" + jumpType);
    }

    /**
     * 播放器位点击
     */
    public static void d(String name) {
        Log.i(TAG, "player_click name=" + name);
    }

    /**
     * 运营位配置
     */
    public static void p0(String operates) {
        // Takes an already-built string and logs it unchanged.
        Log.i(TAG, "operates " + operates);
    }

    /**
     * 播放器位展示
     */
    public static void q0(String name) {
        Log.i(TAG, "player_display name=" + name);
    }
}
