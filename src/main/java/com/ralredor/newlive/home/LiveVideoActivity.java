/*
 * Activity that, when created, builds a play task for the channel stored as last played and
 * exposes the task through t5.
 */
package com.ralredor.newlive.home;

import android.app.Activity;
import android.os.Bundle;

import u2c6.pp0;

/**
 * 直播页，创建时播放上次播放的频道
 */
public class LiveVideoActivity extends Activity {

    private pp0 playerTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // H0 returns null when nothing is stored, which gives a task whose d2 reports stopped.
        playerTask = new pp0(pp0.H0());
    }

    /**
     * 直播播放任务
     */
    public pp0 t5() {
        return playerTask;
    }
}
