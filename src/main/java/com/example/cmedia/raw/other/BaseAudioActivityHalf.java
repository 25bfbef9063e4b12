/*
 * Runs a half-screen audio player screen that shows one article's audio, its pay state, its
 * description and related components. onCreate finds the views, adds placeholder rows, and reads
 * the article and catalog from a deep-link URI or intent extras. It then sets up the pay views and
 * read statistics, registers with EventBus and calls the subclass's bindAudioService. Clicks on
 * the play toggle go through onClick, which either starts the first playback with startPlay or
 * hands off to togglePauseAudio, and Boolean EventBus events keep isPlay and the toggle in step. A
 * network receiver calls checkNetType, which can stop playback and show a notice dialog; the
 * dialog's buttons set isCloseNetQuest, which turns the next toggle click into a new network
 * check. finish() and onDestroy release the registrations and write to MMKV which audio id a later
 * screen may continue.
 */
package com.example.cmedia.raw.other;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.fenralia.app.user.utils.DeviceInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放 半屏
 */
public abstract class BaseAudioActivityHalf extends StyleSetActivity implements View.OnClickListener {

    /**
     * Audio address passed to startPlay; startReadNews does nothing while it is empty.
     */
    protected String url;
    /**
     * Works with isAutoPlay: if auto-play is off, the first toggle click starts playback itself
     * and clears this flag, and later clicks only toggle pause.
     */
    protected boolean isFirst = true;
    protected boolean isAutoPlay = true;
    public LinearLayout broccoliLayout;
    /**
     * Updated by togglePlayStatus events and mirrored into togglePauseBtn; finish() reads it to
     * decide what audio id to keep.
     */
    protected boolean isPlay = false;
    protected boolean isComplete = false;
    protected boolean getDeatils = false;

    protected CatalogItem catalogItem;

    /**
     * TYPE_NO_NETWORK and TYPE_NOT_WIFI are the kinds that showNoticeDialog accepts; dialogType
     * holds the kind last built and is -1 before any dialog.
     */
    protected final int TYPE_NO_NETWORK = 0;
    private View cl_lyaout;
    /**
     * True from initNetStatusBroad until the receiver is unregistered.
     */
    boolean isRegistNet;
    /**
     * Set when the user dismisses a network notice without going on; while it is true, a toggle
     * click runs checkNetType again instead of playing.
     */
    private boolean isCloseNetQuest;
    protected final int TYPE_NOT_WIFI = 1;
    protected int dialogType = -1;
    protected NetChangeReceiver receiver;
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected.
     */
    protected AbsAudioPlayService.AudioPlayBinder serviceBinder;
    /**
     * When true, a Wi-Fi result in checkNetType resumes playback through netChangePlay.
     */
    public boolean isGetDeatils = false;
    /**
     * MMKV key for the audio id a later screen may continue; getArgs compares against it and
     * finish() writes it.
     */
    public final String AudioID = "Audio_ID";
    public final String Audio = "Audio";
    /**
     * pageNum and pageSize are passed to every topicListDataInvoker request.
     */
    protected int pageNum = 1;
    protected int pageSize = 15;
    protected boolean openLikeBtn;
    boolean loadedImg;
    TextSeekBar seekbar;
    ImageButtonX loopModeBtn;
    ImageView speedIv;
    CheckBox togglePauseBtn;
    TextView streamLineBtn;
    TextView tvPlayCount, tvAuthor, tvPublishData;
    ReadStatusInvoker readStatusInvoker;
    protected String cdnEncrypt;
    protected NormalPayUtil normalPayUtil;
    protected RelativeLayout playPanelLayout;
    protected TextView payAmount, tvVipPayHowmuch;
    TextView audioDesTitle, audioDes;
    ImageView arrowIco;
    TextView showMoreDes;
    TextView titleView;
    ImageView logoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView must run before the placeholder loop that uses broccoliLayout,
        // and getArgs must run before setBaseInfo and intPayViews, which read articleItem and
        // catalogItem.
        super.onCreate(savedInstanceState);
        getPermission();

        initView();
        String content_list = AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_list();
        // A server config value of exactly "1" selects the layout_broccoli21 placeholder rows; any
        // other value, null included, selects layout_broccoli22. Either way three rows are added.
        boolean isNewCategoryList = "1".equals(content_list);

        if (isNewCategoryList) {
            if (broccoliLayout != null) {
                for (int i = 0; i < 3; i++) {
                    broccoliLayout.addView(LayoutInflater.from(this).inflate(R.layout.layout_broccoli21, null));
                }
            }
        } else {
            if (broccoliLayout != null) {
                for (int i = 0; i < 3; i++) {
                    broccoliLayout.addView(LayoutInflater.from(this).inflate(R.layout.layout_broccoli22, null));
                }
            }
        }
        StatusBarUtil.setLightMode(this);
        getArgs();
        setBaseInfo();
        intPayViews();

        if (articleItem != null)
            readStatus();
        setListener();
        sendHideFloaWinMsg();
        // Replaces the field's default of true with the stored setting, which is false when
        // nothing has been stored.
        isAutoPlay = MMKV.defaultMMKV().decodeBool("AUTO_PLAY", false);
        EventBus.getDefault().register(this);
        AppfacBuyEnableUtils.refresh(this, false);
        showPageTransition();

        bindAudioService();

        if (arrowIco != null) {

            // The selected state of showMoreDes records whether the description is expanded. A
            // click collapses it to one line or expands it to unlimited lines, and rotates the
            // arrow by -180 or +180. Since rotationBy is relative, the arrow alternates between
            // two positions.
            arrowIco.setOnClickListener(v -> {

                if (showMoreDes.isSelected()) {
                    audioDes.setMaxLines(1);
                    arrowIco.animate().rotationBy(-180).start();
                } else {
                    audioDes.setMaxLines(Integer.MAX_VALUE);
                    arrowIco.animate().rotationBy(180).start();
                }
                showMoreDes.setSelected(!showMoreDes.isSelected());
            });
        }
    }

    protected abstract void bindAudioService();


    /**
     * Asks for the permission only when the check fails. The result callback ignores the outcome,
     * so onCreate goes on either way, and sendShowFloaWinMsg checks the permission again before
     * showing anything.
     */
    private void getPermission() {

        if (!PermissionUtils.checkPermission(this)) {

            PermissionUtils.requestPermission(this, new OnPermissionResult() {

                @Override
                public void permissionResult(boolean success) {
                }
            });
        }
    }


    /**
     * Clears the activity title and puts the article title in titleView instead; articleItem and
     * titleView must already be set.
     */
    protected void setBaseInfo() {

        setTitle("");
        titleView.setText(articleItem.getTitle());
    }

    /**
     * Looks up the price views and builds the NormalPayUtil that decides which of them to show.
     */
    private void intPayViews() {


        this.payAmount = Utility.findViewById(mRootView, R.id.pay_how_much);
        tvVipPayHowmuch = Utility.findViewById(mRootView, R.id.tv_vip_pay_how_much);
        // The cast requires tvVipPayHowmuch's background to be a GradientDrawable. The same
        // drawable object, with its radius of 90, is then set on both price views.
        GradientDrawable payBackground = (GradientDrawable) tvVipPayHowmuch.getBackground();
        payBackground.setCornerRadius(90);
        payBackground.setGradientRadius(90);
        payAmount.setBackground(payBackground);
        tvVipPayHowmuch.setBackground(payBackground);
        this.playPanelLayout = Utility.findViewById(mRootView, R.id.playPanelLayout);

        // payView lists the views for the unpaid state and paidView lists those for the paid
        // state. Paid content arrives through onPaidContent and is passed on as the audio JSON to
        // onPaidAudio.
        normalPayUtil = new NormalPayUtil(this, catalogItem, new NormalPayUtil.Others() {

            public TextView getVipPayView() {

                return tvVipPayHowmuch;
            }

            public String operation() {

                return getString(R.string.pay_buy_audio);
            }

            @Override
            public List<View> payView() {

                List<View> viewList = new ArrayList<>();
                viewList.add(payAmount);
                return viewList;
            }

            // playPanelLayout is always included; getPaidViews adds more views only when it
            // returns a non-empty list.
            public List<View> paidView() {

                List<View> viewList = new ArrayList<>();
                viewList.add(playPanelLayout);
                List<View> paidViews = BaseAudioActivityHalf.this.getPaidViews();

                if (paidViews != null && paidViews.size() != 0) {
                    viewList.addAll(paidViews);
                }
                return viewList;
            }

            @Override
            public TextView openView() {

                return payAmount;
            }
        }, new PaidContentListener() {

            @Override
            public void onPaidContent(PaidMetas metas) {

                BaseAudioActivityHalf.this.onPaidAudio(metas.getAudio());
            }
        }, true);
    }

    protected abstract void onPaidAudio(String audioJson);

    /**
     * Every view here comes from mRootView except componentLinear, which comes from the activity's
     * findViewById. The last two calls can be overridden, so subclasses can restyle the title bar
     * and the half-screen parts.
     */
    protected void initView() {

        arrowIco = Utility.findViewById(mRootView, R.id.arrowIco);
        showMoreDes = Utility.findViewById(mRootView, R.id.showMoreDes);
        tvPlayCount = Utility.findViewById(mRootView, R.id.tvPlayCount);
        tvAuthor = Utility.findViewById(mRootView, R.id.tvAuthor);
        tvPublishData = Utility.findViewById(mRootView, R.id.tvPublishData);
        broccoliLayout = Utility.findViewById(mRootView, R.id.broccoliLayout);
        titleView = Utility.findViewById(mRootView, R.id.titleView);
        logoView = Utility.findViewById(mRootView, R.id.image_toggle_bg);

        seekbar = Utility.findViewById(mRootView, R.id.seekbar);
        loopModeBtn = Utility.findViewById(mRootView, R.id.loopModeBtn);
        speedIv = Utility.findViewById(mRootView, R.id.speedIv);
        // Clears any click listener on the speed icon, so tapping it does nothing unless a
        // subclass sets one later.
        speedIv.setOnClickListener(null);
        togglePauseBtn = Utility.findViewById(mRootView, R.id.togglePauseBtn);
        streamLineBtn = Utility.findViewById(mRootView, R.id.streamLineBtn);

        audioDesTitle = Utility.findViewById(mRootView, R.id.audioDesTitle);
        audioDes = Utility.findViewById(mRootView, R.id.audioDes);
        cl_lyaout = Utility.findViewById(mRootView, R.id.cl_product);
        mErrorView = Utility.findViewById(mRootView, R.id.error_view);
        this.emptyTipsText = Utility.findViewById(mRootView, R.id.emptyTipsText);
        ImageView icon_empty = mErrorView.findViewById(R.id.image_loading);
        Drawable defaultDrawable = ContextCompat.getDrawable(this, R.drawable.net_not_give_force);
        // The error view's image is loaded from the server config's network value, with
        // net_not_give_force as the fallback drawable.
        FunKt.load(icon_empty, AppFactoryGlobalConfig.getAppServerConfigInfo(this).getNetwork(), defaultDrawable);
        componentLinear = findViewById(R.id.linear_layout_relative_component);
        setTitleBarColor();
        initHalfScreenView();
    }

    protected TextView emptyTipsText;
    protected LinearLayout componentLinear;
    protected TopicListDataInvoker topicListDataInvoker;
    protected View mErrorView;

    protected void setTitleBarColor() {

        mTitileBar.setBackgroundColor(Color.parseColor("#FAFAFA"));
    }

    /**
     * Hides the title bar's more container and creates the invoker that getComponentData uses.
     */
    protected void initHalfScreenView() {

        mTitlebar_MoreContainer.setVisibility(View.GONE);
        topicListDataInvoker = new TopicListDataInvoker(new DataInvokeCallBack<TopicDetailDataReciver>() {

            @Override
            public void success(TopicDetailDataReciver dataReciver) {

                Log.d(TAG, "success");
                if (componentLinear != null) {
                    // Each successful response replaces every component view, so repeated loads do
                    // not stack up. A fault only logs, so the previous components stay.
                    componentLinear.removeAllViews();
                    NewsDetailComponentUtils.addComponentList(componentLinear, dataReciver.componentItems, articleItem, BaseAudioActivityHalf.this, getSupportFragmentManager(), 1);
                }
            }

            @Override
            public void fault(Object obj) {

                Log.e(TAG, "fault");
            }
        });
    }

    /**
     * togglePauseBtn must exist in the layout; streamLineBtn is optional.
     */
    private void setListener() {

        togglePauseBtn.setOnClickListener(this);

        if (streamLineBtn != null) {
            streamLineBtn.setOnClickListener(this);
        }
    }

    /**
     * commentDialogFram must already be set; it is given the current article before it is shown.
     */
    protected void showInputComment() {

        commentDialogFram.articleItem = articleItem;
        commentDialogFram.show(mRootView);
    }

    @Override
    public int getStatusBarColor() {

        return Color.parseColor("#FAFAFA");
    }

    /**
     * Builds articleItem and catalogItem from one of two sources. A deep-link URI supplies the
     * articleid, title and cname query parameters; otherwise the parcelable extras "data" and
     * "catalog" are used.
     */
    protected void getArgs() {

        Uri uri = getIntent().getData();

        if (uri != null) {
            String id = uri.getQueryParameter("articleid");
            String title = uri.getQueryParameter("title");
            String cname = uri.getQueryParameter("cname");
            String tag = uri.getQueryParameter("tag");
            catalogItem = new CatalogItem();
            catalogItem.setCatname(cname);
            articleItem = new ArticleItem();
            try {
                articleItem.setTitle(title);

                // A non-numeric articleid such as "abc" makes Long.valueOf throw. The empty catch
                // keeps the title and leaves the id at its default.
                if (!TextUtils.isEmpty(id)) articleItem.setId(Long.valueOf(id));
            } catch (Exception e) {
            }
        } else {
            articleItem = getIntent().getParcelableExtra("data");
            catalogItem = getIntent().getParcelableExtra("catalog");
        }

        try {
            // Runs for both sources, so the category and navigate_id extras always overwrite the
            // catalog's type and id, with null when those extras are absent.
            if (catalogItem == null) catalogItem = new CatalogItem();
            catalogItem.setCatalog_type(getIntent().getStringExtra("category"));
            catalogItem.setCatid(getIntent().getStringExtra("navigate_id"));

            if (articleItem == null) {
                articleItem = new ArticleItem();
                // A missing or non-numeric article_id throws at the last line of this block, after
                // the other fields are set, so only the id is left unset.
                articleItem.setSummary(getIntent().getStringExtra("summary"));
                articleItem.setTitle(getIntent().getStringExtra("title"));
                articleItem.setUrl(getIntent().getStringExtra("url"));
                articleItem.setIsAdvertisement(getIntent().getIntExtra("isAdvertisement", 0));
                articleItem.setIsBarrage(getIntent().getIntExtra("isBarrage", 0));
                articleItem.setReferSourceID(getIntent().getStringExtra("ReferSourceID"));
                articleItem.setIsComment(getIntent().getStringExtra("isComment"));
                articleItem.setId(Long.parseLong(getIntent().getStringExtra("article_id")));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            fromAudioWinUtils = getIntent().getBooleanExtra("fromAudioWinUtils", false);
            // With no stored value, decodeLong returns -1. For example, if a stored id of 42
            // matches the article id 42, continuePlay becomes true.
            if (articleItem.getId() == MMKV.defaultMMKV().decodeLong(AudioID, -1)) {
                continuePlay = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected boolean fromAudioWinUtils = false;
    protected boolean continuePlay = false;

    /**
     * An article with a positive cid loads topic detail by cid; otherwise it loads by article id,
     * together with the user id and parent id. Results arrive in the callback from
     * initHalfScreenView.
     */
    protected void getComponentData() {

        if (articleItem.getCid() > 0) {
            topicListDataInvoker.getTopicDetailById(String.valueOf(articleItem.getCid()), pageNum, pageSize);
        } else {
            topicListDataInvoker.getArticleById(String.valueOf(articleItem.getId()), UserInfo.getUserInfo(this).getUserid(), articleItem.getParentId(), pageNum, pageSize);
        }
    }


    /**
     * Shows the please-login toast, then starts the login flow in the given context.
     */
    protected void intoLogin(Context context) {

        ToastUtil.show(context, R.string.please_login);
        LoginUtils.invokeLogin(context);
    }

    public abstract void startPlay(String url, ArticleItem articleItem, String cdnConfigEncrypt);

    /**
     * onDestroy passes this object to unbindService and then sets it to null, so it must be bound
     * by the time the activity is destroyed.
     */
    protected ServiceConnection audioServiceConnect = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {

            serviceBinder = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            serviceBinder = (AbsAudioPlayService.AudioPlayBinder) service;
        }
    };

    @Override
    public int getLayoutResID() {

        return R.layout.activity_audio_player_half;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.togglePauseBtn) {

            // After a dismissed network notice, the click only runs the network check again and
            // never plays.
            if (isCloseNetQuest) {
                checkNetType();
                return;
            }
            // Trace with auto-play off: the first click stops other audio through KillMusicUtils,
            // sets isFirst to false and calls startPlay, and the second click goes to
            // togglePauseAudio. With auto-play on, every click goes to togglePauseAudio.
            if (isFirst && !isAutoPlay) {
                KillMusicUtils.stopAudioVod(this);
                isAutoPlay = true;

                isFirst = false;
                isComplete = true;
                startPlay(url, articleItem, cdnEncrypt);
            } else {
                togglePauseAudio();
            }
        } else if (v.getId() == R.id.streamLineBtn) {
            showStreamLine();
        }
    }

    abstract void showStreamLine();

    abstract void openProgramList();

    abstract void togglePauseAudio();

    /**
     * Decodes the resource as a bitmap and tints a mutated copy. Because of mutate, the tint does
     * not change other drawables that share the same state.
     */
    protected Drawable tintDrawable(int drawableId, int color) {
        Bitmap btp = BitmapFactory.decodeResource(getResources(), drawableId);
        BitmapDrawable bd = new BitmapDrawable(getResources(), btp);

        return Utility.tintDrawable(color, bd.mutate());
    }

    protected void updateToggleDrawable() {
        // The checkbox's checked state is the only playing indicator that is updated here.
        togglePauseBtn.setChecked(isPlay);
    }


    /**
     * Copies url onto the article as its text audio url, then resets and fills the shared
     * ReadNewsObject before calling show and play, so playback starts with this article's state.
     */
    private void startReadNews() {
        if (TextUtils.isEmpty(url)) return;
        articleItem.setText_audio_url(url);
        ReadNewsObject.Companion.getInstance(getApplicationContext()).setCompleted(false);
        ReadNewsObject.Companion.getInstance(getApplicationContext()).setArticleItem(articleItem);
        ReadNewsObject.Companion.getInstance(getApplicationContext()).setIsVideoOrAudio(true);
        ReadNewsObject.Companion.getInstance(getApplicationContext()).show();
        ReadNewsObject.Companion.getInstance(getApplicationContext()).play();
    }

    //发送显示小窗消息
    protected final void sendShowFloaWinMsg() {
        // The floating window starts only when the permission check passes; otherwise nothing
        // happens.
        boolean b = PermissionUtils.checkPermission(this);
        if (b) startReadNews();
    }

    //发送隐藏小窗消息
    protected final void sendHideFloaWinMsg() {
        // Sent with LocalBroadcastManager, so only receivers registered in this app process get
        // "HideAction".
        Intent intent = new Intent();
        intent.setAction("HideAction");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    @Override
    public void finish() {

        // Cleanup runs in finish(), and onDestroy repeats the unregistering for a destroy without
        // finish(). This matches the EventBus registration in
        // onCreate and the receiver registered by initNetStatusBroad. isRegistNet guards against
        // unregistering twice.
        super.finish();
        EventBus.getDefault().unregister(this);


        if (readStatusInvoker != null) {
            readStatusInvoker.destory();
        }
        readStatusInvoker = null;

        if (this.receiver != null && isRegistNet) {

            unregisterReceiver(this.receiver);
            this.receiver = null;
            isRegistNet = false;
        }

        if (commentDialogFram != null) {
            commentDialogFram.dismiss();
            commentDialogFram.destory();
        }

        // A phone that is not playing clears the stored id to -1, so a later screen will not
        // continue it. Playing, or any pad, stores AudioIDs instead; for example, an AudioIDs of
        // 42 lets a reopened article 42 set continuePlay.
        if (!isPlay && !DeviceInfo.getDeviceInfo(this).isPad()) {
            MMKV.defaultMMKV().encode(AudioID, -1L);
        } else {
            MMKV.defaultMMKV().encode(AudioID, AudioIDs);
        }
    }

    /**
     * Value that finish() stores under AudioID; it is 0 unless a subclass assigns it.
     */
    protected long AudioIDs;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The binding is released before the connection field is set to null.
        unbindService(audioServiceConnect);
        audioServiceConnect = null;
        // Checks before unregistering, since finish() may already have unregistered this object.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (this.receiver != null && isRegistNet) {
            unregisterReceiver(this.receiver);
            this.receiver = null;
            isRegistNet = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Only a result with request code 12135 whose data carries a true buyVip extra makes the
        // pay view state be checked again for the current article.
        if (requestCode == 12135) {
            if (data != null) {
                if (data.getBooleanExtra("buyVip", false)) {
                    normalPayUtil.judgeShowPayView(articleItem);
                }
            }
        }

    }

    /**
     * 阅读统计
     */
    public void readStatus() {

        // Reads analytics are recorded once per call either way: on success with the server's
        // virtualIncrement, on fault with 1.
        readStatusInvoker = new ReadStatusInvoker(new DataInvokeCallBack<ReadDataReciver>() {

            @Override
            public void success(ReadDataReciver reciver) {

                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, reciver.virtualIncrement);
            }


            @Override
            public void fault(Object message) {

                AnalysisUtils.readsAnalysis(getApplicationContext(), articleItem, 1);
            }
        });
        // The article id is sent as a decimal string, for example 42 becomes "42".
        readStatusInvoker.readStatistics(articleItem.getId() + "", 1);
    }

    @Override
    protected void initNetStatusBroad() {

        // One network change can send several of these three broadcasts, and each one calls
        // checkNetType; showNoticeDialog's early return keeps a second dialog of the same kind
        // from appearing.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);//监听wifi是开关变化的状态
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);//监听wifi连接状态广播,是否连接了一个有效路由
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //监听网络连接，包括wifi和移动数据的打开和关闭,以及连接上可用的连接都会接到监听
        receiver = new NetChangeReceiver();
        registerReceiver(receiver, filter);
        isRegistNet = true;
    }

    public void checkNetType() {
        NetworkInfo mNetworkInfo = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        // Mobile data stops playback and asks the user to confirm. Wi-Fi clears isCloseNetQuest
        // and resumes only when isGetDeatils is set. Any other available type just sets
        // hasNetWork.
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()) {
            hasNetWork = true;
            if (mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                netChangeStopPlay();
                showNoticeDialog(TYPE_NOT_WIFI);
            } else if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                isCloseNetQuest = false;
                if (isGetDeatils) {
                    netChangePlay();
                }
            }
        } else {
            // With no active or available network, playback is stopped and noNetwork runs before
            // the notice is shown.
            hasNetWork = false;
            netChangeStopPlay();
            noNetwork();
            showNoticeDialog(TYPE_NO_NETWORK);
        }
    }

    protected Dialog dialog;

    void showNoticeDialog(int dialog_type) {
        // A dialog of the same kind that is already showing is kept as it is. A dialog of the
        // other kind is dismissed and replaced by a new one.
        if (dialog != null && dialogType == dialog_type && dialog.isShowing()) {
            return;
        }

        dialogType = dialog_type;

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View audio_notic = inflater.inflate(R.layout.audio_notic, null);
        TextView audio_notice_title = (TextView) audio_notic.findViewById(R.id.audio_notice_title);
        TextView audio_notice_btn1 = (TextView) audio_notic.findViewById(R.id.audio_notice_btn1);
        TextView audio_notice_btn2 = (TextView) audio_notic.findViewById(R.id.audio_notice_btn2);

        dialog = null;
        dialog = new Dialog(this, R.style.loadingDialogStyle);
        dialog.setContentView(audio_notic);

        if (dialog_type == TYPE_NO_NETWORK) {
            audio_notice_title.setText(R.string.audio_notice_noNetWork);
            audio_notice_btn1.setText(R.string.audio_notice_Got_it);
            audio_notice_btn2.setText(R.string.audio_notice_Go_check);

            // "Got it" sets isCloseNetQuest, so the next toggle click checks the network again
            // instead of playing.
            audio_notice_btn1.setOnClickListener(v -> {
                isCloseNetQuest = true;
                if (dialog.isShowing()) dialog.dismiss();
            });

            // Clears the flag and opens the system wireless settings; when the user returns, the
            // receiver's next broadcast runs checkNetType again.
            audio_notice_btn2.setOnClickListener(v -> {
                isCloseNetQuest = false;
                startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                if (dialog.isShowing()) dialog.dismiss();
            });
        } else if (dialog_type == TYPE_NOT_WIFI) {
            audio_notice_title.setText(R.string.audio_notice_isNotWifi);
            audio_notice_btn1.setText(R.string.audio_notice_goON);
            audio_notice_btn2.setText(R.string.audio_notice_close);

            // Continuing on mobile data clears the flag and resumes playback through
            // netChangePlay.
            audio_notice_btn1.setOnClickListener(v -> {
                isCloseNetQuest = false;
                netChangePlay();
                if (dialog.isShowing()) dialog.dismiss();
            });

            // Closing sets isCloseNetQuest, so playback stays stopped until a toggle click gets a
            // fresh network check.
            audio_notice_btn2.setOnClickListener(v -> {
                isCloseNetQuest = true;
                if (dialog.isShowing()) dialog.dismiss();
            });
        }
        dialog.show();
    }

    /**
     * Empty here, and checkNetType calls it on mobile data or with no network, so stopping
     * playback on a network change depends on an override.
     */
    public void netChangeStopPlay() {

    }

    /**
     * Empty here, and it is called on Wi-Fi or when the user chooses to continue, so resuming
     * depends on an override.
     */
    public void netChangePlay() {

    }


    /**
     * Shows one string per row. A recycled convertView is reused, and the item layout is inflated
     * only when none is given.
     */
    class AuidoStreamLineAdaptor extends BaseAdaptor<String> {

        public AuidoStreamLineAdaptor(Context context, List<String> list) {

            super(context, list);
        }

        public AuidoStreamLineAdaptor(Context context) {

            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            if (convertView == null) {

                convertView = LayoutInflater.from(mContext).inflate(R.layout.aappfactory_audioline_item, null);
            }

            TextView audioLineItem = (TextView) Utility.findViewById(convertView, R.id.audioLineItem);


            audioLineItem.setText(this.getItem(position));

            return convertView;
        }

    }

    /**
     * Default palette color of red.
     */
    protected int getPaletteColor() {

        return Color.RED;
    }

    /**
     * Returning null, or an empty list, adds no views beyond playPanelLayout to the paid state.
     */
    protected List<View> getPaidViews() {

        return null;
    }

    /**
     * EventBus matches subscribers by event type, so any Boolean posted on the default bus reaches
     * this method on the main thread and sets the playing state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void togglePlayStatus(Boolean playing) {

        isPlay = playing;
        updateToggleDrawable();
    }

    /**
     * Does nothing when the layout has no cl_product view.
     */
    public void setCl_lyaoutVisiable(int visibility) {
        if (cl_lyaout != null) cl_lyaout.setVisibility(visibility);
    }

    protected class NetChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // Every matching broadcast, including ones that do not change the network type, runs
            // the full check.
            checkNetType();
        }
    }

    public interface ChatRoomListener {
        public void chartRoom(boolean isopen, String author);
    }

    /**
     * Fetches the article detail and reports the chat room state to the listener. It passes true
     * and the author only when the response, its chatRoom and isOpen are all present; a missing
     * author gives an empty name.
     */
    public static void isChartRoom(Context context, String aticleid, ChatRoomListener listener) {
        NewsDetailInvoker newsDetailInvoker = new NewsDetailInvoker(new DataInvokeCallBack<ArticleItemReciver>() {
            @Override
            public void success(ArticleItemReciver reciver) {

                if (reciver != null) {
                    if (reciver.chatRoom != null) {
                        if (reciver.chatRoom.isOpen) {
                            String name = "";
                            if (reciver.articleItem != null && reciver.articleItem.Author != null) {
                                name = reciver.articleItem.Author;
                            }
                            listener.chartRoom(true, name);
                        } else {
                            listener.chartRoom(false, null);
                        }

                    } else {
                        listener.chartRoom(false, null);
                    }
                } else {
                    // A null response, a missing chatRoom, a closed room and a fault each report
                    // false with a null name, so the listener is called exactly once per request.
                    listener.chartRoom(false, null);
                }
            }

            @Override
            public void fault(Object obj) {
                listener.chartRoom(false, null);
            }
        });

        UserInfo userInfo = UserInfo.getUserInfo(context);
        // A logged-in user calls the WithUid request with the user id as the third argument;
        // otherwise the user id is passed as the second argument of getArticleById.
        if (userInfo.isLogin()) {
            newsDetailInvoker.getArticleByIdWithUid(aticleid + "", "", userInfo.getUserid());
        } else {
            newsDetailInvoker.getArticleById(aticleid + "", userInfo.getUserid(), "");
        }
    }

    @Override
    protected boolean needLoadTopBgSkin() {
        // Returns false for this screen, turning off the top background skin.
        return false;
    }

}
