/*
 * Fills the share-menu lists inherited from ShareGridDataUtil from the server configuration,
 * adding a platform's entries only when its share setting is above zero. initAllowedGridData
 * covers WeChat, QQ and Weibo; initBaseShareGridData covers only WeChat and QQ. The poster methods
 * append extra entries to the base list. Each init method clears its list and rebuilds it, but the
 * append methods do not, so they must be called after the init.
 */
package com.example.cmedia.raw.other;

import android.content.Context;

import com.example.cmedia.R;

public class SBShareUtils extends ShareGridDataUtil {
    /**
     * Serves as both title and key of the save entry; being public and not final, a change here
     * alters entries built later.
     */
    public static String Save2Phone = "保存至手机";
    public static String SharePoster = "海报分享";



    @Override
    public void initAllowedGridData(Context context) {
        // Clearing first makes repeated calls rebuild the list instead of growing it.
        if (allowedShareGridData.size() > 0) {//防止多次加入
            allowedShareGridData.clear();
        }
        initFields(context);
        OtherFunctionBean otherFunction = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getOtherFunction();
        // A null otherFunction switches every platform off and leaves the list empty.
        boolean hasQq = otherFunction != null && otherFunction.getShare().getQq() > 0;
        boolean hasWeibo = otherFunction != null && otherFunction.getShare().getWeibo() > 0;
        boolean hasWechat = otherFunction != null && otherFunction.getShare().getWechat() > 0;
        if (hasWechat) {
            // WeiXinCircle comes before WeiXinFriend here, the reverse of the base list order.
            allowedShareGridData.add(new ShareGridItem(WeiXinCircle, R.drawable.grid_weixin_circle, WeiXinCircle));
            allowedShareGridData.add(new ShareGridItem(WeiXinFriend, R.drawable.grid_weixin_friend, WeiXinFriend));
        }
        if (hasQq) {
            allowedShareGridData.add(new ShareGridItem(QQ, R.drawable.grid_qq, QQ));
            allowedShareGridData.add(new ShareGridItem(QQZone, R.drawable.grid_qzone, QQZone));
        }
        if (hasWeibo) {
            allowedShareGridData.add(new ShareGridItem(SinaWeiBo, R.drawable.grid_sina, SinaWeiBo));
        }

    }


    /**
     * 初始化配置的分享数据,只有在真正配置的情况下会初始化
     */
    @Override
    public void initBaseShareGridData(Context context) {
        if (BaseShareGridData.size() > 0) {//防止多次加入
            BaseShareGridData.clear();
        }
        initFields(context);
        OtherFunctionBean otherFunction = AppFactoryGlobalConfig.getAppServerConfigInfo(context).getOtherFunction();
        boolean hasQq = otherFunction != null && otherFunction.getShare().getQq() > 0;
        boolean hasWeibo = otherFunction != null && otherFunction.getShare().getWeibo() > 0;
        boolean hasWechat = otherFunction != null && otherFunction.getShare().getWechat() > 0;
        if (hasWechat) {
            BaseShareGridData.add(new ShareGridItem(WeiXinFriend, R.drawable.grid_weixin_friend, WeiXinFriend));
            BaseShareGridData.add(new ShareGridItem(WeiXinCircle, R.drawable.grid_weixin_circle, WeiXinCircle));

        }
        if (hasQq) {
            BaseShareGridData.add(new ShareGridItem(QQ, R.drawable.grid_qq, QQ));
            BaseShareGridData.add(new ShareGridItem(QQZone, R.drawable.grid_qzone, QQZone));
        }
    }

    /**
     * 海报分享的分享菜单
     *
     * @param context
     */
    public void initPostShareGrid(Context context) {
        // Rebuilds the base list first, so repeated calls end with a single poster entry.
        initBaseShareGridData(context);
        addPosterShareItem();
    }


    /**
     * 添加海报分享入口
     */
    public void addPosterShareItem() {
        // Has no duplicate check: two calls without a rebuild in between add two poster entries.
        BaseShareGridData.add(new ShareGridItem(SharePoster, R.drawable.share_poster_image, SharePoster));

    }

    /**
     * 添加一键保存到手机入口功能
     */
    public void addSavePosterImage() {
        // Appends in the same way as the poster entry, so it also duplicates when called twice.
        BaseShareGridData.add(new ShareGridItem(Save2Phone, R.drawable.save_share_poster, Save2Phone));
    }
}
