/*
 * Callbacks for ad data load failure, load success and view clicks.
 */
package com.calvibex.online.inter;

public interface AdCustomListener {
    void onAdvertisementDataDidLoadFailure();
    void onAdvertisementDataDidLoadSuccess();
    void onAdvertisementViewDidClick();
}
