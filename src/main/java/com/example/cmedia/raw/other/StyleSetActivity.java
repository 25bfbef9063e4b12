/*
 * Base activity for article detail screens that builds a configurable bottom action bar (back,
 * comment box, comment, like, collect, share) and keeps it in step with collection, like and
 * comment state. onCreate loads the server style config or a default one, may toggle the title
 * bar, wires each button, then reorders the bar by the config's key set. onResume creates the
 * CollectionController once and refreshes like state; collection results come back through the
 * CollectStatusListener callbacks, which re-enable the collect button and swap its icon.
 * refreshBottomStyle lets subclasses push a new article and like count in. A receiver registered
 * in onCreate and unregistered in onDestroy tracks connectivity and prompts for network settings
 * when it drops.
 */
package com.example.cmedia.raw.other;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.example.cmedia.CMedia;
import com.example.cmedia.R;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

public abstract class StyleSetActivity extends HandleDataCollectActivity implements CollectionController.CollectStatusListener {

    /**
     * Disabled on each click and re-enabled only by one of the three collection callbacks, so a
     * request in flight cannot be fired twice.
     */
    private ImageView bottomCollectionBtn;
    protected ViewGroup bottomBarLayout;
    protected CollectionController collectionController;
    protected View bottomBack;
    protected LikeBadgeView likeBadgeView;
    private BadgeView commentBadgeView;
    protected TextView tvLetmeSay;
    /**
     * Never null after onCreate; its LinkedHashSet of keys decides both which bottom items are
     * visible and the order they are laid out in.
     */
    public NewsDetailStyleConfig newsDetailStyleConfig;
    protected ImageView bottomShareView;
    /**
     * Starts true, so the bottom back button is hidden unless a subclass enables
     * openTitleBarSetting and the config hides the top bar.
     */
    protected boolean titleBarIsOpen = true;
    protected ShareWrap shareWrap;
    public CatalogItem catalogItem;
    protected AppFactoryGlobalConfig.ServerAppConfigInfo serverAppConfigInfo;
    /**
     * Created lazily and at most once, by showLikeButtonWithConfig or setLikeButtonNumb, whichever
     * first finds the like button shown.
     */
    public NewsLikePresenter newsLikePresenter;
    //是否为直播类型
    public boolean isLive;

    /**
     * Passed to NewsLikePresenter.initLikes on every like refresh; null unless a subclass assigns
     * it.
     */
    public View.OnClickListener likeClickListener;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Falls back to a default config so every later getLinkedHashSet and getShowIcon call has
        // an object to read.
        serverAppConfigInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(this);
        newsDetailStyleConfig = serverAppConfigInfo.getNewsDetailConfig();
        if (newsDetailStyleConfig == null) {
            newsDetailStyleConfig = new NewsDetailStyleConfig();
            newsDetailStyleConfig.initDefault();
        }
        if (openTitleBarSetting()) {
            // Must run before initBottomView: initBottomBack and the empty-config check read
            // titleBarIsOpen.
            toggleTitleBar(newsDetailStyleConfig.isShowTopBar());
        }

        // shareWrap must exist before the share button, moreClicked, refreshBottomStyle or
        // onBackPressed can use it.
        shareWrap = new ShareWrap(this, false, false);
        // Runs before initBottomView because the icon set-up in the init methods reads
        // isWhiteColor to decide on tinting; subclasses override it to switch tinting on.
        setWhiteBottomButton();
        initBottomView();
        //设置网络变化广播接收器
        initNetStatusBroad();

    }

    /**
     * Does nothing when the state is unchanged; on a real change it records the new state, hides
     * textSizeCtl and shows or hides mTitileBar, e.g. open bar plus show=false gives
     * titleBarIsOpen=false and a GONE title bar.
     */
    protected void toggleTitleBar(boolean show) {
        if (show == titleBarIsOpen) {
            return;
        }
        titleBarIsOpen = show;
        if (textSizeCtl != null) {
            textSizeCtl.setVisibility(View.GONE);
        }
        showView(show, mTitileBar);
    }

    private void initBottomView() {
        // Subclasses may assign bottomBarLayout before onCreate reaches here; only then is the
        // default layout id skipped.
        if (bottomBarLayout == null) {
            bottomBarLayout = findViewById(R.id.linear_news_bottom_back_bar);
        }
        // With no configured items the bar is hidden only while the title bar is open; with the
        // title bar closed the bar stays so its back button remains reachable.
        if (newsDetailStyleConfig.getLinkedHashSet().size() == 0) {
            //如果为空,展示返回按钮
            if (titleBarIsOpen) {
                bottomBarLayout.setVisibility(View.GONE);
                Log.d(TAG, "initBottomView bottom content is empty and back show on the top");
            }
        }
        // Every init must finish before orderView: prepareOriginalViewMap reads tvLetmeSay and
        // orderView re-adds bottomBack, both assigned here.
        initBottomBack();
        initCollect();
        initShare();
        initCommentButton();
        initLikeButton();
        initLetmeSay();
        orderView();
    }

    /**
     * In split screen each of the four item containers wraps its content and shares only leftover
     * width by weight; otherwise width 0 with weight 1 splits the whole bar equally, e.g. four
     * visible items each get a quarter.
     */
    protected void layoutBottomView(boolean isSplitScreen) {
        if (isSplitScreen) {
            LinearLayout linearCommentLayout = findViewById(R.id.linear_comment_layout);
            LinearLayout.LayoutParams layoutParamsCommentLayout = (LinearLayout.LayoutParams) linearCommentLayout.getLayoutParams();
            layoutParamsCommentLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParamsCommentLayout.weight = 1;
            linearCommentLayout.setLayoutParams(layoutParamsCommentLayout);

            LinearLayout linearLikeLayout = findViewById(R.id.linear_like_layout);
            LinearLayout.LayoutParams layoutParamsLikeLayout = (LinearLayout.LayoutParams) linearLikeLayout.getLayoutParams();
            layoutParamsLikeLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParamsLikeLayout.weight = 1;
            linearLikeLayout.setLayoutParams(layoutParamsLikeLayout);

            LinearLayout linearCollectLayout = findViewById(R.id.linear_collect_layout);
            LinearLayout.LayoutParams layoutParamsCollectLayout = (LinearLayout.LayoutParams) linearCollectLayout.getLayoutParams();
            layoutParamsCollectLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParamsCollectLayout.weight = 1;
            linearCollectLayout.setLayoutParams(layoutParamsCollectLayout);

            LinearLayout linearShareLayout = findViewById(R.id.linear_share_layout);
            LinearLayout.LayoutParams layoutParamsShareLayout = (LinearLayout.LayoutParams) linearShareLayout.getLayoutParams();
            layoutParamsShareLayout.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParamsShareLayout.weight = 1;
            linearShareLayout.setLayoutParams(layoutParamsShareLayout);
        } else {

            LinearLayout linearCommentLayout = findViewById(R.id.linear_comment_layout);
            LinearLayout.LayoutParams layoutParamsCommentLayout = (LinearLayout.LayoutParams) linearCommentLayout.getLayoutParams();
            layoutParamsCommentLayout.width = 0;
            layoutParamsCommentLayout.weight = 1;
            linearCommentLayout.setLayoutParams(layoutParamsCommentLayout);

            LinearLayout linearLikeLayout = findViewById(R.id.linear_like_layout);
            LinearLayout.LayoutParams layoutParamsLikeLayout = (LinearLayout.LayoutParams) linearLikeLayout.getLayoutParams();
            layoutParamsLikeLayout.width = 0;
            layoutParamsLikeLayout.weight = 1;
            linearLikeLayout.setLayoutParams(layoutParamsLikeLayout);

            LinearLayout linearCollectLayout = findViewById(R.id.linear_collect_layout);
            LinearLayout.LayoutParams layoutParamsCollectLayout = (LinearLayout.LayoutParams) linearCollectLayout.getLayoutParams();
            layoutParamsCollectLayout.width = 0;
            layoutParamsCollectLayout.weight = 1;
            linearCollectLayout.setLayoutParams(layoutParamsCollectLayout);

            LinearLayout linearShareLayout = findViewById(R.id.linear_share_layout);
            LinearLayout.LayoutParams layoutParamsShareLayout = (LinearLayout.LayoutParams) linearShareLayout.getLayoutParams();
            layoutParamsShareLayout.width = 0;
            layoutParamsShareLayout.weight = 1;
            linearShareLayout.setLayoutParams(layoutParamsShareLayout);
        }
    }

    /**
     * Rebuilds children from scratch: back first, then configured keys in set order, then
     * leftovers. Example: config {share_button, good_button} gives back, share, like, then
     * collect, comment and comment box in HashMap order, which is not defined. Unknown keys are
     * skipped.
     */
    protected void orderView() {
        HashMap<String, View> viewHashMap = prepareOriginalViewMap();
        LinkedHashSet<String> orderSet = newsDetailStyleConfig.getLinkedHashSet();
        //重新排序,先移除全部,然后按配置添加
        bottomBarLayout.removeAllViews();
        //添加bottomback按钮
        bottomBarLayout.addView(bottomBack);
        for (String order : orderSet) {
            // remove, not get, so a view placed by the config is not added again in the leftover
            // pass.
            View view = viewHashMap.remove(order);
            if (view != null) {
                bottomBarLayout.addView(view);
            }
        }
        //如果最后还有剩余的,添加到后面
        if (!viewHashMap.isEmpty()) {
            for (Map.Entry<String, View> entry : viewHashMap.entrySet()) {
                // Leftover views keep their visibility; items hidden by config are still attached
                // but GONE and take no space.
                bottomBarLayout.addView(entry.getValue());
            }
        }
    }

    /**
     * Keys match the strings used in the style config; comment_box maps straight to the text view
     * while the other keys map to their wrapping containers.
     */
    protected HashMap<String, View> prepareOriginalViewMap() {
        HashMap<String, View> viewHashMap = new HashMap<>();
        viewHashMap.put("collection_button", findViewById(R.id.linear_collect_layout));
        viewHashMap.put("share_button", findViewById(R.id.linear_share_layout));
        viewHashMap.put("good_button", findViewById(R.id.linear_like_layout));
        viewHashMap.put("comment_button", findViewById(R.id.linear_comment_layout));
        viewHashMap.put("comment_box", tvLetmeSay);
        return viewHashMap;
    }

    private void initLikeButton() {
        likeBadgeView = bottomBarLayout.findViewById(R.id.likeBadgeView);
        likeBadgeView.setTintIcon(isWhiteColor);
        likeBadgeView.setResDiss();
        likeBadgeView.setmButtonClickLike(this);
        // Like is offered only for articles with tagsflag 1 and a server function config whose
        // support value is above zero; showLikeButtonWithConfig also requires the good_button key.
        showLikeButtonWithConfig(articleItem.getTagsflag() == 1 && serverAppConfigInfo.getOtherFunction() != null && serverAppConfigInfo.getOtherFunction().getSupport() > 0);
    }

    private void initCommentButton() {
        commentBadgeView = bottomBarLayout.findViewById(R.id.commentBadgeView);
        commentBadgeView.setOnClickListener(v -> {
            Intent intent = new Intent();
            // item is the same object as articleItem, so nulling its content here also clears it
            // on the activity's article before it is sent as the data extra.
            ArticleItem item = articleItem;
            item.setContent(null);
            intent.putExtra("data", item);
            if (StyleSetActivity.this instanceof BaoLiaoDetailActivity) {
                // Type 5 is added only for BaoLiaoDetailActivity instances; other subclasses send
                // no type extra.
                intent.putExtra("type", 5);
            }
            intent.setClass(StyleSetActivity.this, XCommentActivity.class);
            startActivity(intent);
        });
        // Shown by default here; setCommentData later hides it when the article does not allow
        // comments.
        showCommentButtonWithConfig(true);
    }

    private void initShare() {
        bottomShareView = bottomBarLayout.findViewById(R.id.image_bottom_share);
        bottomShareView.setOnClickListener(v -> {
            // With the dialog enabled the share sheet opens over mRootView; otherwise the
            // registered share listener gets title, summary, logo and htmlUrl, or url when htmlUrl
            // is null or empty. With neither, a tap does nothing.
            if (CMedia.INSTANCE.isShowShareDialog()) {
                shareWrap.show(mRootView);
            }else {
                if (CMedia.INSTANCE.getOnShareListener() != null){
                    CMedia.INSTANCE.getOnShareListener().onShareListener("", articleItem.getTitle(), articleItem.getSummary(), articleItem.getLogo(), (articleItem.getHtmlUrl()!=null&&!"".equals(articleItem.getHtmlUrl()))?articleItem.getHtmlUrl():articleItem.getUrl());
                }
            }
        });
        showShareWithConfig(true);
    }

    private void initCollect() {
        bottomCollectionBtn = bottomBarLayout.findViewById(R.id.image_bottom_collect);
        bottomCollectionBtn.setOnClickListener(v -> {
            if (iSydstProvider != null) {
                // The statistics call is queued through SdkRun only when the provider exists, so
                // the click itself does not wait on it.
                SdkRun.addTask(() -> iSydstProvider.statisticsBrowseMark());
            }
            // Disabled before collection() so repeated taps are ignored until onCollectionOk,
            // onCollectionErr or onCollectionStatus re-enables it.
            bottomCollectionBtn.setEnabled(false);
            collectionController.collection();
        });
        showCollectWithConfig(true);
    }

    private void initBottomBack() {
        bottomBack = bottomBarLayout.findViewById(R.id.view_bottom_back);
        bottomBack.setOnClickListener(v -> finish());
        //配置是否显示
        showBottomBack(!titleBarIsOpen);
    }

    private void initLetmeSay() {
        tvLetmeSay = bottomBarLayout.findViewById(R.id.tv_letme_say);
        tvLetmeSay.setOnClickListener(v -> {
            // The dialog gets the current article on each tap, so a later refreshBottomStyle is
            // reflected the next time it opens.
            commentDialogFram.articleItem = articleItem;
            if (StyleSetActivity.this instanceof BaoLiaoDetailActivity) {
                commentDialogFram.type = 5;
            }
            commentDialogFram.show(mRootView);
        });
        showLetMeSayWithConfig(true);
    }

    protected void showBottomBack(boolean set) {
        showView(set, bottomBack);
    }

    protected void showLetMeSayWithConfig(boolean set) {
        // Visible only when the config contains the key and the caller passes true; passing false
        // always hides it, and true cannot show an item the config leaves out.
        showView((newsDetailStyleConfig.getLinkedHashSet().contains("comment_box") && set), tvLetmeSay);
    }

    protected void showCollectWithConfig(boolean set) {
        showView((newsDetailStyleConfig.getLinkedHashSet().contains("collection_button") && set), bottomBarLayout.findViewById(R.id.linear_collect_layout));
    }

    protected void showShareWithConfig(boolean set) {
        // Same key-and-flag rule as the other items; the rest of the method chooses the share
        // icon.
        showView((newsDetailStyleConfig.getLinkedHashSet().contains("share_button") && set), bottomBarLayout.findViewById(R.id.linear_share_layout));
        Drawable defaultDrawable;
        // The built-in icon is tinted with the fixed colour only when isWhiteColor is set.
        if (this.isWhiteColor) {
            defaultDrawable = Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), ContextCompat.getDrawable(this, R.drawable.common_share));
        } else {
            defaultDrawable = ContextCompat.getDrawable(this, R.drawable.common_share);
        }
        // An empty custom icon URL uses the built-in drawable directly; otherwise the URL is
        // loaded through FunKt.otherLoad with the built-in drawable passed along.
        if (TextUtils.isEmpty(newsDetailStyleConfig.getShowIcon().share_button_un_icon)) {
            bottomShareView.setImageDrawable(defaultDrawable);
        } else {
            Drawable finalDefaultDrawable = defaultDrawable;
            FunKt.otherLoad(this, newsDetailStyleConfig.getShowIcon().share_button_un_icon, defaultDrawable, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    // A failed load falls back to the same built-in drawable chosen above.
                    bottomShareView.setImageDrawable(finalDefaultDrawable);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (isWhiteColor) {
                        // Loaded custom icons get the same tint as the default so both paths look
                        // alike when isWhiteColor is set.
                        bottomShareView.setImageDrawable(Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), resource));
                    } else {
                        bottomShareView.setImageDrawable(resource);
                    }
                    // Returning false lets Glide carry on with its normal target handling after
                    // this listener.
                    return false;
                }
            });

        }

    }

    protected void showCommentButtonWithConfig(boolean set) {
        // Mirrors showShareWithConfig for the comment button: key-and-flag visibility, then a
        // default or custom icon placed on commentBadgeView.
        showView((newsDetailStyleConfig.getLinkedHashSet().contains("comment_button") && set), bottomBarLayout.findViewById(R.id.linear_comment_layout));
        Drawable defaultDrawable;
        if (this.isWhiteColor) {
            defaultDrawable = Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), ContextCompat.getDrawable(this, R.drawable.common_comments));
        } else {
            defaultDrawable = ContextCompat.getDrawable(this, R.drawable.common_comments);
        }
        if (TextUtils.isEmpty(newsDetailStyleConfig.getShowIcon().comment_button_un_icon)) {
            commentBadgeView.setsetBadgeImageDrawable(defaultDrawable);
        } else {
            Drawable finalDefaultDrawable = defaultDrawable;
            FunKt.otherLoad(this, newsDetailStyleConfig.getShowIcon().comment_button_un_icon, defaultDrawable, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    commentBadgeView.setsetBadgeImageDrawable(finalDefaultDrawable);
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    if (isWhiteColor) {
                        commentBadgeView.setsetBadgeImageDrawable(Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), resource));
                    } else {
                        commentBadgeView.setsetBadgeImageDrawable(resource);
                    }
                    return false;
                }
            });

        }

    }

    protected void showLikeButtonWithConfig(boolean set) {
        // The parameter is narrowed by the good_button key, so a caller's true cannot show the
        // like button when the config omits it.
        set = newsDetailStyleConfig.getLinkedHashSet().contains("good_button") && set;
        // The presenter is bound to likeBadgeView only once, the first time the button is shown.
        if (set && newsLikePresenter == null) {
            likeBadgeView.setArticleItem(articleItem);
            newsLikePresenter = new NewsLikePresenter(this, likeBadgeView);
        }
        showView(set, bottomBarLayout.findViewById(R.id.linear_like_layout));
        // Only ShanShiPinVideoVodHorizontalStyleActivity sets both icon flags on the like view;
        // other subclasses leave them as they are.
        if(this instanceof ShanShiPinVideoVodHorizontalStyleActivity){
            likeBadgeView.needNewVideoIco = true;
            likeBadgeView.needNewIcon = true;
        }
    }

    /**
     * GONE rather than INVISIBLE, so hidden items free their space in the weighted bar.
     */
    protected void showView(boolean show, View view) {
        if (show) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    public void onBackPressed() {
        // A first back press only closes an open share sheet; a second one reaches the normal back
        // handling.
        if (shareWrap.isShowing()) {
            shareWrap.dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * The comment box and comment button are always shown or hidden together.
     */
    protected void showCommentRelativeView(boolean isShow) {
        showLetMeSayWithConfig(isShow);
        showCommentButtonWithConfig(isShow);
    }

    protected boolean isShowComment(ArticleItem articleItem) {
        // Only the exact string "1" allows comments; null or any other value returns false.
        return "1".equals(articleItem.getIsComment());
    }

    protected void onResume() {
        super.onResume();
        // The controller is created on the first resume only; checkCollection then reports through
        // onCollectionStatus, which sets the icon.
        if (collectionController == null) {
            collectionController = new CollectionController(this, catalogItem, articleItem, this);
            collectionController.checkCollection();
        }
        // Like state is re-read on every resume, e.g. after returning from the comment screen.
        getLikeStatus();

    }
    public void getLikeStatus() {
        // Any exception, such as a null articleItem, is caught and printed so resuming does not
        // crash.
        try {
            if (likeBadgeView == null) {
                Log.e("CCCXXX", "1111111111111111111");
            }
            SupportManager.INSTANCE.initSupportViewState(this, 1, articleItem.getId() + "", null, likeBadgeView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {
        // Releases the like data call, the comment dialog and the receiver before super.onDestroy.
        if (newsLikePresenter != null) {
            newsLikePresenter.addLikeDataInvoke.destory();
        }
        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }
        if (receiver != null) {
            unregisterReceiver(receiver);
            // Nulling the receiver means a repeated onDestroy will not try to unregister it a
            // second time.
            receiver = null;
        }
        super.onDestroy();
    }

    //判断喜欢按钮是否展示
    public boolean showLikeViews() {
        // Same article and server conditions as initLikeButton, but null-safe on articleItem,
        // re-reads the server config and ignores the good_button key.
        if (articleItem != null && articleItem.getTagsflag() == 1 && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction() != null && AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getSupport() > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 设置点赞的个数
     *
     * @param likesNum
     */
    private void setLikeButtonNumb(int likesNum) {
        // Runs only when showLikeViews is true, creating the presenter if needed before handing it
        // the count.
        if (showLikeViews()) {//如果"喜欢"按钮展示
            if (newsLikePresenter == null) {
                likeBadgeView.setArticleItem(articleItem);
                newsLikePresenter = new NewsLikePresenter(this, likeBadgeView);
            }
            likeBadgeView.setLikeNum(articleItem);
            // Passes the like count, live flag and click listener in one call; the presenter's
            // addLikeDataInvoke is shared with onDestroy, which releases it.
            NewsLikePresenter.initLikes(newsLikePresenter.addLikeDataInvoke, likeBadgeView, likeBadgeView.getBadgeTextView(), articleItem, this, likesNum, isLive, likeClickListener);

        }

    }

    /**
     * Read both when default icons are built and inside load callbacks, so changing it later
     * affects icons loaded after the change.
     */
    public boolean isWhiteColor = false;

    /**
     * Picks the collected or uncollected icon; each branch builds a possibly tinted default, then
     * loads the configured URL for that state when one is set.
     */
    private void showCollectionBtnStatus(boolean isCollected) {
        if (isCollected) {

            Drawable defaultDrawable;
            if (this.isWhiteColor) {
                defaultDrawable = Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), ContextCompat.getDrawable(this, R.drawable.common_collected));
            } else {
                defaultDrawable = ContextCompat.getDrawable(this, R.drawable.common_collected);
            }
            if (TextUtils.isEmpty(newsDetailStyleConfig.getShowIcon().collection_button_on_icon)) {
                bottomCollectionBtn.setImageDrawable(defaultDrawable);
            } else {
                FunKt.otherLoad(this, newsDetailStyleConfig.getShowIcon().collection_button_on_icon, defaultDrawable, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the plain collected resource is set.
                        bottomCollectionBtn.setImageResource(R.drawable.common_collected);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // A null drawable leaves the icon unchanged.
                        if (drawable == null) {
                            return false;
                        }
                        // The icon update is posted with runOnUiThread, so it runs on the main
                        // thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isWhiteColor) {
                                    bottomCollectionBtn.setImageDrawable(Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), drawable));
                                } else {
                                    bottomCollectionBtn.setImageDrawable(drawable);
                                }
                            }
                        });
                        return false;
                    }
                });
            }
        } else {
            Drawable defaultDrawable;
            if (this.isWhiteColor) {
                defaultDrawable = Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), ContextCompat.getDrawable(this, R.drawable.common_un_collect));
            } else {
                defaultDrawable = ContextCompat.getDrawable(this, R.drawable.common_un_collect);
            }
            if (TextUtils.isEmpty(newsDetailStyleConfig.getShowIcon().collection_button_un_icon)) {
                bottomCollectionBtn.setImageDrawable(defaultDrawable);
            } else {
                FunKt.otherLoad(this, newsDetailStyleConfig.getShowIcon().collection_button_un_icon, defaultDrawable, new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@androidx.annotation.Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // On failure the plain uncollected resource is set.
                        bottomCollectionBtn.setImageResource(R.drawable.common_un_collect);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isWhiteColor) {
                                    bottomCollectionBtn.setImageDrawable(Utility.tintDrawable(Color.parseColor("#FFD8D8D8"), drawable));
                                } else {
                                    bottomCollectionBtn.setImageDrawable(drawable);
                                }
                            }
                        });
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Result of the initial checkCollection from onResume.
     */
    public void onCollectionStatus(String cmsId, boolean isCollected) {
        bottomCollectionBtn.setEnabled(true);
        showCollectionBtnStatus(isCollected);
    }

    /**
     * Result of a collect or uncollect tap; the icon follows the new state.
     */
    public void onCollectionOk(String cmsId, boolean isCollected, String message) {
        bottomCollectionBtn.setEnabled(true);//收藏操作完成，可以被点击
        showCollectionBtnStatus(isCollected);
    }
    /**
     * Only the button is re-enabled, so the icon keeps its previous state.
     */
    public void onCollectionErr(String cmsId) {
        bottomCollectionBtn.setEnabled(true);//收藏操作完成，可以被点击
    }

    public void refreshBottomStyle(ArticleItem articleItem, int likesNum) {
        // articleItem is assigned first because each of the following steps reads it.
        this.articleItem = articleItem;
        shareWrap.init(articleItem, catalogItem);
        setLikeButtonNumb(likesNum);
        setCommentData();
    }

    protected void moreClicked() {
        shareWrap.show(mRootView);
    }

    protected void setCommentData() {
        // Example: a commentable article with 0 comments sets badge text "0" but hides it; with 12
        // comments "12" is shown. Non-commentable articles hide both comment items.
        if (isShowComment(articleItem)) {
            showCommentRelativeView(true);
            commentBadgeView.setBadgeTextBgColor(getResources().getDimensionPixelOffset(R.dimen.dimen8), Color.RED);

            commentBadgeView.setBadgeText(articleItem.getCommentCount() + "");
            if (articleItem.getCommentCount() > 0) {
                commentBadgeView.showBadgeText(true);
            } else {
                commentBadgeView.showBadgeText(false);
            }
        } else {
            showCommentRelativeView(false);
        }
    }

    public void setWhiteBottomButton() {
        // Default is untinted icons; subclasses override to set true before the bar is built.
        isWhiteColor = false;
    }

    /**
     * Empty hook for subclasses.
     */
    public void setCustomIcom() {
    }

    /**
     * Empty hook; the network receiver calls it after showing the dialog each time the network is
     * lost.
     */
    public void noNetwork() {
    }

    /**
     * The default is false, so onCreate skips the title bar toggle.
     */
    protected boolean openTitleBarSetting() {
        // Subclasses returning true let the config's isShowTopBar decide title bar visibility.
        return false;
    }

    /**
     * False until a connectivity broadcast reports an available active network.
     */
    public boolean hasNetWork = false;
    private NetChangeReceiver receiver;

    /**
     * 监听网络变化广播
     */

    protected class NetChangeReceiver extends BroadcastReceiver {

        /**
         * Runs for any of the three registered actions; no active network, or one that is not
         * available, clears the flag, shows the dialog and calls noNetwork, so each such broadcast
         * while offline shows the dialog again.
         */
        public void onReceive(Context context, Intent intent) {

            ConnectivityManager cManager = (ConnectivityManager) getApplicationContext()

                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo info = cManager.getActiveNetworkInfo();

            if (info != null && info.isAvailable()) {

                hasNetWork = true;
            } else {

                hasNetWork = false;
                showNetWorDialog();
                noNetwork();
            }
        }
    }

    /**
     * Registered once from onCreate and unregistered in onDestroy, so the receiver lives as long
     * as the activity.
     */
    protected void initNetStatusBroad() {

        //设置接收广播的类型

        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);

        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);

        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);

        //调用Context的registerReceiver（）方法进行动态注册

        receiver = new NetChangeReceiver();

        registerReceiver(receiver, intentFilter);

    }

    public void showNetWorDialog() {
        // The dialog's button opens the wireless settings screen.
        Utility.showMessage(this, getResources().getString(R.string.home_tishi), getResources().getString(R.string.network_checktips), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //判断手机系统的版本  即API大于10 就是3.0或以上版本

                Intent intent = null;
                // Above API 10 the public settings action is used; at 10 or below the settings
                // component is named explicitly with a VIEW action.
                if (android.os.Build.VERSION.SDK_INT > 10) {
                    intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                } else {
                    intent = new Intent();
                    ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                    intent.setComponent(component);
                    intent.setAction("android.intent.action.VIEW");
                }
                startActivity(intent);
            }
        }, true);
    }
}
