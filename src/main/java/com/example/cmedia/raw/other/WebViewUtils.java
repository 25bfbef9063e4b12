package com.example.cmedia.raw.other;

import android.content.Context;
import android.text.TextUtils;

import com.fenralia.app.user.model.UserInfo;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Reading links of web pages: their query parameters, and whether a link needs the user signed
 * in, which its "needtoken" parameter says (a NeedTokenType: 0 no, 1 at once, 2 delayed until the
 * page asks).
 */
public class WebViewUtils {
    public static final String NEED_TOKEN = "needtoken";

    /**
     * The query parameters of url (decoded; the last of repeated names wins), empty for none.
     */
    public static Map<String, String> getUrlParms(String url) {
        Map<String, String> params = new LinkedHashMap<>();
        if (TextUtils.isEmpty(url)) {
            return params;
        }
        int q = url.indexOf('?');
        if (q < 0 || q == url.length() - 1) {
            return params;
        }
        String query = url.substring(q + 1);
        int hash = query.indexOf('#');
        if (hash >= 0) {
            query = query.substring(0, hash);
        }
        for (String pair : query.split("[&?]")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                value = URLDecoder.decode(value, "utf-8");
            } catch (Exception e) {
                // keep the raw value
            }
            params.put(name, value);
        }
        return params;
    }

    /**
     * The NeedTokenType the link asks for (NeedTokenType.Unnecessary when it says none).
     */
    public static int getNeedTokenTag(String url) {
        String value = getUrlParms(url).get(NEED_TOKEN);
        if (TextUtils.isEmpty(value)) {
            return NeedTokenType.Unnecessary;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return NeedTokenType.Unnecessary;
        }
    }

    /**
     * Whether the link's parameters ask for sign-in of the given NeedTokenType.
     */
    public static boolean judgeDelayLoginParam(Context context, int type, Map<String, String> params) {
        return params != null && String.valueOf(type).equals(params.get(NEED_TOKEN));
    }

    /**
     * Whether such a link should reload the current page instead: the user is signed in now, so
     * the page can take the sign-in it waited for.
     */
    public static boolean judgeDelayLoginParamAndRefresh(Context context, int type, Map<String, String> params) {
        return judgeDelayLoginParam(context, type, params) && context != null && UserInfo.isLogin(context);
    }

    /**
     * "a?x=1?y=2" becomes "a?x=1&y=2": every '?' after the first joins parameters.
     */
    public static String replaceDoubleQuesMark(String url) {
        if (url == null) {
            return null;
        }
        int first = url.indexOf('?');
        if (first < 0) {
            return url;
        }
        return url.substring(0, first + 1) + url.substring(first + 1).replace('?', '&');
    }

}
