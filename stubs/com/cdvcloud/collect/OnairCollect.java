// Stand-in for the Onair (cdvcloud) collect analytics SDK (com.cdvcloud.collect), not the vendor SDK.
// Nothing is sent: events are recorded in memory, each stamped with the app code and org id
// given to init.
package com.cdvcloud.collect;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class OnairCollect {
    private static String appCode;
    private static String orgId;
    private static final List<String> EVENTS = new ArrayList<>();

    public static void init(Context context, String code, String org) {
        appCode = code;
        orgId = org;
    }

    public static synchronized void getBaseMessage(JSONObject event) {
        try {
            JSONObject copy = new JSONObject(event.toString());
            copy.put("appCode", appCode == null ? "" : appCode);
            copy.put("companyId", orgId == null ? "" : orgId);
            EVENTS.add(copy.toString());
        } catch (JSONException e) {
            EVENTS.add(event.toString());
        }
    }

    public static synchronized List<String> getEvents() {
        return new ArrayList<>(EVENTS);
    }
}
