/*
 * Debug logging under a single tag, gated by a build flag.
 */
package com.zenmerix.dongjianpu.utils;

import android.util.Log;

import com.zenmerix.dongjianpu.BuildConfig;

/**
 * 功能：调试日志，只在 BuildConfig.LOG_DEBUG 打开时输出
 */
public class SystemUtil {

    private static final String TAG = "dongjianpu";

    public static void print(String msg) {
        if (BuildConfig.LOG_DEBUG) {
            // String.valueOf turns a null message into "null", so Log.d always gets a string.
            Log.d(TAG, String.valueOf(msg));
        }
    }
}
