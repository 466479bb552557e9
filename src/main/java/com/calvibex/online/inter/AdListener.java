/*
 * Adapts the banner, interstitial and splash ad callbacks to a single AdCustomListener. Load
 * failure, load success and click are logged and then passed to that listener. Show, hide and
 * new-intent events are only logged and go no further.
 */
package com.calvibex.online.inter;

import com.baidu.appx.BDBannerAd;
import com.baidu.appx.BDInterstitialAd;
import com.baidu.appx.BDSplashAd;
import com.calvibex.online.utils.Logs;

public class AdListener implements BDBannerAd.BannerAdListener,
        BDInterstitialAd.InterstitialAdListener, BDSplashAd.SplashAdListener {

    /**
     * Must be non-null: the three forwarded callbacks call it without a check.
     */
    private AdCustomListener listener;

    public AdListener(AdCustomListener listener) {
        this.listener = listener;
    }
    @Override
    public void onAdvertisementDataDidLoadFailure() {
        Logs.info("onAdvertisementDataDidLoadFailure");
        listener.onAdvertisementDataDidLoadFailure();
    }

    @Override
    public void onAdvertisementDataDidLoadSuccess() {
        // Unlike the other forwarded callbacks, success is logged after the listener runs, so the
        // log line is skipped if the listener throws.
        listener.onAdvertisementDataDidLoadSuccess();
        Logs.info("onAdvertisementDataDidLoadSuccess");
    }

    @Override
    public void onAdvertisementViewDidClick() {
        Logs.info("onAdvertisementViewDidClick");
        listener.onAdvertisementViewDidClick();
    }

    @Override
    public void onAdvertisementViewDidShow() {
        Logs.info("onAdvertisementViewDidShow");
    }

    @Override
    public void onAdvertisementViewWillStartNewIntent() {
        Logs.info("onAdvertisementViewWillStartNewIntent");
    }

    @Override
    public void onAdvertisementViewDidHide() {
        Logs.info("onAdvertisementViewDidHide");
    }
}
