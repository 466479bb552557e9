// Stand-in for the Baidu map SDK: the places a city POI search found (one page).
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiResult extends SearchResult {

    private final List<PoiInfo> pois;

    /**
     * An empty list means nothing was found: error is then RESULT_NOT_FOUND, else NO_ERROR.
     */
    public PoiResult(List<PoiInfo> pois) {
        this.pois = pois;
        error = pois.isEmpty() ? ERRORNO.RESULT_NOT_FOUND : ERRORNO.NO_ERROR;
    }

    /**
     * The places of the requested page, best first; empty when nothing was found.
     */
    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
