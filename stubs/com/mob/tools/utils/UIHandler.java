// Stand-in for the MobTools UI handler that the share SDK's callers use to reach the main thread.
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class UIHandler {

    /**
     * Delivers msg to callback.handleMessage on the main thread (queued on the main looper).
     */
    public static boolean sendMessage(Message msg, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendMessage(msg);
    }
}
