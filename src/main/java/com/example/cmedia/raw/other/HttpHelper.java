/*
 * Request helper whose methods store the result callback, and any JSON parser, in inherited
 * fields. Each method then logs the URL and starts the request through doRequst or through put,
 * post or delete. mBack and mJsonP are instance fields, so a second call on the same helper
 * replaces the callback and parser stored by the first. Headers given to addHeader are forwarded
 * only by the postData calls and by the getNetData overload that takes params.
 */
package com.example.cmedia.raw.other;

import android.util.Log;

import com.loopj.android.http.RequestParams;

import java.util.Map;

public class HttpHelper extends BaseHttpClients {
	/**
	 * Extra headers set through addHeader. Null until then, and never cleared between requests.
	 */
	protected Map<String,String> headerMap = null;
	public void getNetData(LoadNetworkBack<? extends IJsonParsable> back, String url, IJsonParsable jparse){
        this.mBack = back;
        this.mJsonP = jparse;
		Log.i("HttpHelper", "url:" + url);
		// Mode code 0 is passed here; the other entry points pass 1, 2 or 3, and doRequst gives
		// each its meaning.
		doRequst(url, null, 0);
	}
    
    /**
     * Leaves mJsonP untouched, so a parser stored by an earlier call on this instance remains set.
     */
    public void getNetData(LoadNetworkBack<? extends Object> back, String url){
        this.mBack = back;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, null, 0);
	}

	public void getNetDataPost(LoadNetworkBack<? extends Object> back, String url, RequestParams rparams){
		this.mBack = back;
		Log.i("HttpHelper", "url:" + url + " param:" + rparams);
		doRequst(url, rparams, 2);
	}
	
	public void getNetDataPost(LoadNetworkBack<? extends IJsonParsable> back, String url, IJsonParsable jparse, RequestParams rparams){
        this.mBack = back;
        this.mJsonP = jparse;
		Log.i("HttpHelper", "url:" + url+" param:" + rparams);
		// Unlike postData, this post path does not pass headerMap.
		doRequst(url, rparams, 2);
	}
	
	public void getNetData(LoadNetworkBack<? extends IJsonParsable> back, String url, IJsonParsable jparse, RequestParams rparams){
        this.mBack = back;
        this.mJsonP = jparse;
		Log.i("HttpHelper", "url:" + url+" param:" + rparams + " headerMap: " + headerMap);
		doRequst(url, rparams, 1, headerMap);
	}

	public void getNetDataPut(LoadNetworkBack<? extends IJsonParsable> back, String url,  IJsonParsable jparse){
        this.mBack = back;
        this.mJsonP = jparse;
		Log.i("HttpHelper", "url:" + url);
		doRequst(url, null, 3);
	}
	
	public void getNetDataPut(LoadNetworkBack<? extends IJsonParsable> back, String url, IJsonParsable jparse, RequestParams rparams){
        this.mBack = back;
        this.mJsonP = jparse;
		Log.i("HttpHelper", "url:" + url+" param:" + rparams);
		// Unlike the other put overload, this one skips doRequst and calls put directly with the
		// params.
		put(url, rparams, this);
	}
	public void postData(String url, RequestParams params, LoadNetworkBack<? extends IJsonParsable> back, IJsonParsable jparam){
		this.mBack = back;
		this.mJsonP = jparam;
		Log.i("HttpHelper", "url:" + url+" param:" + params);
		post(url, params, this, headerMap);
	}

	public void postData(String url, RequestParams params, LoadNetworkBack<? extends Object> back){
		this.mBack = back;
		Log.i("HttpHelper", "url:" + url+" param:" + params);
		post(url, params, this, headerMap);
	}

	public void deleteData(String url, RequestParams params, LoadNetworkBack<? extends IJsonParsable> back, IJsonParsable jparam){
		this.mBack = back;
		this.mJsonP = jparam;
		Log.i("HttpHelper", "url:" + url+" param:" + params);
		delete(url, params, this);
	}

	public void deleteData(String url, RequestParams params, LoadNetworkBack<? extends Object> back){
		this.mBack = back;
		Log.i("HttpHelper", "url:" + url+" param:" + params);
		delete(url, params, this);
	}
	/**
	 * Stores the caller's map itself, so later changes the caller makes to it affect later
	 * requests.
	 */
	public void addHeader(Map<String,String> header){
		this.headerMap = header;
	}
}
