package com.example.cmedia.raw.other;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of a topic (an album): its articles (as a content list) and the components shown
 * with it (data.components).
 */
public class TopicDetailDataReciver extends ArticleListData {

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        componentItems.clear();
        JSONObject data = obj != null ? obj.optJSONObject("data") : null;
        JSONArray list = data != null ? data.optJSONArray("components") : null;
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item == null) {
                continue;
            }
            ComponentItem componentItem = new com.google.gson.Gson().fromJson(item.toString(), ComponentItem.class);
            componentItem.orginDataObject = item;
            componentItems.add(componentItem);
        }
    }
}
