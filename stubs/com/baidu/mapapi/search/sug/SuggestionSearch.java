// Stand-in for the Baidu map SDK's suggestion search. It hands the search for "city + keyword" to
// the platform Geocoder (its listener form) and delivers the answer to the registered listener on
// the main thread, as the real search answers asynchronously. Needs SDKInitializer.initialize.
package com.baidu.mapapi.search.sug;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class SuggestionSearch {

    /** The most suggestions one search gives. */
    private static final int MAX_RESULTS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetSuggestionResultListener listener;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search; the listener hears a SuggestionResult later on the main thread (empty
     * suggestions when the Geocoder finds nothing, fails, or there is no keyword).
     */
    public void requestSuggestion(SuggestionSearchOption option) {
        if (TextUtils.isEmpty(option.keyword)) {
            deliver(new ArrayList<SuggestionResult.SuggestionInfo>());
            return;
        }
        new Geocoder(SDKInitializer.getContext()).getFromLocationName(option.city + option.keyword, MAX_RESULTS,
                new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        List<SuggestionResult.SuggestionInfo> infos = new ArrayList<>();
                        for (Address address : addresses) {
                            SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
                            info.key = address.getFeatureName();
                            info.city = address.getLocality();
                            info.pt = new LatLng(address.getLatitude(), address.getLongitude());
                            infos.add(info);
                        }
                        deliver(infos);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        deliver(new ArrayList<SuggestionResult.SuggestionInfo>());
                    }
                });
    }

    private void deliver(List<SuggestionResult.SuggestionInfo> infos) {
        final SuggestionResult result = new SuggestionResult(infos);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
    }

    /**
     * Drops answers still pending and the listener.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        listener = null;
    }
}
