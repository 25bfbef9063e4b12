/*
 * Reads a page of ArticleItems and its paging. The list comes from data.meta, then data.list, or
 * from a top-level data array when data is not an object. articleList is emptied on every read, so
 * a null or listless response leaves it empty.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of content items; readFromJson takes data.meta (or data) as the list and data.paging.
 */
public class ArticleListData extends BaseMessageReciver {
    public ArrayList<ArticleItem> articleList = new ArrayList<>();
    public ArrayList<ComponentItem> componentItems = new ArrayList<>();
    /**
     * readFromJson never sets this; it changes only through its setter.
     */
    public boolean isBaoLiaoDetailComp;

    public ArrayList<ArticleItem> getArticleList() {
        return articleList;
    }

    public void setArticleList(ArrayList<ArticleItem> articleList) {
        this.articleList = articleList;
    }

    public ArrayList<ComponentItem> getComponentItems() {
        return componentItems;
    }

    public void setComponentItems(ArrayList<ComponentItem> componentItems) {
        this.componentItems = componentItems;
    }

    public boolean isBaoLiaoDetailComp() {
        return isBaoLiaoDetailComp;
    }

    public void setBaoLiaoDetailComp(boolean isBaoLiaoDetailComp) {
        this.isBaoLiaoDetailComp = isBaoLiaoDetailComp;
    }

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // Emptied before the null check, so a null response also clears the previous page.
        articleList.clear();
        if (obj == null) {
            return;
        }
        JSONObject data = obj.optJSONObject("data");
        // For example, {"data":[{...},{...}]} has no data object, so the array is taken from
        // obj.data directly.
        JSONArray list = data != null ? data.optJSONArray("meta") : obj.optJSONArray("data");
        if (data != null && list == null) {
            list = data.optJSONArray("list");
        }
        if (list != null) {
            for (int i = 0; i < list.length(); i++) {
                articleList.add(ArticleItem.parse(list.optJSONObject(i)));
            }
        }
        // paging is replaced only when the response has one, so a response without paging keeps
        // the previous value.
        if (data != null && data.optJSONObject("paging") != null) {
            paging = Paging.parse(data.optJSONObject("paging"));
        }
    }

    public Paging getPaging() {
        return paging;
    }
}
