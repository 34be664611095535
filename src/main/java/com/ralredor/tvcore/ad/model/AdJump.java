/*
 * Jump target parsed from config. Only selfId can change after parsing, and that field ties the
 * jump to the operate entry that owns it.
 */
package com.ralredor.tvcore.ad.model;

/**
 * 跳转
 */
public class AdJump {

    private int type;
    private int selfId;
    private String channelId;

    public int getType() {
        return type;
    }

    public int getSelfId() {
        return selfId;
    }

    public void setSelfId(int selfId) {
        this.selfId = selfId;
    }

    public String getChannelId() {
        return channelId;
    }
}
