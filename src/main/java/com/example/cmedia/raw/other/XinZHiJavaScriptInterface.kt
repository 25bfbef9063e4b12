/*
 * Exposes two methods to page JavaScript: one returns the configured token, and the other returns
 * a JSON string of location name, latitude and longitude.
 */
package com.example.cmedia.raw.other

import android.webkit.JavascriptInterface
import com.alibaba.fastjson.JSONObject

class XinZHiJavaScriptInterface(){


    @JavascriptInterface
    fun getXinZhiToken():String{
        return AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.xinzhi_token
    }

    @JavascriptInterface
    fun morefunObjcGetUserLocation ():String{
        val jsonObject:JSONObject = JSONObject()
        // Falls back to a fixed place name when either the location or its address is null.
        jsonObject.put("locationName", AppFactoryGlobalConfig.location?.address?: "银川")
        jsonObject.put("latitude", AppFactoryGlobalConfig.getLatitude())
        jsonObject.put("longtitude",AppFactoryGlobalConfig.getLongitude())
        return  jsonObject.toString()
    }




}
