// Stand-in for Umeng push's message entity (com.umeng.message.entity.UMessage), not the vendor SDK.
// Reads the push JSON: {"msg_id":..., "display_type":..., "body":{"title","text","custom",
// "activity","url",...}, "extra":{key: value}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Any field the body lacks stays null. A missing "body" object throws JSONException, and extra
 * stays null when the JSON has no "extra" object.
 */
public class UMessage {
    public String msg_id;
    public String display_type;
    public String title;
    public String text;
    public String custom;
    public String activity;
    public String url;
    public String after_open;
    public Map<String, String> extra;
    private final transient JSONObject raw;

    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        msg_id = json.optString("msg_id", null);
        display_type = json.optString("display_type", null);
        JSONObject body = json.getJSONObject("body");
        title = body.optString("title", null);
        text = body.optString("text", null);
        custom = body.optString("custom", null);
        activity = body.optString("activity", null);
        url = body.optString("url", null);
        after_open = body.optString("after_open", null);
        JSONObject ex = json.optJSONObject("extra");
        if (ex != null) {
            extra = new HashMap<>();
            Iterator<String> keys = ex.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                extra.put(k, ex.optString(k));
            }
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
