// Stand-in for the Baidu ad SDK's splash ad: only its listener type, which the project's
// AdListener implements; the project never shows a splash ad of this SDK.
package com.baidu.appx;

public class BDSplashAd {

    /**
     * Events of a splash ad.
     */
    public interface SplashAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidHide();
    }
}
