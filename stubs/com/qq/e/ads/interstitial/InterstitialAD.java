// Stand-in for the Tencent ad SDK's interstitial ad. No ad server is reachable here, so every
// load answers "no ad" (onNoAD with NO_AD_ERROR_CODE), asynchronously on the main looper.
package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * A full-screen ad that never arrives: {@link #loadAD()} reports onNoAD, so there is never an ad
 * for {@link #show()}.
 */
public class InterstitialAD {

    /**
     * Error code that onNoAD reports: no ad is available.
     */
    public static final int NO_AD_ERROR_CODE = 501;

    private static final String TAG = "InterstitialAD";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Activity activity;
    private final String appId;
    private final String posId;
    private AbstractInterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId) {
        this.activity = activity;
        this.appId = appId;
        this.posId = posId;
    }

    public void setADListener(AbstractInterstitialADListener listener) {
        this.listener = listener;
    }

    /**
     * Requests an ad. The listener set at the time of the answer hears onNoAD.
     */
    public void loadAD() {
        Log.i(TAG, "loadAD app=" + appId + " pos=" + posId);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onNoAD(NO_AD_ERROR_CODE);
                }
            }
        });
    }

    /**
     * Shows the received ad over the activity; no ad is ever received, so nothing appears.
     */
    public void show() {
        Log.i(TAG, "show: no ad received for " + activity.getClass().getSimpleName());
    }
}
