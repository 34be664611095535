/*
 * Reads the play history JSON array from settings and returns it as a new mutable list on each
 * call, so callers may change the list freely.
 */
package u2c6;

import android.content.Context;

import com.ralredor.tvcore.entity.PlayHistoryData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 播放历史，设置 play_history，新的在前
 */
public class lp0 {

    private final Context context;

    private lp0(Context context) {
        this.context = context;
    }

    public static lp0 i(Context context) {
        return new lp0(context.getApplicationContext());
    }

    /**
     * 播放历史的新列表
     */
    public List<PlayHistoryData> h() {
        String json = context.getSharedPreferences(d01.PREFS, 0).getString("play_history", null);
        PlayHistoryData[] entries = json == null ? null : wr0.c().a(json, PlayHistoryData[].class);
        // A missing setting or a JSON null gives an empty list. Arrays.asList alone is fixed-size,
        // so the entries are copied into an ArrayList.
        return entries == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(entries));
    }
}
