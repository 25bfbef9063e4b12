/*
 * Base parsed server response. readFromJson copies time, state, more and message from the JSON
 * object and keeps the object itself as origin data. A nested error object overrides the message
 * and sets the code. haveMore prefers paging over the more flag when paging is set.
 */
package com.example.cmedia.raw.other;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseMessageReciver implements IJsonParsable, SetOriginData {
    //已关注
    public static final String HAD_ATTENTION = "5001";
    public boolean state;
    public boolean more;
    public String time;
    public String message;
    protected Paging paging;
    public JSONObject orginData;
    public String code;
    public Object otherData;
    public long total;
    public final String TAG=getClass().getSimpleName();
    @Override
    public void readFromJson(JSONObject obj) throws JSONException {
        // A null object leaves every field at its current value.
        if(obj!=null){
            // When time is missing, it defaults to the current epoch milliseconds as a string.
            time=obj.optString("time",String.valueOf(System.currentTimeMillis()));
            state=obj.optBoolean("state",false);
            more=obj.optBoolean("more",false);
            message=obj.optString("message","");
            orginData=obj;
            JSONObject error=obj.optJSONObject("error");
            if(error!=null){
                message=error.optString("description",message);
                code=error.optString("code");
            }
        }
    }


    @Override
    public void setOriginData(JSONObject orginData) {
        this.orginData = orginData;
    }

    @Override
    public JSONObject getOriginData() {
        return orginData;
    }

    public boolean haveMore() {
        if (paging != null) {
            // With paging, more pages exist while the current page differs from the last; for
            // example, current 2 and last 5 give true.
            return paging.getCurrentPage() != paging.getLastPage();
        } else {
            return more;
        }
    }

    @Override
    public void responseHeader(Header[] headers) {

    }

}
