/*
 * Parses a hot-search response into two lists, hot articles and hot search words, after the parent
 * class has read the common fields. Parsing happens only when the inherited state flag is true and
 * a "data" object exists. Otherwise both lists keep whatever they held before.
 */
package com.example.cmedia.raw.other;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotSearchMsgReciver extends SearchMsgReciver {
    public List<SearchHotArticleItem> hotArticles = new ArrayList<>();
    public List<SearchHotWordItem> hotwordes = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject jobj) throws JSONException {
        super.readFromJson(jobj);
        // state is filled by super.readFromJson, so that call must come first.
        if(state) {
            JSONObject data = jobj.optJSONObject("data");
            if(data != null){
                JSONArray ja = data.optJSONArray("hotArticle");
                // Cleared before refilling so that a repeated parse replaces the list rather than
                // appending to it. A missing "hotArticle" array leaves the list empty.
                hotArticles.clear();
                SearchHotArticleItem articleItem;
                if(ja != null){
                    JSONObject childObj;
                    for(int index = 0;index < ja.length();index++){
                        articleItem = new SearchHotArticleItem();
                        // getJSONObject throws JSONException for a non-object entry, which aborts
                        // the whole parse. optString, by contrast, yields an empty string for a
                        // missing field.
                        childObj = ja.getJSONObject(index);
                        articleItem.setAddTime(childObj.optString("addTime"));
                        articleItem.setId(childObj.optString("id"));
                        articleItem.setOrderFlag(childObj.optString("orderFlag"));
                        articleItem.setTitle(childObj.optString("title"));
                        articleItem.setType(childObj.optString("type"));
                        // Each hot article also carries a full ArticleItem parsed from the same
                        // JSON, and the raw JSON is kept both as text and as the object.
                        articleItem.articleItem = ArticleItem.parse(childObj);
                        articleItem.articleItem.orginData =""+childObj;
                        articleItem.articleItem.orginDataObject = childObj;
                        // Every hot article gets an empty catalog id.
                        articleItem.catalogItem.setCatid("");
                        hotArticles.add(articleItem);
                    }
                }

                SearchHotWordItem wordItem;
                JSONArray hotWord = data.optJSONArray("hotWord");
                JSONObject jobject;
                hotwordes.clear();
                if(hotWord != null){
                    for (int index = 0;index < hotWord.length();index++){
                        wordItem = new SearchHotWordItem();
                        jobject = hotWord.optJSONObject(index);
                        wordItem.setAddTime(jobject.optString("addTime"));
                        wordItem.setHotName(jobject.optString("hotName"));
                        wordItem.setOrderFlag(jobject.optString("orderFlag"));

                        // Only addTime, hotName and orderFlag are copied into each word item.
                        hotwordes.add(wordItem);
                    }
                }
            }
        }
    }
}
