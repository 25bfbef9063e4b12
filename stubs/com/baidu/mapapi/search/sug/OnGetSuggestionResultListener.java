// Stand-in for Baidu search's OnGetSuggestionResultListener (com.baidu.mapapi.search.sug), not the vendor SDK.
package com.baidu.mapapi.search.sug;

public interface OnGetSuggestionResultListener {
    void onGetSuggestionResult(SuggestionResult result);
}
