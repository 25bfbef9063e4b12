package com.example.cmedia.raw.other;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The playable addresses of a video object, each {"url", "title"}: the mp4 list first, then the
 * vod list, then the ts list; null when the video has none.
 */
public class VideoAddressGet {

    public static JSONArray getAddress(JSONObject video) {
        if (video == null) {
            return null;
        }
        for (String key : new String[]{"mp4Address", "vodAddress", "tsAddress", "address"}) {
            JSONArray list = video.optJSONArray(key);
            if (list != null && list.length() > 0) {
                return list;
            }
        }
        return null;
    }
}
