package com.example.cmedia.raw.other;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * Where the user stopped watching a video: the position (ms) and when. It is kept as the JSON
 * text of toString() in the article's extendField.
 */
public class VideoPlayHistory {
    public long time;
    public String date = "";

    public static VideoPlayHistory parse(String json) {
        VideoPlayHistory history = new VideoPlayHistory();
        if (TextUtils.isEmpty(json)) {
            return history;
        }
        try {
            JSONObject obj = new JSONObject(json);
            history.time = obj.optLong("time");
            history.date = obj.optString("date");
        } catch (Exception e) {
            // not a history: start empty
        }
        return history;
    }

    @Override
    public String toString() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("time", time);
            obj.put("date", date);
        } catch (Exception e) {
            // cannot happen for these values
        }
        return obj.toString();
    }
}
