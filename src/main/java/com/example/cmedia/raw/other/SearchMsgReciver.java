/*
 * Reads a search answer into SearchNewsItem objects. The base class parses the common fields
 * first, and only when its state is true does this class read data.paging into more and data.meta
 * into searchNewsItems. Each item's article comes from ArticleItem.parse and its catalog from the
 * item's own id and name fields.
 */
package com.example.cmedia.raw.other;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of news found by a search (data.meta), each with its article and catalog.
 */
public class SearchMsgReciver extends BaseMessageReciver {
    public List<SearchNewsItem> searchNewsItems = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // A failed answer leaves searchNewsItems as it was.
        if (!state) {
            return;
        }
        JSONObject data = obj.optJSONObject("data");
        if (data == null) {
            return;
        }
        JSONObject pagingObj = data.optJSONObject("paging");
        if (pagingObj != null) {
            // For example, currentPage 2 of lastPage 5 sets more true, and 5 of 5 sets it false;
            // without a paging object, more keeps its earlier value.
            more = pagingObj.optInt("currentPage") < pagingObj.optInt("lastPage");
        }
        JSONArray meta = data.optJSONArray("meta");
        // The list is replaced rather than cleared, and a missing meta array yields an empty list.
        searchNewsItems = new ArrayList<>();
        for (int i = 0; meta != null && i < meta.length(); i++) {
            JSONObject item = meta.optJSONObject(i);
            if (item == null) {
                continue;
            }
            SearchNewsItem news = new SearchNewsItem();
            news.articleItem = ArticleItem.parse(item);
            news.catalogItem = new CatalogItem();
            // The camelCase key wins and the snake_case key is the fallback; with both missing,
            // optString gives an empty string.
            news.catalogItem.setCatid(item.optString("catalogId", item.optString("catalog_id")));
            news.catalogItem.setCatname(item.optString("catalogName", item.optString("catalog_name")));
            searchNewsItems.add(news);
        }
    }
}
