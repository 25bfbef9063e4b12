/*
 * Sends one HTTP request through the inherited get, post and put helpers, passing itself as the
 * response handler, and routes the result to mBack. Subclasses set mBack, and optionally mJsonP,
 * before calling doRequst, because the callbacks read them when the answer arrives; with no mBack
 * the answer is dropped.
 */
package com.example.cmedia.raw.other;

import com.loopj.android.http.RequestParams;

import org.json.JSONObject;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * One request and its answer: doRequst sends it (type 0 GET, 1 GET with parameters and headers,
 * 2 POST, 3 PUT) and the answer goes to mBack, parsed by mJsonP when one is set, else as its text.
 */
public class BaseHttpClients extends HttpClientUtils {
    protected LoadNetworkBack mBack;
    protected IJsonParsable mJsonP;

    protected void doRequst(String url, RequestParams params, int type) {
        doRequst(url, params, type, null);
    }

    protected void doRequst(String url, RequestParams params, int type, Map<String, String> header) {
        switch (type) {
            case 1:
                get(url, params, this, header);
                break;
            case 2:
                post(url, params, this, header);
                break;
            case 3:
                // PUT sends params only; the header map is not passed on.
                put(url, params, this);
                break;
            default:
                if (params != null || header != null) {
                    get(url, params, this, header);
                } else {
                    get(url, this);
                }
                break;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        if (mBack == null) {
            return;
        }
        // A null body becomes an empty string, which then fails JSON parsing when mJsonP is set.
        String text = responseBody != null ? new String(responseBody) : "";
        if (mJsonP == null) {
            mBack.Success(text);
            return;
        }
        try {
            // The parser fills itself and is then handed to Success; malformed JSON or an
            // exception from readFromJson goes to Failure instead.
            mJsonP.readFromJson(new JSONObject(text));
            mBack.Success(mJsonP);
        } catch (Exception e) {
            mBack.Failure(e);
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        if (mBack == null) {
            return;
        }
        // Failure is reported first, then any error body as text.
        mBack.Failure(error);
        if (responseBody != null) {
            mBack.otherData(new String(responseBody));
        }
    }
}
