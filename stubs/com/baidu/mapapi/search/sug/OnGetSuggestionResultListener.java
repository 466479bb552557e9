// Stand-in for the Baidu map SDK: receives the answer of SuggestionSearch.requestSuggestion.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
