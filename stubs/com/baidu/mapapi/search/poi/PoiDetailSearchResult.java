// Stand-in for Baidu search's PoiDetailSearchResult (com.baidu.mapapi.search.poi), not the vendor SDK.
// No detail or indoor search is made in this build.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailSearchResult extends SearchResult {
}
