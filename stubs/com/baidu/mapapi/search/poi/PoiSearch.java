// Stand-in for the Baidu map SDK's POI search. A search in a city hands "city + keyword" to the
// platform Geocoder (its listener form) and delivers the requested page of places to the
// registered listener on the main thread, as the real search answers asynchronously. Needs
// SDKInitializer.initialize.
package com.baidu.mapapi.search.poi;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    /** Places on one page of results. */
    private static final int PAGE_SIZE = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Starts the search; the listener's onGetPoiResult hears the page later on the main thread
     * (empty, RESULT_NOT_FOUND, when the Geocoder finds nothing on that page, fails, or there is
     * no keyword).
     */
    public void searchInCity(PoiCitySearchOption option) {
        if (TextUtils.isEmpty(option.keyword)) {
            deliver(new ArrayList<PoiInfo>());
            return;
        }
        final int from = option.pageNum * PAGE_SIZE;
        new Geocoder(SDKInitializer.getContext()).getFromLocationName(option.city + option.keyword,
                from + PAGE_SIZE, new Geocoder.GeocodeListener() {
                    @Override
                    public void onGeocode(List<Address> addresses) {
                        List<PoiInfo> pois = new ArrayList<>();
                        for (int i = from; i < addresses.size(); i++) {
                            Address address = addresses.get(i);
                            PoiInfo poi = new PoiInfo();
                            poi.name = address.getFeatureName();
                            poi.address = address.getAddressLine(0);
                            poi.city = address.getLocality();
                            poi.location = new LatLng(address.getLatitude(), address.getLongitude());
                            pois.add(poi);
                        }
                        deliver(pois);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        deliver(new ArrayList<PoiInfo>());
                    }
                });
    }

    private void deliver(List<PoiInfo> pois) {
        final PoiResult result = new PoiResult(pois);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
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
