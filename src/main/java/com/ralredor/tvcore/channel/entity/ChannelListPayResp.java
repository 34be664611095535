/*
 * Response listing a channel's paid programs, each with a video id, a name and start and end
 * times. gl0.o requests it and hands it to its callback.
 */
package com.ralredor.tvcore.channel.entity;

import java.util.List;

/**
 * 频道付费节目
 */
public class ChannelListPayResp {

    /**
     * Stays null when the JSON has no list, so callers must check it.
     */
    private List<PayProgram> list;

    public List<PayProgram> getList() {
        return list;
    }

    public static class PayProgram {

        private String vid;
        private String name;
        private long startTime;
        private long endTime;

        public String getVid() {
            return vid;
        }

        public String getName() {
            return name;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
