/*
 * Parses a sub-user response. readFromJson reads state, message and success from the body, and the
 * two responseHeader overloads take the authorization_spider header from Apache or OkHttp header
 * types.
 */
package com.example.cmedia.raw.other;

import java.util.Set;

import okhttp3.Headers;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class SubUserReceiver implements IJsonParsable{


    public SubPanelData data;
    public String message;
    public String authorization_spider;
    public int state;
    public boolean success;

    @Override
    public void readFromJson(JSONObject jsonObj) throws JSONException {
        state = jsonObj.optInt("state");
        message = jsonObj.optString("message");
        success = jsonObj.optBoolean("success");
        // fastjson converts the nested "data" object into SubPanelData only when state is 200;
        // otherwise data stays null.
        if(state==200){
            JSONObject object = jsonObj.optJSONObject("data");
            data =com.alibaba.fastjson.JSONObject.parseObject(object.toString(), SubPanelData.class);
        }
    }

    @Override
    public void responseHeader(Header[] headers) {
        for (int i=0;i<headers.length;i++){
            Header header = headers[i];
            // The name must match exactly, case included, and the first matching header wins.
            if(header.getName().equals("authorization_spider")){
                authorization_spider=header.getValue();
                break;
            }
        }
    }

    @Override
    public void responseHeader(Headers headers) {
        Set<String> keys = headers.names();
        for (String key:keys) {
            if("authorization_spider".equals(key)){
                authorization_spider=headers.get(key);
                break;
            }
        }
    }

}
