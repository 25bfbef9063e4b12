/*
 * Response model that, after the base class parses the common fields, copies access_token,
 * cookie_key and cookie_value from the "data" object.
 */
package com.example.cmedia.raw.other;

import org.json.JSONException;
import org.json.JSONObject;

public class YouZanMsgReciver extends BaseMessageReciver {
	public String access_token;
	public String cookie_key;
	public String cookie_value;
	
	@Override
	public void readFromJson(JSONObject jb) throws JSONException {
		super.readFromJson(jb);
		// When the base parse leaves state false, or "data" is absent, all three fields keep their
		// previous values, which are null on a new instance.
		if(state==false) return;
		
		JSONObject data=jb.optJSONObject("data");
		
		if(data==null) return;
		
		// A key missing inside "data" becomes an empty string rather than null.
		access_token=data.optString("access_token","");
		cookie_key=data.optString("cookie_key","");
		cookie_value=data.optString("cookie_value","");
	}
}
