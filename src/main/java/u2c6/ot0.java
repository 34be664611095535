/*
 * Callback type that receives a channel's paid program response, or null when the request failed.
 */
package u2c6;

import com.ralredor.tvcore.channel.entity.ChannelListPayResp;

/**
 * 付费节目回调
 */
public class ot0 {

    public interface d {
        void a(ChannelListPayResp resp);
    }
}
