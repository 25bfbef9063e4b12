package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.example.cmedia.R;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The sub-app's server settings: its address, tenant, app id and signing secret, read from the
 * string resources apihost, tenantid, app_id and httprequest_encrypt_key (or from ConfigHolder when
 * a host configuration was stored), plus the common request parameters SignInterceptor adds.
 */
public class AppfacNetSDK {
    public static String ApiHost = "";
    public static String TenantId = "";
    public static String APP_ID_VALUE = "";
    public static String Cms_App_Id = "";
    public static String Sign = "";
    public static String HTTPInterfaceVersion = "2.0";
    public static String APP_VERSION_CODE = "1";
    public static String API_LANGUAGE = "zh";
    public static boolean IsBirdLanguage = false;
    public static boolean debug;
    public static final Map<String, String> OtherMfsignArgs = new LinkedHashMap<>();

    public static void init(Context context, boolean debug) {
        AppfacNetSDK.debug = debug;
        String host = ConfigHolder.INSTANCE.getHost();
        // as the host's HttpUrl: the system property sytavel.server, when set, names the server
        ApiHost = withSlash(!TextUtils.isEmpty(host) ? host : System.getProperty("sytavel.server", context.getString(R.string.apihost)));
        String tenant = ConfigHolder.INSTANCE.getTenantId();
        TenantId = !TextUtils.isEmpty(tenant) ? tenant : context.getString(R.string.tenantid);
        String appId = ConfigHolder.INSTANCE.getAppId();
        APP_ID_VALUE = !TextUtils.isEmpty(appId) ? appId : context.getString(R.string.app_id);
        Cms_App_Id = APP_ID_VALUE;
        String sign = ConfigHolder.INSTANCE.getSign();
        Sign = !TextUtils.isEmpty(sign) ? sign : context.getString(R.string.httprequest_encrypt_key);
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            APP_VERSION_CODE = String.valueOf(info.versionCode);
        } catch (Exception e) {
            APP_VERSION_CODE = "1";
        }
    }

    static String withSlash(String host) {
        if (host == null) {
            return "";
        }
        return host.endsWith("/") ? host : host + "/";
    }
}
