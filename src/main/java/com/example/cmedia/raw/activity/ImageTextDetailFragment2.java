/*
 * Shows one news article's detail page: it reads the arguments, builds its views and helpers, and
 * can render HTML handed over through static fields at once before the full detail arrives. The
 * full detail is requested with this instance's timeStamp. The result comes back as an EventBus
 * event and is matched to this instance by reference. success then fills the WebView, title block,
 * summary, audio fragment, native video player with its ad chain, and the read-aloud controls.
 * Scrolling drives the host's title bar, read progress and the floating inline player. Page
 * scripts reach the fragment through JavaScript interfaces. The lifecycle callbacks pause, resume
 * and release the players, the receiver and the WebView.
 */
package com.example.cmedia.raw.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.widget.AbsoluteLayout;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.location.BDLocation;
import com.example.cmedia.R;
import com.example.cmedia.raw.other.AdCliclkListenter;
import com.example.cmedia.raw.other.AdDataInvoker;
import com.example.cmedia.raw.other.AdEvent;
import com.example.cmedia.raw.other.AdItem;
import com.example.cmedia.raw.other.Addintegral;
import com.example.cmedia.raw.other.AfpStaticsUtils;
import com.example.cmedia.raw.other.AnalysisUtils;
import com.example.cmedia.raw.other.AppConfig;
import com.example.cmedia.raw.other.AppFactoryGlobalConfig;
import com.example.cmedia.raw.other.AppfacBuyEnableUtils;
import com.example.cmedia.raw.other.ArticleItem;
import com.example.cmedia.raw.other.ArticleItemReciver;
import com.example.cmedia.raw.other.BaseBackActivity;
import com.example.cmedia.raw.other.BaseSpiderView;
import com.example.cmedia.raw.other.CatalogItem;
import com.example.cmedia.raw.other.CollectionController;
import com.example.cmedia.raw.other.CustomColumns;
import com.example.cmedia.raw.other.DataInvokeCallBack;
import com.example.cmedia.raw.other.DetailAdvBaseHolder;
import com.example.cmedia.raw.other.DetailKitKt;
import com.example.cmedia.raw.other.FunKt;
import com.example.cmedia.raw.other.GiveMoneyDialog;
import com.example.cmedia.raw.other.GivenMoneyPeopleListAdapter;
import com.example.cmedia.raw.other.H5PayJavaScriptInterface;
import com.example.cmedia.raw.other.HandleDataCollectActivity;
import com.example.cmedia.raw.other.IAdResultItem;
import com.example.cmedia.raw.other.IAttentionCall;
import com.example.cmedia.raw.other.ILocation;
import com.example.cmedia.raw.other.JSImgItem;
import com.example.cmedia.raw.other.KillMusicUtils;
import com.example.cmedia.raw.other.LoginEvent;
import com.example.cmedia.raw.other.LoginUtils;
import com.example.cmedia.raw.other.MJavaScriptInterface;
import com.example.cmedia.raw.other.NewsDetailAudioPlayerFragment;
import com.example.cmedia.raw.other.NewsItemClickUtils;
import com.example.cmedia.raw.other.NormalNewsDetailControl;
import com.example.cmedia.raw.other.OnPermissionResult;
import com.example.cmedia.raw.other.PaidMetas;
import com.example.cmedia.raw.other.PayAmountListener;
import com.example.cmedia.raw.other.PermissionUtil;
import com.example.cmedia.raw.other.PermissionUtils;
import com.example.cmedia.raw.other.PowerStateReciver;
import com.example.cmedia.raw.other.ReadDataReciver;
import com.example.cmedia.raw.other.ReadNewsObject;
import com.example.cmedia.raw.other.ReadPlayView;
import com.example.cmedia.raw.other.SSPAdModel;
import com.example.cmedia.raw.other.ShareComponent;
import com.example.cmedia.raw.other.ShareGridItem;
import com.example.cmedia.raw.other.ShowSwitch;
import com.example.cmedia.raw.other.ToastUtil;
import com.example.cmedia.raw.other.UserRecommend;
import com.example.cmedia.raw.other.Utility;
import com.example.cmedia.raw.other.VideoAddressGet;
import com.example.cmedia.raw.other.VideoAudioActivityRunningTask;
import com.example.cmedia.raw.other.VideoPlayObj;
import com.example.cmedia.raw.other.VideoPlayer;
import com.example.cmedia.raw.other.VideoPlayerListenerImpl;
import com.example.cmedia.raw.other.WeatherSetter;
import com.example.cmedia.raw.other.WebBrowser;
import com.example.cmedia.raw.other.WebViewInsertHandle;
import com.fenralia.app.user.model.UserInfo;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment serves as its own detail-result callback, the WebView's pinch-zoom listener, the
 * click handler for the reward button, the reward dialog's status receiver and the follow-state
 * callback.
 */
public class ImageTextDetailFragment2 extends Fragment implements DataInvokeCallBack<ArticleItemReciver>, WebBrowser.ZoomTouchListener, View.OnClickListener, GiveMoneyDialog.GivenMoneyStatus, IAttentionCall {

    public static final String TAG = "111";
    /**
     * Used as the JavaScript object name for this fragment in addJavaScript, so page scripts can
     * call getXinZhiToken through it.
     */
    public static final String XIN_ZHI_GET = "xin_zhi";
    /**
     * Argument keys read in initArgs: FROM_VOD stops setMediaContent from building the native
     * video player, and FROM_MICROLIVE skips the news info, purchase report, read-aloud and top
     * ad.
     */
    public static final String FROM_VOD = "FROM_VOD";
    public static final String FROM_MICROLIVE = "FROM_MICROLIVE";
    public static final String FROM_SHANSHIPIN = "FROM_SHANSHIPIN";
    /**
     * These four static fields are shared by every instance; setQuickData consumes them and sets
     * them back to null, so only the first fragment created after they are filled renders from
     * them.
     */
    public static String listHtmlData;
    public static String video_arr;
    public static String audio_arr;
    public static String summaryStr;
    public static final String APPFACTORY_CLIENT_LOCAL_FONT_SRC = "APPFACTORY_CLIENT_LOCAL_FONT_SRC";

    public static final String ANDROID_IFRAME = "android_iframe";
    /**
     * Static map from catalog id to the id of an iframe element in the page; setIFrameHeight acts
     * only on catalog ids that have an entry here.
     */
    public static final Map<String, String> iframe_vote_releationship = new HashMap<>();
    public static final String WebImgClick = "webImgClick";
    public static final String NATIVE_STORAGE_PREFIX = "file://";
    ///android_asset/font/font.ttf 固定路径
    public static final String PACKAGE_FONT_SRC = NATIVE_STORAGE_PREFIX + "/android_asset/font/font.ttf";
    public long time;
    /**
     * Compared against the article's pay type in needPaidReading; the field is static and not
     * final.
     */
    public static String NEED_TO_PAY = "1";
    public CatalogItem catalogItem;
    public ArticleItem article;
    public WebViewInsertHandle webViewInsertHandle;
    public View mRootView;
    public TextView tvSource;
    public TextView tvPublishDate;
    public TextView tvReadNumber;
    public TextView tvNewsTitle;
    public WebBrowser mWebView;
    public TextView tvAuthor;
    public ArticleItemReciver mArticleItemReciver;
    public NestedScrollView mScrollView;
    private PayAmountListener amountListener;
    public ViewGroup layoutRootTitleInfo;
    public View rewardView;
    private VideoPlayer mVideoPlayer;
    public ShowSwitch mShowSwitch;
    private boolean isVoteMode = false;
    /**
     * Identity token for this fragment's requests: getDetail receives it, and every subscriber
     * compares the event's otherData with != so that events carrying another instance's boxed
     * value are ignored even if equal in value.
     */
    public Object timeStamp = System.currentTimeMillis();
    /**
     * Set to true once a successful read-count event for this instance arrives.
     */
    public boolean readResponsed = false;
    public AppFactoryGlobalConfig.ServerAppConfigInfo serverInfo;
    View summaryLayout;
    TextView summaryTv;
    private View videoLayout;
    private AbsoluteLayout floatPlayerContainer;
    private ImageView ivVideoThumb;
    private View readNews;
    private ReadNewsObject.PlayerStatusListener playerStatusListener;
    private ReadPlayView readPlayView;
    public TextView tvRewardTitle;
    private CollectionController collectionController;
    public BaseSpiderView spiderView;
    public RecyclerView giveMoneyPeople;
    public GivenMoneyPeopleListAdapter givenMoneyPeopleListAdapter;
    private PowerStateReciver powerStateReciver;
    private NormalNewsDetailControl normalNewsAdControl;
    private DetailAdvBaseHolder detailAdBottomHolder;
    private DetailAdvBaseHolder detailAdTopHolder;
    private GiveMoneyDialog giveMoneyDialog;
    public WeatherSetter weatherSetter;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Cached result of isQuickData(); success reads the field directly to decide whether the page
     * was already rendered from the list data.
     */
    boolean isQuickData = false;
    /**
     * Images read by openImgAlbum to build the album; the list is cleared in onDestroy.
     */
    public ArrayList<JSImgItem> webImages = new ArrayList<>();
    /**
     * Last HTML passed to showHTMLData, kept so onResume can reload the page in vote mode; it is
     * cleared on destroy.
     */
    private String orginHTMLData;
    private VideoAdDataCallBack videoAdDataCallBack;
    private AdDataInvoker adDataInvoker;
    public boolean isFromeVod;
    public boolean fromMicroLive = false;
    public boolean fromShanShiPin = false;
    public boolean isOtherAdded = false;
    /**
     * When true, success also calls DetailKitKt.addComponent after the detail is applied.
     */
    public boolean onDetailNext = false;
    boolean isDispose = false;

    /**
     * Set from the video player's full-screen toggle; while true, touches on the scroll view are
     * not forwarded on the EventBus.
     */
    boolean isFullScreen = false;

    /**
     * givenMoneyStatus checks this so that a reward result arriving after onDestroy does not touch
     * the UI.
     */
    public boolean isDispose() {
        return isDispose;
    }

    public static final String Js2GroupImage = "Js2GroupImage";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout must be inflated first because findViewById reads mRootView; initArgs must
        // run before initView because initInstance and the quick-data path use article and
        // catalogItem.
        time = System.currentTimeMillis();
        mRootView = inflater.inflate(getLayoutResID(), container, false);
        isDispose = false;
        initArgs();
        initView();

        return mRootView;
    }

    public void initArgs() {
        // Registering here, before getNewsDetail is called, lets the sticky detail result be
        // delivered even if it was posted before this fragment could receive it. getArguments()
        // must be non-null.
        EventBus.getDefault().register(this);
        Bundle extra = getArguments();
        catalogItem = extra.getParcelable("catalog");
        article = extra.getParcelable("data");
        // The incoming article's show switch is saved because success replaces article with the
        // fetched one and reapplies this value to it.
        if (article != null) {
            showSwitch = article.mShowSwitch;
        }
        isFromeVod = extra.getBoolean(FROM_VOD, false);
        fromMicroLive = extra.getBoolean(FROM_MICROLIVE, false);
        fromShanShiPin = extra.getBoolean(FROM_SHANSHIPIN, false);
    }

    /**
     * Public so a subclass can supply another layout with the same view ids.
     */
    public int getLayoutResID() {
        return R.layout.imagetext_detailfragment2;
    }

    public void initView() {
        // The order matters: views must exist before initInstance hands mWebView and
        // floatPlayerContainer to WebViewInsertHandle; initOther's font step uses that handle; the
        // receiver needs powerStateReciver from initInstance; quick data is rendered before the
        // detail request goes out.
        findViewById();

        initInstance();
        initOther();
        registerReceiver();

        setScrollListener();

        addJavaScript();
        setMicroLiveWebBackGround();
        setQuickData();
        getNewsDetail();
    }

    public void initOther() {
        // Paid content refreshes the purchase state only when the host is
        // ImageTextDetailActivity2.
        if (needPaidReading()) {
            if (getActivity() instanceof ImageTextDetailActivity2) {
                AppfacBuyEnableUtils.refresh(getActivity(), false);
            }
        }

        MMKV mmkv = MMKV.defaultMMKV();

        // Stored font index, default 1, is looked up in AppConfig.zoomSize for the zoom
        // percentage; resizeFont writes the same index back.
        int size = mmkv.getInt("NEWS_FONT_SIZE", 1);

        Integer zoomSize = AppConfig.zoomSize.get(size);
        resizeFont(size, zoomSize);
    }

    private void initInstance() {

        // Null fallbacks let the rest of the fragment dereference catalogItem and article without
        // checks.
        if (catalogItem == null) {
            catalogItem = new CatalogItem();
        }
        if (article == null) {
            article = new ArticleItem();
        }

        // This takes the show switch of the article as it stands now, which may be the placeholder
        // created above.
        mShowSwitch = article.getmShowSwitch();

        serverInfo = AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity());

        powerStateReciver = new PowerStateReciver();

        normalNewsAdControl = new NormalNewsDetailControl();

        collectionController = new CollectionController(getActivity(), catalogItem, article, null);

        webViewInsertHandle = new WebViewInsertHandle(getActivity(), article, catalogItem, mWebView);

        webViewInsertHandle.floatPlayerContainer = floatPlayerContainer;

        // Makes pinch gestures on the WebView call zoomLarge and zoomSmall.
        mWebView.zoomTouchListener = this;
    }

    private void findViewById() {
        this.summaryLayout = mRootView.findViewById(R.id.summaryLayout);
        this.summaryTv = mRootView.findViewById(R.id.summaryTv);
        floatPlayerContainer = mRootView.findViewById(R.id.floatPlayerContainer);
        mScrollView = mRootView.findViewById(R.id.mNewsdetailContent);
        mWebView = mRootView.findViewById(R.id.mNewsContentView);
        tvAuthor = mRootView.findViewById(R.id.authorName);
        // videoLayout is still a ViewStub here; initVideoInfo inflates it and replaces the field
        // with the inflated view.
        videoLayout = mRootView.findViewById(R.id.videoLayout);
        //titlebar start
        layoutRootTitleInfo = (ViewGroup) mRootView.findViewById(R.id.mNewsTitleContainer);
        tvNewsTitle = mRootView.findViewById(R.id.mNewsTitle);
        tvSource = (TextView) mRootView.findViewById(R.id.mNewsSource);
        tvPublishDate = (TextView) mRootView.findViewById(R.id.mNewsPublishDate);
        tvReadNumber = (TextView) mRootView.findViewById(R.id.newsHitCountLabel);
    }

    public void initReadNews() {
        // The guards allow setup only once, only when the server flag show_text_audio is 1, and
        // only when the article has a text-audio url.
        if (readPlayView != null) return;
        if (serverInfo.show_text_audio != 1) return;
        if (TextUtils.isEmpty(article.getText_audio_url())) return;

        // The entry button and the player view belong to the host activity; without an
        // ImageTextDetailActivity2 host, readPlayView stays null and setup stops.
        ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(this);
        if (activity != null) {
            activity.initReadView();

            readNews = activity.readNews;
            readPlayView = activity.readPlayView;
        }
        if (readPlayView == null) return;

        readPlayView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Inverts the checked state of the shared read-aloud object's checkbox; the
                // reaction to that change lies with ReadNewsObject.
                ReadNewsObject.Companion.getInstance(requireContext()).getMPlayCheckBox().setChecked(!ReadNewsObject.Companion.getInstance(requireContext()).getMPlayCheckBox().isChecked());
            }
        });

        // ReadNewsObject is a shared instance, so pause and resume updates apply only when its
        // current article id equals this article's id.
        playerStatusListener = new ReadNewsObject.PlayerStatusListener() {

            @Override
            public void onAudioRePlay() {
                showPlayViews();
            }

            @Override
            public void onTimeProgress(int current, int total) {

            }

            @Override
            public void onAudioComplete() {
                if (readPlayView != null) {
                    readPlayView.pause();
                    readPlayView.setVisibility(View.GONE);
                    readNews.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAudioPause() {
                if (getContext() == null) return;
                if (ReadNewsObject.Companion.getInstance(requireContext()).getArticle() != null && ReadNewsObject.Companion.getInstance(requireContext()).getArticle().getId() == article.getId()) {
                    if (readPlayView != null) {
                        readPlayView.pause();
                    }
                }
            }

            @Override
            public void onAudioResume() {
                if (getContext() == null) return;
                if (ReadNewsObject.Companion.getInstance(requireContext()).getArticle() != null && ReadNewsObject.Companion.getInstance(requireContext()).getArticle().getId() == article.getId()) {
                    if (readPlayView != null) {
                        readPlayView.start();
                    }
                }

            }

        };

        ReadNewsObject.Companion.getInstance(requireContext()).addListener(playerStatusListener);

        // Restores the views when the user returns to an article that is already being read and
        // not finished: the player shows paused or playing to match the shared object.
        if (ReadNewsObject.Companion.getInstance(requireContext()).getArticle() != null && ReadNewsObject.Companion.getInstance(requireContext()).getArticle().getId() == article.getId()) {
            if (!ReadNewsObject.Companion.getInstance(requireContext()).isCompleted()) {
                readNews.setVisibility(View.GONE);
                readPlayView.setVisibility(View.VISIBLE);
                if (ReadNewsObject.Companion.getInstance(requireContext()).isPause()) {
                    readPlayView.pause();
                } else {
                    readPlayView.start();
                }
            }
        }


        readNews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reading starts at once when the permission is held; otherwise it starts only if
                // the request is granted.
                if (PermissionUtils.checkPermission(requireContext())) {
                    startReadNews();
                } else {
                    PermissionUtils.requestPermission(requireActivity(), new OnPermissionResult() {
                        @Override
                        public void permissionResult(boolean b) {
                            if (b) {
                                startReadNews();
                            }
                        }
                    });

                }
            }
        });
    }

    private void startReadNews() {
        // The shared object is reset and bound to this article before show and play, so listeners
        // compare ids against this article.
        ReadNewsObject.Companion.getInstance(requireContext()).setCompleted(false);
        ReadNewsObject.Companion.getInstance(requireContext()).setArticleItem(article);
        ReadNewsObject.Companion.getInstance(requireContext()).show();
        ReadNewsObject.Companion.getInstance(requireContext()).play();
        showPlayViews();
    }

    private void showPlayViews() {
        // Swaps the entry button for the animated player view.
        readNews.setVisibility(View.GONE);
        readPlayView.setVisibility(View.VISIBLE);
        readPlayView.start();
        readNews.setVisibility(View.GONE);
        readPlayView.setVisibility(View.VISIBLE);
    }

    private void registerReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        // The receiver records power connect and disconnect actions; onPause reads that state, and
        // onDestroy unregisters the receiver.
        getActivity().registerReceiver(powerStateReciver, filter);

    }

    public boolean needPaidReading() {
        // Calling equals on the constant means a null pay type gives false.
        return NEED_TO_PAY.equals(article.getPayType());
    }

    public boolean isQuickData() {
        // Example: on a free article with non-empty list HTML and a title, the first call returns
        // true; setQuickData then nulls listHtmlData, and later calls fall through both branches
        // and keep returning the cached true.
        if (!needPaidReading() && !TextUtils.isEmpty(listHtmlData) && article.getReal_title() != null) {
            isQuickData = true;
        } else if (listHtmlData != null) {
            // once the list's text has been shown it is cleared; the page stays one shown from it
            isQuickData = false;
        }
        return isQuickData;
    }

    private void setQuickData() {
        if (isQuickData()) {
            // The arrays are attached to the article's raw JSON so that WebViewInsertHandle can
            // find inline media.
            if (article.orginDataObject == null) {
                article.orginDataObject = new JSONObject();
            }
            try {
                // A null or malformed string throws and is caught, leaving that key unset.
                article.orginDataObject.put("video_arr", new JSONArray(video_arr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                article.orginDataObject.put("audio_arr", new JSONArray(audio_arr));
            } catch (Exception e) {
                e.printStackTrace();
            }
            webViewInsertHandle.haveVideoArray(article);
            webViewInsertHandle.haveAudioArray(article);

            showHTMLData(listHtmlData);
            // The summary is shown only for the "zgjh" code method and only when non-empty; in
            // every other case the summary block is hidden.
            if ("zgjh".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(requireContext()).code_method)) {
                if (!TextUtils.isEmpty(summaryStr)) {
                    summaryTv.setText(getString(R.string.space2)+summaryStr);
                } else {
                    summaryLayout.setVisibility(View.GONE);
                }
            } else {
                summaryLayout.setVisibility(View.GONE);
            }
            setNewsInfo();
            setMediaContent();
            ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(this);


            // The static hand-off is cleared so a later fragment does not render this article's
            // list data.
            listHtmlData = null;
            summaryStr = null;
            video_arr = null;
            audio_arr = null;
        }
    }

    public void changeAttentionStatus() {
        if (spiderView != null) {
            spiderView.attention();
        }
    }

    private void setScrollListener() {
        // Touches are posted on the EventBus for other listeners; returning false leaves scrolling
        // to the scroll view.
        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isFullScreen) {
                    return false;
                }
                EventBus.getDefault().post(event);
                return false;
            }
        });

        mScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(ImageTextDetailFragment2.this);
                if (activity != null) {
                    // The host shows the title in its bar once scrollY passes the spider view's
                    // bottom (0 if there is none) plus the title's bottom. Example: 200 + 350
                    // gives a threshold of 550.
                    if (scrollY > ((spiderView != null ? spiderView.getBottom() : 0) + tvNewsTitle.getBottom())) {
                        activity.onShowTitle(true);
                    } else {
                        activity.onShowTitle(false);
                    }
                }


                int webViewMeasuredHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                int scrollViewMeasuredHeight = mScrollView.getMeasuredHeight();
                // Read progress is the share of content seen so far. Example: viewport 1800,
                // scrollY 600, content 4800 gives (1800+600)/4800 = 0.5.
                float progress = 1F * (scrollViewMeasuredHeight + scrollY) / webViewMeasuredHeight;
                if (getActivity() instanceof HandleDataCollectActivity) {
                    ((HandleDataCollectActivity) getActivity()).setScrollProp(progress);
                }

                ImageTextDetailFragment2.this.webViewInsertHandle.scrollY = scrollY;

                // The floating player container normally follows scrollY. Past a positive
                // playerTop with video playing, it is held at playerTop instead.
                if (scrollY > webViewInsertHandle.playerTop) {
                    if (webViewInsertHandle.playerTop > 0) {
                        if (webViewInsertHandle.videoViewPlaying()) {
                            floatPlayerContainer.scrollTo(0, webViewInsertHandle.playerTop);
                        } else {
                            floatPlayerContainer.scrollTo(0, scrollY);
                        }
                    } else {
                        floatPlayerContainer.scrollTo(0, scrollY);
                    }
                } else {
                    floatPlayerContainer.scrollTo(0, scrollY);
                    // When the view is more than 2127 px above the player, a playing inline video
                    // is paused and its control bar shown. Example: playerTop 3000 and scrollY 800
                    // give 2927 < 3000, so the video pauses.
                    if (scrollY + 2127 < webViewInsertHandle.playerTop) {
                        if (webViewInsertHandle.videoViewPlaying()) {
                            webViewInsertHandle.videoPlayer.pause();
                            webViewInsertHandle.videoPlayer.controlBarViewControl.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });
    }

    private void addJavaScript() {

        MJavaScriptInterface mjsi = new MJavaScriptInterface(getActivity(), mWebView);
        // The same MJavaScriptInterface instance is exposed under two names.
        mWebView.addJavascriptInterface(mjsi, "mfsign");
        mWebView.addJavascriptInterface(mjsi, "android");

        H5PayJavaScriptInterface hpjsi = new H5PayJavaScriptInterface(getActivity());
        mWebView.addJavascriptInterface(hpjsi, "H5APP");


        // The fragment is exposed under three names; page scripts can call only its
        // @JavascriptInterface methods: openImgAlbum, setIFrameHeight and getXinZhiToken.
        mWebView.addJavascriptInterface(this, Js2GroupImage);
        mWebView.addJavascriptInterface(this, ANDROID_IFRAME);
        mWebView.addJavascriptInterface(this, XIN_ZHI_GET);


    }

    public void setAmountListener(PayAmountListener amountListener) {
        // success reports the goods id and price, or nulls, to this listener.
        this.amountListener = amountListener;
    }

    public boolean isFullScreen() {
        // Unlike the isFullScreen field, this checks only the native video player.
        return mVideoPlayer != null && mVideoPlayer.isFullScreen();
    }

    public boolean onBackPressed() {
        boolean intercept = false;
        // Both full-screen states are left; the method returns true if either one was active, so
        // the caller should not finish.
        if (mVideoPlayer != null && mVideoPlayer.isFullScreen()) {
            mVideoPlayer.toggleFullScreen();
            intercept = true;
        }
        if (webViewInsertHandle != null && webViewInsertHandle.isFullScreen()) {
            webViewInsertHandle.toggleFullScreen();
            intercept = true;
        }
        return intercept;
    }


    public void getVideoAd4(int type) {
        Log.e("ACVCC", "getVideoAd4 " + type + "  " + serverInfo.getAd_host());
        // The shared callback's type must be set before the request, because the response is
        // handled by that type. Types 1 and 3 are chained (1, then 3, then the state view closes);
        // type 2 is requested from the player's pause callback.
        videoAdDataCallBack.type = type;
        adDataInvoker.getVideoAd("" + article.getCatalogId(), serverInfo.getAd_host(), getResources().getString(R.string.tenantid), type);
    }

    class VideoAdDataCallBack implements DataInvokeCallBack<AdDataInvoker.AdDataReciver> {
        public int type;

        @Override
        public void success(AdDataInvoker.AdDataReciver o) {
            Log.d("111", "ad success");
            switch (type) {
                case 1:
                    // An empty or null list adds nothing, but the chain still moves on to type 3.
                    if (o.adList != null && o.adList.size() > 0) {
                        mVideoPlayer.addAdstartItem(o.adList);
                        mVideoPlayer.setAdStartTotalTime();
                    }
                    getVideoAd4(3);

                    break;
                case 2:
                    if (o.adList != null && o.adList.size() > 0) {
                        // Only the first pause ad is shown, and it is marked closable.
                        AdDataInvoker.AdDataReciver.AdvItemX ad = o.adList.get(0);
                        ad.setCanClose(true);
                        mVideoPlayer.showAdPausevertiseView(ad);
                    }
                    break;
                case 3:
                    if (o.adList != null && o.adList.size() > 0) {
                        mVideoPlayer.addAdEndItem(o.adList);
                        mVideoPlayer.setAdEndTotalTime();
                    }
                    closeActivityStateView();
                    break;
            }
        }

        @Override
        public void fault(Object reason) {
            Log.d("111", "ad fault");
            // A type 2 failure is ignored; types 1 and 3 continue the chain as on success, so the
            // host's state view is closed whether or not ads arrive.
            switch (type) {
                case 1:
                    getVideoAd4(3);
                    break;
                case 3:
                    closeActivityStateView();
                    break;
            }
        }
    }

    @Override
    public void zoomLarge() {
        MMKV mmkv = MMKV.defaultMMKV();

        final int index = mmkv.getInt("NEWS_FONT_SIZE", 1);
        // The index is raised only while it is below the last zoomSize index. Example: with four
        // entries, index 3 is the maximum and nothing changes.
        if (index < (AppConfig.zoomSize.size() - 1)) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The index is captured as a final local; resizeFont both persists it and
                    // applies it, on the UI thread.
                    resizeFont(index + 1, AppConfig.zoomSize.get(index + 1));
                }
            });
            webViewInsertHandle.resizeNativeControl();
        }
    }

    @Override
    public void zoomSmall() {
        MMKV mmkv = MMKV.defaultMMKV();

        final int index = mmkv.getInt("NEWS_FONT_SIZE", 1);
        // The index is lowered only while above 0.
        if (index > 0) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    resizeFont(index - 1, AppConfig.zoomSize.get(index - 1));
                }
            });

            webViewInsertHandle.resizeNativeControl();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.giveMoney) {
            // The dialog is created lazily once and reused; its result comes back through
            // givenMoneyStatus.
            if (giveMoneyDialog == null) {
                giveMoneyDialog = new GiveMoneyDialog(getActivity(), article);
                giveMoneyDialog.setGivenMoneyStatus(this);
            }
            giveMoneyDialog.show();
        }
    }

    @Override
    public void givenMoneyStatus(boolean s) {
        // Nothing is done once the fragment is detached, destroyed or being removed; otherwise the
        // donor list is refreshed before the result toast.
        if (!(isDetached() || isDispose() || isRemoving())) {
            DetailKitKt.refreshGivenMoneyHead(this);
            if (s) {
                ToastUtil.showCustomView(getActivity(), "打赏成功");
            } else {
                ToastUtil.showCustomView(getActivity(), "打赏失败");
            }
        }
    }


    public void resizeFont(int index, int zoomsize) {

        MMKV mmkv = MMKV.defaultMMKV();

        mmkv.putInt("NEWS_FONT_SIZE", index);
        // The title is scaled from its base dimension. Example: 54 px at zoom 120 gives 64.8 px.
        // The WebView takes the same value as a text zoom percentage.
        float tvSize = getActivity().getResources().getDimension(R.dimen.textsize_news_title);
        tvSize *= (zoomsize / 100f);
        tvNewsTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, tvSize);
        mWebView.getSettings().setTextZoom(zoomsize);
        webViewInsertHandle.resizeNativeControl();
    }

    @Override
    public void onAttentionFail() {

    }

    @Override
    public void onAttentionResult(boolean result) {
        // Updates the host's follow button selection and label to match the result.
        ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(this);
        if (activity != null) {
            activity.spiderFollow.setSelected(result);
            if (result) {
                activity.spiderFollow.setText("已订阅");
            } else {
                activity.spiderFollow.setText("+ 订阅");
            }
        }

    }

    @ShareComponent.AdapterViewItemClicked
    public void onItemClick(AdapterView<?> parent, View view, int position, long id, ShareGridItem item) {

    }


    /**
     * 设置播放处理 视频可以全屏 可以手动暂停
     */
    public void setVideoPlayerData() {
        // The player starts with full screen disabled (see initVideoInfo) and enables it once
        // prepared. Each pause requests a pause ad, completion leaves full screen, and toggling
        // hides or restores the title block and WebView.
        mVideoPlayer.setOnPlayerListener(new VideoPlayerListenerImpl() {

            @Override
            public void onPrepared(int from) {
                super.onPrepared(from);
                mVideoPlayer.toggleFullScreenEnable(true);
            }

            @Override
            public void onpause(int currentPosition) {
                super.onpause(currentPosition);
                getVideoAd4(2);
            }

            @Override
            public void oncomplete(int currentPosition) {
                super.oncomplete(currentPosition);
                try {
                    if (mVideoPlayer.isFullScreen()) {
                        mVideoPlayer.toggleFullScreen();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void ontoggleFullScreen(int nextOrientation, boolean isFullScreen) {
                super.ontoggleFullScreen(nextOrientation, isFullScreen);

                ImageTextDetailFragment2.this.isFullScreen = isFullScreen;
                // The state is posted as a Boolean on the EventBus so other subscribers learn of
                // full-screen changes.
                EventBus.getDefault().post(new Boolean(ImageTextDetailFragment2.this.isFullScreen));


                if (ImageTextDetailFragment2.this.isFullScreen) {
                    layoutRootTitleInfo.setVisibility(View.GONE);
                    mWebView.setVisibility(View.GONE);
                } else {
                    int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
                    layoutRootTitleInfo.setVisibility(View.VISIBLE);
                    mWebView.setVisibility(View.VISIBLE);

                    // Posted so the height is recomputed after the player has left full screen and
                    // been laid out again.
                    mVideoPlayer.post(new Runnable() {
                        @Override
                        public void run() {
                            setVideoLayout();
                        }
                    });
                }
            }
        });
    }


    public void setVideoLayout() {
        int dimensionPixelSize = getResources().getDimensionPixelSize(R.dimen.appfactory_liststyle_marginlr);
        ViewGroup.LayoutParams params = mVideoPlayer.getLayoutParams();
        // Height is 16:9 of the screen width minus both side margins. Example: (1080 − 2×30) /
        // 1.7777778 ≈ 573.75, truncated to 573. The thumbnail gets the same height.
        params.height = (int) ((getResources().getDisplayMetrics().widthPixels - dimensionPixelSize * 2) / 1.7777778f);
        mVideoPlayer.setLayoutParams(params);
        ViewGroup.LayoutParams thumbLp = ivVideoThumb.getLayoutParams();
        thumbLp.height = params.height;
        ivVideoThumb.requestLayout();
    }

    /**
     * Holds the show switch taken from the arguments; success copies it onto each fetched article.
     */
    private ShowSwitch showSwitch;

    //视频的初始化
    public void initVideoInfo() {

        // The ad callback and invoker are created here and must exist before getVideoAd4 runs;
        // setMediaContent calls this method first.
        videoAdDataCallBack = new VideoAdDataCallBack();
        adDataInvoker = new AdDataInvoker(videoAdDataCallBack);


        // Outside VOD, other registered video tasks are cleared and the host, cast to
        // BaseBackActivity, is registered.
        if (!isFromeVod) {
            VideoAudioActivityRunningTask.clearAllVideoTask();
            VideoAudioActivityRunningTask.VideoActivity.add((BaseBackActivity) getActivity());
        }

        // The stub can be inflated only once; a second call would fail the ViewStub cast because
        // the field now holds the inflated view.
        videoLayout = ((ViewStub) videoLayout).inflate();

        mVideoPlayer = (VideoPlayer) Utility.findViewById(videoLayout, R.id.mBaiduPlayer);
        mVideoPlayer.setNonWifiTipsMainColor(serverInfo.getMainColor());
        mVideoPlayer.hideLoadingView();
        mVideoPlayer.toggleFullScreenEnable(false);
        mVideoPlayer.setClickable(false);
        mVideoPlayer.hideButtonBack();


        mVideoPlayer.setSmallView(0);
        mVideoPlayer.fullScreenAdd2WindowContentLayer = true;
        ivVideoThumb = (ImageView) Utility.findViewById(videoLayout, R.id.videoThumb);

        setVideoLayout();

        mVideoPlayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        setVideoPlayerData();

        ImageLoader.getInstance().displayImage(article.getVideo_logo(), ivVideoThumb);
        mVideoPlayer.hideVideoTitle();

        try {
            // Each address line from VideoAddressGet becomes a quality entry with its url and
            // title, all sharing cdnConfigEncrypt. The player's media list is replaced by this one
            // object. Any parse error is logged and leaves no media.
            JSONObject videoObjek = new JSONObject(article.getVideo());
            JSONArray videoObj = VideoAddressGet.getAddress(videoObjek);

            String cdnConfigEncrypt = videoObjek.optString("cdnConfigEncrypt");

            VideoPlayObj obj = new VideoPlayObj();
            obj.setTitle(article.getTitle());
            obj.setVID(article.getVid());
            obj.setCdn_iv(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_iv);
            obj.setCdn_key(AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.vms_cdn_key);

            if (videoObj != null) {
                for (int i = 0; i < videoObj.length(); i++) {
                    JSONObject entry = videoObj.optJSONObject(i);
                    VideoPlayObj.VideoLineItem item = new VideoPlayObj.VideoLineItem();
                    item.setAddress(entry.optString("url"));
                    item.setQuality(entry.optString("title"));
                    item.setCdnEncypt(cdnConfigEncrypt);
                    obj.getMediaItem().add(item);
                }
            }

            mVideoPlayer.getMediaObjs().clear();
            mVideoPlayer.addMediaObjs(obj);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "" + e.getMessage());
        }

        mVideoPlayer.setAdCliclkListenter(new AdCliclkListenter() {
            @Override
            public void OnAdCliclkListenter(String url, boolean linknews, AdItem adItem) {
                Log.d(TAG, "adclick:" + url);
                // An ad click opens its url as a non-linked item titled with the ad title string.
                ArticleItem tempObj = new ArticleItem();
                tempObj.setUrl(url);
                tempObj.setLinkNews(false);
                tempObj.setTitle(getString(R.string.adtitile));
                NewsItemClickUtils.OpenItemNewsHandle(getActivity(), 4, tempObj, null, 0, false, false);
            }
        });
    }


    public void getNewsDetail() {
        // catalogItem is never null here after initInstance; the empty id is only a fallback.
        String catid = catalogItem != null ? catalogItem.getCatid() : "";
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());

        // The timeStamp goes with the request so the resulting events can be matched to this
        // instance.
        normalNewsAdControl.getDetail(article.getId(), catid, userInfo.getUserid(), timeStamp);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void success(ArticleItemReciver reciver) {
        // The method serves both as the callback and as a sticky subscriber; events for another
        // instance's timeStamp are dropped.
        if (reciver.otherData != timeStamp) {
            return;
        }
        if (this.getActivity() == null) {
            return;
        }
        // The sticky event is removed once accepted, so it is not delivered again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(reciver);
        mArticleItemReciver = reciver;
        if (reciver.state && reciver.articleItem != null) {
            article = reciver.articleItem;
            article.setmShowSwitch(showSwitch);

            ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(this);
            if (activity != null) {
                activity.articleItem = article;
                activity.refreshBottomStyle(article, 1);
            }

            // If the page was already rendered from the list data, only keywords and addComponent
            // run below.
            if (!isQuickData) {
                showHTMLData(article.getContent());
                if ("zgjh".equals(AppFactoryGlobalConfig.getAppServerConfigInfo(requireContext()).code_method)) {
                    if (!TextUtils.isEmpty(article.getSummary())) {
                        summaryTv.setText(getString(R.string.space2)+article.getSummary());
                    } else {
                        summaryLayout.setVisibility(View.GONE);
                    }
                } else {
                    summaryLayout.setVisibility(View.GONE);
                }

                // Micro-live items skip the news info, purchase reporting and read-aloud.
                // Read-aloud is set up only for articles without a goods id.
                if (!fromMicroLive) {
                    setNewsInfo();

                    boolean hasGoodsId = !TextUtils.isEmpty(article.getGoodsID());
                    if (amountListener != null) {
                        amountListener.amount(hasGoodsId, hasGoodsId ? article.getGoodsID() : null, hasGoodsId ? article.getPrice() : null);
                    }

                    if (!hasGoodsId) {
                        initReadNews();
                    }
                }
                setMediaContent();
            }

            UserRecommend.addItemKeyWord(article, getActivity());
            if (onDetailNext) {
                DetailKitKt.addComponent(this);
            }
        } else {
            // A failed or empty result goes to fault with the receiver, whose message is then
            // shown.
            fault(reciver);
        }
    }

    public void setNewsInfo() {
        // When the refer name is empty, the app name is used instead.
        DetailKitKt.setNewsTitle(this);
        DetailKitKt.initWeatherView(this);
        addintegral();
        article.setIsSupport(serverInfo.cancelSupport);
        if (TextUtils.isEmpty(article.getReferName())) {
            article.setReferName(getResources().getString(R.string.app_name));
        }
    }

    private boolean needSupport() {
        return article.getTagsflag() == 1 && serverInfo.getOtherFunction() != null && serverInfo.getOtherFunction().getSupport() > 0;
    }

    //是否是青海的新闻样式
    private boolean isQinghaiStyle() {
        CustomColumns customColumns = article.getCustomColumns();
        return (customColumns != null && "1".equals(customColumns.getIsQinghaiStyle()) && article.getSpider() == null);
    }

    public void setMicroLiveWebBackGround() {

    }

    public void setMediaContent() {
        // The separate audio fragment is used only when the insert handle finds no inline audio
        // array and the article has an audio url. Other audio is stopped first.
        if (!webViewInsertHandle.haveAudioArray(article)) {
            if (!TextUtils.isEmpty(article.getAudio())) {
                KillMusicUtils.stopAudioPlay(requireContext());

                Bundle bundle = new Bundle();
                // The player gets a copy holding only the id and audio fields.
                ArticleItem newArticle = new ArticleItem();
                newArticle.setId(article.getId());
                newArticle.setAudio(article.getAudio());
                newArticle.setAudio_title(article.getAudio_title());
                newArticle.setAudio_logo(article.getAudio_logo());
                bundle.putParcelable("data", newArticle);
                NewsDetailAudioPlayerFragment playerFragment = new NewsDetailAudioPlayerFragment();
                playerFragment.setArguments(bundle);
                manager = getChildFragmentManager();
                transaction = manager.beginTransaction();
                transaction.replace(R.id.audioLayout, playerFragment);
                // commitAllowingStateLoss lets the replace go through even after the host has
                // saved its state.
                transaction.commitAllowingStateLoss();
            }
        }

        Log.e("ACVCC", "setMediaContent " + isFromeVod + "   " + webViewInsertHandle.haveVideoArray(article) + "   " + TextUtils.isEmpty(article.getVideo()));
        // The native player is built only outside VOD, without inline videos and with a video url;
        // the ad chain starts at type 1.
        if (!isFromeVod && !webViewInsertHandle.haveVideoArray(article)) {
            if (!TextUtils.isEmpty(article.getVideo())) {
                initVideoInfo();

                KillMusicUtils.stopAudioPlay(requireContext());
                getVideoAd4(1);
            }
        }
    }


    private void addintegral() {
        // The study-content flag is sent as "1" or "0".
        Addintegral.addintegral(getActivity(), 2, "1".equals(article.getMovie().getIsStudyContent()) ? "1" : "0");
    }

    @Override
    public void fault(Object reason) {
        Log.d(TAG, "fault" + reason);
        // The host's state view is closed; a non-null reason must be an ArticleItemReciver, whose
        // message is toasted.
        closeActivityStateView();
        if (reason != null) {
            ArticleItemReciver reciver = (ArticleItemReciver) reason;
            FunKt.toast(getContext(), reciver.message);
        }
    }


    public void showHTMLData(String data) {
        // The HTML is kept for the vote-mode reload. The settings are applied before
        // DetailKitKt.parseHtml renders, and JavaScript must be enabled for the exposed interfaces
        // to be called.
        orginHTMLData = data;
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setGeolocationEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.requestFocus();

        DetailKitKt.parseHtml(this, data);
    }

    @JavascriptInterface
    public void openImgAlbum(int x, int y, int with, int height, final String index) throws JSONException {

        // The method is called from page script, so the UI work is posted to the UI thread. index
        // must be a numeric string within webImages' range.
        if (webImages.size() > 0 && getActivity() != null) {
            JSONArray imgJsonArr = new JSONArray();
            int ii = 0;
            for (JSImgItem item : webImages) {
                imgJsonArr.put(ii, item.toJsonObject());
                ii++;
            }
            final ArticleItem imgArticle = new ArticleItem();
            imgArticle.setTitle(article.getTitle());
            imgArticle.setImage(imgJsonArr.toString());
            imgArticle.setType(2);
            imgArticle.setSpider(article.getSpider());
            imgArticle.setHitCount_format(article.getHitCount_format());
            imgArticle.setPublishdate_format(article.getPublishdate_format());
            imgArticle.setAuthor(article.getAuthor());

            // An image inside a link (hasATag) opens no album; otherwise the images open as a
            // type-2 article at that index.
            final boolean hasATag = imgJsonArr.getJSONObject(Integer.parseInt(index)).optBoolean("hasATag");
            this.getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ImageTextDetailFragment2.this.getActivity() != null && !hasATag) {
                        NewsItemClickUtils.OpenItemNewsHandle(ImageTextDetailFragment2.this.getActivity(), 2, imgArticle, catalogItem, index);
                    }
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is also forwarded to the WebView.
        mWebView.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onPause() {
        super.onPause();
        // If a power-connect action arrived since the last pause, playback is marked as hand-mode
        // paused without being paused, and onResume then skips auto-resume. Otherwise both players
        // are paused. The state is reset afterward so only fresh events count.
        if (Intent.ACTION_POWER_CONNECTED.equals(powerStateReciver.getState())) {
            if (mVideoPlayer != null) {
                mVideoPlayer.isHandModePause = true;
            }
            if (webViewInsertHandle != null) {
                webViewInsertHandle.setIsHandModePause(true);
            }
        } else {
            if (mVideoPlayer != null) {
                mVideoPlayer.isHandModePause = false;
                mVideoPlayer.pagePause = true;
                mVideoPlayer.pause();
            }
            if (webViewInsertHandle != null) {
                webViewInsertHandle.setIsHandModePause(false);
                webViewInsertHandle.onPause();
            }
        }
        powerStateReciver.setState(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The location-refresh flag is consumed once; the weather is re-fetched after a location
        // fix.
        if (MMKV.defaultMMKV().getBoolean("REFRESH_LOCATION", false)) {
            MMKV.defaultMMKV().putBoolean("REFRESH_LOCATION", false);

            PermissionUtil.INSTANCE.getLocation(requireContext(), new ILocation() {
                @Override
                public void onFail() {
                }

                @Override
                public void onLocation(BDLocation location) {
                    if (weatherSetter != null) {
                        weatherSetter.getWeather();
                    }
                }
            });
        }

        collectionController.checkCollection();

        // When a vote-mode reload is due, the old insert handle is not resumed because it is
        // rebuilt below.
        boolean needRefresh = isVoteMode && !TextUtils.isEmpty(orginHTMLData) && UserInfo.isLogin(getActivity());
        if (!needRefresh && webViewInsertHandle != null && !webViewInsertHandle.isHandModePause()) {

            webViewInsertHandle.onResume();

        }
        // Players marked hand-mode paused in onPause are not resumed.
        if (mVideoPlayer != null && !mVideoPlayer.isHandModePause) {
            mVideoPlayer.resume();
            mVideoPlayer.adResume();
        }


        // vote mode after login: rebuild the insert handle and reload the content
        if (needRefresh) {
            if (webViewInsertHandle != null) {
                webViewInsertHandle.destory();
                webViewInsertHandle = null;
                webViewInsertHandle = new WebViewInsertHandle(getActivity(), article, catalogItem, mWebView);
            }
            // The page is blanked before the stored HTML is shown again through a fresh insert
            // handle.
            mWebView.loadUrl("about:blank");
            showHTMLData(orginHTMLData);
        }
    }

    public void refreshSupport() {
    }

    public void clearWebView() {
        if (mWebView != null) {
            // Exceptions from removal are ignored.
            try {
                mWebView.removeJavascriptInterface(Js2GroupImage);
                mWebView.removeJavascriptInterface(ANDROID_IFRAME);
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Disposal is flagged first so late callbacks such as givenMoneyStatus bail out.
        isDispose = true;


        // The listener is removed from the shared read-aloud object so it no longer calls into
        // this fragment.
        ReadNewsObject.Companion.getInstance(requireContext()).removeListener(playerStatusListener);
        if (readPlayView != null) {
            readPlayView.pause();
        }

        orginHTMLData = null;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (normalNewsAdControl != null) {
            normalNewsAdControl.dispose();
        }
        if (webViewInsertHandle != null) {
            webViewInsertHandle.destory();
        }
        webViewInsertHandle = null;

        if (mVideoPlayer != null) {
            // Player teardown errors are ignored so the rest of the cleanup still runs.
            try {
                mVideoPlayer.stop();
                mVideoPlayer.onUnregisterReceiver();
                mVideoPlayer.release();
            } catch (Exception e) {
            }
        }
        if (adDataInvoker != null) {
            adDataInvoker.destory();
        }
        // The image list and article content are dropped when the fragment is destroyed.
        webImages.clear();
        if (article != null) {
            article.setContent(null);
        }

        try {
            // unregisterReceiver throws if the receiver is not registered; that is caught. The
            // WebView is destroyed last.
            getActivity().unregisterReceiver(powerStateReciver);
        } catch (Exception e) {

        }
        mWebView.destroy();
    }

    public void intoLogin(final Activity context) {
        // Posted to the UI thread so it can be called from any thread.
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show(context, R.string.please_login);
                LoginUtils.invokeLogin(context);
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveReadsCount(final ReadDataReciver reciver) {

        // The read-count analysis is reported either way; the read number is shown only on
        // success.
        if (reciver.otherData != timeStamp) {
            return;
        }
        if (reciver.state) {
            readResponsed = true;
            AnalysisUtils.readsAnalysis(getActivity(), article, reciver.virtualIncrement);
            DetailKitKt.setNormalReadNumber(this, reciver.getReadsCount());
        } else {
            AnalysisUtils.readsAnalysis(getActivity(), article, reciver.virtualIncrement);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void userLoginEvent(LoginEvent loginEvent) {
        // After a login, the follow status is checked again.
        if (UserInfo.getUserInfo(requireActivity()).isLogin()) {
            if (spiderView != null) {
                spiderView.checkIsAttention();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void reciveDetailAdData(AdEvent<SSPAdModel> event) {
        if (event.otherData != timeStamp) {
            return;
        }

        // Micro-live items show no top ad.
        if (fromMicroLive) return;
        try {
            // Only the first ad result is used, wrapped as an article of type 100861 for the top
            // holder; any failure leaves no top ad.
            IAdResultItem itemAD = (IAdResultItem) event.getData().getAdResults().get(0);
            detailAdTopHolder = new DetailAdvBaseHolder(Utility.findViewById(mRootView,R.id.detailAdTop));


            ArticleItem itemTop = new ArticleItem();
            itemTop.setType(100861);
            itemTop.setTitle(itemAD.getAdTitle());
            itemTop.setUrl(itemAD.getClickJumpUrl());
            itemTop.setLogo(itemAD.getSrcUrl());
            itemTop.setExtendField(event.getData());

            detailAdTopHolder.setAdData(itemTop);

            AfpStaticsUtils.showStatics(itemAD);
        } catch (Exception e) {

        }
    }

    @JavascriptInterface
    public void setIFrameHeight(int height, final String catalogid) {
        if (iframe_vote_releationship.containsKey(catalogid)) {
            if (getActivity() == null) {
                return;
            }
            // Example: mapping "12" to "vote_12" with height 480 gives
            // "javascript:document.getElementById('vote_12').height=480;".
            final String jsCode = "javascript:document.getElementById('" + iframe_vote_releationship.get(catalogid) + "').height=" + height + ";";
            Log.w("iframe", jsCode);
            // WebView calls must run on the UI thread. The native overlays are re-laid out after
            // the iframe changes size.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    if (mWebView != null) {
                        mWebView.loadUrl(jsCode);
                    }
                    if (webViewInsertHandle != null) {
                        webViewInsertHandle.resizeNativeControl();
                    }
                }
            });
        }
    }


    @JavascriptInterface
    public String getXinZhiToken() {
        // Returns the static config token to page scripts.
        return AppFactoryGlobalConfig.ServerAppConfigInfo.OtherConfig.xinzhi_token;
    }

    private void showActivityStateView(String msg) {
        ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(this);
        if (activity != null) activity.showStateView(msg, false);
    }

    public void closeActivityStateView() {
        ImageTextDetailActivity2 activity = DetailKitKt.detailActivity(this);
        // Does nothing when the host is not an ImageTextDetailActivity2.
        if (activity != null) activity.closeStateView();
    }

    public void updateBuyContent(final PaidMetas paidMetas) {
        try {
            if (article != null) {
                // After a purchase, the paid audio and video arrays replace those in the raw JSON
                // and the insert handle checks them again. A missing raw object or bad data is
                // caught and logged.
                article.orginDataObject.put("audio_arr", new JSONArray(paidMetas.getAudio()));
                article.orginDataObject.put("video_arr", new JSONArray(paidMetas.getVideo()));
                webViewInsertHandle.haveAudioArray(article);
                webViewInsertHandle.haveVideoArray(article);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
