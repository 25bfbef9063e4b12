/*
 * Sends a GET to the ad server's api/ad/video path and returns the catalog's ads for one position
 * type. The request runs on the shared client's own thread. Every outcome is posted back to the
 * main thread through MAIN, so the receiver's Success or Failure runs there. AdDataReciver reads
 * the JSON answer and fills adList with AdvItemX entries. A missing or malformed host, a transport
 * error, a non-2xx status or a parse error each ends in Failure.
 */
package com.example.cmedia.raw.other;

import android.os.Handler;
import android.os.Looper;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the ad server for the video advertisements of a catalog. type 1 = before the video,
 * 2 = while paused, 3 = after it. The answer's "data" array becomes adList.
 */
public class AdDataInvoker extends BaseDataInvoker<AdDataInvoker.AdDataReciver> {

    public AdDataInvoker(DataInvokeCallBack<AdDataReciver> callBack) {
        dataReciver = new BaseDataReciverHandler<>(callBack);
    }

    /**
     * adHost is the ad server from the server config; without one nothing is asked and the
     * callback gets a fault.
     */
    public void getVideoAd(String catalogId, String adHost, String tenantId, int type) {
        // With no receiver there is nobody to report to, so nothing is requested.
        if (dataReciver == null) {
            return;
        }
        if (adHost == null || adHost.trim().isEmpty()) {
            dataReciver.Failure("no ad server");
            return;
        }
        // LinkedHashMap keeps the query in the order catalog_id, tenant_id, type.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("catalog_id", catalogId);
        params.put("tenant_id", tenantId);
        params.put("type", String.valueOf(type));
        // Adds the slash when it is missing, so the path joins as host/api/ad/video and does not
        // run into the host name.
        String host = adHost.endsWith("/") ? adHost : adHost + "/";
        // HttpUrl.parse returns null for text that is not an http or https URL.
        HttpUrl base = HttpUrl.parse(host + "api/ad/video");
        if (base == null) {
            dataReciver.Failure("bad ad server " + adHost);
            return;
        }
        HttpUrl.Builder url = base.newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // A null value, such as a missing tenantId, is left out of the query rather than sent
            // as the text "null".
            if (e.getValue() != null) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        // The receiver is captured once so the background callbacks use the one in place when the
        // call was made.
        final LoadNetworkBack<AdDataReciver> back = dataReciver;
        final AdDataReciver result = new AdDataReciver();
        DataInvokeUtil.getClient().newCall(new Request.Builder().url(url.build()).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                MAIN.post(() -> back.Failure(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // The body is read before the status check, and the finally block closes the
                    // response on every path.
                    String text = response.body() != null ? response.body().string() : "";
                    if (!response.isSuccessful()) {
                        MAIN.post(() -> back.Failure("HTTP " + response.code()));
                        return;
                    }
                    // A body that is not a JSON object throws here and ends in Failure through the
                    // catch below.
                    result.readFromJson(new JSONObject(text));
                    MAIN.post(() -> back.Success(result));
                } catch (Exception e) {
                    MAIN.post(() -> back.Failure(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    /**
     * One static main-thread handler, shared by every invoker, delivers all results.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static class AdDataReciver extends BaseMessageReciver {
        public List<AdvItemX> adList = new ArrayList<>();

        @Override
        public void readFromJson(JSONObject obj) throws JSONException {
            super.readFromJson(obj);
            // Clearing first keeps a reused receiver from piling up ads from an earlier answer.
            adList.clear();
            JSONArray data = obj.optJSONArray("data");
            if (data != null) {
                for (int i = 0; i < data.length(); i++) {
                    // Entries that are not JSON objects are skipped rather than failing the whole
                    // list.
                    JSONObject item = data.optJSONObject(i);
                    if (item != null) {
                        adList.add(AdvItemX.from(item));
                    }
                }
            }
        }

        @Override
        public void responseHeader(Header[] headers) {
        }

        /**
         * One advertisement: a picture or video (resource), its link and how long it shows.
         */
        public static class AdvItemX implements AdItem {
            public String resource;
            public String linkUrl;
            public int duration;
            public boolean isVideo;
            public boolean canClose;
            public boolean linkNews;

            static AdvItemX from(JSONObject obj) {
                AdvItemX item = new AdvItemX();
                // Each field falls back to an older key: resource to "url", linkUrl to "link"; if
                // neither key is present the value is the empty string.
                item.resource = obj.optString("resource", obj.optString("url"));
                item.linkUrl = obj.optString("link_url", obj.optString("link"));
                // duration becomes the countdown; it is 5 when the key is missing or not a number.
                item.duration = obj.optInt("duration", 5);
                // Either type "video" or is_video true marks the ad as a video.
                item.isVideo = "video".equals(obj.optString("type")) || obj.optBoolean("is_video", false);
                item.canClose = obj.optBoolean("can_close", false);
                item.linkNews = obj.optBoolean("link_news", false);
                return item;
            }

            public void setCanClose(boolean canClose) {
                this.canClose = canClose;
            }

            @Override
            public String getUrl() {
                return resource;
            }

            @Override
            public String getLinkUrl() {
                return linkUrl;
            }

            @Override
            public boolean getIsVideo() {
                return isVideo;
            }

            @Override
            public int getCountDown() {
                return duration;
            }

            @Override
            public boolean getCanClose() {
                return canClose;
            }
        }
    }
}
