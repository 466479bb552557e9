// Stand-in for the Baidu analytics SDK: page and event statistics are written to the log only.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {

    private static final String TAG = "StatService";

    public static void onPageStart(Context context, String pageName) {
        Log.i(TAG, "page start: " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        Log.i(TAG, "page end: " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        Log.i(TAG, "event: " + eventId + " / " + label);
    }
}
