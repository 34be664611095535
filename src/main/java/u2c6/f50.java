/*
 * Process-wide flag for whether live video is shown in the exit screen's player slot. Q sets the
 * flag and w clears it; z returns true only when the flag is set, the activity is a
 * LiveVideoActivity and its play task has a channel.
 */
package u2c6;

import android.app.Activity;
import android.graphics.Rect;

import com.ralredor.newlive.home.LiveVideoActivity;

/**
 * 播放器位的直播画面：只记录状态，不解码画面
 */
public class f50 {

    private static final f50 INSTANCE = new f50();

    /**
     * 直播画面是否显示在播放器位
     */
    private boolean inSlot;

    public static f50 n() {
        return INSTANCE;
    }

    /**
     * 没有配置封面，直播画面显示在播放器位
     */
    public void Q() {
        inSlot = true;
    }

    /**
     * 回到全屏直播
     */
    public void w() {
        inSlot = false;
    }

    /**
     * OK键是否有直播画面可回
     */
    public boolean z(Activity activity) {
        if (!inSlot || !(activity instanceof LiveVideoActivity)) {
            return false;
        }
        pp0 task = ((LiveVideoActivity) activity).t5();
        // A null task and a task with no channel both give false.
        return task != null && !task.d2();
    }

    public interface d {
        void a(Rect rect);
    }
}
