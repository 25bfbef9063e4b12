/*
 * Signs each request that passes through this OkHttp interceptor. It merges a set of common
 * parameters into the request's own parameters, hashes them with a timestamp, a random nonce and
 * AppfacNetSDK.Sign, and sends the result in headers. intercept takes one of two paths. For a
 * FormBody it rebuilds the form with the missing common fields appended and keeps the URL. For any
 * other body, or no body, it parses the query with getUrlParams, fills it with addParam and
 * rewrites the query with parseMap2HTTPParam. The static devMod flag is shared by all instances,
 * while containEmptyKeyValue belongs to each instance and governs both the parsing and the writing
 * of empty values.
 */
package com.example.cmedia.raw.other;

import com.fenralia.app.user.utils.LogUtil;
import android.text.TextUtils;

import com.example.cmedia.BuildConfig;

import java.io.IOException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

public class SignInterceptor implements Interceptor {

    private static final String TAG = "SignInterceptor";
    /**
     * Shared by every instance; when true, addParam adds a millisecond timestamp and no_cache=yes
     * to each request that lacks them.
     */
    static public boolean devMod = false;//开发模式
    /**
     * Read by both getUrlParams and parseMap2HTTPParam, so one setting decides whether empty
     * values survive parsing and are written back; while false, "a" is dropped from "?a=&b=1".
     */
    public boolean containEmptyKeyValue = false;//是否保留值为空的参数

    public SignInterceptor() {
    }


    /**
     * 拦截请求，追加公共参数并添加签名头
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Map<String, String> map = null;
        Request.Builder builder = chain.request().newBuilder();
        RequestBody requestBody = chain.request().body();
        FormBody.Builder formBodyBuilder = null;
        FormBody newFormBody = null;
        // Filled by whichever path runs below; it is the parameter string that goes into the
        // signature hash.
        String mapSortKeyValue = "";

        if (requestBody != null) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            Charset charset = Charset.forName("UTF-8");
            MediaType mediaType = requestBody.contentType();
            if (mediaType != null) {
                charset = mediaType.charset(charset);
            }
            // LinkedHashMap keeps the form's field order; the signature input is built from
            // StringSort.sortMap of this map, not from this order.
            map = new LinkedHashMap<String, String>();
            if (requestBody instanceof FormBody) {
                formBodyBuilder = new FormBody.Builder();
                FormBody formBody = (FormBody) requestBody;
                // The new builder gets each field with its original encoding via addEncoded, while
                // the map gets the decoded name and value. The body bytes therefore stay as sent,
                // but the signature covers decoded text. A repeated field name appears twice in
                // the body but once in the map, with its last value.
                for (int i = 0; i < formBody.size(); i++) {
                    formBodyBuilder.addEncoded(formBody.encodedName(i), formBody.encodedValue(i));
                    map.put(formBody.name(i), formBody.value(i));
                }
                // Missing common fields go into both the map and the new form, so what is signed
                // matches what is sent, apart from a null tenantid.
                map = addParam(map, formBodyBuilder);
                long currentTimeMillis = System.currentTimeMillis();
                mapSortKeyValue = StringSort.getMapSortKeyValue(StringSort.sortMap(map));
                // Seconds since the epoch, e.g. 1700000000123 ms gives 1700000000; the same value
                // goes into the hash and the sign-timestamp header.
                long appfacTimestamp = currentTimeMillis / 1000;
                // Per-request nonce: the hash of the millisecond time joined with a random UUID,
                // so two requests in the same second still get different sign-guid and sign-re
                // values.
                String signGuid = Md5Encryption.md5(currentTimeMillis + "" + UUID.randomUUID());
                // Hash input order is fixed: the parameter string, then the literal
                // "sign_timestamp=", then the seconds, the nonce and AppfacNetSDK.Sign, with no
                // separators between the last three.
                String signKey = Md5Encryption.md5(mapSortKeyValue + "sign_timestamp=" + appfacTimestamp + signGuid + AppfacNetSDK.Sign);
                builder.addHeader("sign-timestamp", appfacTimestamp + "");
                builder.addHeader("sign-guid", signGuid);
                builder.addHeader("sign-re", signKey);
                // The tenantid and app_id headers are sent only when a tenant id is set, though
                // app_id also goes in as a parameter either way.
                if (AppfacNetSDK.TenantId != null) {
                    builder.addHeader("tenantid", AppfacNetSDK.TenantId);
                    builder.addHeader("app_id", AppfacNetSDK.APP_ID_VALUE);
                }
                // Once this is non-null, the URL path below is skipped; a body that is not a
                // FormBody leaves it null.
                newFormBody = formBodyBuilder.build();
            }

        }

        String url = chain.request().url().toString();
        // Reached for requests with no body and for bodies other than FormBody, such as JSON.
        // These are signed over the URL query plus the common parameters, and the body is passed
        // through unchanged.
        if (newFormBody == null) {
            String oldUrl = chain.request().url().toString();
            // Decoded query pairs; addParam then fills in missing common fields without a form
            // builder, so they end up only in the rewritten URL.
            Map urlParams = getUrlParams(chain.request().url().toString());
            urlParams = addParam(urlParams, null);
            mapSortKeyValue = StringSort.getMapSortKeyValue(StringSort.sortMap(urlParams));
            long currentTimeMillis = System.currentTimeMillis();
            long appfacTimestamp = currentTimeMillis / 1000;
            String signGuid = Md5Encryption.md5(currentTimeMillis + "" + UUID.randomUUID());
            String signKey = Md5Encryption.md5(mapSortKeyValue + "sign_timestamp=" + appfacTimestamp + signGuid + AppfacNetSDK.Sign);
            builder.addHeader("sign-timestamp", appfacTimestamp + "");
            builder.addHeader("sign-guid", signGuid);
            builder.addHeader("sign-re", signKey);
            if (AppfacNetSDK.TenantId != null) {
                builder.addHeader("tenantid", AppfacNetSDK.TenantId);
                builder.addHeader("app_id", AppfacNetSDK.APP_ID_VALUE);
            }
            // Values are held decoded in the map and are URL-encoded again when written.
            String sb = parseMap2HTTPParam(urlParams);
            String query = new URL(oldUrl).getQuery();
            url = oldUrl.replace(TextUtils.isEmpty(query) ? "" : query, "").replace("?", "") + "?" + sb;
        }

        // Keeps the original method; only on the form path does the rebuilt form, now carrying the
        // added fields, replace the body.
        builder.method(chain.request().method(), newFormBody != null ? newFormBody : chain.request().body());
        builder.url(url);
        Request request = builder.build();

        // Debug builds only; any exception thrown while logging is swallowed, so logging cannot
        // stop the request.
        if (BuildConfig.DEBUG) {
            try {
                LogUtil.logw(TAG, "REQUEST URL:" + request.url().toString() + "\n" + request.headers() + "\n");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        return chain.proceed(request);
    }

    /**
     * Joins entries as key=value with "&" in map order, with each value URL-encoded, so
     * {a=1, b=2} gives "a=1&b=2". Empty
     * values are skipped unless containEmptyKeyValue is set. A null or empty map gives "".
     */
    public String parseMap2HTTPParam(Map<String, String> parmas) {
        String sb = "";
        if (parmas != null && !parmas.isEmpty()) {
            Iterator<Map.Entry<String, String>> iterator = parmas.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                if (!TextUtils.isEmpty(next.getValue()) || containEmptyKeyValue) {
                    // URLEncoder applies form encoding, so a space in a value is written as "+"
                    // rather than "%20"; keys are written as they are.
                    sb += next.getKey() + "=" + encodeParam(next.getValue());
                    if (iterator.hasNext()) {
                        sb += "&";
                    }
                }
            }
        }
        return sb;
    }

    /**
     * Falls back to the raw value if encoding throws, so writing the query does not abort the
     * request.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }

    /**
     * URLDecoder throws on a malformed escape such as "%zz", and the raw text is then kept; a "+"
     * decodes to a space, so "a+b" becomes "a b" and is written back as "a+b".
     */
    private static String decodeParam(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    /**
     * Adds each common parameter only when the caller has not set it, so caller values win. This
     * changes and returns the same map, which must not be null. When builder is non-null, each
     * addition is mirrored into the form body (a null tenantid is not).
     */
    public Map<String, String> addParam(Map<String, String> parmas, FormBody.Builder builder) {
        // Each check is by key presence, so a caller value of "" or null still blocks the common
        // value.
        if (!parmas.containsKey("api_version")) {
            parmas.put("api_version", AppfacNetSDK.HTTPInterfaceVersion);
            if (builder != null) builder.add("api_version", AppfacNetSDK.HTTPInterfaceVersion);
        }
        if (!parmas.containsKey("tenantid")) {
            parmas.put("tenantid", AppfacNetSDK.TenantId);
            if (builder != null && AppfacNetSDK.TenantId != null) builder.add("tenantid", AppfacNetSDK.TenantId);
        }


        if (!parmas.containsKey("client")) {
            parmas.put("client", "android");
            if (builder != null) builder.add("client", "android");
        }
        if (!parmas.containsKey("cms_app_id")) {
            parmas.put("cms_app_id", AppfacNetSDK.Cms_App_Id);
            if (builder != null) builder.add("cms_app_id", AppfacNetSDK.Cms_App_Id);
        }
        if (!parmas.containsKey("app_id")) {
            parmas.put("app_id", AppfacNetSDK.APP_ID_VALUE);
            if (builder != null) builder.add("app_id", AppfacNetSDK.APP_ID_VALUE);
        }
        if (!parmas.containsKey("app_version")) {
            parmas.put("app_version", AppfacNetSDK.APP_VERSION_CODE);
            if (builder != null) builder.add("app_version", AppfacNetSDK.APP_VERSION_CODE);
        }
        // language is added only when AppfacNetSDK.IsBirdLanguage is set. Like the devMod fields
        // below, it goes into the form with addEncoded, so its value is not encoded again, unlike
        // the fields above that use add.
        if (AppfacNetSDK.IsBirdLanguage) {
            if (!parmas.containsKey("language")) {
                parmas.put("language", AppfacNetSDK.API_LANGUAGE);
                if (builder != null)
                    builder.addEncoded("language", AppfacNetSDK.API_LANGUAGE);

            }
        }

        if (devMod) {
            if (!parmas.containsKey("mcloud_appfacapi_random")) {
                String random = System.currentTimeMillis() + "";
                parmas.put("mcloud_appfacapi_random", random);
                if (builder != null) builder.addEncoded("mcloud_appfacapi_random", random);
            }
            if (!parmas.containsKey("no_cache")) {
                parmas.put("no_cache", "yes");
                if (builder != null) builder.addEncoded("no_cache", "yes");
            }

        }

        // Extra fields from AppfacNetSDK.OtherMfsignArgs come last, under the same rule that a
        // caller value wins.
        Iterator<Map.Entry<String, String>> iterator = AppfacNetSDK.OtherMfsignArgs.entrySet().iterator();
        while (iterator != null && iterator.hasNext()) {
            Map.Entry<String, String> next = iterator.next();
            if (!parmas.containsKey(next.getKey())) {
                parmas.put(next.getKey(), next.getValue());
                if (builder != null) builder.add(next.getKey(), next.getValue());
            }
        }

        return parmas;
    }

    /**
     * Hashes the parameter string of a map followed directly by AppfacNetSDK.Sign, with no
     * timestamp or nonce, unlike the value intercept sends in its headers.
     */
    public String getSign(Map<String, String> params) {
        String mapSortKeyValue = StringSort.getMapSortKeyValue(StringSort.sortMap(params));
        String signValue = mapSortKeyValue + AppfacNetSDK.Sign;
        String md5 = Md5Encryption.md5(signValue);
        return md5;
    }

    /**
     * Returns pairs in query order, with the last value winning for a repeated key. A URL without
     * "?" gives an empty map. Each key and value is decoded after splitting; if decoding fails,
     * it is logged and the raw text is kept.
     */
    public HashMap<String, String> getUrlParams(String paramsStr) {
        HashMap<String, String> map = new LinkedHashMap<>();
        if (paramsStr != null && !paramsStr.equals("") && paramsStr.contains("?")) {
            paramsStr = paramsStr.substring(paramsStr.indexOf("?") + 1);
            if (paramsStr.contains("&")) {
                // Splitting happens before decoding, so an encoded "%26" stays inside its value
                // instead of starting a new pair; empty pieces from "&&" are ignored.
                String[] paramsStrs = paramsStr.split("&");
                for (int i = 0; paramsStrs != null && i < paramsStrs.length; i++) {
                    String eachP = paramsStrs[i];
                    if (!TextUtils.isEmpty(eachP)) {
                        // Only the first "=" splits, so "a=b=c" gives key "a" and value "b=c".
                        int indexOf = eachP.indexOf("=");
                        if (indexOf != -1) {
                            String key = decodeParam(eachP.substring(0, indexOf));
                            String val = decodeParam(eachP.substring(indexOf + 1));
                            if (!TextUtils.isEmpty(val) || containEmptyKeyValue) {
                                map.put(key, val);
                            }
                        } else if (containEmptyKeyValue) {
                            map.put(decodeParam(eachP), "");
                        }

                    }

                }
            } else {
                // A query with a single pair follows the same rules as the loop: "?a=1" gives
                // {a=1}, and "?a=" gives an empty map unless empty values are kept.
                int indexOf2 = paramsStr.indexOf("=");
                if (!TextUtils.isEmpty(paramsStr)) {
                    if (indexOf2 != -1) {
                        String key = decodeParam(paramsStr.substring(0, indexOf2));
                        String val = decodeParam(paramsStr.substring(indexOf2 + 1));
                        if (TextUtils.isEmpty(val)) {
                            if (containEmptyKeyValue) {
                                map.put(key, val);
                            }
                        } else {
                            map.put(key, val);
                        }
                    } else if (containEmptyKeyValue) {
                        map.put(decodeParam(paramsStr), "");
                    }
                }
            }
        }
        return map;
    }

}
