// Stand-in for the Tencent ad SDK: the banner listener that BannerView reports to.
package com.qq.e.ads.banner;

/**
 * Receives the answer of {@link BannerView#loadAD()}.
 */
public abstract class AbstractBannerADListener {

    /**
     * No ad was delivered; errorCode says why.
     */
    public abstract void onNoAD(int errorCode);

    /**
     * An ad was received and shown in the banner.
     */
    public abstract void onADReceiv();
}
