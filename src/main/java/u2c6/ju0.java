/*
 * Reads two search block flags from the shared settings file; each defaults to false when not
 * stored. The SharedPreferences object is fetched once in the constructor and read on each call.
 */
package u2c6;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 搜索限制，读自设置
 */
public class ju0 {

    private final SharedPreferences preferences;

    private ju0(Context context) {
        preferences = context.getSharedPreferences(d01.PREFS, 0);
    }

    public static ju0 c(Context context) {
        return new ju0(context);
    }

    public boolean f() {
        return preferences.getBoolean("search_block_f", false);
    }

    public boolean g() {
        return preferences.getBoolean("search_block_g", false);
    }
}
