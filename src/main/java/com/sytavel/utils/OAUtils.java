/*
 * Builds single-sign-on redirect URLs for OA pages from a target URL. needHandle4OA decides
 * whether a URL points at an OA host and has not yet been routed through the SSO page.
 * getFinalUrlForOA picks the domain and product flag from the URL prefix, reads the stored job
 * code and the current time in milliseconds, and passes them to getUrlForOA. getUrlForOA wraps the
 * encoded page in an SSO.jsp URL with the work code, stamp and an MD5 token. handleOAUrlPath
 * separately adds token and version parameters to two app paths.
 */
package com.sytavel.utils;

import android.net.Uri;
import android.util.Log;

import com.sytavel.http.HttpUrl;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class OAUtils {

    public static boolean needHandle4OA(String url)
    {
        Log.e("OAUtils","needHandle4OA:" + url);
        // url is dereferenced directly, so a null url throws NullPointerException.
        if (url.startsWith("https://oa.corp.example") || url.startsWith("http://oa.corp.example") || url.startsWith(HttpUrl.OA_HOST))
        {
            // Excluding URLs that already contain "/SSO.jsp" or "ssoToken=" keeps an already
            // rewritten URL from being wrapped a second time.
            return !url.contains("/SSO.jsp") && !url.contains("ssoToken=");
        }
        return false;
    }

    public static String getFinalUrlForOA(String urlString)
    {
        Log.e("OAUtils","getFinalUrlForOA:" + urlString);
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String workNumber = SPUtils.get("job_code");
        boolean isProduct = false;
        String domain = "https://oa.corp.example";
        // isProduct is true only for the fixed oa.corp.example prefixes; any other URL, including
        // one on HttpUrl.OA_HOST, uses that host as the domain.
        if (!urlString.startsWith("https://oa.corp.example") && !urlString.startsWith("http://oa.corp.example"))
        {
            domain = HttpUrl.OA_HOST;
        }
        else
        {
            isProduct = true;
        }

        return OAUtils.getUrlForOA(urlString,workNumber, timeStamp,domain,isProduct);
    }

    public static String getUrlForOA(String urlString, String workNumber, String timeStamp, String domain, boolean isProduct)
    {
        Log.e("OAUtils","getUrlForOA:" + urlString);
        Log.e("OAUtils","workNumber:" + workNumber);
        Log.e("OAUtils","timeStamp:" + timeStamp);
        Log.e("OAUtils","domain:" + domain);
        Log.e("OAUtils","isProduct:" + isProduct);
        // Any null or empty argument yields "", so an unset job_code preference produces an empty
        // URL.
        if (domain == null || domain.length() == 0 || urlString == null || urlString.length() == 0 || workNumber == null || workNumber.length() == 0 || timeStamp == null || timeStamp.length() == 0)
        {
            return "";
        }
        Uri uri = Uri.parse(urlString);
        Log.e("OAUtils","uri:" + uri);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        int port = uri.getPort();
        String path = uri.getPath();
        String query = uri.getQuery();
        Log.e("OAUtils","scheme:" + scheme);
        Log.e("OAUtils","host:" + host);
        Log.e("OAUtils","port:" + port);
        Log.e("OAUtils","path:" + path);
        Log.e("OAUtils","query:" + query);
        String goPage;
        if (query != null && query.length() > 0)
        {
            goPage = path + "?" + query;
        }
        else
        {
            goPage = path;
        }
        if (uri == null || scheme == null || host == null || path == null)
        {
            // If parsing gives no scheme, host or path, the whole raw string becomes the page.
            goPage = urlString;
        }

        if (path != null && path.length() > 0)
        {
            String[] list = urlString.split(path);
            if (list != null && list.length == 2)
            {
                Log.e("OAUtils","list[0]:" + list[0]);
                Log.e("OAUtils","list[1]:" + list[1]);
                goPage = path + list[1];
            }
        }
        Log.e("OAUtils","goPage:" + goPage);
        try {
            // Encoding turns "/" and "?" into %2F and %3F, so the whole page travels as the single
            // gopage value.
            String pageEncode = URLEncoder.encode(goPage, "UTF-8");
            Log.e("OAUtils","pageEncode:" + pageEncode);
            String content = "YOUR_SSO_SALT" + workNumber + timeStamp;
            // The token hashes the same workNumber and timeStamp that are sent in clear below, so
            // all three must come from one call.
            String token = MD5Util.getMD5Str(content);

            return domain + (isProduct ? "/mobile/plugin/custom/SSO.jsp" : "/web/custom/SSO.jsp") + "?gopage=" + pageEncode + "&workcode=" + workNumber + "&stamp=" + timeStamp + "&token=" + token;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Reached only if UTF-8 encoding throws.
        return "";
    }

    public static String handleOAUrlPath(String url)
    {
        Log.e("OAUtils","handleOAUrlPath:" + url);
        String finalUrl = url;
        // Only these two paths are changed. A URL with token= gets just a version, and one with
        // version= gets just a token. One with neither gets both, joined with "&" if a "?" exists
        // or "?" otherwise. For example, "/ovu-oa/oaFlow" becomes
        // "/ovu-oa/oaFlow?token=token&version=6.1.1". A URL with both is returned unchanged.
        if (finalUrl.contains("/ovu-app/workunit/web/toDoPage") || finalUrl.contains("/ovu-oa/oaFlow"))
        {
            if (finalUrl.contains("token="))
            {
                if (!finalUrl.contains("version="))
                {
                    finalUrl += "&version=6.1.1";
                }
            }
            else if (finalUrl.contains("version="))
            {
                finalUrl += "&token=token";
            }
            else if (finalUrl.contains("?"))
            {
                finalUrl += "&token=token&version=6.1.1";
            }
            else
            {
                finalUrl += "?token=token&version=6.1.1";
            }
        }
        Log.e("OAUtils","handleOAUrlPath2:" + finalUrl);
        return finalUrl;
    }
}
