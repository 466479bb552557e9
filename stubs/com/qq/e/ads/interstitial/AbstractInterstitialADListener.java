// Stand-in for the Tencent ad SDK: the interstitial listener that InterstitialAD reports to.
package com.qq.e.ads.interstitial;

/**
 * Receives the answer of {@link InterstitialAD#loadAD()}.
 */
public abstract class AbstractInterstitialADListener {

    /**
     * No ad was delivered; errorCode says why.
     */
    public abstract void onNoAD(int errorCode);

    /**
     * An ad was received and can be shown with {@link InterstitialAD#show()}.
     */
    public abstract void onADReceive();
}
