// Stand-in for the Baidu ad SDK's banner view. No ad server is reachable here: the banner loads
// when it is attached to a window, and that load always fails (onAdvertisementDataDidLoadFailure,
// posted to the main looper).
package com.baidu.appx;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * An empty banner area. Each attach to a window is one load; {@link #destroy()} drops an answer
 * that is still pending, so a destroyed banner reports nothing.
 */
public class BDBannerAd extends FrameLayout {

    private static final String TAG = "BDBannerAd";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appKey;
    private final String adId;
    private int adSize;
    private BannerAdListener listener;

    public BDBannerAd(Activity activity, String appKey, String adId) {
        super(activity);
        this.appKey = appKey;
        this.adId = adId;
    }

    public void setAdSize(int adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Log.i(TAG, "load app=" + appKey + " ad=" + adId + " size=" + adSize);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdvertisementDataDidLoadFailure();
                }
            }
        });
    }

    /**
     * Drops a pending answer and the listener.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }

    /**
     * Events of a banner ad.
     */
    public interface BannerAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewWillStartNewIntent();
    }
}
