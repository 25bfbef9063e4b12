/*
 * addHistory turns an AddHistoryParamsData into form parameters and POSTs them to api/history/add
 * through DataInvokeUtil, then reports the outcome to an optional callback. Null text fields are
 * sent as empty strings, and source and source_id are sent as their string values. A reply whose
 * state is false and a network failure both lead to onError.
 */
package com.example.cmedia.raw.other;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Adds an entry to the signed-in user's browsing history on the server.
 */
public class HistoryInvoker {

    public interface AddHistoryCallback {
        void onSuccess();

        void onError();
    }

    public void addHistory(String userId, AddHistoryParamsData data, final AddHistoryCallback callback) {
        // A LinkedHashMap keeps the parameters in the order they are put.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("user_id", userId);
        params.put("source", String.valueOf(data.source));
        params.put("source_id", String.valueOf(data.source_id));
        params.put("type", data.type != null ? data.type : "");
        params.put("title", data.title != null ? data.title : "");
        params.put("summary", data.summary != null ? data.summary : "");
        params.put("url", data.url != null ? data.url : "");
        params.put("logo", data.logo != null ? data.logo : "");
        DataInvokeUtil.request("POST", "api/history/add", params, new LoadNetworkBack<BaseMessageReciver>() {
            @Override
            public void Success(BaseMessageReciver result) {
                // With a null callback the request still runs, but its result is ignored.
                if (callback == null) {
                    return;
                }
                if (result.state) {
                    callback.onSuccess();
                } else {
                    callback.onError();
                }
            }

            @Override
            public void Failure(Object reason) {
                if (callback != null) {
                    callback.onError();
                }
            }

            @Override
            public void otherData(String error) {
            }
        }, new BaseMessageReciver());
    }
}
