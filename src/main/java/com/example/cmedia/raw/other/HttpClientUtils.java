/*
 * Static front end over one shared AsyncHttpClient for GET, POST, PUT and DELETE. Each method
 * first rewrites the URL with Utility.replaceUrl. If the result is not an http or https URL, the
 * method returns early and the handler is never called. When params implement HTTPSignInterface,
 * their signing method supplies extra headers, which buildHeaders merges with any caller headers.
 * The class extends AsyncHttpResponseHandler, but its own callbacks do nothing.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.message.BasicHeader;

public class HttpClientUtils extends AsyncHttpResponseHandler{
    /**
     * Timeout in milliseconds: 10 × 1000 = 10 seconds, applied to the shared client.
     */
    public static final int TIME_OUT=10*1000;
    /**
     * A single client shared by every request, created once when the class loads.
     */
    public static AsyncHttpClient mHttpClient = null;
    static {
        // default socket factory keeps certificate and host name verification
        mHttpClient = new AsyncHttpClient();
        mHttpClient.setTimeout(TIME_OUT);
    }

    public static Context mContext = null;

    public static void get(String url, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.get(url, handler);
    }

    public static void get(String url, RequestParams params, BaseHttpClients handler, Map<String,String> header){
        Map<String,String> addHeader = null;
        // Signing runs before the URL check, so signature headers are produced even for a request
        // that is then dropped.
        if(params instanceof HTTPSignInterface){
            addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
            Log.i("HttpClientUtils", "url:" + url+" param:" + params + " header: " + addHeader);
        }
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        // Passes a null context. The headers are the caller's map merged with any signature
        // headers.
        mHttpClient.get(null, url, buildHeaders(header, addHeader), params, handler);
    }

    public static void post(String url, RequestParams params, BaseHttpClients handler, Map<String,String> header){
        Map<String,String> addHeader = null;
        if(params instanceof HTTPSignInterface){
            addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
        }

        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        // Passes a null context and a null content type.
        mHttpClient.post(null, url, buildHeaders(header, addHeader), params, null, handler);
    }

    /**
     * Merges both maps into one insertion-ordered map, caller headers first and then signature
     * headers. A signature header with the exact same name replaces the caller's value. For
     * example, {A:1, B:2} plus {B:9} gives [A:1, B:9]. Two null maps give an empty array.
     */
    private static Header[] buildHeaders(Map<String,String> header, Map<String,String> addHeader){
        Map<String,String> all = new LinkedHashMap<String,String>();
        if(header != null){
            all.putAll(header);
        }
        if(addHeader != null){
            all.putAll(addHeader);
        }
        Header[] result = new Header[all.size()];
        int i = 0;
        for(Map.Entry<String,String> entry : all.entrySet()){
            result[i++] = new BasicHeader(entry.getKey(), entry.getValue());
        }
        return result;
    }

    public static void put(String url, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.put(url, handler);
    }

    public static void put(String url, RequestParams params, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        Map<String,String> addHeader = null;
        if(params instanceof HTTPSignInterface){
            addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
        }
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        HttpEntity entity = null;
        // This put overload takes an HttpEntity, so the params are converted to one here; null
        // params give a null entity.
        try {
            entity = params == null ? null : params.getEntity(handler);
        } catch (IOException e) {
            // On IOException the handler receives a failure with status 0, and the PUT below is
            // still sent with a null entity.
            handler.sendFailureMessage(0, null, null, e);
        }
        // This overload accepts no caller headers, so only signature headers are sent.
        mHttpClient.put(null, url, buildHeaders(null, addHeader), entity, null, handler);
    }

    public static void delete(String url, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.delete(url, handler);
    }

    public static void delete(String url, RequestParams params, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        Map<String,String> addHeader = null;
        if(params instanceof HTTPSignInterface){
            addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
        }
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        // As with put, only signature headers are sent.
        mHttpClient.delete(null, url, buildHeaders(null, addHeader), params, handler);
    }

    /**
     * No-op implementation of a callback the abstract parent requires.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
