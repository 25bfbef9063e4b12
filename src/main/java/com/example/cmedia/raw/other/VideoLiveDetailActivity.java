/*
 * Shows one live video channel: the article comes from a deep-link URI or from intent extras, its
 * details are requested, and on success the video JSON is parsed into playable lines that start in
 * the player. Program-guide items, whether from the list fragment, the pending handler message or
 * the player's look-back timestamp, all go through handleItem. handleItem picks the live stream, a
 * look-back replay URL fetched through LiveMediaPlayBackInvoker, or a stopped poster, and it
 * schedules a message that moves to the next program when the current one ends. lineMap,
 * videoPlayObj and cdnEncypt are filled by setVideoContent and read later by handleItem, so guide
 * switching depends on the detail response having been handled first. onDestroy releases the
 * receivers registered in onCreate, the player, the invokers and any pending handler messages.
 */
package com.example.cmedia.raw.other;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as the callback target for replay broadcasts, article-detail results, program data from
 * ComponentLiveListFragment and look-back timestamp changes from the player.
 */
public class VideoLiveDetailActivity extends StyleSetActivity implements LiveReplayBroadcast.LiveReplayHandle,
        DataInvokeCallBack<ArticleItemReciver>, ComponentLiveListFragment.GetProgramData,
        OnLookBackTimeStampChangedListener {

    /**
     * Taken from the incoming article in onCreate and put back onto articleItem in success,
     * because success replaces articleItem with the server's object.
     */
    ShowSwitch mShowSwitch;

    ///云回看播放
    protected LiveReplayBroadcast liveReplayBroadcast;

    /**
     * Maps each line title to its reviewUrl in JSON order, so handleItem's first entry is the
     * first line of the JSON. A repeated title overwrites the URL but keeps its first position.
     */
    Map<String, String> lineMap = new LinkedHashMap<>();
    /**
     * Holds the live lines parsed by setVideoContent; handleItem puts this same object back into
     * the player when returning to live.
     */
    VideoPlayObj videoPlayObj = new VideoPlayObj();
    /**
     * Value of cdnConfigEncrypt from the video JSON; attached to every live line and passed to
     * URLAuth.EncrptMode when a replay URL is requested.
     */
    String cdnEncypt;

    protected boolean isAutoPlay;
    private View mErrorView;
    private TextView emptyTipsText;
    protected VideoPlayer mBaiduPlayer;
    LinearLayout mRelateRootView;
    LinearLayout broccoliLayout;
    protected TextView liveChannelName;
    String chatroomId = "";
    VideoPayUtil videoPayUtil;
    PowerStateReciver powerStateReciver;
    private ComponentLiveListFragment programsFragment;
    protected TextView channelDes;
    protected TextView showMoreDes;
    protected ImageView arrowIco;
    /**
     * Uses the no-argument Handler, so it runs on the looper of the thread that builds the
     * activity. Message what=1 carries in arg1 the index of the program that just ended.
     */
    private Handler updateHandle = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Ignores the message until setPrograms has supplied a non-empty list.
            if (msg.what == 1 && programList != null && programList.size() > 0) {
                // Example: with 5 programs, arg1=2 hands item 3 to handleItem and refreshes the
                // fragment, while arg1=4 (the last one) only cancels pending advances.
                if (msg.arg1 < programList.size() - 1) {
                    ProgramListItem nextItem = programList.get(msg.arg1 + 1);
                    handleItem(nextItem);
                    if (programsFragment != null) {
                        programsFragment.freshAdapter(nextItem);
                    }
                } else {
                    updateHandle.removeMessages(1);
                }

            }
        }
    };
    /**
     * Set only by setPrograms; while it is null the handler and the index search in handleItem do
     * nothing.
     */
    private List<ProgramListItem> programList;
    /**
     * Position of the last handled item in programList; it keeps its previous value (initially 0)
     * when the item's id is not found.
     */
    int index = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Clears every other registered video and audio task and then registers this activity, all
        // before super.onCreate runs.
        VideoAudioActivityRunningTask.clearAllVideoTask();
        VideoAudioActivityRunningTask.clearAllAudioTask();
        VideoAudioActivityRunningTask.VideoActivity.add(this);
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Uri uriData = intent.getData();

        // Deep-link path: only the articleid, title and cname query parameters are used to build
        // the article and catalog.
        if (uriData != null) {
            String artileid = uriData.getQueryParameter("articleid");
            String artitle = uriData.getQueryParameter("title");
            String catName = uriData.getQueryParameter("cname");
            String tag = uriData.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(catName);

            articleItem = new ArticleItem();
            // A missing or non-numeric articleid makes Long.valueOf throw; the title has already
            // been set by then, so the article keeps its title but has no id.
            try {
                articleItem.setTitle(artitle);
                articleItem.setId(Long.valueOf(artileid));
            } catch (Exception exception) {

            }
        } else {
            // Normal path: the article and catalog arrive as parcelables under "data" and
            // "catalog".
            catalogItem = getIntent().getParcelableExtra("catalog");
            articleItem = getIntent().getParcelableExtra("data");
        }

        try {
            if (catalogItem == null) {
                catalogItem = new CatalogItem();
            }
            // Always overwritten from extras, including on the deep-link path, so these become
            // null when the extras are absent.
            catalogItem.setCatalog_type(getIntent().getStringExtra("category"));
            catalogItem.setCatid(getIntent().getStringExtra("navigate_id"));

            // Last fallback builds the article from separate extras; if article_id is missing,
            // parseLong throws after the object is created, so articleItem is non-null but every
            // later field is left unset.
            if (articleItem == null) {
                articleItem = new ArticleItem();
                articleItem.setId(Long.parseLong(getIntent().getStringExtra("article_id")));
                articleItem.setSummary(getIntent().getStringExtra("summary"));
                articleItem.setTitle(getIntent().getStringExtra("title"));
                articleItem.setUrl(getIntent().getStringExtra("url"));
                articleItem.setIsAdvertisement(getIntent().getIntExtra("isAdvertisement", 0));
                articleItem.setIsBarrage(getIntent().getIntExtra("isBarrage", 0));
                articleItem.setReferSourceID(getIntent().getStringExtra("ReferSourceID"));
                articleItem.setIsComment(getIntent().getStringExtra("isComment"));
            }


        } catch (Exception e) {
            e.printStackTrace();
        }


        if (articleItem != null) {
            // Sends the read-count request for the current article id.
            readStatus();//阅读统计
            mShowSwitch = articleItem.getmShowSwitch();
        }

        showMoreDes = Utility.findViewById(mRootView, R.id.showMoreDes);
        arrowIco = Utility.findViewById(mRootView, R.id.arrowIco);
        mRelateRootView = Utility.findViewById(mRootView, R.id.relateLayout);
        mBaiduPlayer = Utility.findViewById(mRootView, R.id.mBaiduPlayer);
        // Player controller type 2, with the live progress-bar limit taken from server config;
        // this activity is then registered as the player's program look-back callback.
        mBaiduPlayer.setPlayControllerType(2);
        mBaiduPlayer.setLiveProgressBarTimeLimit(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getOtherFunction().getLive_progress_bar_time_limit());
        mBaiduPlayer.iPlayerProgramLookBack = this;
        mErrorView = Utility.findViewById(mRootView, R.id.error_view);
        emptyTipsText = Utility.findViewById(mRootView, R.id.emptyTipsText);

        ImageView imageview = mErrorView.findViewById(R.id.image_loading);
        Drawable d = ContextCompat.getDrawable(VideoLiveDetailActivity.this, R.drawable.net_not_give_force);
        // Loads the no-network picture into the error view, using the server network setting and
        // the local drawable.
        FunKt.load(imageview, AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNetwork(), d);

        // Read before setPlayerView, which applies it to the player.
        isAutoPlay = MMKV.defaultMMKV().decodeBool("AUTO_PLAY", false);
        setPlayerView();

        broccoliLayout = Utility.findViewById(mRootView, R.id.broccoliLayout);
        // Adds three skeleton placeholder rows; the layout depends on whether content_list is "1".
        // success hides them.
        if ("1".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list())) {
            for (int i = 0; i < 3; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_broccoli21, null);
                broccoliLayout.addView(view);
            }
        } else {
            for (int i = 0; i < 3; i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.layout_broccoli22, null);
                broccoliLayout.addView(view);
            }
        }


        liveChannelName = Utility.findViewById(mRootView, R.id.liveChannelName);
        channelDes = Utility.findViewById(mRootView, R.id.channelDes);

        // Built with this activity as callback, so the detail response arrives in success or
        // fault; it must exist before getVideoDetail.
        newsDetailInvoker = new NewsDetailInvoker(this);

        // Shows the title and summary from the intent until success replaces the title with the
        // server's.
        liveChannelName.setText(articleItem.getTitle());
        liveChannelName.getPaint().setFakeBoldText(true);
        channelDes.setText(articleItem.getSummary());

        if (isAutoPlay) {
            KillMusicUtils.stopAudioPlay(this);
        }

        // The label and the arrow run the same toggle.
        showMoreDes.setOnClickListener(v -> {
            switchSummary();
        });
        arrowIco.setOnClickListener(v -> {
            switchSummary();
        });


        getVideoDetail();

        initBroad();

        this.livePlayBackUrlReciver = new LivePlayBackUrlReciver();
        this.liveMediaPlayBackInvoker = new LiveMediaPlayBackInvoker(livePlayBackUrlReciver);

        setNewsTitle();

        // Paid video JSON from the pay flow goes through setVideoContent, the same path as free
        // content.
        videoPayUtil = new VideoPayUtil(this, catalogItem, mBaiduPlayer, new PaidContentListener() {
            @Override
            public void onPaidContent(PaidMetas paidMetas) {
                setVideoContent(paidMetas.getVideo());
            }
        });
        onPageStart();

        showPageTransition();

        new DisplayCutoutManager(this).set(1);
    }

    /**
     * Uses the selected state of showMoreDes as the expanded flag. Selected means expanded, so the
     * summary is hidden and the arrow turns back by -180; otherwise it is shown and turns +180.
     * Because rotationBy is relative, the arrow alternates between two angles as long as each
     * click finishes its turn.
     */
    private void switchSummary() {
        if (showMoreDes.isSelected()) {
            channelDes.setVisibility(View.GONE);
            arrowIco.animate().rotationBy(-180).start();
        } else {
            channelDes.setVisibility(View.VISIBLE);
            arrowIco.animate().rotationBy(180).start();
        }
        // The flag flips last, so the branch above reads the state from before the click.
        showMoreDes.setSelected(!showMoreDes.isSelected());
    }

    private void setPlayerView() {
        mBaiduPlayer.hideButtonBack();
        mBaiduPlayer.setAutoPlay(isAutoPlay);
        ViewGroup.LayoutParams layoutParams = mBaiduPlayer.getLayoutParams();
        // Keeps a 16:9 box. Example: 1080 px wide gives 1080 / 1.777… = 607.5, cast to 607 px
        // high.
        layoutParams.height = (int) (getResources().getDisplayMetrics().widthPixels / (16f / 9));
        mBaiduPlayer.setLayoutParams(layoutParams);
        if (isAutoPlay) {
            mBaiduPlayer.showLoadingView();
        }

        // Full screen stays off until onPrepared turns it on, so the user can't enter it before
        // playback is ready.
        mBaiduPlayer.toggleFullScreenEnable(false);//屏蔽全屏

        mBaiduPlayer.setSmallView(0);
        mBaiduPlayer.setSmallBacBtnActivity(this);
        mBaiduPlayer.setOnShareClickListener(view -> {
            shareWrap.show(mRootView);
        });
    }

    /**
     * Config base 0 uses the frame-type title, 1 the catalog name, 2 the article title and 3 an
     * empty title; any other value leaves the title as it is.
     */
    protected void setNewsTitle() {
        int base = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getBase();
        if (base == 0) {
            setFrameTypeTitle();
        } else {
            if (base == 1) {
                setTitle(catalogItem != null ? catalogItem.getCatname() : "");
            } else if (base == 2) {
                setTitle(articleItem != null ? articleItem.getTitle() : "");
            } else if (base == 3) {
                setTitle("");
            }
        }
    }

    /**
     * Registers the local "PlayAction" broadcast for replay control, with this activity as its
     * handler, plus the system power-connected and power-disconnected broadcasts whose last state
     * onPause reads. Both receivers are released in onDestroy.
     */
    protected void initBroad() {
        this.liveReplayBroadcast = new LiveReplayBroadcast();
        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("PlayAction");
        LocalBroadcastManager.getInstance(this).registerReceiver(liveReplayBroadcast, localIntentFilter);
        liveReplayBroadcast.liveReplayHandle = this;

        powerStateReciver = new PowerStateReciver();
        IntentFilter counterActionFilter = new IntentFilter();
        counterActionFilter.addAction(Intent.ACTION_POWER_CONNECTED);
        counterActionFilter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        registerReceiver(powerStateReciver, counterActionFilter);
    }

    @Override
    public void onBackPressed() {
        // In full screen, Back leaves full screen instead of closing the page.
        if (mBaiduPlayer != null && mBaiduPlayer.isFullScreen()) {
            mBaiduPlayer.toggleFullScreen();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * If the last power broadcast was "connected", playback continues and is marked as a hand-mode
     * pause. Otherwise the player is flagged as page-paused and paused. The state is then reset to
     * null, so the next pause reacts only to a broadcast that arrives after this one. Example:
     * plug in a charger and leave the page, and the video keeps playing and onResume skips resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mBaiduPlayer != null) {
            if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
                mBaiduPlayer.isHandModePause = true;
            } else {
                mBaiduPlayer.isHandModePause = false;
                mBaiduPlayer.pagePause = true;
                mBaiduPlayer.pause();
            }
            powerStateReciver.setState(null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skips resume when the last pause kept playing because power was connected.
        if (mBaiduPlayer != null && !mBaiduPlayer.isHandModePause) {
            mBaiduPlayer.resume();
        }
        connectRongYun();
    }

    @Override
    public int getStatusBarColor() {
        // Colour 0 is transparent, used in full screen; the status bar is black otherwise.
        return mBaiduPlayer != null && mBaiduPlayer.isFullScreen() ? 0 : Color.BLACK;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_activity_videolive_detail;
    }

    NewsDetailInvoker newsDetailInvoker;

    /**
     * Catalog id defaults to "" without a catalog. Note the argument order differs: the logged-in
     * call takes (id, catalog, user), while the guest call takes (id, user, catalog).
     */
    protected void getVideoDetail() {
        String catalogID = "";
        if (catalogItem != null) {
            catalogID = catalogItem.getCatid();
        }
        UserInfo userInfo = UserInfo.getUserInfo(getBaseContext());
        String userID = "";
        if (userInfo.isLogin()) {
            userID = userInfo.getUserid();
            newsDetailInvoker.getArticleByIdWithUid(articleItem.getId() + "", catalogID, userID);
        } else {
            newsDetailInvoker.getArticleById(articleItem.getId() + "", userInfo.getUserid(), catalogID);
        }

    }

    /**
     * Installs the player listener. It is called from success and after each guide switch in
     * handleItem.
     */
    protected void setVideoPlayerData() {
        mBaiduPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {
            @Override
            public void onPrepared(int duration) {
                super.onPrepared(duration);

                // On prepare, tells the program list that playback started, stops any audio
                // playback (ignoring failures) and allows full screen.
                if (programsFragment != null) {
                    programsFragment.setPlay();
                }

                try {
                    KillMusicUtils.stopAudioPlay(VideoLiveDetailActivity.this);
                } catch (Exception e) {
                }

                mBaiduPlayer.toggleFullScreenEnable(true);
            }

            @Override
            public void onpause(int status) {
                super.onpause(status);
            }

            @Override
            public void ontoggleFullScreen(int percent, boolean isFullScreen) {
                super.ontoggleFullScreen(percent, isFullScreen);
                DisplayCutoutManager displayTool = new DisplayCutoutManager(VideoLiveDetailActivity.this);
                //非全屏或点击不能评论,禁用
                if (!isFullScreen) {
                    // Leaving full screen always turns barrage off, restores the system UI on
                    // cutout screens and scrolls the program list back to its position.
                    mBaiduPlayer.hideDamuViewSend();
                    mBaiduPlayer.setDamuEnable(false);
                    if (displayTool.isCutoutScreen()) {
                        mBaiduPlayer.setSystemUiVisibility(View.VISIBLE);
                    }
                    if (programsFragment != null) {
                        programsFragment.scrollToPosition();
                    }
                } else { //全屏
                    // On cutout screens, full screen hides the status bar with sticky immersive
                    // flags.
                    if (displayTool.isCutoutScreen()) {
                        //刘海屏全屏显示时候，隐藏状态栏
                        int uiOptions =
                                View.SYSTEM_UI_FLAG_LOW_PROFILE
                                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

                        mBaiduPlayer.setSystemUiVisibility(uiOptions);
                    }

                    //判断登录状态，(登录状态才能评论)
                    UserInfo userInfo = UserInfo.getUserInfo(VideoLiveDetailActivity.this);
                    // Barrage is allowed in full screen only when the article has isBarrage == 1,
                    // the user is logged in with a non-empty token, and success has stored a chat
                    // room id.
                    if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() &&
                            !TextUtils.isEmpty(userInfo.getRongyunToken())
                            && !TextUtils.isEmpty(chatroomId)) {
                        mBaiduPlayer.setDamuEnable(true);
                    } else {
                        mBaiduPlayer.setDamuEnable(false);///禁用
                    }
                }

            }
        });
    }

    @Override
    public void success(ArticleItemReciver res) {
        // A failed state or a missing article only shows the player's error view; the component
        // list, integral and skeleton handling below still run.
        if (res.state && res.articleItem != null) {
            articleItem = res.articleItem;
            UserRecommend.addItemKeyWord(articleItem, this);
            // When the server config has cancelSupport == 0, the support feature is switched off
            // for this article.
            if (AppFactoryGlobalConfig.getAppServerConfigInfo(this).cancelSupport == 0)
                articleItem.setIsSupport(0);
            refreshBottomStyle(articleItem, 1);
            liveChannelName.setText(articleItem.getTitle());

            UserInfo userInfo = UserInfo.getUserInfo(this);
            if (articleItem.getIsBarrage() == 1 && userInfo.isLogin() && !TextUtils.isEmpty(userInfo.getRongyunToken())) {
                // Assigned only under the same barrage conditions; otherwise chatroomId stays ""
                // and full-screen barrage stays disabled.
                chatroomId = res.chatRoomId;
                userInfo.getRongyunToken();
            }

            /**
             * 以 goodsid 判断是否是付费视频
             */
            if (TextUtils.isEmpty(articleItem.getGoodsID())) {
                // An empty goods id goes to showPaidView; a non-empty one lets judgeShowPayView
                // decide whether payment is needed.
                videoPayUtil.showPaidView();
            } else {
                videoPayUtil.judgeShowPayView(articleItem);
            }

            setVideoPlayerData();

            mBaiduPlayer.showVideoTitleInfo(articleItem.getTitle());
            setVideoContent(articleItem.getVideo());

        } else {
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }

        Log.i(TAG, "addComponentList addComponentList");
        // On failure articleItem is still the intent's object; either way the saved show switch is
        // put back before components are built.
        articleItem.mShowSwitch = mShowSwitch;
        NewsDetailComponentUtils.addComponentList(mRelateRootView, res.components, articleItem, this, getSupportFragmentManager(), 1, this);

        // Looked up by tag after the components are added; it is null when the response holds no
        // such fragment, and every use checks for null.
        programsFragment = (ComponentLiveListFragment) getSupportFragmentManager().findFragmentByTag("ComponentLiveListFragment");

        //获取阅读积分
        String isStudyContent = articleItem.getMovie().getIsStudyContent();

        // Passes "1" only when isStudyContent is exactly "1", and "0" for any other value, null
        // included.
        Addintegral.addintegral(this, 2, "1".equals(isStudyContent) ? "1" : "0");
        broccoliLayout.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
    }


    /**
     * Parses the video JSON into live lines. Any exception, including a null or malformed string
     * or a non-object array entry, ends with the error view. Example:
     * {"ANDROID":[{"title":"HD","url":"u1","reviewUrl":"r1"},{"title":"SD","url":"","reviewUrl":"r2"}]}
     * maps HD→r1 and SD→r2, adds only the HD line because SD has no address, and plays u1 at index
     * 0.
     */
    private void setVideoContent(String json) {

        try {
            mBaiduPlayer.isLive = true;
            JSONObject object = new JSONObject(json);

            // Clears the old lines so a second call, such as the paid-content callback, replaces
            // them instead of adding to them.
            videoPlayObj.getMediaItem().clear();
            videoPlayObj.setTitle(articleItem.getTitle());
            videoPlayObj.setVID(articleItem.getVid());

            String poster = object.optString("poster", "");

            // With no poster in the JSON, the article logo is used instead.
            if (TextUtils.isEmpty(poster)) {
                mBaiduPlayer.setPoster(articleItem.getLogo(), AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut);
            } else {
                mBaiduPlayer.setPoster(poster, AppFactoryGlobalConfig.getDefaultImageLoadDrawable(), AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.img_cut);
            }

            JSONArray urlsData;
            String tenantid = getResources().getString(R.string.tenantid);
            // The tenant_jiangxi tenant reads the lowercase "android" array; every other tenant
            // reads "ANDROID" and falls back to "PC" when that is absent.
            if (tenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                urlsData = object.optJSONArray("android");
            } else {
                urlsData = object.optJSONArray("ANDROID");
                if (urlsData == null) {
                    urlsData = object.optJSONArray("PC");
                }
            }

            cdnEncypt = object.optString("cdnConfigEncrypt");
            videoPlayObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            videoPlayObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);

            if (urlsData != null) {
                for (int i = 0; i < urlsData.length(); i++) {
                    JSONObject data = urlsData.optJSONObject(i);
                    String title = data.optString("title");
                    String playUrl;
                    if (tenantid.equals(getResources().getString(R.string.tenant_jiangxi))) {
                        playUrl = data.optString("liveStream");
                    } else {
                        playUrl = data.optString("url");
                    }
                    String replayUrl = data.optString("reviewUrl");
                    // Stored even when the play URL is empty, so replay can use a line that live
                    // playback skips.
                    lineMap.put(title, replayUrl);
                    VideoPlayObj.VideoLineItem item = new VideoPlayObj.VideoLineItem();
                    item.setAddress(playUrl);
                    item.setQuality(title);
                    item.setCdnEncypt(cdnEncypt);
                    if (!TextUtils.isEmpty(item.getAddress()))
                        videoPlayObj.getMediaItem().add(item);
                }
            }

            // The player's list is replaced by this single object, so line index 0 refers to the
            // first non-empty line above.
            mBaiduPlayer.getMediaObjs().clear();
            mBaiduPlayer.addMediaObjs(videoPlayObj);

            if (videoPlayObj.getMediaItem().size() > 0) {
                mBaiduPlayer.playVideobj(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage() + "");
            mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending next-program message so the handler does not call handleItem after
        // destruction.
        updateHandle.removeMessages(1);

        if (this.readStatusInvoker != null) {
            this.readStatusInvoker.destory();
        }
        this.readStatusInvoker = null;

        // Clears the video registry that onCreate filled.
        VideoAudioActivityRunningTask.VideoActivity.clear();
        if (mBaiduPlayer != null) {
            mBaiduPlayer.stop();
            mBaiduPlayer.onUnregisterReceiver();
        }


        if (newsDetailInvoker != null) {
            newsDetailInvoker.destory();
        }
        newsDetailInvoker = null;
        if (this.liveReplayBroadcast != null) {
            this.liveReplayBroadcast.liveReplayHandle = null;
            LocalBroadcastManager.getInstance(this).unregisterReceiver(this.liveReplayBroadcast);
        }
        liveReplayBroadcast = null;

        // Not null-checked; it is created in onCreate.
        this.liveMediaPlayBackInvoker.destory();

        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; here that is ignored.
        try {
            unregisterReceiver(powerStateReciver);
        } catch (Exception e) {
        }
    }

    @Override
    public void fault(Object err) {
        mBaiduPlayer.setErrorViewVisible(View.VISIBLE);
    }

    /**
     * Requests the token only for logged-in users; called on every resume.
     */
    protected void connectRongYun() {
        UserInfo userInfo = UserInfo.getUserInfo(this);
        if (userInfo.isLogin()) {
            userInfo.getRongyunToken();
        }
    }

    LiveMediaPlayBackInvoker liveMediaPlayBackInvoker;
    LivePlayBackUrlReciver livePlayBackUrlReciver;


    /**
     * Passes the call to the fragment field, which is separate from programsFragment.
     */
    protected void selectLiveTableChild(int tableIndex, int childIndex) {
        fragment.selectLiveTableChild(tableIndex, childIndex);
    }

    /**
     * Central switch for a guide item. It cancels any pending advance, finds the item's index by
     * id, and schedules the next advance. It then picks REPLAY or LIVE, and either shows a stopped
     * poster (isPlaying 0) or starts replay or live playback. Any exception is logged and the rest
     * of the switch is skipped.
     */
    @Override
    public void handleItem(ProgramListItem item) {
        try {

            updateHandle.removeMessages(1);

            if (programList != null) {
                for (int i = 0; i < programList.size(); i++) {
                    if (programList.get(i).getId() == item.getId()) {
                        index = i;
                        break;
                    }
                }
            }

            // Runs after the current message, once handleItem has returned. It reads index at run
            // time and gives up when either time fails to parse.
            updateHandle.postDelayed(() -> {
                Date startTime = null;
                Date endTime = null;

                long currentTime = System.currentTimeMillis();

                startTime = DateParse.parseDate(item.getStarttime(), null);
                endTime = DateParse.parseDate(item.getEndtime(), null);
                if (startTime == null || endTime == null) {
                    return;
                }

                long tempTime = 0;

                // Delay until the next advance. Past programs and programs not yet started use the
                // full duration, and a running one uses the time left. Example: start 10:00, end
                // 11:00, now 10:40 gives 20 minutes, so the message fires at 11:00.
                if (currentTime > endTime.getTime()) {
                    tempTime = endTime.getTime() - startTime.getTime();
                } else if (currentTime > startTime.getTime()) {
                    tempTime = endTime.getTime() - currentTime;
                } else {
                    tempTime = endTime.getTime() - startTime.getTime();
                }

                // A zero or negative duration, where the end is not after the start, schedules
                // nothing.
                if (tempTime > 0) {
                    Message message = new Message();
                    message.what = 1;
                    message.arg1 = index;
                    updateHandle.sendMessageDelayed(message, tempTime);
                }
            }, 0);

            mBaiduPlayer.setErrorViewVisible(View.GONE);

            ProgramListItem.GuideItemState itemState;

            // playerStart > 0 is a look-back timestamp: REPLAY when it is in the past, LIVE
            // otherwise. -1 forces LIVE, and any other value lets ProgramListItem.getItemState
            // decide from the item.
            if (item.getPlayerStart() > 0) {
                if (System.currentTimeMillis() > item.getPlayerStart()) {
                    itemState = ProgramListItem.GuideItemState.REPLAY;
                } else {
                    itemState = ProgramListItem.GuideItemState.LIVE;
                }
            } else {
                if (item.getPlayerStart() == -1) {
                    itemState = ProgramListItem.GuideItemState.LIVE;
                } else {
                    itemState = ProgramListItem.getItemState(item);
                }
            }
            /**
             * 判断视频是在播放还是预约
             * */
            if (item.getIsPlaying() == 0) {

                mBaiduPlayer.stop();
                if (!TextUtils.isEmpty(item.placeholder)) {
                    mBaiduPlayer.setLiveIvPoser(item.placeholder, View.VISIBLE);
                } else {
                    mBaiduPlayer.setLiveIvPoser(articleItem.getLogo(), View.VISIBLE);
                }

                if (ProgramListItem.GuideItemState.REPLAY == itemState) {
                    // playerStart 0 means the choice came from the guide, not from a player
                    // timestamp, so the player's look-back marker is moved to the program start.
                    if (item.getPlayerStart() == 0) {
                        mBaiduPlayer.setProgramComponentLookBack(item.getStarttime());
                    }
                }

            } else {

                mBaiduPlayer.setAutoPlay(true);
                mBaiduPlayer.setLiveIvPoser(item.placeholder, View.GONE);
                Map.Entry<String, String> mapData = null;
                Iterator<Map.Entry<String, String>> iterator = lineMap.entrySet().iterator();

                // Replay uses the review URL of the first line in lineMap; an empty map does
                // nothing.
                if (ProgramListItem.GuideItemState.REPLAY == itemState) {
                    if (iterator.hasNext()) {
                        mapData = iterator.next();

                        String reviewurl = mapData.getValue();
                        Date startDate = null;
                        Date endDate = null;
                        // A player timestamp gives only a start with end 0; a guide item gives the
                        // parsed start and end. If the start can't be parsed, getTime throws and
                        // the outer catch ends the switch before the request is sent.
                        if (item.getPlayerStart() != 0) {
                            startDate = new Date(item.getPlayerStart());
                        } else {
                            startDate = DateParse.parseDate(item.getStarttime(), null);
                            endDate = DateParse.parseDate(item.getEndtime(), null);
                        }

                        long endTime = 0;
                        if (endDate != null) {
                            endTime = endDate.getTime();
                        }
                        AuthMode authMode = URLAuth.EncrptMode(cdnEncypt,
                                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key,
                                AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);

                        // The code stays "" when EncrptMode returns null, and the request still
                        // goes out; LivePlayBackUrlReciver handles the result.
                        String code = "";
                        if (authMode != null) {
                            code = authMode.getCode();
                        }

                        liveMediaPlayBackInvoker.getLiveUrlPlayBackUrl(reviewurl, code, startDate.getTime(), endTime);
                        if (item.getPlayerStart() == 0) {
                            mBaiduPlayer.setProgramComponentLookBack(item.getStarttime());
                        }
                    }
                } else if (ProgramListItem.GuideItemState.LIVE == itemState) {
                    mBaiduPlayer.getMediaObjs().clear();
                    mBaiduPlayer.isLiveReplay = false;
                    mBaiduPlayer.addMediaObjs(videoPlayObj);
                    if (videoPlayObj.getMediaItem().size() > 0) {
                        mBaiduPlayer.setBegin(true);
                        mBaiduPlayer.playVideobj(0);
                    }
                    if (item.getPlayerStart() == 0) {
                        mBaiduPlayer.setProgramComponentLookBack(null);
                    }
                    mBaiduPlayer.onLookBackResult(true);
                }

                setVideoPlayerData();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    ComponentLiveListFragment fragment;

    /**
     * 获取节目单数据
     */
    @Override
    public void getProgram(List<Map<String, List<ProgramListItem>>> data) {
        String lineUrl = "";
        if (videoPlayObj.getMediaItem().size() > 0) {
            lineUrl = ((VideoPlayObj.VideoLineItem) videoPlayObj.getMediaItem().get(0)).getAddress();
        }
        for (int i = 0; i < data.size(); i++) {
            String channelName = data.get(i).keySet().iterator().next();
            List<ProgramListItem> programListItems = data.get(i).get(channelName);
            List<ProgramListItemX> childrenList = new ArrayList<>();
            for (int j = 0; programListItems != null && j < programListItems.size(); j++) {
                ProgramListItem programListItem = programListItems.get(j);
                ProgramListItemX childItem = new ProgramListItemX();
                childItem.parse(programListItem);
                childrenList.add(childItem);
            }
        }
    }

    /**
     * Opens XCommentActivity with the current article, which may be the server's version, under
     * "data".
     */
    public void gotoCommentActivity() {
        Intent intent = new Intent();
        intent.putExtra("data", articleItem);
        intent.setClass(this, XCommentActivity.class);
        startActivity(intent);
    }

    /**
     * Receives the replay URL request made in handleItem and reports the outcome to the player
     * through onLookBackResult.
     */
    class LivePlayBackUrlReciver implements DataInvokeCallBack<BaseMessageReciver> {

        @Override
        public void success(BaseMessageReciver res) {
            Log.d(TAG, "LivePlayBackUrlReciver success");
            if (res.state) {
                JSONObject temp = res.orginData.optJSONObject("data");
                // Success needs state true and a non-empty data.url. A missing URL reports failure
                // with a toast; state false reports failure without one.
                if (temp != null && !TextUtils.isEmpty(temp.optString("url"))) {
                    String vedioUrl = temp.optString("url");
                    mBaiduPlayer.setErrorViewVisible(View.GONE);
                    mBaiduPlayer.stop();

                    // Builds a one-line object with the standard-quality label. The line has no
                    // CDN encryption value, but the object still carries the key and iv. It
                    // replaces the player's list and plays as a replay.
                    VideoPlayObj mediaObj = new VideoPlayObj();
                    VideoPlayObj.VideoLineItem lineItem = new VideoPlayObj.VideoLineItem();
                    lineItem.setCdnEncypt(null);

                    mediaObj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
                    mediaObj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);

                    lineItem.setAddress(vedioUrl);
                    lineItem.setQuality(getString(R.string.standard_quility));
                    mediaObj.getMediaItem().add(lineItem);

                    mBaiduPlayer.getMediaObjs().clear();
                    mBaiduPlayer.addMediaObjs(mediaObj);
                    mBaiduPlayer.setAutoPlay(true);
                    if (mediaObj.getMediaItem().size() > 0) {

                        mBaiduPlayer.isLiveReplay = true;
                        mBaiduPlayer.setBegin(true);
                        mBaiduPlayer.setLoadingViewBgTransparent();
                        mBaiduPlayer.playVideobj(0);
                    }

                    mBaiduPlayer.onLookBackResult(true);
                } else {
                    mBaiduPlayer.onLookBackResult(false);
                    ToastUtil.show(VideoLiveDetailActivity.this, R.string.getplaybackurlerror);
                }

            }
            else {
                mBaiduPlayer.onLookBackResult(false);
            }
        }

        @Override
        public void fault(Object err) {
            // A failed request shows the same toast and reports failure, so the player can leave
            // its look-back state.
            Log.d(TAG, "LivePlayBackUrlReciver fault");
            ToastUtil.show(VideoLiveDetailActivity.this, R.string.getplaybackurlerror);
            mBaiduPlayer.onLookBackResult(false);
        }
    }


    //<editor-fold desc="阅读量统计">
    ReadStatusInvoker readStatusInvoker;

    /**
     * Sends the read statistic for the article id with type 1. Success reports the server's
     * virtualIncrement to analytics, and failure reports an increment of 1.
     */
    public void readStatus() {
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {
            @Override
            public void success(ReadDataReciver res) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, res.virtualIncrement);
            }

            @Override
            public void fault(Object err) {
                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1L);
            }
        });
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
    }

    //</editor-fold>


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // For this request code, only a result with buyVip true re-checks the pay view for the
        // current article.
        if (requestCode == 12135) {
            if (data != null && data.getBooleanExtra("buyVip", false)) {
                videoPayUtil.judgeShowPayView(articleItem);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // readEnter here and readExit in onStop send the same fields, which are read again each
        // time, so after success they describe the server's article.
        if (articleItem != null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readEnter(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (articleItem != null) {
            UserInfo userInfo = UserInfo.getUserInfo(this);
            AcquisitionManager.getInstance().readExit(userInfo, articleItem.getId() + "", DomainUtil.getDomain(articleItem.getUrl()), articleItem.getUrl(), articleItem.getTitle(), articleItem.getContent());

        }
    }


    @Override
    public void noNetwork() {
        // Only installs a click handler on the error view: it repeats the detail request when
        // hasNetWork is true and shows the network dialog otherwise.
        mErrorView.setOnClickListener(v -> {
            if (hasNetWork) {
                getVideoDetail();
            } else {
                showNetWorDialog();
            }
        });
    }

    /**
     * Hides the poster, then asks the program list for the item at this timestamp; a null answer
     * stops here. Without the list, an empty ProgramListItem is used. playerStart is set to the
     * timestamp so handleItem picks REPLAY for a past time or LIVE for -1; -1 also refreshes the
     * list's highlighted item.
     */
    @Override
    public void onLookBackTimeStampChanged(long timeStamp) {
        ///通知直播列表的页面点击切换节目到回看状态

        mBaiduPlayer.getLoadingViewControl().hidePoster();
        ProgramListItem item = null;
        if (programsFragment != null) {
            item = programsFragment.setPlayingStartTime(timeStamp);
        } else {
            item = new ProgramListItem();
        }
        if (item != null) {
            item.setPlayerStart(timeStamp);
            handleItem(item);
            if (timeStamp == -1) {
                if (programsFragment != null) {
                    programsFragment.freshAdapter(item);
                }
            }
        }
    }

    /**
     * Stores the list for the handler and handleItem, and gives the player a name and start time
     * for each program. A null list throws at the loop.
     */
    public void setPrograms(List<ProgramListItem> programList) {
        this.programList = programList;
        List<IProgram> programs = new ArrayList<>();
        for (ProgramListItem item : programList) {
            programs.add(new ProgramMod(item.getName(), item.getStarttime()));
        }
        mBaiduPlayer.setProgramList(programs);
    }

    /**
     * Same path as a guide click.
     */
    public void freshShiled(ProgramListItem nextItem) {
        handleItem(nextItem);
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }
}
