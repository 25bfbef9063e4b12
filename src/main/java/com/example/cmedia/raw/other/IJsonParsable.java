/*
 * Contract for objects filled from a JSON response, with hooks that receive response headers as an
 * Apache-style Header array or as OkHttp Headers.
 */
package com.example.cmedia.raw.other;

import okhttp3.Headers;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public interface IJsonParsable {
    public void readFromJson(JSONObject jobj) throws JSONException;
    void responseHeader(Header[] headers);
    /**
     * The default does nothing, so only implementations that need OkHttp headers override it.
     */
    default void responseHeader(Headers headers){}
}
