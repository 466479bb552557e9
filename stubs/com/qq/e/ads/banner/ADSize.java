// Stand-in for the Tencent ad SDK (banner size). Only the size that the project's code asks for.
package com.qq.e.ads.banner;

/**
 * Sizes a banner can be requested in.
 */
public enum ADSize {
    BANNER
}
