/*
 * Plays one article's video on demand and shows its detail below. onCreate reads the article and
 * catalog extras, sizes and configures the player, adds placeholder rows, sets up the pay helper
 * and a charger receiver, then asks NewsDetailInvoker for the article. The reply arrives in
 * success or fault. success either plays the article's video at once or lets VideoPayUtil decide;
 * the helper's paid-content callback reaches the same setVideoContent. success then adds or
 * updates the detail fragment. Pause and resume read the charger state to decide whether to pause
 * the player, and onDestroy releases the invoker, the player and the receiver.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * A video on demand: the player on top, the video's title, introduction and components below in a
 * VideoVodDetailFragment, and the bottom bar of StyleSetActivity. Paid videos show the pay panel
 * over the player until bought (VideoPayUtil). Extras: "data" the article, "catalog" its catalog.
 */
public class VideoVodDetailActivity extends StyleSetActivity implements DataInvokeCallBack<ArticleItemReciver> {
    /**
     * Set up in onCreate before anything else uses it; the lifecycle methods still check it for
     * null.
     */
    protected VideoPlayer mBaiduPlayer;
    protected LinearLayout broccoliLayout;
    protected VideoVodDetailFragment fragment;
    protected NewsDetailInvoker newsDetailInvoker;
    protected VideoPayUtil videoPayUtil;
    protected PowerStateReciver powerStateReciver;
    private ShowSwitch mShowSwitch;
    /**
     * Decides both setAutoPlay and whether the loading view shows at once; nothing in this class
     * changes it.
     */
    private boolean isAutoPlay = true;

    @Override
    public int getLayoutResID() {
        return R.layout.activity_videovod_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate. When "data" is missing, articleItem keeps its
        // existing value, which must not be null because getmShowSwitch is called on it right
        // after.
        ArticleItem item = getIntent().getParcelableExtra("data");
        if (item != null) {
            articleItem = item;
        }
        catalogItem = getIntent().getParcelableExtra("catalog");
        // A missing catalog becomes an empty CatalogItem, so the later getCatid and getCatname
        // calls need no null check; getCatname may still return null, hence the empty-title
        // fallback.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        super.onCreate(savedInstanceState);
        // Kept aside because success replaces articleItem with the server's copy and puts this
        // switch back on it.
        mShowSwitch = articleItem.getmShowSwitch();
        setTitle(catalogItem.getCatname() != null ? catalogItem.getCatname() : "");

        mBaiduPlayer = findViewById(R.id.mBaiduPlayer);
        ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
        // a 16:9 frame at the screen's width
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / (16f / 9));
        // The height set above is the width times 9/16, truncated: a 1080 px wide screen gives
        // 1080 / 1.777… = 607.5, so 607 px.
        mBaiduPlayer.setLayoutParams(layoutParams);
        mBaiduPlayer.hideButtonBack();
        mBaiduPlayer.setAutoPlay(isAutoPlay);
        mBaiduPlayer.setSmallView(0);
        mBaiduPlayer.setSmallBacBtnActivity(this);
        // Full screen stays off until the player reports onPrepared, where the listener from
        // setVideoPlayerData turns it on.
        mBaiduPlayer.toggleFullScreenEnable(false);
        mBaiduPlayer.setOnShareClickListener(favorOpen -> shareWrap.show(mRootView));
        mBaiduPlayer.setPoster(articleItem.getLogo(), AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut);
        if (isAutoPlay) {
            mBaiduPlayer.showLoadingView();
        }
        setVideoPlayerData();

        broccoliLayout = findViewById(R.id.broccoliLayout);
        // The server's content_list setting picks the placeholder row layout: "1" gives
        // layout_broccoli21, and any other value, null included, gives layout_broccoli22.
        int skeleton = "1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list())
                ? R.layout.layout_broccoli21 : R.layout.layout_broccoli22;
        // Three placeholder rows are inflated without attaching and then added, so each takes
        // broccoliLayout's layout params; hiddBroccoliLayout hides them all at once.
        for (int i = 0; i < 3; i++) {
            broccoliLayout.addView(LayoutInflater.from(this).inflate(skeleton, broccoliLayout, false));
        }

        // When the pay helper reports paid content, its video json goes through setVideoContent,
        // the same path a video without a goods id takes in success.
        videoPayUtil = new VideoPayUtil(this, catalogItem, mBaiduPlayer, new PaidContentListener() {
            @Override
            public void onPaidContent(PaidMetas paidMetas) {
                setVideoContent(paidMetas.getVideo());
            }
        });
        // The receiver records the last power connect or disconnect action; onPause reads and
        // clears it, and onDestroy unregisters it.
        powerStateReciver = new PowerStateReciver();
        android.content.IntentFilter powerFilter = new android.content.IntentFilter();
        powerFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        powerFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerStateReciver, powerFilter);

        // The invoker gets this activity, which implements DataInvokeCallBack through success and
        // fault.
        newsDetailInvoker = new NewsDetailInvoker(this);
        getVideoDetail();
        onPageStart();
    }

    protected void getVideoDetail() {
        // The catalog id is empty when catalogItem is null. A logged-in user's request also
        // carries the user id, while a guest's request passes an empty string in that place. The
        // article id becomes text by appending an empty string.
        String catalogID = catalogItem != null ? catalogItem.getCatid() : "";
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid(articleItem.getId() + "", catalogID, userInfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById(articleItem.getId() + "", "", catalogID);
        }
    }

    protected void setVideoPlayerData() {
        // Once the player is prepared, other audio is stopped and full screen is allowed, undoing
        // the toggleFullScreenEnable(false) from onCreate.
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onPrepared(int duration) {
                super.onPrepared(duration);
                KillMusicUtils.stopAudioPlay(VideoVodDetailActivity.this);
                mBaiduPlayer.toggleFullScreenEnable(true);
            }
        });
    }

    /**
     * The skeleton rows go once the detail is shown.
     */
    public void hiddBroccoliLayout() {
        if (broccoliLayout != null) {
            broccoliLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void success(ArticleItemReciver res) {
        // A reply that arrives while the activity is finishing is dropped, so no views or fragment
        // transaction are touched.
        if (isFinishing()) {
            return;
        }
        // A missing reply, a false state or no article is handled like a failed request: the
        // placeholders are hidden and the player's error view is shown.
        if (res == null || !res.state || res.articleItem == null) {
            fault(null);
            return;
        }
        // The server copy replaces the intent's article but gets back the show switch captured in
        // onCreate.
        articleItem = res.articleItem;
        articleItem.mShowSwitch = mShowSwitch;
        // When the server config's cancelSupport is 0, the article's support flag is forced to 0
        // before the bottom bar is styled from it.
        if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0) {
            articleItem.setIsSupport(0);
        }
        refreshBottomStyle(articleItem, 1);
        mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());
        // a goods id marks a paid video
        if (TextUtils.isEmpty(articleItem.getGoodsID())) {
            // With no goods id, showPaidView is called and the article's own video json goes to
            // setVideoContent at once. With a goods id, judgeShowPayView receives the article
            // instead.
            videoPayUtil.showPaidView();
            setVideoContent(articleItem.getVideo());
        } else {
            videoPayUtil.judgeShowPayView(articleItem);
        }
        // Runs in both cases, whatever the pay state.
        showDetailFragment(res.components);
    }

    protected void showDetailFragment(ArrayList<ComponentItem> components) {
        // A later successful reply only hands the new article to the existing fragment; the
        // components and the appfacBuy flag stay as first given.
        if (fragment != null) {
            fragment.setArticleItem(articleItem);
            return;
        }
        fragment = new VideoVodDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable("data", articleItem);
        args.putParcelable("catalog", catalogItem);
        args.putParcelableArrayList("components", components);
        // appfacBuy is true exactly when the article has a goods id, the same test success uses.
        args.putBoolean("appfacBuy", !TextUtils.isEmpty(articleItem.getGoodsID()));
        fragment.setArguments(args);
        // commitAllowingStateLoss lets the transaction run even when the reply arrives after the
        // activity's state was saved, where commit would throw.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.vodDetailFragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    /**
     * Puts the lines of the video (json of the article's "video") into the player and plays.
     */
    protected void setVideoContent(String json) {
        // No video json means nothing to play, so only the error view is shown.
        if (TextUtils.isEmpty(json)) {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
            return;
        }
        try {
            JSONObject video = new JSONObject(json);
            // A poster in the video json replaces the article logo set in onCreate; an empty
            // poster keeps the logo.
            String poster = video.optString("poster", "");
            if (!TextUtils.isEmpty(poster)) {
                mBaiduPlayer.setPoster(poster, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(),
                        AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut);
            }
            JSONArray lines = VideoAddressGet.getAddress(video);
            String cdnConfigEncrypt = video.optString("cdnConfigEncrypt");
            // One VideoPlayObj carries the article's title and vid plus the app's CDN iv and key;
            // each usable line becomes one of its media items.
            VideoPlayObj obj = new VideoPlayObj();
            obj.setTitle(articleItem.getTitle());
            obj.setVID(articleItem.getVid());
            obj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            obj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);
            // Each line takes "url" as its address and "title" as its quality, and all lines share
            // the video's cdnConfigEncrypt; lines without a url are skipped. For
            // [{url:"a",title:"HD"},{url:"",title:"SD"}] only the HD line is added. A null lines
            // array adds none.
            for (int i = 0; lines != null && i < lines.length(); i++) {
                JSONObject entry = lines.optJSONObject(i);
                VideoPlayObj.VideoLineItem item = new VideoPlayObj.VideoLineItem();
                item.setAddress(entry.optString("url"));
                item.setQuality(entry.optString("title"));
                item.setCdnEncypt(cdnConfigEncrypt);
                if (!TextUtils.isEmpty(item.getAddress())) {
                    obj.getMediaItem().add(item);
                }
            }
            // The player's list is cleared first so that index 0 below is this object, and a
            // second call, such as from the pay callback, replaces the object instead of adding to
            // it.
            mBaiduPlayer.getMediaObjs().clear();
            mBaiduPlayer.addMediaObjs(obj);
            // With no usable line the error view shows instead of playback.
            if (obj.getMediaItem().size() > 0) {
                mBaiduPlayer.playVideobj(0);
            } else {
                mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
            }
        } catch (Exception e) {
            // Any parse or player failure ends in the error view, the same outcome as empty json.
            e.printStackTrace();
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }
    }

    @Override
    public void fault(Object err) {
        hiddBroccoliLayout();
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

    @Override
    public void onBackPressed() {
        // In full screen, back only leaves full screen; the activity finishes on the next back.
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mBaiduPlayer != null) {
            // With the charger plugged in since the last pause the video goes on.
            if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
                // In that case pause() is skipped and isHandModePause is set, so onResume will not
                // call resume(). Otherwise the player is paused and marked with pagePause.
                mBaiduPlayer.isHandModePause = true;
            } else {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pagePause = true;
                mBaiduPlayer.pause();
            }
            // Clearing the state means only a connect seen after this pause counts at the next
            // pause; no event, or a disconnect, leads to a pause.
            powerStateReciver.setState(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes only when isHandModePause is false, which is the case after onPause paused the
        // player.
        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.resume();
        }
    }

    @Override
    public int getStatusBarColor() {
        // Full screen gets 0, a transparent status bar; any other time the bar is black.
        return mBaiduPlayer != null && mBaiduPlayer.isFullScreen() ? 0 : Color.BLACK;
    }

    @Override
    protected void onDestroy() {
        // The invoker is destroyed and dropped before the player stops, and the player's own
        // receivers are unregistered before this activity's power receiver.
        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
            newsDetailInvoker = null;
        }
        if (mBaiduPlayer != null) {
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }
        // unregisterReceiver throws when the receiver is not registered; the exception is only
        // logged, so super.onDestroy still runs.
        try {
            unregisterReceiver(powerStateReciver);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // back from buying a membership: check the purchase again
        if (requestCode == 12135 && articleItem != null && !TextUtils.isEmpty(articleItem.getGoodsID())) {
            // Only articles with a goods id are checked again, matching the branch in success that
            // uses judgeShowPayView.
            videoPayUtil.judgeShowPayView(articleItem);
        }
    }
}
