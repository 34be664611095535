/*
 * One play history entry parsed from JSON. same compares all four stored fields to decide whether
 * two entries would display the same.
 */
package com.ralredor.tvcore.entity;

import android.text.TextUtils;

/**
 * 播放历史
 */
public class PlayHistoryData {

    private String channelId;
    private int num;
    private String vid;
    private long playTime;

    /**
     * 两条历史显示的内容是否相同
     */
    public static boolean same(PlayHistoryData a, PlayHistoryData b) {
        if (a == null || b == null) {
            // Two nulls count as the same; one null and one non-null do not.
            return a == b;
        }
        // TextUtils.equals treats two null strings as equal, so entries that both lack a vid or a
        // channelId can still match.
        return TextUtils.equals(a.channelId, b.channelId) && a.num == b.num
                && TextUtils.equals(a.vid, b.vid) && a.playTime == b.playTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public int getNum() {
        return num;
    }

    public String getVid() {
        return vid;
    }

    public long getPlayTime() {
        return playTime;
    }
}
