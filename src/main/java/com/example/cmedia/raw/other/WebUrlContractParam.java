package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.net.URLEncoder;

/**
 * Adds the sub-app's parameters to the address of a web page it opens: the tenant and app ids
 * always, and the signed-in user's id and token for pages that need the user.
 */
public class WebUrlContractParam {

    /**
     * url with tenantid and app_id added (each only when the url does not carry it already).
     */
    public static String getContract(String url, Context context) {
        if (TextUtils.isEmpty(url) || context == null) {
            return url;
        }
        url = addParam(url, "tenantid", context.getString(R.string.tenantid));
        return addParam(url, "app_id", context.getString(R.string.app_id));
    }

    /**
     * getContract's url with the user's userid and token added.
     */
    public static String getContractUserInfoUrl(UserInfo userInfo, String url, Context context) {
        url = getContract(url, context);
        if (TextUtils.isEmpty(url) || userInfo == null || !userInfo.isLogin()) {
            return url;
        }
        url = addParam(url, "userid", userInfo.getUserid());
        return addParam(url, "token", userInfo.getToken());
    }

    /**
     * Puts key=value (value URL-encoded) at the end of url's query, before any "#" part.
     */
    static String addParam(String url, String key, String value) {
        if (TextUtils.isEmpty(value) || AnalysisURLUti.getUrlParam(url, false).containsKey(key)) {
            return url;
        }
        String fragment = "";
        int hash = url.indexOf('#');
        if (hash >= 0) {
            fragment = url.substring(hash);
            url = url.substring(0, hash);
        }
        String encoded;
        try {
            encoded = URLEncoder.encode(value, "utf-8");
        } catch (Exception e) {
            encoded = value;
        }
        String sep = url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?";
        return url + sep + key + "=" + encoded + fragment;
    }
}
