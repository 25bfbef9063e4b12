/*
 * Base activity that turns lifecycle callbacks and user actions into analytics calls. onCreate
 * records the entry time, sets itself as the comment popup's listener, fetches ISydstProvider
 * through ARouter, and queues a browse-open event when the intent's "data" article has a positive
 * id. The collect methods return early when enableCollect is false, and most also need a logged-in
 * user. Their reports go to DataCollectRequestButtonClickExpansion, and provider events are queued
 * with SdkRun.addTask. onDestroy queues a browse-close event that carries scrollProp, the largest
 * scroll share passed to setScrollProp.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenralia.app.user.model.UserInfo;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;

/**
 * 专门处理数据收集相关事件
 */
public abstract class  HandleDataCollectActivity extends BaseBackActivity implements IButtonClickDataCollect, IPageEventDataCollect, CommentPopupWindow.OnCommentListener {
    public ArticleItem articleItem = new ArticleItem();

    protected boolean enableCollect=true;//默认可以收集数据
    /**
     * The start value is random from 0.5 to 1.0 in steps of 0.1: nextInt(6) gives 0 to 5, adding 5
     * gives 5 to 10, and dividing by 10 gives 0.5 to 1.0.
     */
    protected float scrollProp = (new Random().nextInt(6)+5)/10f;
    protected CommentPopupWindow commentDialogFram;

    /**
     * 进行相关操作收集
     */
    @Override
    public void initButtonClick() {

    }

    /**
     * Locale.US fixes the decimal separator to '.', which Float.valueOf in setScrollProp needs;
     * with a comma separator the parse would throw NumberFormatException.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));

    protected void onPageStart()
    {
        collectPageStart();
    }

    /**
     * Keeps the largest value seen, rounded to two decimals and capped at 1.0. For example, 0.8765
     * formats to "0.88" and replaces a current 0.7, a later 0.5 is ignored, and 1.234 becomes 1.23
     * and is stored as 1.0.
     */
    public void setScrollProp(float value) {
        float t = Float.valueOf(decimalFormat.format(value));
        Log.w("Appfac", "setScrollProp value:" + t);
        if (t < scrollProp) {
            return;
        } else {
            scrollProp = t;
        }
        if (t > 1.0f) {
            scrollProp = 1.0f;
        }
    }

    double inTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inTime = System.currentTimeMillis();

        commentDialogFram = new CommentPopupWindow(this);
        commentDialogFram.setOnCommentListener(this);
        // This local variable shadows the articleItem field, so the field keeps its empty default
        // here; collectComment reads the field.
        ArticleItem articleItem = getIntent().getParcelableExtra("data");
        iSydstProvider = ARouter.getInstance().navigation(ISydstProvider.class);
        if (articleItem != null && articleItem.getId() > 0) {
            initShunYiOpen(articleItem);
        }
    }

    ISydstProvider iSydstProvider;

    //顺意开始采集浏览事件
    protected final void initShunYiOpen(ArticleItem articleItem) {
        if (null != iSydstProvider) {
            // The channel comes from the "navigate_id" extra, falling back to the article's
            // catalog id as a string.
            String channelId = getIntent().getStringExtra("navigate_id");
            if (TextUtils.isEmpty(channelId)) {
                channelId = articleItem.getCatalogId() + "";
            }
            // A second variable is needed because channelId is reassigned and so can't be captured
            // by the lambda.
            String channelId2 = TextUtils.isEmpty(channelId) ? "0" : channelId;
            SdkRun.addTask(() -> iSydstProvider.statisticsBrowseOpen(channelId2, articleItem.getId() + "", articleItem.getType(), articleItem.getPublishDate_format(), articleItem.getTitle(), articleItem.getUrl()));
        }
    }

    //顺意结速采集浏览事件
    protected void setShunyiCloseBrower() {
        if (null != iSydstProvider) {
            // scrollProp is read when the queued task runs, not when it is queued.
            SdkRun.addTask(() -> iSydstProvider.statisticsBrowseClose(scrollProp));
        }
    }

    @Override
    protected void onDestroy() {
        // The open article id is cleared before the close event is queued, and collectPageDestroy
        // runs only after super.onDestroy.
        ReadNewsObject.Companion.getInstance(this).setOpenArticleId(0l);
        setShunyiCloseBrower();
        super.onDestroy();
        collectPageDestroy();
    }

    /**
     * 采集页面启动
     */
    @Override
    public void collectPageStart() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart and onResume both start the beat, and onPause and onStop both stop it, so
        // overrides run twice per show or hide and must tolerate repeated calls.
        collectPageBeat();
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopCollectPageBeat();
    }

    @Override
    protected void onResume() {
        super.onResume();
        collectPageBeat();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stopCollectPageBeat();
    }

    /**
     * 采集页面心跳
     */
    @Override
    public void collectPageBeat() {

    }

    /**
     * 停止采集页心跳
     */
    @Override
    public void stopCollectPageBeat() {

    }

    /**
     * 采集页面销毁
     */
    @Override
    public void collectPageDestroy() {

    }

    /**
     * 采集评论
     *
     * @param content 评论内容
     */
    @Override
    public void collectComment(String content, String resourceid, String parentid) {
        if (!enableCollect) {
            return;
        }
        // 评论话题
        UserInfo userInfo = UserInfo.getUserInfo(this);
        // A guest gets an error log, and nothing is sent.
        if (!userInfo.isLogin()) {
            Log.e(TAG, "user is not login why collect comment!");
            return;
        }
        // The action type is fixed at 1, and the catalog and article ids come from the articleItem
        // field as strings.
        DataCollectRequestButtonClickExpansion.operateComment(getClass().getName(), 1, articleItem.getCatalogId() + "",
                articleItem.getId() + "", content, userInfo.getNickname(), resourceid, userInfo.getUserid(), parentid);
    }

    @Override
    public void collectForward(String title, String url, String sourceUrl, String summary, String location, String platform) {
        if (!enableCollect) {
            return;
        }
        // The share event needs no login, unlike the comment, like and attention reports.
        if (null != iSydstProvider) {
            SdkRun.addTask(() -> iSydstProvider.statisticsBrowseShare());
        }
        DataCollectRequestButtonClickExpansion.forward(getClass().getName(), title, url, sourceUrl, summary, location, platform);
    }

    @Override
    public void collectLike(boolean isLike, String resourceId, String platformType) {
        if (!enableCollect) {
            return;
        }
        if (null != iSydstProvider) {
            // This is queued before the login check, so guests still send it. operateLike receives
            // 1 for a like and -1 for an unlike.
            SdkRun.addTask(() -> iSydstProvider.statisticsBrowseLike(isLike));
        }
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (!userInfo.isLogin()) {
            Log.e(TAG, "user is not login why collect like !");
            return;
        }
        Log.d(TAG, "collect like praise");
        DataCollectRequestButtonClickExpansion.operateLike(getClass().getName(), isLike ? 1 : -1, resourceId, platformType,
                userInfo.getNickname(), userInfo.getUserid());
    }

    @Override
    public void collectAttention(boolean isAdd, String operatId, String operatName) {
        if (!enableCollect) {
            return;
        }
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (!userInfo.isLogin()) {
            Log.e(TAG, "user is not login why collect attention !");
            return;
        }
        // Following is sent as 1 and unfollowing as -1, and no provider event is queued.
        DataCollectRequestButtonClickExpansion.operateMeidaAttention(getClass().getName(), operatId, operatName, isAdd ? 1 : -1, userInfo.getUserid(), userInfo.getNickname());

    }

    @Override
    public void onComment(String parentCommentId, String resourceid, String messageContent) {
        // collectComment is gated by enableCollect and login, but the provider comment event below
        // is queued in either case.
        collectComment(parentCommentId, resourceid, messageContent);
        if (null != iSydstProvider) {
            SdkRun.addTask(() -> iSydstProvider.statisticsBrowseComment());
        }
    }
}
