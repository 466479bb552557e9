// Stand-in for the Baidu map SDK: the details of one place. This stand-in searches no details, so
// none is ever delivered.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
