// Stand-in for the Baidu ad SDK's app wall. No ad server is reachable here, so a load never
// finishes: isLoaded() stays false and the wall is never shown.
package com.baidu.appx;

import android.app.Activity;
import android.util.Log;

public class BDAppWallAd {

    private static final String TAG = "BDAppWallAd";

    private final Activity activity;
    private final String appKey;
    private final String adId;
    /** Set only by a finished load, which never happens here. */
    private boolean loaded;

    public BDAppWallAd(Activity activity, String appKey, String adId) {
        this.activity = activity;
        this.appKey = appKey;
        this.adId = adId;
    }

    /**
     * Asks for the wall's content; no content arrives.
     */
    public void loadAd() {
        Log.i(TAG, "loadAd app=" + appKey + " ad=" + adId + ": no ad");
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Opens the wall over the activity; without loaded content there is nothing to open.
     */
    public void doShowAppWall() {
        Log.i(TAG, "doShowAppWall: no content to show over " + activity.getClass().getSimpleName());
    }
}
