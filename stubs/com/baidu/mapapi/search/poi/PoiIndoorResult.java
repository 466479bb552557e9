// Stand-in for the Baidu map SDK: an indoor place search result. This stand-in has no indoor
// search, so none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
