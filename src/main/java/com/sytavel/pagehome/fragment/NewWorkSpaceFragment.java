package com.sytavel.pagehome.fragment;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.banner.HomeBannerLoader;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MainSerListReq;
import com.sytavel.http.bean.request.ParkInfoReq;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.response.MsgSerListResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pageservice.application.adapter.ThreeLevelHomeAdapter;
import com.sytavel.pageservice.application.bean.ApplicationSingleBean;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.ums.activity.MyMsgNewActivity;
import com.sytavel.utils.JsonUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.HomeScrollView;
import com.sytavel.view.NoScrollListView;
import com.elvivia.lib_comgrids.base.MinParkAdapter;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.base.ViewHolder;
import com.elvivia.lib_comgrids.bean.MainSerListHotResp;
import com.elvivia.lib_comgrids.bean.MainSerListResp;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.elvivia.lib_comgrids.bean.Sentence;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.AutoScrollTextView;
import com.elvivia.lib_comgrids.view.ChildAdapter;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;
import com.elvivia.lib_comgrids.view.GridItemDecorationColumnPadding;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.DensityUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

/**
 * Home workspace screen. On start it renders the menu cached on external storage, then refreshes
 * from the network in a fixed chain: menu, then park list, then message counts. The personal app
 * list is fetched alongside, once the menu names its module.
 */
public class NewWorkSpaceFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private SwipeRefreshLayout srl;
    private HomeScrollView scrollView;
    private ImageView topImg;
    private TextView titleTv;
    private View topView;
    private View titleDownView;
    private View topFixLinear;
    private RecyclerView rvMyService;
    private NoScrollListView lv_hot_list;
    private ImageView titleSearchImg, parkSelectImg;
    private TextView parkSelectTv;
    LottieAnimationView lottieAnimationView;

    private MainSerListResp.DataBean.NodesBean topBannerBean;
    private ThreeLevelHomeAdapter commonAdapter;
    private GridItemDecorationColumnPadding itemDecoration1;
    private CommonItemDecoration itemDecoration2;
    private MyBaseAdapter mMyServiceHotAdapter;
    /**
     * Backs the "my apps" grid. It is cleared and refilled in place, so the adapter keeps pointing
     * at the same list.
     */
    private List<ThreeLevelItemBean> commonItemBeans = new ArrayList<>();
    /**
     * Scrolling unread lines for the message card. A new list replaces it whenever both message
     * counts and notice nodes are present.
     */
    private List<Sentence> unReadList = new ArrayList<>();
    private List<MsgSerListResp.DataBean> mNoticesList;
    private List<MsgSerListResp.DataBean> msgSerList = new ArrayList<>();
    /**
     * One entry per home card, in the order the menu nodes arrive. The hot-list adapter holds this
     * list by reference, so it must be changed in place and never reassigned.
     */
    private List<MainSerListHotResp.DataBean.MainListBean> mServiceHotGridItemList = new ArrayList<>();

    private String moduleId;
    private String connectedModuleId;
    private List<ParkInfoResp.Item> parkList = new ArrayList<>();
    /**
     * The header starts expanded, so only the hide animation is armed. The two flags always hold
     * opposite values, so each animation fires once per crossing of the scroll threshold.
     */
    private boolean canAnimationIn = false; //是否执行头部下降动画
    private boolean canAnimationOut = true; //是否执行头部上升动画
    private File fs;
    /**
     * Set from the TOP_BANNER node. It decides between an image or animation header with a fading
     * bar, and a solid bar with a sliding title.
     */
    private boolean hasTopImg = false;
    /**
     * True when the banner URL contains ".json", which shows the Lottie view instead of the image
     * view.
     */
    private boolean topImgIsGson = false;

    @Override
    protected int getContentView() {
        return R.layout.fragment_workspace;
    }

    /**
     * Applies the no-banner header state before any data arrives, so the screen is usable while
     * the menu loads.
     */
    @Override
    protected void initView(View view) {
        itemDecoration1 = new GridItemDecorationColumnPadding(getActivity(), 1);
        itemDecoration2 = new CommonItemDecoration(AppUtils.dp2px(mContext, 10), 0);

        srl = view.findViewById(R.id.srl);
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        scrollView = view.findViewById(R.id.scrollView);
        topImg = view.findViewById(R.id.topImg);
        lottieAnimationView = view.findViewById(R.id.lottieAnimationView);
        titleTv = view.findViewById(R.id.titleTv);
        topView = view.findViewById(R.id.topView);
        titleDownView = view.findViewById(R.id.titleDownView);
        topFixLinear = view.findViewById(R.id.topFixLinear);
        rvMyService = view.findViewById(R.id.rv_my_service);
        lv_hot_list = view.findViewById(R.id.lv_hot_list);
        titleSearchImg = view.findViewById(R.id.titleSearchImg);
        parkSelectImg = view.findViewById(R.id.parkSelectImg);
        parkSelectTv = view.findViewById(R.id.parkSelectTv);
        // Status-bar padding can only be set once the bar has been laid out; the listener removes
        // itself after its first call.
        topFixLinear.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);

        // hasTopImg is still false here, so this sets up the solid-bar header and its scroll
        // listener. It runs again when a banner is found.
        controlTitleDownView();

        initListener();
        initMyServiceAdapter();
        initHotServiceAdapter();
    }

    /**
     * Renders the cached menu synchronously before the network request, so cards appear without
     * waiting. Any parse failure is swallowed and the screen waits for httpQueryMenu.
     */
    @Override
    protected void initData() {
        parkSelectTv.setText(SPUtils.get("park_name"));
        try {
            // fs must be assigned before httpQueryMenu runs, because its success callback writes
            // the fresh menu through this same File.
            fs = new File(mContext.getExternalCacheDir() + "data.txt");
            if (fs.exists()) {//判断文件是否存在
                // Kept so the network callback can skip rewriting the file when the response
                // serializes to the same text.
                loadLJson = JsonUtils.loadTXTFromSDFile(mContext.getExternalCacheDir() + "data.txt");
                LogUtils.LogD("missco", "本地存在json缓存文件" + loadLJson);
                dataBeans = JsonUtils.fromToJson(loadLJson, new TypeToken<MainSerListResp>() {
                }.getType());
                for (int i = 0; i < dataBeans.getData().size(); i++) {
                    // Only a MAIN_PROPERTY entry whose moduleHidden is "0" produces cards. This
                    // parsing must stay in step with the same block in httpQueryMenu.
                    if (dataBeans.getData().get(i).getPath().equals("MAIN_PROPERTY")) {
                        if (dataBeans.getData().get(i).getModuleHidden().equals("0")) {
                            // Cleared for each visible MAIN_PROPERTY entry, so if several appear
                            // only the last one's cards remain.
                            mServiceHotGridItemList.clear();
                            moduleId = dataBeans.getData().get(i).getModuleId();
                            connectedModuleId = dataBeans.getData().get(i).getConnectedModuleId();
                            // Reads the personal app list that httpGetPersonalServiceList saved
                            // under moduleId + connectedModuleId. Both fields are set just above
                            // because httpGetPersonalServiceListSuccess reads the fields, not
                            // arguments.
                            File fs1 = new File(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt");//加载默认的
                            if (fs1.exists()) {
                                httpGetPersonalServiceListSuccess(JsonUtils.fromToJson(JsonUtils.loadTXTFromSDFile(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt"), new TypeToken<PersonalServiceResp.DataBean>() {
                                }.getType()));
                            }
                            for (int j = 0; j < dataBeans.getData().get(i).getNodes().size(); j++) {
                                if (TextUtils.equals("COMMON_MSG", dataBeans.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = dataBeans.getData().get(i).getNodes().get(j);
                                    MainSerListHotResp.DataBean.MainListBean childItemHotBean = new MainSerListHotResp.DataBean.MainListBean();
                                    childItemHotBean.setPath(bean.getPath());
                                    // The message card carries only its path. Its content comes
                                    // from mNoticesList and unReadList when the adapter binds it.
                                    mServiceHotGridItemList.add(childItemHotBean);

                                    // Rebuilt for each COMMON_MSG node. Counts start at 0;
                                    // httpGetMsgSerList fills them in by matching path against
                                    // appServiceUrl.
                                    mNoticesList = new ArrayList<>();
                                    List<MainSerListResp.DataBean.NodesBean> nodes = bean.getNodes();
                                    if (nodes != null && nodes.size() > 0) {
                                        for (int k = 0; k < nodes.size(); k++) {
                                            MsgSerListResp.DataBean childItemNoticeBean = new MsgSerListResp.DataBean();
                                            childItemNoticeBean.setServiceName(nodes.get(k).getName());
                                            childItemNoticeBean.setMsg(nodes.get(k).getDescs());
                                            childItemNoticeBean.setAppLogoUrl(nodes.get(k).getIcon());
                                            childItemNoticeBean.setAppServiceUrl(nodes.get(k).getAppServiceUrl());
                                            childItemNoticeBean.setPath(nodes.get(k).getPath());
                                            childItemNoticeBean.setMsgTime(nodes.get(k).getCreateTime());
                                            childItemNoticeBean.setMsgNum(0);
                                            mNoticesList.add(childItemNoticeBean);
                                        }
                                    }
                                } else if (TextUtils.equals("TOP_BANNER", dataBeans.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = dataBeans.getData().get(i).getNodes().get(j);
                                    if (bean != null) {
                                        if (bean.getNodes() != null && bean.getNodes().size() > 0) {
                                            // Only the first child of TOP_BANNER is used; later
                                            // children are ignored.
                                            topBannerBean = bean.getNodes().get(0);
                                            String banner = topBannerBean.getBanner();
                                            if (TextUtils.isEmpty(banner)) {
                                                hasTopImg = false;
                                            } else {
                                                hasTopImg = true;
                                                // The type is chosen by substring, not suffix, so
                                                // any URL containing ".json" is treated as a Lottie
                                                // animation.
                                                if (banner.contains(".json")) {
                                                    topImgIsGson = true;
                                                } else {
                                                    topImgIsGson = false;
                                                }
                                                // Must run after hasTopImg and topImgIsGson are set,
                                                // since it picks the visible header view from them.
                                                controlTitleDownView();
                                                // Checked in this order: gif, json, then common
                                                // still-image extensions. A URL matching none leaves
                                                // the header view without content.
                                                if (banner.contains(".gif")) {
                                                    Glide.with(this).asGif()
                                                            .load(banner)
                                                            .into(topImg);
                                                } else if (banner.contains(".json")) {
                                                    try {
                                                        loadLottie(lottieAnimationView, banner);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (banner.contains(".png") || banner.contains(".jpg") || banner.contains(".jpeg") || banner.contains(".bmp")) {
                                                    ImageUtils.displayImage(banner, topImg, ImageUtils.getDefaultOptionsCorner15());
                                                }
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("COMMON_BANNER", dataBeans.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = dataBeans.getData().get(i).getNodes().get(j);
                                    MainSerListHotResp.DataBean.MainListBean childItemHotBean = new MainSerListHotResp.DataBean.MainListBean();
                                    childItemHotBean.setServiceName(bean.getName());
                                    childItemHotBean.setPath(bean.getPath());
                                    childItemHotBean.setId(bean.getId());
                                    // The card keeps the raw child nodes; setBannerData hands them
                                    // to the banner as its pages.
                                    childItemHotBean.setChildList(bean.getNodes());
                                    mServiceHotGridItemList.add(childItemHotBean);
                                } else if (TextUtils.equals("HOME_GROUP_TYPE1", dataBeans.getData().get(i).getNodes().get(j).getPath())
                                        || TextUtils.equals("HOME_GROUP_TYPE2", dataBeans.getData().get(i).getNodes().get(j).getPath())
                                        || TextUtils.equals("RECOMMEND_SERVICE", dataBeans.getData().get(i).getNodes().get(j).getPath())
                                        || TextUtils.equals("SOURCE_SHARE", dataBeans.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = dataBeans.getData().get(i).getNodes().get(j);
                                    MainSerListHotResp.DataBean.MainListBean childItemHotBean = new MainSerListHotResp.DataBean.MainListBean();
                                    childItemHotBean.setServiceName(bean.getName());
                                    childItemHotBean.setDescs(bean.getDescs());
                                    childItemHotBean.setPath(bean.getPath());
                                    childItemHotBean.setId(bean.getId());
                                    childItemHotBean.setChildList(bean.getNodes());
                                    mServiceHotGridItemList.add(childItemHotBean);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        httpQueryMenu();
    }

    /**
     * Fetches the composition asynchronously. On success it loops forever. On failure the view
     * stays empty and the error is only printed.
     */
    private void loadLottie(final LottieAnimationView lottie, String url) {
        LottieCompositionFactory.fromUrl(getActivity(), url).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                lottie.setComposition(result);
                lottie.setRepeatCount(LottieDrawable.INFINITE);
                lottie.playAnimation();
            }
        }).addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
            }
        });
    }

    /**
     * Applies the header state for the current banner flags and installs a scroll listener.
     * Repeated calls replace the previous listener rather than adding another.
     */
    private void controlTitleDownView() {
        if (hasTopImg) {//加载远程图片或动画
            if (topImgIsGson) {
                topImg.setVisibility(View.GONE);
                lottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                topImg.setVisibility(View.VISIBLE);
                lottieAnimationView.setVisibility(View.GONE);
            }
            topView.setVisibility(View.GONE);
            titleDownView.setVisibility(View.GONE);
            // Fully transparent bar (alpha 00), so the banner shows through until the user
            // scrolls.
            topFixLinear.setBackgroundColor(Color.parseColor("#" + "000B7AFF"));
            // Heights are read after a one-second delay so the banner has been laid out. If topImg
            // still measures 0, no anchors are set. Example: an image of 600 px and a bar of 150
            // px give anchors 250 and 450.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    int imgViewHeight = topImg.getMeasuredHeight();
                    int fixLayoutHeight = topFixLinear.getMeasuredHeight();
                    if (imgViewHeight != 0) {
                        scrollView.setAnchorPosition((int) (imgViewHeight / 1.5f) - fixLayoutHeight, imgViewHeight - fixLayoutHeight);
                    }
                }
            }, 1000);
        } else {
            lottieAnimationView.setVisibility(View.GONE);
            topImg.setVisibility(View.GONE);
            topView.setVisibility(View.VISIBLE);
            titleDownView.setVisibility(View.VISIBLE);
            // Opaque bar when there is no banner.
            topFixLinear.setBackgroundColor(Color.parseColor("#" + "0B7AFF"));
        }
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (hasTopImg) {//加载远程图片或动画
                    String alpha;
                    // Below 16, the hex of scrollY has one digit, which would make a seven-digit
                    // colour string, so the bar stays transparent. Above 255 the hex needs three
                    // digits, so it is capped at ff. Example: scrollY 128 gives "#800B7AFF", about
                    // half opaque.
                    if (scrollY < 16) {
                        alpha = "00" + "0B7AFF";
                    } else if (scrollY > 255) {
                        alpha = "ff" + "0B7AFF";
                    } else {
                        alpha = Integer.toHexString(scrollY) + "0B7AFF";
                    }
                    topFixLinear.setBackgroundColor(Color.parseColor("#" + alpha));
                } else {
                    // Without a banner, the title strip slides up once scrolling passes 60 px and
                    // back down once above it. The flags stop the animation from restarting on
                    // every scroll event.
                    if (scrollY > 60) {
                        if (canAnimationOut) {
                            canAnimationOut = false;
                            canAnimationIn = true;
                            //将 View垂直移动到刚好看不到 topFixLinear
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleDownView, "translationY", 0f, -titleDownView.getMeasuredHeight());
                            animator.setDuration(200);
                            //设置变化速率，越来越快
                            animator.setInterpolator(new AccelerateInterpolator());
                            animator.start();
                        }
                    } else {
                        if (canAnimationIn) {
                            canAnimationIn = false;
                            canAnimationOut = true;
                            //将 titleDownView 垂直移动到topFixLinear的内部(初始可见状态)
                            ObjectAnimator animator = ObjectAnimator.ofFloat(titleDownView, "translationY", -titleDownView.getMeasuredHeight(), 0f);
                            animator.setDuration(200);
                            //设置变化速率，越来越慢
                            animator.setInterpolator(new DecelerateInterpolator());
                            animator.start();
                        }
                    }
                }
            }
        });
    }

    private void initListener() {
        titleSearchImg.setOnClickListener(this);
        parkSelectImg.setOnClickListener(this);
        parkSelectTv.setOnClickListener(this);
        topImg.setOnClickListener(this);
    }

    /**
     * Nested scrolling is off because this grid sits inside the outer scroll view, which does all
     * the scrolling.
     */
    private void initMyServiceAdapter() {
        rvMyService.setNestedScrollingEnabled(false);
        commonAdapter = new ThreeLevelHomeAdapter(mContext);
        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
        rvMyService.setLayoutManager(manager);
        rvMyService.setAdapter(commonAdapter);
    }

    private void initHotServiceAdapter() {
        // The adapter binds the caller's list directly, so notifyDataSetChanged after changing
        // mServiceHotGridItemList is enough to refresh it.
        mMyServiceHotAdapter = new MyBaseAdapter<MainSerListHotResp.DataBean.MainListBean>(getActivity(), mServiceHotGridItemList, R.layout.item_service_hot_com_grid) {
            @Override
            protected void convert(ViewHolder helper, MainSerListHotResp.DataBean.MainListBean item) {
                LinearLayout notifyLinear = ((LinearLayout) helper.getView(R.id.notifyLinear));
                View vNotice = helper.getView(R.id.v_notice);
                AutoScrollTextView tvNoticeTitle = ((AutoScrollTextView) helper.getView(R.id.tv_notice_title));
                ImageView ivGo = ((ImageView) helper.getView(R.id.iv_go));
                Banner banner = ((Banner) helper.getView(R.id.banner));
                LinearLayout serviceLinear = (LinearLayout) helper.getView(R.id.serviceLinear);
                TextView tvTitle = (TextView) helper.getView(R.id.tv_title);
                tvTitle.setText(item.getServiceName());
                if (!TextUtils.isEmpty(item.getDescs())) {
                    ((TextView) helper.getView(R.id.tv_more)).setVisibility(View.VISIBLE);
                    ((TextView) helper.getView(R.id.tv_more)).setText(item.getDescs());
                } else {
                    ((TextView) helper.getView(R.id.tv_more)).setVisibility(View.GONE);
                }
                RecyclerView rvHotService = (RecyclerView) helper.getView(R.id.rv_hot_service);
                LinearLayout llPark = (LinearLayout) helper.getView(R.id.ll_park);
                LinearLayout llMorePark = (LinearLayout) helper.getView(R.id.ll_more_park);
                RecyclerView rvPark = (RecyclerView) helper.getView(R.id.rv_park);
                // Rows are reused, so every optional section is hidden first and only the one
                // matching the card's path is shown again.
                serviceLinear.setVisibility(View.GONE);
                banner.setVisibility(View.GONE);
                llPark.setVisibility(View.GONE);
                notifyLinear.setVisibility(View.GONE);
                if (TextUtils.equals(item.getPath(), "COMMON_MSG")) {
                    notifyLinear.setVisibility(View.VISIBLE);
                    // With nothing unread, a single placeholder line is shown and v_notice is
                    // hidden.
                    if (unReadList == null || unReadList.size() == 0) {//无未读消息
                        List<Sentence> arrayListSn = new ArrayList<>();
                        Sentence sentenceSn = new Sentence("·" + " " + "当前没有未读信息");
                        sentenceSn.setMsgNum(0);
                        arrayListSn.add(sentenceSn);
                        vNotice.setVisibility(View.GONE);
                        tvNoticeTitle.setList(arrayListSn);
                    } else {
                        vNotice.setVisibility(View.VISIBLE);
                        tvNoticeTitle.setList(unReadList);
                    }
                    // Stopped before starting, so a rebound row restarts scrolling from its new
                    // list.
                    tvNoticeTitle.stopScroll();
                    tvNoticeTitle.startScroll();
                    // Any tap on the scrolling text opens the message screen, whichever line was
                    // tapped; no extras are passed.
                    tvNoticeTitle.setClickLisener(new AutoScrollTextView.ItemClickLisener() {
                        @Override
                        public void onClick(int position) {
                            List<MsgSerListResp.DataBean> bottomList = new ArrayList<>();
                            if (unReadList != null && unReadList.size() > 0) {
                                if (msgSerList != null && msgSerList.size() > 0) {
                                    for (int i = 0; i < msgSerList.size(); i++) {
                                        TextUtils.equals(unReadList.get(position).getServiceName(), msgSerList.get(i).getServiceName());
                                        MsgSerListResp.DataBean childItemNoticeBean = new MsgSerListResp.DataBean();
                                        childItemNoticeBean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
                                        childItemNoticeBean.setServiceName(msgSerList.get(i).getServiceName());
                                        childItemNoticeBean.setMsgNum(msgSerList.get(i).getMsgNum());
                                        childItemNoticeBean.setPath(msgSerList.get(i).getPath());
                                        bottomList.add(childItemNoticeBean);
                                    }
                                }
                            }
                            Intent intent = new Intent(mContext, MyMsgNewActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                    ivGo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<MsgSerListResp.DataBean> bottomList = new ArrayList<>();
                            if (msgSerList != null && msgSerList.size() > 0) {
                                for (int i = 0; i < msgSerList.size(); i++) {
                                    MsgSerListResp.DataBean childItemNoticeBean = new MsgSerListResp.DataBean();
                                    childItemNoticeBean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
                                    childItemNoticeBean.setServiceName(msgSerList.get(i).getServiceName());
                                    childItemNoticeBean.setMsgNum(msgSerList.get(i).getMsgNum());
                                    childItemNoticeBean.setPath(msgSerList.get(i).getPath());
                                    bottomList.add(childItemNoticeBean);
                                }
                            }
                            Intent intent = new Intent(mContext, MyMsgNewActivity.class);
                            mContext.startActivity(intent);
                        }
                    });
                } else if (TextUtils.equals(item.getPath(), "COMMON_BANNER")) {
                    if (item.getChildList() != null && item.getChildList().size() > 0) {
                        banner.setVisibility(View.VISIBLE);
                        setBannerData(banner, item.getChildList());
                    }
                } else if (TextUtils.equals("HOME_GROUP_TYPE1", item.getPath())
                        || TextUtils.equals("HOME_GROUP_TYPE2", item.getPath())
                        || TextUtils.equals("RECOMMEND_SERVICE", item.getPath())
                        || TextUtils.equals("SOURCE_SHARE", item.getPath())) {
                    serviceLinear.setVisibility(View.VISIBLE);
                    final List<MainSerListResp.DataBean.NodesBean> myServiceList = item.getChildList();
                    // ChildAdapter gets mode 1 and the card path. This override still sets the
                    // title, description and icon itself after the base binding.
                    ChildAdapter childAdapter = new ChildAdapter(mContext, myServiceList, 1, item.getPath()) {
                        @Override
                        public void onBindViewHolder(final ChildViewHolder holder, final int position) {
                            super.onBindViewHolder(holder, position);
                            holder.tv_title.setText(myServiceList.get(position).getName());
                            // A null description hides the line; an empty string still shows an
                            // empty line.
                            if (myServiceList.get(position).getDescs() != null) {
                                holder.tv_des.setVisibility(View.VISIBLE);
                                holder.tv_des.setText(myServiceList.get(position).getDescs());
                            } else {
                                holder.tv_des.setVisibility(View.GONE);
                            }
                            if (!TextUtils.isEmpty(myServiceList.get(position).getIcon())) {
                                Glide.with(mContext).load(myServiceList.get(position).getIcon()).into(holder.iv_icon);
                            }
                            holder.ll_hot_item.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Opens the tapped service from its path, name and H5 path.
                                    new AllService(mContext).toNextPageByAppUrl(1, myServiceList.get(position).getPath(), myServiceList.get(position).getName(), myServiceList.get(position).getH5Path());
                                }
                            });
                        }
                    };
                    // Layout per card type: TYPE1 uses two columns, TYPE2 five, SOURCE_SHARE four,
                    // and RECOMMEND_SERVICE a horizontal row. An empty path falls back to five
                    // columns.
                    rvHotService.removeItemDecoration(itemDecoration1);
                    helper.getView(R.id.v_dips).setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(item.getPath())) {
                        if (item.getPath().equals("HOME_GROUP_TYPE1")) {
                            GridLayoutManager manager = new GridLayoutManager(mContext, 2);
                            rvHotService.setLayoutManager(manager);
                            // Removed before adding, so a reused row never stacks the same
                            // decoration twice. The same applies to itemDecoration2 below.
                            rvHotService.removeItemDecoration(itemDecoration1);
                            rvHotService.addItemDecoration(itemDecoration1);
                        } else if (item.getPath().equals("HOME_GROUP_TYPE2")) {
                            GridLayoutManager manager = new GridLayoutManager(mContext, 5);
                            rvHotService.setLayoutManager(manager);
                        } else if (item.getPath().equals("SOURCE_SHARE")) {
                            GridLayoutManager manager = new GridLayoutManager(mContext, 4);
                            rvHotService.setLayoutManager(manager);
                        } else {
                            // Only the horizontal row hides v_dips.
                            helper.getView(R.id.v_dips).setVisibility(View.GONE);
                            LinearLayoutManager manager = new LinearLayoutManager(getActivity());
                            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                            rvHotService.setLayoutManager(manager);
                        }
                    } else {
                        GridLayoutManager manager = new GridLayoutManager(mContext, 5);
                        rvHotService.setLayoutManager(manager);
                    }
                    rvHotService.setAdapter(childAdapter);
                    if (TextUtils.equals("SOURCE_SHARE", item.getPath())) {
                        llPark.setVisibility(View.VISIBLE);
                        llMorePark.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, ParkActivity.class);
                                startActivity(intent);
                            }
                        });
                        // Shows parkList as filled by httpGetParkInfoList, which holds at most
                        // three parks.
                        MinParkAdapter minParkAdapter = new MinParkAdapter(mContext, parkList) {
                            @Override
                            public void onBindViewHolder(NormalViewHolder holder, final int position) {
                                super.onBindViewHolder(holder, position);
                                holder.llItem.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The park id is appended to the page's hash query
                                        // together with appBack=true.
                                        CommH5WithTitleAty.startCommonH5(NewWorkSpaceFragment.this.getContext(), "/app-web-h5/attract-invest-h5/dist/index.html#/projectIntroduction?parkid=" + parkList.get(position).getParkId() + "&appBack=true", "园区介绍");
                                    }
                                });
                            }
                        };
                        rvPark.setLayoutManager(new GridLayoutManager(mContext, 3));
                        rvPark.removeItemDecoration(itemDecoration2);
                        rvPark.addItemDecoration(itemDecoration2);
                        rvPark.setAdapter(minParkAdapter);
                    }
                }
            }
        };
        lv_hot_list.setAdapter(mMyServiceHotAdapter);
    }

    private void toViewDetail(int position) {
        List<MsgSerListResp.DataBean> bottomList = new ArrayList<>();
        for (int i = 0; i < mNoticesList.size(); i++) {
            MsgSerListResp.DataBean childItemNoticeBean = new MsgSerListResp.DataBean();
            childItemNoticeBean.setAppServiceUrl(msgSerList.get(i).getAppServiceUrl());
            childItemNoticeBean.setServiceName(mNoticesList.get(i).getServiceName());
            childItemNoticeBean.setMsgNum(mNoticesList.get(i).getMsgNum());
            childItemNoticeBean.setPath(mNoticesList.get(i).getPath());
            childItemNoticeBean.setMsgType(mNoticesList.get(i).getAppServiceUrl());
            bottomList.add(childItemNoticeBean);
        }
        // With no notice nodes, one zero-count entry is built for each name in noticeArr, with its
        // type taken from the switch below.
        if (bottomList.size() <= 0) {
            for (int i = 0; i < noticeArr.length; i++) {
                MsgSerListResp.DataBean childItemNoticeBean = new MsgSerListResp.DataBean();
                childItemNoticeBean.setServiceName(noticeArr[i]);
                childItemNoticeBean.setMsgNum(0);
                switch (noticeArr[i]) {
                    case "园区通知":
                        childItemNoticeBean.setMsgType("PARK_MSG");
                        break;
                    case "推广消息":
                        childItemNoticeBean.setMsgType("MARKET_MSG");
                        break;
                    case "房源消息":
                        childItemNoticeBean.setMsgType("HOUSE_RESOURCE_MSG");
                        break;
                    case "产业消息":
                        childItemNoticeBean.setMsgType("ORDER_MSG");
                        break;
                    case "订单消息":
                        childItemNoticeBean.setMsgType("INDUSTRIAL_MSG");
                        break;
                }
                bottomList.add(childItemNoticeBean);
            }
        }
        Intent intent = new Intent(mContext, MyMsgNewActivity.class);
        mContext.startActivity(intent);
    }

    // 请求首页3级菜单
    private String loadLJson;
    private MainSerListResp dataBeans;

    /**
     * Fetches the home menu. On success it starts the park request, which in turn requests message
     * counts. It writes the response to the cache file on a background thread, then rebuilds the
     * cards on the UI thread.
     */
    private void httpQueryMenu() {
        final RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        String _roleId = SPUtils.get("roleId");
        String moduleType = "3";
        String homeTipFlag = "1";
        Call<Result<List<MainSerListResp.DataBean>>> call = api.getMainSerList("ovupark-theme", _roleId, moduleType, null, homeTipFlag);
        call.enqueue(new MyCallback<Result<List<MainSerListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(final Result<List<MainSerListResp.DataBean>> resp) {
                // The spinner is stopped on every outcome, including the null-data early return.
                srl.setRefreshing(false);
                // An empty response leaves the cached cards on screen and skips the park and
                // message requests.
                if (resp == null || resp.getData() == null) return;
                //请求园区列表
                httpGetParkInfoList();
                new Thread() {
                    @Override
                    public void run() {
                        String json = new Gson().toJson(resp);
                        LogUtils.LogD("missco", "转换后的json为：" + json);
                        //将json的缓存字符串保存
                        if (TextUtils.equals(loadLJson, json)) {
                            LogUtils.LogD("misscoss", "1两个文件一致，不需写入");
                        } else {
                            LogUtils.LogD("misscoss", "1两个文件不一致，删除再写入");
                            // The file is deleted before writing, so a write that fails afterwards
                            // leaves no cache. The next start then goes straight to the network.
                            if (fs.exists()) {
                                fs.delete();
                            }
                            try {
                                FileOutputStream foss = new FileOutputStream(fs);
                                OutputStreamWriter fw = new OutputStreamWriter(foss, "UTF-8");//以UTF-8写入，避免乱码
                                fw.write(json);
                                fw.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }.start();
                for (int i = 0; i < resp.getData().size(); i++) {
                    if (resp.getData().get(i).getPath().equals("MAIN_PROPERTY")) {
                        if (resp.getData().get(i).getModuleHidden().equals("0")) {
                            mServiceHotGridItemList.clear();
                            moduleId = resp.getData().get(i).getModuleId();
                            connectedModuleId = resp.getData().get(i).getConnectedModuleId();
                            // Live data fetches the personal app list from the network here,
                            // instead of reading the file as initData does.
                            httpGetPersonalServiceList(moduleId, connectedModuleId);
                            for (int j = 0; j < resp.getData().get(i).getNodes().size(); j++) {
                                if (TextUtils.equals("COMMON_MSG", resp.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = resp.getData().get(i).getNodes().get(j);
                                    MainSerListHotResp.DataBean.MainListBean childItemHotBean = new MainSerListHotResp.DataBean.MainListBean();
                                    childItemHotBean.setPath(bean.getPath());
                                    mServiceHotGridItemList.add(childItemHotBean);

                                    // Notified after each added card, so the list updates as the
                                    // loop runs.
                                    mMyServiceHotAdapter.notifyDataSetChanged();
                                    mNoticesList = new ArrayList<>();
                                    List<MainSerListResp.DataBean.NodesBean> nodes = bean.getNodes();
                                    if (nodes != null && nodes.size() > 0) {
                                        for (int k = 0; k < nodes.size(); k++) {
                                            MsgSerListResp.DataBean childItemNoticeBean = new MsgSerListResp.DataBean();
                                            childItemNoticeBean.setAppServiceUrl(nodes.get(k).getAppServiceUrl());
                                            childItemNoticeBean.setServiceName(nodes.get(k).getName());
                                            childItemNoticeBean.setMsg(nodes.get(k).getDescs());
                                            childItemNoticeBean.setAppLogoUrl(nodes.get(k).getIcon());
                                            childItemNoticeBean.setPath(nodes.get(k).getPath());
                                            childItemNoticeBean.setMsgTime(nodes.get(k).getCreateTime());
                                            childItemNoticeBean.setMsgNum(0);
                                            mNoticesList.add(childItemNoticeBean);
                                        }
                                    }
                                } else if (TextUtils.equals("TOP_BANNER", resp.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = resp.getData().get(i).getNodes().get(j);
                                    if (bean != null) {
                                        if (bean.getNodes() != null && bean.getNodes().size() > 0) {
                                            topBannerBean = bean.getNodes().get(0);
                                            String banner = topBannerBean.getBanner();
                                            if (TextUtils.isEmpty(banner)) {
                                                hasTopImg = false;
                                            } else {
                                                hasTopImg = true;
                                                if (banner.contains(".json")) {
                                                    topImgIsGson = true;
                                                } else {
                                                    topImgIsGson = false;
                                                }
                                                controlTitleDownView();
                                                if (banner.contains(".gif")) {
                                                    Glide.with(NewWorkSpaceFragment.this).asGif()
                                                            .load(banner)
                                                            .into(topImg);
                                                } else if (banner.contains(".json")) {
                                                    try {
                                                        loadLottie(lottieAnimationView, banner);
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                } else if (banner.contains(".png") || banner.contains(".jpg") || banner.contains(".jpeg") || banner.contains(".bmp")) {
                                                    ImageUtils.displayImage(banner, topImg, ImageUtils.getDefaultOptionsCorner15());
                                                }
                                            }
                                        }
                                    }
                                } else if (TextUtils.equals("COMMON_BANNER", resp.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = resp.getData().get(i).getNodes().get(j);
                                    MainSerListHotResp.DataBean.MainListBean childItemHotBean = new MainSerListHotResp.DataBean.MainListBean();
                                    childItemHotBean.setServiceName(bean.getName());
                                    childItemHotBean.setPath(bean.getPath());
                                    childItemHotBean.setId(bean.getId());
                                    childItemHotBean.setChildList(bean.getNodes());
                                    mServiceHotGridItemList.add(childItemHotBean);
                                    mMyServiceHotAdapter.notifyDataSetChanged();
                                } else if (TextUtils.equals("HOME_GROUP_TYPE1", resp.getData().get(i).getNodes().get(j).getPath())
                                        || TextUtils.equals("HOME_GROUP_TYPE2", resp.getData().get(i).getNodes().get(j).getPath())
                                        || TextUtils.equals("RECOMMEND_SERVICE", resp.getData().get(i).getNodes().get(j).getPath())
                                        || TextUtils.equals("SOURCE_SHARE", resp.getData().get(i).getNodes().get(j).getPath())) {
                                    MainSerListResp.DataBean.NodesBean bean = resp.getData().get(i).getNodes().get(j);
                                    MainSerListHotResp.DataBean.MainListBean childItemHotBean = new MainSerListHotResp.DataBean.MainListBean();
                                    childItemHotBean.setServiceName(bean.getName());
                                    childItemHotBean.setDescs(bean.getDescs());
                                    childItemHotBean.setPath(bean.getPath());
                                    childItemHotBean.setId(bean.getId());
                                    childItemHotBean.setChildList(bean.getNodes());
                                    mServiceHotGridItemList.add(childItemHotBean);
                                    mMyServiceHotAdapter.notifyDataSetChanged();
                                }

                            }
                        }
                    }
                }

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    // 获取用户个人已添加的应用列表(这些本地文件名称为moduleId+connectedModuleId的字符串)
    private void httpGetPersonalServiceList(final String moduleId, final String connectedModuleId) {
        // Only roleId and moduleId vary in this request; connectedModuleId is used only to name
        // the cache file. The result is shown at once and written to moduleId + connectedModuleId
        // + ".txt" in the background. initData reads that file on the next start.
        RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        final PersonalServiceReq req = new PersonalServiceReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setAppVersion(AppUtils.getVersionName(mContext));
        Call<Result<PersonalServiceResp.DataBean>> call = api.getPersonalServiceList(SPUtils.get("roleId"), "ovupark-theme", "1", moduleId, "1");
        call.enqueue(new MyCallback<Result<PersonalServiceResp.DataBean>>(mContext) {
            @Override
            protected void onSuccess(final Result<PersonalServiceResp.DataBean> resp) {
                // A null result keeps whatever list is currently showing.
                if (resp == null || resp.getData() == null) return;
                new Thread() {
                    @Override
                    public void run() {
                        File fs = new File(MyApplication.getgAppContext().getExternalCacheDir() + moduleId + connectedModuleId + ".txt");
                        String json = new Gson().toJson(resp.getData());
                        //将json的缓存字符串保存
                        if (fs.exists()) {
                            fs.delete();
                        }
                        try {
                            FileOutputStream outputStream = new FileOutputStream(fs);
                            OutputStreamWriter fw = new OutputStreamWriter(outputStream, "UTF-8");//以UTF-8写入，避免乱码
                            fw.write(json);
                            fw.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }.start();
                httpGetPersonalServiceListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Rebuilds the "my apps" grid from a menu list. It reads the moduleId and connectedModuleId
     * fields, so they must already match the data. Every item is marked personal, addable and not
     * in edit mode. A null list empties the grid.
     */
    private void httpGetPersonalServiceListSuccess(PersonalServiceResp.DataBean data) {
        //获取到“我的应用”列表
        List<PersonalServiceResp.DataBean.MenuListBean> list = data.getMenuList();
        if (list != null) {
            commonItemBeans.clear();
            for (int i = 0; i < list.size(); i++) {
                PersonalServiceResp.DataBean.MenuListBean respBean = list.get(i);
                ThreeLevelItemBean menuBean = new ThreeLevelItemBean();
                menuBean.setId(respBean.getId());
                menuBean.setParentId(respBean.getPid());
                menuBean.setModuleId(moduleId);
                menuBean.setConnectedModuleId(connectedModuleId);
                ApplicationSingleBean itemBean = new ApplicationSingleBean();
                itemBean.setAppLogoUrl(respBean.getIcon()); // 应用图标
                itemBean.setAppLogo2(null);
                itemBean.setAppServiceUrl(respBean.getPath()); // 应用路径
                itemBean.setIsPerService("1"); // 是否个人服务
                itemBean.setServiceName(respBean.getName()); // 应用名称
                itemBean.setAppH5Url(respBean.getH5Path()); // H5地址
                itemBean.setIsAddAble("1"); // 是否允许增/减应用
                itemBean.setEdit(false);
                itemBean.setAdd(false);
                menuBean.setMap(itemBean);
                commonItemBeans.add(menuBean);
            }
            commonAdapter.setDatas(commonItemBeans,moduleId,connectedModuleId);
            commonAdapter.notifyDataSetChanged();
        } else {
            commonItemBeans.clear();
            commonAdapter.setDatas(commonItemBeans,moduleId,connectedModuleId);
            commonAdapter.notifyDataSetChanged();
        }
    }

    // 请求园区列表
    private void httpGetParkInfoList() {
        RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ParkInfoReq req = new ParkInfoReq();
        req.setPageIndex(0);
        req.setCityCode("000000");
        Call<Result<ParkInfoResp>> call = api.queryByCityCode("0", "10", "000000");
        // On success it keeps at most the first three parks, then asks for message counts, so
        // unread lines are computed after parks load. A failure ends the chain and message counts
        // are not fetched.
        call.enqueue(new MyCallback<Result<ParkInfoResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ParkInfoResp> mainListBeanResult) {
                srl.setRefreshing(false);
                // On null data the previous parks stay and the message request is skipped.
                if (mainListBeanResult.getData() == null || mainListBeanResult.getData().getParkList() == null) {
                    return;
                }
                // 取前 3 个数据
                parkList.clear();
                // Example: if 5 parks are returned, the first 3 are kept; if 2, both are kept; if
                // 0, parkList stays empty. Each is copied field by field into a new Item.
                if (mainListBeanResult.getData().getParkList().size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        ParkInfoResp.Item bean = new ParkInfoResp.Item();
                        bean.setAddress(mainListBeanResult.getData().getParkList().get(i).getAddress());
                        bean.setCity(mainListBeanResult.getData().getParkList().get(i).getCity());
                        bean.setParkIcon(mainListBeanResult.getData().getParkList().get(i).getParkIcon());
                        bean.setParkName(mainListBeanResult.getData().getParkList().get(i).getParkName());
                        bean.setId(mainListBeanResult.getData().getParkList().get(i).getId());
                        bean.setParkId(mainListBeanResult.getData().getParkList().get(i).getParkId());
                        bean.setPhotos(mainListBeanResult.getData().getParkList().get(i).getPhotos());
                        bean.setParkAddress(mainListBeanResult.getData().getParkList().get(i).getParkAddress());
                        parkList.add(bean);
                    }
                } else {
                    for (int i = 0; i < mainListBeanResult.getData().getParkList().size(); i++) {
                        ParkInfoResp.Item bean = new ParkInfoResp.Item();
                        bean.setAddress(mainListBeanResult.getData().getParkList().get(i).getAddress());
                        bean.setCity(mainListBeanResult.getData().getParkList().get(i).getCity());
                        bean.setParkIcon(mainListBeanResult.getData().getParkList().get(i).getParkIcon());
                        bean.setParkName(mainListBeanResult.getData().getParkList().get(i).getParkName());
                        bean.setId(mainListBeanResult.getData().getParkList().get(i).getId());
                        bean.setParkId(mainListBeanResult.getData().getParkList().get(i).getParkId());
                        bean.setPhotos(mainListBeanResult.getData().getParkList().get(i).getPhotos());
                        bean.setParkAddress(mainListBeanResult.getData().getParkList().get(i).getParkAddress());
                        parkList.add(bean);
                    }
                }

                httpGetMsgSerList();

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    // 消息类服务状态
    private void httpGetMsgSerList() {
        // msgSerList is replaced with the response list, which the message card's click handlers
        // read.
        RequestService api = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MainSerListReq req = new MainSerListReq();
        req.setParkId(SPUtils.get("park_id"));
        Call<Result<List<MsgSerListResp.DataBean>>> call = api.getMsgSerList(req);
        call.enqueue(new MyCallback<Result<List<MsgSerListResp.DataBean>>>(mContext) {
            @Override
            protected void onSuccess(Result<List<MsgSerListResp.DataBean>> resp) {
                srl.setRefreshing(false);
                if (resp == null || resp.getData() == null) return;
                msgSerList = resp.getData();
                List<MsgSerListResp.DataBean> list = resp.getData();
                // If no COMMON_MSG node was seen, mNoticesList is null and unReadList keeps its
                // previous lines.
                if (mNoticesList != null && list != null) {
                    unReadList = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        for (int j = 0; j < mNoticesList.size(); j++) {
                            // A notice node matches a message service when its path equals the
                            // service's appServiceUrl. Only counts above 0 produce a line.
                            // Example: service "X" with count 3 gives "【X】3条未读消息".
                            if (TextUtils.equals(mNoticesList.get(j).getPath(), list.get(i).getAppServiceUrl())) {
                                if (list.get(i).getMsgNum() > 0) {
                                    mNoticesList.get(j).setMsgNum(list.get(i).getMsgNum());
                                    String appoint = "【" + list.get(i).getServiceName() + "】" + list.get(i).getMsgNum() + "条未读消息";
                                    Sentence noticeScrollBean = new Sentence(appoint);
                                    noticeScrollBean.setMsgNum(0);
                                    noticeScrollBean.setServiceName(list.get(i).getServiceName());
                                    unReadList.add(noticeScrollBean);
                                }
                            }
                        }
                    }
                }
                // Always notified, so the message card rebinds with the new unread lines.
                mMyServiceHotAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                Log.e("onFail","msg: " + msg);
            }
        });
    }

    // 设置轮播信息
    private void setBannerData(Banner banner, List<MainSerListResp.DataBean.NodesBean> banners) {
        // 设置 banner 样式
        banner.setBannerStyle(1);
        // 设置图片加载器
        banner.setImageLoader(new HomeBannerLoader());
        // 设置图片集合
        banner.setImages(banners);
        // 设置banner动画效果
        banner.setBannerAnimation(Transformer.Accordion);
        // 设置自动轮播
        banner.isAutoPlay(true);
        // Each slide stays for 3000 ms.
        banner.setDelayTime(3000);
        banner.setIndicatorGravity(6);
        // 开始加载
        banner.start();
    }

    /**
     * Adds the status-bar height plus 20 px of top padding, then sizes topView to the bar's
     * measured height plus 13 dp. The listener removes itself first, so the padding is applied
     * once rather than on every layout pass.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            topFixLinear.getViewTreeObserver().removeGlobalOnLayoutListener(onGlobalLayoutListener);
            topFixLinear.setPadding(topFixLinear.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(getActivity()) + 20,
                    topFixLinear.getPaddingRight(), topFixLinear.getPaddingBottom());
            ViewGroup.LayoutParams params = topView.getLayoutParams();
            params.height = topFixLinear.getMeasuredHeight() + DensityUtils.dip2px(getActivity(), 13);
            topView.setLayoutParams(params);
        }
    };

    /**
     * Fallback notice categories, read only by toViewDetail.
     */
    private String[] noticeArr = new String[]{"园区通知", "推广消息", "房源消息", "产业消息", "订单消息"};

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String action) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Park selection opens the project picker with request code 306; onActivityResult here only
     * forwards to super.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.parkSelectImg:
            case R.id.parkSelectTv:
                Intent intent = new Intent(getActivity(), SelectProjectNewActivity.class);
                intent.putExtra("type", SPUtils.get("产业"));
                startActivityForResult(intent, 306);
                break;
            case R.id.titleSearchImg:
                Intent intent1 = new Intent(getActivity(), SearchAllActivity.class);
                intent1.putExtra("onlyStaff", false);
                startActivity(intent1);
                break;
            case R.id.topImg:
                if (topBannerBean != null) {
                    // The banner counts as unconfigured unless it has a path, or has both a name
                    // and an H5 path.
                    if (TextUtils.isEmpty(topBannerBean.getPath()) && (TextUtils.isEmpty(topBannerBean.getName()) || TextUtils.isEmpty(topBannerBean.getH5Path()))) {
                        LogUtils.LogE("missmo", "顶部banner图未配置");
                        return;
                    }
                    new AllService(getActivity()).toNextPageByAppUrl(topBannerBean.getPath(), topBannerBean.getName(), topBannerBean.getH5Path());
                }
                break;
        }
    }

    /**
     * Pull-to-refresh reruns the whole chain from the menu request. The first callback in the
     * chain to finish stops the spinner.
     */
    @Override
    public void onRefresh() {
        httpQueryMenu();
    }
}
