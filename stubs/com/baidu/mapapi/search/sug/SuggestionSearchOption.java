// Stand-in for Baidu search's SuggestionSearchOption (com.baidu.mapapi.search.sug), not the vendor SDK.
package com.baidu.mapapi.search.sug;

public class SuggestionSearchOption {
    public String mCity;
    public String mKeyword;

    public SuggestionSearchOption city(String city) {
        mCity = city;
        return this;
    }

    public SuggestionSearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }
}
