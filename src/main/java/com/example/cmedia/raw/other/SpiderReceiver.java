/*
 * Reads a response's numeric state, and reads its isAttentend flag only when state equals 200 and
 * a data object is present. Otherwise isAttentend stays false, and a missing state reads as 0.
 */
package com.example.cmedia.raw.other;

import org.apache.http.Header;
import org.json.JSONObject;

public class SpiderReceiver implements IJsonParsable {
    public boolean isAttentend;

    public int state;

    @Override
    public void readFromJson(JSONObject jobj) {
        try {
            this.state = jobj.optInt("state");
            if(state == 200){
                JSONObject data = jobj.optJSONObject("data");
                if(data!=null){
                    isAttentend = data.optBoolean("isAttentend");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void responseHeader(Header[] headers) {

    }

}
