/*
 * One program guide entry, filled from JSON, with a title and start and end times.
 */
package com.ralredor.tvcore.epg;

/**
 * 节目
 */
public class ProgramContent {

    private String title;
    private long startTime;
    private long endTime;

    public String getTitle() {
        return title;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
