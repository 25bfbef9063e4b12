package com.sytavel.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.List;

/**
 * 分享相关
 */
public class ShareUtil {

    /**
     * 手机上是否装了包名为packageName的应用（微信、QQ、高德地图等）
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
        if (packages != null) {
            for (PackageInfo info : packages) {
                if (info.packageName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 友盟分享网页：shareType 为融媒体分享面板的平台（WeChat、Moments、QQ、QZone）时直接分享到该平台，否则先弹出分享面板由用户选择
     */
    public static void shareWeb(Activity activity, String shareType, String title, String des, String url, String img) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(new UMImage(activity, img));
        web.setDescription(des);
        UMShareListener listener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        };
        ShareAction action = new ShareAction(activity).withMedia(web).setCallback(listener);
        // the media sub-app names the platform its share panel offered
        SHARE_MEDIA platform = TextUtils.equals(shareType, "WeChat") ? SHARE_MEDIA.WEIXIN
                : TextUtils.equals(shareType, "Moments") ? SHARE_MEDIA.WEIXIN_CIRCLE
                : TextUtils.equals(shareType, "QQ") ? SHARE_MEDIA.QQ
                : TextUtils.equals(shareType, "QZone") ? SHARE_MEDIA.QZONE : null;
        if (platform != null) {
            action.setPlatform(platform).share();
        } else {
            action.setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).open();
        }
    }
}
