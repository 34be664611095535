/*
 * Per-channel free-trial settings parsed from the pay_try setting. hl0.m scans this list for the
 * entry whose channelId matches.
 */
package com.ralredor.tvcore.channel.entity;

import java.util.List;

/**
 * 付费试看配置
 */
public class ChannelPayTryResp {

    /**
     * Null when the JSON has no list; hl0.m checks this before looping.
     */
    private List<PayVodListConfig> list;

    public List<PayVodListConfig> getList() {
        return list;
    }

    public static class PayVodListConfig {

        private String channelId;
        private int free;
        private int freeEpisode;

        public String getChannelId() {
            return channelId;
        }

        public int getFree() {
            return free;
        }

        public int getFreeEpisode() {
            return freeEpisode;
        }
    }
}
