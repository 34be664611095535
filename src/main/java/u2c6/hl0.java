/*
 * Looks up a channel's free-trial config in the pay_try JSON stored in settings, reparsing the
 * setting on every call.
 */
package u2c6;

import android.text.TextUtils;

import com.ralredor.tvcore.channel.entity.ChannelPayTryResp;

/**
 * 付费试看配置，读自设置 pay_try
 */
public class hl0 {

    private static final hl0 INSTANCE = new hl0();

    public static hl0 f() {
        return INSTANCE;
    }

    /**
     * 频道的试看配置，没有时为null
     */
    public ChannelPayTryResp.PayVodListConfig m(String channelId) {
        String json = d01.a().getSharedPreferences(d01.PREFS, 0).getString("pay_try", null);
        // A missing setting gives null without any parsing.
        ChannelPayTryResp resp = json == null ? null : wr0.c().a(json, ChannelPayTryResp.class);
        if (resp != null && resp.getList() != null) {
            for (ChannelPayTryResp.PayVodListConfig config : resp.getList()) {
                // Null entries are skipped, and the first match wins when ids repeat. A null
                // channelId matches an entry whose channelId is also null.
                if (config != null && TextUtils.equals(channelId, config.getChannelId())) {
                    return config;
                }
            }
        }
        return null;
    }
}
