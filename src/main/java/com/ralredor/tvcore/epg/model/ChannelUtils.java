/*
 * Checks on a channel's pay type and new flag that tolerate null; each returns false for a null
 * channel.
 */
package com.ralredor.tvcore.epg.model;

import com.ralredor.tvcore.model.ChannelGroupOuterClass;

/**
 * 频道属性
 */
public class ChannelUtils {

    /**
     * 付费频道：付费直播或付费点播
     */
    public static boolean isPay(ChannelGroupOuterClass.Channel channel) {
        // Any positive pay type counts as paid, so type 2 is both paid and isPayVideo.
        return channel != null && channel.getPayType() > 0;
    }

    public static boolean isPayVideo(ChannelGroupOuterClass.Channel channel) {
        return channel != null && channel.getPayType() == 2;
    }

    public static boolean isNew(ChannelGroupOuterClass.Channel channel) {
        return channel != null && channel.getIsNew();
    }
}
