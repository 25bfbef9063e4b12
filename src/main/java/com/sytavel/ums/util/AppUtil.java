package com.sytavel.ums.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.sytavel.MyApplication;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ThemeUtils;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 应用级工具：尺寸换算、金额格式、按主题加载服务图标、跳转微信小程序与第三方 App、服务路由的人员权限校验
 */
public class AppUtil {

    /**
     * 微信开放平台的应用 id（与 MyApplication 中分享配置的一致）
     */
    private static final String WX_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * 服务路由或 H5 地址写成 miniprogram://原始ID?path=页面&type=0|1|2 时，打开对应的微信小程序
     */
    private static final String MINI_PROGRAM_SCHEME = "miniprogram://";

    /**
     * Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 10dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 保留两位小数（四舍五入），如 12.5 -> "12.50"
     */
    public static String retain2Point(double value) {
        // BigDecimal.valueOf goes through the double's shortest decimal string, so 2.675 rounds
        // HALF_UP to "2.68" instead of the "2.67" its exact binary value would give.
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 加载服务图标。type "1" 为宫格图标、"2" 为应用 logo；选了蓝色主题（theme "2"）时宫格图标按主题色着色
     */
    public static void loadDiffThemeImage(Context context, String iconUrl, String serviceName, ImageView imageView, String type) {
        imageView.setContentDescription(serviceName);
        Glide.with(context).load(ImageUtils.setImagePath(iconUrl)).into(imageView);
        // Clearing the filter in the other branch matters when an ImageView that was tinted
        // earlier is reused for a logo, or after the theme changes.
        if (TextUtils.equals("1", type) && TextUtils.equals("2", SPUtils.getStringNotClear("theme"))) {
            imageView.setColorFilter(Color.parseColor(ThemeUtils.getThemeColor4Number(0)), PorterDuff.Mode.SRC_IN);
        } else {
            imageView.clearColorFilter();
        }
    }

    /**
     * 服务路由（或 H5 地址）是否为小程序链接；是则打开该小程序并返回 true
     */
    public static boolean needJumpMiniProgram(Context context, String h5Url, String router) {
        String link = !TextUtils.isEmpty(router) && router.startsWith(MINI_PROGRAM_SCHEME) ? router
                : (!TextUtils.isEmpty(h5Url) && h5Url.startsWith(MINI_PROGRAM_SCHEME) ? h5Url : null);
        if (link == null) {
            return false;
        }
        Uri uri = Uri.parse(link);
        String userName = uri.getHost();
        String path = uri.getQueryParameter("path");
        int type = 0;
        try {
            // A missing type gives null and Integer.parseInt(null) throws NumberFormatException,
            // so both absent and non-numeric values leave type at 0.
            type = Integer.parseInt(uri.getQueryParameter("type"));
        } catch (NumberFormatException e) {
            // 缺省为正式版
        }
        jumpMiniProgram(context, userName, type, path);
        return true;
    }

    /**
     * 权限开关打开时（MyApplication.permissionMode 为 0），服务只对已登录的人员开放；未登录时提示并返回 false
     */
    public static boolean checkPersonPermission(Context context, String h5Url, String router) {
        // Any mode other than 0 skips the login check entirely.
        if (MyApplication.permissionMode != 0) {
            return true;
        }
        // An entry with neither a router nor an H5 address is let through without looking at the
        // token.
        if (TextUtils.isEmpty(router) && TextUtils.isEmpty(h5Url)) {
            return true;
        }
        // A login is recognised only by a non-empty stored token; false tells the caller not to
        // open the service.
        if (TextUtils.isEmpty(SPUtils.get("token"))) {
            Toast.makeText(context, "请先登录后再使用该服务", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * 打开微信小程序
     *
     * @param miniProgramId 小程序原始 ID
     * @param type          0 正式版，1 开发版，2 体验版
     * @param path          小程序页面路径，空为首页
     */
    public static void jumpMiniProgram(Context context, String miniProgramId, int type, String path) {
        // Without WeChat installed the user gets a toast and no request is sent; otherwise the
        // request fields take the caller's id, path and type as given.
        IWXAPI api = WXAPIFactory.createWXAPI(context, WX_APP_ID);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniProgramId;
        req.path = path;
        req.miniprogramType = type;
        api.sendReq(req);
    }

    /**
     * 打开第三方 App：type "3" 高德、"4" 百度地图按经纬度与地址打开；其他按 scheme 打开。
     * 手机上没有对应 App 时打开 marketUrl（应用商店地址）
     */
    public static void jumpApp(Activity activity, String scheme, String marketUrl, String type,
                               String longitude, String latitude, String address) {
        String target;
        // Coordinates are concatenated as given, while the address is URL-encoded so spaces or
        // Chinese text survive in the query; the Baidu link declares the coordinates as gcj02.
        if (TextUtils.equals("3", type)) {
            target = "androidamap://viewMap?sourceApplication=" + activity.getPackageName()
                    + "&poiname=" + Uri.encode(address) + "&lat=" + latitude + "&lon=" + longitude + "&dev=0";
        } else if (TextUtils.equals("4", type)) {
            target = "baidumap://map/marker?location=" + latitude + "," + longitude
                    + "&title=" + Uri.encode(address) + "&coord_type=gcj02";
        } else {
            target = scheme;
        }
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(target));
            // NEW_TASK lets the outside app start in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (ActivityNotFoundException | NullPointerException e) {
            if (TextUtils.isEmpty(marketUrl)) {
                Toast.makeText(activity, "未安装该应用", Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUrl)));
            } catch (ActivityNotFoundException e2) {
                Toast.makeText(activity, "未安装该应用", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
