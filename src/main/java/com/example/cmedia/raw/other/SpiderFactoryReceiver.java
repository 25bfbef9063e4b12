/*
 * Parses a response through BaseMessageReciver, then takes access_token and refresh_token from the
 * meta object under data. Missing keys give empty strings. A missing data object throws inside the
 * try, which is caught, so both tokens stay null.
 */
package com.example.cmedia.raw.other;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SpiderFactoryReceiver extends BaseMessageReciver {

    //没登录成功的情况下，这两个没有
    public String access_token;
    public String refresh_token;

    @Override
    public void responseHeader(Header[] heads) {

    }

    @Override
    public void readFromJson(JSONObject jobj) throws JSONException {
        super.readFromJson(jobj);
        try {
            JSONObject jsonObject = jobj.optJSONObject("data").optJSONObject("meta");
            if (jsonObject != null) {
                this.access_token = jsonObject.optString("access_token", "");
                this.refresh_token = jsonObject.optString("refresh_token", "");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
