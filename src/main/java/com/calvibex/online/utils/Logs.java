/*
 * Writes info-level messages to the Android log, all under one shared tag.
 */
package com.calvibex.online.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class Logs {

    private static final String TAG = "online";

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
