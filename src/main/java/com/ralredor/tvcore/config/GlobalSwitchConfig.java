/*
 * Reads global switches from the app's shared settings file. y keeps only the application context,
 * so holding this object does not keep an activity alive.
 */
package com.ralredor.tvcore.config;

import android.content.Context;

import u2c6.d01;

/**
 * 全局开关，读自设置
 */
public class GlobalSwitchConfig {

    private final Context context;

    private GlobalSwitchConfig(Context context) {
        this.context = context;
    }

    public static GlobalSwitchConfig y(Context context) {
        return new GlobalSwitchConfig(context.getApplicationContext());
    }

    /**
     * 搜索开关
     */
    public boolean S() {
        // Defaults to true, so search stays on until the setting is stored as false.
        return context.getSharedPreferences(d01.PREFS, 0).getBoolean("search_switch", true);
    }
}
