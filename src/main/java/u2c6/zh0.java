/*
 * Builds the often-watched channel list from the often_channels JSON array of ids, keeping the
 * stored order.
 */
package u2c6;

import com.ralredor.tvcore.model.ChannelGroupOuterClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 常看频道，设置 often_channels 中按收看次数排好的频道id
 */
public class zh0 {

    private static final zh0 INSTANCE = new zh0();

    public static zh0 e() {
        return INSTANCE;
    }

    public List<ChannelGroupOuterClass.Channel> f() {
        List<ChannelGroupOuterClass.Channel> list = new ArrayList<>();
        String json = d01.a().getSharedPreferences(d01.PREFS, 0).getString("often_channels", null);
        String[] ids = json == null ? null : wr0.c().a(json, String[].class);
        if (ids != null) {
            for (String id : ids) {
                // Ids missing from the channel list are skipped, so the result can be shorter than
                // the stored array; duplicate ids stay.
                ChannelGroupOuterClass.Channel channel = tp0.l0().R(id);
                if (channel != null) {
                    list.add(channel);
                }
            }
        }
        // Always a new list, which is empty when the setting is absent.
        return list;
    }
}
