/*
 * Reads the target channel id from a jump, returning null for a null jump.
 */
package u2c6;

import com.ralredor.tvcore.ad.model.AdJump;

/**
 * 跳转解析
 */
public class li0 {

    /**
     * 跳转指向的频道id
     */
    public static String d(AdJump jump) {
        return jump != null ? jump.getChannelId() : null;
    }
}
