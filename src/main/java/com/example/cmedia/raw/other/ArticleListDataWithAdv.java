package com.example.cmedia.raw.other;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A page of a catalog's content with the components the catalog shows above it (data.components).
 * The catalog id of the last page read is kept (getCatidt), and whether the search screen is open.
 */
public class ArticleListDataWithAdv extends ArticleListData {
    private static boolean searchActivityIsShow;
    private static String catidt;

    public static void setSearchActivityIsShow(boolean show) {
        searchActivityIsShow = show;
    }

    public static boolean isSearchActivityIsShow() {
        return searchActivityIsShow;
    }

    public static String getCatidt() {
        return catidt;
    }

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        componentItems.clear();
        JSONObject data = obj != null ? obj.optJSONObject("data") : null;
        if (data == null) {
            return;
        }
        String catid = data.optString("catid", data.optString("catalog_id", ""));
        if (catid.length() > 0) {
            catidt = catid;
        }
        JSONArray components = data.optJSONArray("components");
        for (int i = 0; components != null && i < components.length(); i++) {
            JSONObject item = components.optJSONObject(i);
            if (item != null) {
                ComponentItem componentItem = new com.google.gson.Gson().fromJson(item.toString(), ComponentItem.class);
                componentItem.orginDataObject = item;
                componentItems.add(componentItem);
            }
        }
    }
}
