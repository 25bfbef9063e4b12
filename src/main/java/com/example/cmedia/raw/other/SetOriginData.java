package com.example.cmedia.raw.other;

import org.json.JSONObject;

/**
 * A parsed answer that keeps the JSON it was read from.
 */
public interface SetOriginData {
    void setOriginData(JSONObject orginData);

    JSONObject getOriginData();
}
