// Stand-in for the Baidu ad SDK's interstitial ad: only its listener type, which the project's
// AdListener implements; the project never shows an interstitial of this SDK.
package com.baidu.appx;

public class BDInterstitialAd {

    /**
     * Events of an interstitial ad.
     */
    public interface InterstitialAdListener {
        void onAdvertisementDataDidLoadFailure();

        void onAdvertisementDataDidLoadSuccess();

        void onAdvertisementViewDidClick();

        void onAdvertisementViewDidShow();

        void onAdvertisementViewDidHide();
    }
}
