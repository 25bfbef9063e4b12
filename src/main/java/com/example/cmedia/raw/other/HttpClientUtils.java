package com.example.cmedia.raw.other;

import android.content.Context;
import android.util.Log;
import android.webkit.URLUtil;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.Map;

import cz.msebera.android.httpclient.Header;

/**
 * Static helpers over one shared AsyncHttpClient, so every helper here uses the same client
 * instance.
 */
public class HttpClientUtils extends AsyncHttpResponseHandler{
    /**
     * Milliseconds: 10 * 1000 = 10 seconds.
     */
    public static final int TIME_OUT=10*1000;
    public static AsyncHttpClient mHttpClient = null;
    static {
        // default socket factory keeps certificate and host name verification
        mHttpClient = new AsyncHttpClient();
        mHttpClient.setTimeout(TIME_OUT);
    }

    public static Context mContext = null;

    /**
     * A URL that is not http or https after replaceUrl is dropped silently, and the handler then
     * gets no callback. The other helpers apply the same check.
     */
    public static void get(String url, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.get(url, handler);
    }

    /**
     * Caller headers are added first, then signing headers. A signing header with the same name
     * therefore replaces the caller's value.
     */
    public static void get(String url, RequestParams params, BaseHttpClients handler, Map<String,String> header){
        if(header != null){
            for(String key : header.keySet()){
                mHttpClient.addHeader(key, header.get(key));
            }
        }
        // Only params that implement HTTPSignInterface produce signing headers.
        if(params instanceof HTTPSignInterface){
            Map<String,String> addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
            for(String key : addHeader.keySet()){
                mHttpClient.addHeader(key, addHeader.get(key));
            }
            Log.i("HttpClientUtils", "url:" + url+" param:" + params + " header: " + addHeader);
        }
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.get(url, params, handler);
    }

    /**
     * Same header order as get with params: caller headers first, then signing headers.
     */
    public static void post(String url, RequestParams params, BaseHttpClients handler, Map<String,String> header){
        if(header != null){
            for(String key : header.keySet()){
                mHttpClient.addHeader(key, header.get(key));
            }
        }
        if(params instanceof HTTPSignInterface){
            Map<String,String> addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
            for(String key : addHeader.keySet()){
                mHttpClient.addHeader(key, addHeader.get(key));
            }
        }

        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.post(url, params, handler);
    }

    public static void put(String url, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.put(url, handler);
    }

    /**
     * Unlike get and post, the URL is rewritten before headers are added, and no caller header map
     * is accepted.
     */
    public static void put(String url, RequestParams params, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(params instanceof HTTPSignInterface){
            Map<String,String> addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
            for(String key : addHeader.keySet()){
                mHttpClient.addHeader(key, addHeader.get(key));
            }
        }
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.put(url, params, handler);
    }

    public static void delete(String url, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.delete(url, handler);
    }

    /**
     * Same order as put with params.
     */
    public static void delete(String url, RequestParams params, BaseHttpClients handler){
        url = Utility.replaceUrl(url);
        if(params instanceof HTTPSignInterface){
            Map<String,String> addHeader = ((HTTPSignInterface)params).addSign4ContainUnStringParams();
            for(String key : addHeader.keySet()){
                mHttpClient.addHeader(key, addHeader.get(key));
            }
        }
        if(URLUtil.isNetworkUrl(url) == false){
            return ;
        }
        mHttpClient.delete(url, params, handler);
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

    }
}
