/*
 * Helpers for paid channels. A asks the account service whether a channel's id was bought, and o
 * fetches the channel's paid program list through sr0 and delivers the parsed response on the main
 * thread.
 */
package u2c6;

import com.ralredor.tvcore.account.AccountService;
import com.ralredor.tvcore.channel.entity.ChannelListPayResp;
import com.ralredor.tvcore.model.ChannelGroupOuterClass;

/**
 * 付费频道
 */
public class gl0 {

    private static final gl0 INSTANCE = new gl0();

    public static gl0 j() {
        return INSTANCE;
    }

    /**
     * 付费频道是否已购买
     */
    public boolean A(ChannelGroupOuterClass.Channel channel) {
        return channel != null && AccountService.hasBought(channel.getId());
    }

    /**
     * 频道的付费节目，在主线程回调，请求失败时为null
     */
    public void o(ChannelGroupOuterClass.Channel channel, ot0.d callback) {
        // channel must not be null here, unlike in A. A network failure or a non-success status
        // delivers null to the callback.
        sr0.e(lr0.e1().c2(channel.getId()), ChannelListPayResp.class, callback::a);
    }
}
