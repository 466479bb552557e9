// Stand-in for the Tencent ad SDK's banner view. No ad server is reachable here, so every load
// answers "no ad" (onNoAD with NO_AD_ERROR_CODE), asynchronously on the main looper.
package com.qq.e.ads.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * An empty banner area. {@link #loadAD()} posts the answer to the main looper; {@link #destroy()}
 * drops answers that are still pending.
 */
public class BannerView extends FrameLayout {

    /**
     * Error code that onNoAD reports: no ad is available.
     */
    public static final int NO_AD_ERROR_CODE = 501;

    private static final String TAG = "BannerView";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final String appId;
    private final String posId;
    private final ADSize size;
    private int refreshSeconds;
    private AbstractBannerADListener listener;

    public BannerView(Activity activity, ADSize size, String appId, String posId) {
        super(activity);
        this.size = size;
        this.appId = appId;
        this.posId = posId;
    }

    /**
     * Seconds between two ads of a banner that has ads; kept for the (never received) ad.
     */
    public void setRefresh(int seconds) {
        this.refreshSeconds = seconds;
    }

    public void setADListener(AbstractBannerADListener listener) {
        this.listener = listener;
    }

    /**
     * Requests an ad. The listener set at the time of the answer hears onNoAD.
     */
    public void loadAD() {
        Log.i(TAG, "loadAD " + size + " app=" + appId + " pos=" + posId + " refresh=" + refreshSeconds);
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
     * Drops pending answers and the listener; the banner reports nothing afterwards.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
