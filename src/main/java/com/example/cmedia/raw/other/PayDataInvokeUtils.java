/*
 * Each public method packs its arguments into a parameter map through params, which drops null
 * values and appends the access_key, cps, timestamp and sign entries. request then sends that map
 * as a query string for GET or as a form body otherwise, queued on DataInvokeUtil's shared OkHttp
 * client, and both network answers and setup failures go through post. The key, secret and cps are
 * static and read at the moment params runs, so initPublicParams has to come before the first
 * request for them to be included.
 */
package com.example.cmedia.raw.other;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests of the paid-content service (access checks, bills, gold coins) to the sub-app's server.
 * Each answer's text reaches the callback on the main thread: onSuccess with the text, onFailed
 * with the error. Every request carries the public cps parameters set by initPublicParams.
 */
public class PayDataInvokeUtils {
    /**
     * Shared by every request; each later initPublicParams call changes what is sent from then on.
     */
    private static String accessSecret = "";
    private static String accessKey = "";
    private static String cps = "";
    /**
     * Built at class load on the main looper, so post can move OkHttp's background callbacks onto
     * the main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void initPublicParams(String cpsAccessSecret, String cpsAccessKey, String cpsValue) {
        accessSecret = cpsAccessSecret != null ? cpsAccessSecret : "";
        accessKey = cpsAccessKey != null ? cpsAccessKey : "";
        cps = cpsValue != null ? cpsValue : "";
    }

    /** Whether the user already holds the goods: data.status. */
    public static void userGainAccess(String platform, String goodsId, String tenantId, String userId, OkHttpCallBack callBack) {
        request("GET", "api/pay/access", params("platform", platform, "goods_id", goodsId, "tenant_id", tenantId,
                "user_id", userId), callBack);
    }

    /** Creates a bill for paying through a channel: data.bill_no, title, total_fee. */
    public static void createBillNumber(String source, String channel, String platform, String goodsId, String tenantId,
                                        String optional, String userId, String analysis, String cpsId, OkHttpCallBack callBack) {
        request("POST", "api/pay/bill", params("source", source, "channel", channel, "platform", platform,
                "goods_id", goodsId, "tenant_id", tenantId, "optional", optional, "user_id", userId,
                "analysis", analysis, "cps_id", cpsId), callBack);
    }

    /** The amounts gold coins can be bought in. */
    public static void getChargeMoney(String cpsId, OkHttpCallBack callBack) {
        request("GET", "api/pay/charge_money", params("cps_id", cpsId), callBack);
    }

    /** Pays for goods (type 2) or gives a reward (type 4) with the user's gold coins. */
    public static void payGoldCoins(String userId, String source, String cpsId, String goodsId, String tenantId, int type,
                                    OkHttpCallBack callBack) {
        request("POST", "api/pay/gold_coins", params("user_id", userId, "source", source, "cps_id", cpsId,
                "goods_id", goodsId, "tenant_id", tenantId, "type", String.valueOf(type)), callBack);
    }

    private static Map<String, String> params(String... keyValues) {
        Map<String, String> map = new LinkedHashMap<>();
        // Arguments are read as key, value pairs; a pair whose value is null is left out, and a
        // lone trailing key is ignored because i + 1 must stay in bounds. For example
        // params("cps_id", null) gives a map holding only the four public entries.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            if (keyValues[i + 1] != null) {
                map.put(keyValues[i], keyValues[i + 1]);
            }
        }
        // Whole seconds: 1234567 ms becomes 1234.
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        map.put("access_key", accessKey);
        map.put("cps", cps);
        map.put("timestamp", time);
        // The sign is taken over the same time string that is sent as timestamp, and because these
        // four puts come last they replace any caller value under the same key.
        map.put("sign", MD5Encoder.encode(accessKey + accessSecret + time));
        return map;
    }

    private static void request(String method, String path, Map<String, String> params, final OkHttpCallBack callBack) {
        // HttpUrl.parse returns null for text that is not a valid http or https URL; that case is
        // reported through onFailed instead of being thrown.
        HttpUrl base = HttpUrl.parse(AppfacNetSDK.withSlash(AppfacNetSDK.ApiHost) + path);
        if (base == null) {
            post(callBack, false, "no server address");
            return;
        }
        Request request;
        // Only the exact string GET builds a query; every other method, POST included, sends the
        // map as a form body.
        if ("GET".equals(method)) {
            HttpUrl.Builder url = base.newBuilder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                url.addQueryParameter(e.getKey(), e.getValue());
            }
            request = new Request.Builder().url(url.build()).get().build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.add(e.getKey(), e.getValue());
            }
            request = new Request.Builder().url(base).post(form.build()).build();
        }
        DataInvokeUtil.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(callBack, false, e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx answer reaches onFailed as text such as HTTP 500, and its body is
                    // dropped.
                    String text = response.body() != null ? response.body().string() : "";
                    post(callBack, response.isSuccessful(), response.isSuccessful() ? text : "HTTP " + response.code());
                } finally {
                    // Closing in finally releases the connection whether or not reading the body
                    // succeeded.
                    response.close();
                }
            }
        });
    }

    /**
     * A null callback makes the request fire-and-forget; onFailed may get a null result when the
     * IOException has no message.
     */
    private static void post(final OkHttpCallBack callBack, final boolean ok, final Object result) {
        if (callBack == null) {
            return;
        }
        mainHandler.post(() -> {
            if (ok) {
                callBack.onSuccess(result);
            } else {
                callBack.onFailed(result);
            }
        });
    }
}
