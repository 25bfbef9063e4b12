/*
 * Image entry with a source, info text and an a-tag flag, convertible to an org.json object.
 */
package com.example.cmedia.raw.other;

import org.json.JSONException;
import org.json.JSONObject;

public class JSImgItem {
    public String src;
    public String info;
    public boolean hasATag;


    /**
     * Serializes the object to text with fastjson, then parses that text into an org.json
     * JSONObject, which is where JSONException can arise.
     */
    public JSONObject toJsonObject() throws JSONException {
        return new JSONObject(com.alibaba.fastjson.JSONObject.toJSONString(this));
    }

}
