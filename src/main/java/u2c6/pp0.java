/*
 * Play task that holds the channel it plays. H0 resolves the last played channel id from settings
 * through the channel list.
 */
package u2c6;

import com.ralredor.tvcore.model.ChannelGroupOuterClass;

/**
 * 直播播放任务：记录正在播放的频道，不解码画面
 */
public class pp0 {

    private final ChannelGroupOuterClass.Channel channel;

    public pp0(ChannelGroupOuterClass.Channel channel) {
        this.channel = channel;
    }

    /**
     * 上次播放的频道，没有时为null
     */
    public static ChannelGroupOuterClass.Channel H0() {
        String id = d01.a().getSharedPreferences(d01.PREFS, 0).getString("last_channel", null);
        // Null when no id is stored or when the stored id is no longer in the channel list.
        return id == null ? null : tp0.l0().R(id);
    }

    /**
     * 正在播放的频道
     */
    public ChannelGroupOuterClass.Channel c1() {
        return channel;
    }

    /**
     * 是否已停止，没有频道可播
     */
    public boolean d2() {
        // A task built with a null channel counts as stopped.
        return channel == null;
    }
}
