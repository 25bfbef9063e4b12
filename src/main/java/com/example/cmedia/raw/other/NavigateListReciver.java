/*
 * Turns a navigation-children answer into CatalogItem objects, one per child entry, after the base
 * class reads the common answer frame. Each array element is mapped to a Navigate by Gson, with a
 * hand-read fallback when Gson throws, and the Navigate's fields are copied onto a new catalog
 * that also keeps the Navigate itself. Callers read the result from the public catalogs list.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.example.cmedia.util.IntTypeAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The children of a navigation entry (api/navigate/children), each as a catalog holding its
 * navigation entry. The list is "data" itself or "data.meta".
 */
public class NavigateListReciver extends BaseMessageReciver {
    public Context context;
    public ArrayList<CatalogItem> catalogs = new ArrayList<>();

    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        super.readFromJson(obj);
        // Reset before any early return, so a reused receiver never keeps the previous answer's
        // entries; a null obj or a missing list leaves catalogs empty.
        catalogs = new ArrayList<>();
        if (obj == null) {
            return;
        }
        // optJSONArray returns null when "data" is an object, which is what sends the code on to
        // "data.meta".
        JSONArray list = obj.optJSONArray("data");
        if (list == null && obj.optJSONObject("data") != null) {
            list = obj.optJSONObject("data").optJSONArray("meta");
        }
        if (list == null) {
            return;
        }
        Gson gson = new GsonBuilder().registerTypeAdapter(int.class, new IntTypeAdapter()).create();
        for (int i = 0; i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            // Elements that are not objects are skipped, so catalogs can hold fewer entries than
            // the array.
            if (item == null) {
                continue;
            }
            Navigate navigate;
            try {
                navigate = gson.fromJson(item.toString(), Navigate.class);
            } catch (Exception e) {
                navigate = new Navigate();
                navigate.id = item.optString("id");
                navigate.name = item.optString("name");
                navigate.category = item.optString("category");
                navigate.style = item.optInt("style");
            }
            CatalogItem catalog = new CatalogItem();
            catalog.setNavigate(navigate);
            catalog.setCatid(navigate.getId());
            catalog.setCatname(navigate.getName());
            catalog.setCatalog_type(navigate.getCategory());
            catalog.setCatalogStyle(navigate.getStyle());
            catalog.setTag_name(navigate.getTag_name());
            catalog.setSnavigate_type(navigate.getSnavigate_type());
            catalog.setPolitics_type(navigate.getPolitics_type());
            catalog.setPolitics_identification(navigate.getPolitics_identification());
            catalog.setPolitics_class_show(navigate.getPolitics_class_show());
            catalogs.add(catalog);
        }
    }
}
