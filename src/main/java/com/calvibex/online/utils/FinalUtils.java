package com.calvibex.online.utils;

/**
 * 常量：广告位ID。
 * <p>
 * Placeholders, like the other ad keys in the code; the real ids come from the ad platform.
 */
public class FinalUtils {

    //百度应用墙广告位ID
    public static final String SDK_APPWALL_AD_ID = "YOUR_BAIDU_APPWALL_AD_ID";

    //百度横幅广告位ID
    public static final String SDK_BANNER_AD_ID = "YOUR_BAIDU_BANNER_AD_ID";
}
