/*
 * A video list entry, filled from a JSON object by resolJson.
 */
package com.example.cmedia.raw.other;

import org.json.JSONObject;

public class SmallVideo {

    public boolean isChoce=false;

    public String icon;
    public String title;
    public String url;
    public String sname;
    public String name;
    public String article_id;

    public int type;
    public int is_share;

    /**
     * The opt calls do not throw on missing keys: a missing string gives "" and a missing number
     * gives 0. isChoce is left untouched.
     */
    public void resolJson(JSONObject data) {

        icon = data.optString("icon");
        title = data.optString("title");
        url = data.optString("url");
        sname = data.optString("sname");
        name = data.optString("name");
        article_id = data.optString("article_id");
        type = data.optInt("type");
        is_share = data.optInt("is_share");

    }
}
