/*
 * Builds a workspace home screen from five server requests: a banner carousel, a horizontal goods
 * row, a four-column grid of the user's services, a hot-topic card and a reward card. initData
 * wires the click listeners and adapters, then calls onRefresh. Pull-to-refresh and the
 * "event_refresh_workspace" event also call onRefresh, which enqueues all five requests at once.
 * Each callback writes only its own section's views or the shared list fields its adapter
 * displays. The topic and reward callbacks also store an id and an empty flag that onClick reads
 * later. Banner auto-scrolling is switched off in onPause and restored in onResume from
 * mBannerLoop.
 */
package com.sytavel.home.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.home.AllService;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.baseview.DragView;
import com.sytavel.bean.ServiceGridItem;
import com.sytavel.crowdsourcing.CrowdsourcingHomeActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyServiceAdapter;
import com.sytavel.home.adapter.HomeGoodsAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HomeGoodsInfoReq;
import com.sytavel.http.bean.request.HomeRewordReq;
import com.sytavel.http.bean.request.HotTopicReq;
import com.sytavel.http.bean.request.MainBannerListReq;
import com.sytavel.http.bean.request.PersonalServiceReq;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.http.bean.response.HomeRewordResp;
import com.sytavel.http.bean.response.HotTopicResp;
import com.sytavel.http.bean.response.MainBannerListResp;
import com.sytavel.http.bean.response.PersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.comment.TopicDetailsActivity;
import com.sytavel.topic.activity.TopicListActivity;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.gallery.GalleryBannerView2;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 工作空间fragment
 */

public class WorkSpaceFragment extends BaseFragment implements View.OnClickListener,SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "WorkSpaceFragment";
    private GalleryBannerView2 bannerTop;
    private RecyclerView rvMyService;
    private RecyclerView rvGoods;
    private TextView tvTopicTheme;
    private TextView tvTopicCreator;
    private TextView tvTopicCreateTime;
    private TextView tvRewordPrice;
    private TextView tvRewordTheme;
    private TextView tvRewordCreateTime;
    private DragView ivGuard;
    private SwipeRefreshLayout srl;
    private RelativeLayout rlHotTopicDetail;
    //更多话题跳转
    private TextView tvMoreTopic;
    //话题详情跳转
    private String mHotTopicId;
    //跳转打包商城
    private TextView tvShop;
    /**
     * Message code that mHandler checks before it hides the refresh spinner.
     */
    final int HANDLER_REFRESH = 1;
    private TextView tvCrowdsMore;
    private LinearLayout llCrowdsDetail;
    /**
     * Milliseconds used for two things: the banner loop interval and the delay before the refresh
     * spinner is hidden.
     */
    final int BANNER_INTERVAL = 2000;
    /**
     * True only when the last banner response produced more than one page view, so onResume does
     * not start looping for a single banner.
     */
    private boolean mBannerLoop;
    /**
     * Id of the reward shown on the card, set by the reward callback and sent as the "id" extra
     * when the card is tapped.
     */
    private String mDemandId;
    /**
     * Set by the reward and topic callbacks when the response carries no id. Both start false, so
     * clicks are acted on until a response says otherwise.
     */
    private boolean mCrowdsDetailIsEmpty;
    private boolean mHotTopicIsEmpty;
    private LinearLayout llBottom;
    private LinearLayout llTip;

    @Override
    protected int getContentView() {
        return R.layout.fragment_workspace;
    }

    @Override
    protected void initView(View view) {
        bannerTop = (GalleryBannerView2) view.findViewById(R.id.banner);
        rvMyService = (RecyclerView) view.findViewById(R.id.rv_my_service);
        rvGoods = (RecyclerView) view.findViewById(R.id.rv_goods);
        tvTopicTheme = (TextView) view.findViewById(R.id.tv_topic_theme);
        tvTopicCreator = (TextView) view.findViewById(R.id.tv_topic_creator);
        tvTopicCreateTime = (TextView) view.findViewById(R.id.tv_topic_create_time);
        tvRewordPrice = (TextView) view.findViewById(R.id.tv_reword_price);
        tvRewordTheme = (TextView) view.findViewById(R.id.tv_reword_theme);
        tvRewordCreateTime = (TextView) view.findViewById(R.id.tv_reword_create_time);
        ivGuard = (DragView) view.findViewById(R.id.iv_guard);
        srl = (SwipeRefreshLayout) view.findViewById(R.id.srl);
        rlHotTopicDetail = (RelativeLayout) view.findViewById(R.id.rl_hot_topic_detail);
        tvMoreTopic = (TextView) view.findViewById(R.id.tv_more_topic);
        tvCrowdsMore = (TextView) view.findViewById(R.id.tv_crowds_more);
        llCrowdsDetail = (LinearLayout) view.findViewById(R.id.ll_crowds_detail);
        tvShop = (TextView) view.findViewById(R.id.tv_shop);
        llBottom = (LinearLayout) view.findViewById(R.id.ll_bottom);
        llTip = (LinearLayout) view.findViewById(R.id.ll_tip);
    }

    @Override
    protected void initData() {
        Log.e(TAG, "initData: ");
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        // Adapters are created here, before onRefresh, because the request callbacks call
        // notifyDataSetChanged on mMyServiceAdapter and mHomeGoodsAdapter.
        initListener();
        initMyServiceAdapter();
        initGoodsAdapter();
        // The first load uses the same path as pull-to-refresh, so it also posts the delayed
        // message that hides the spinner.
        onRefresh();
    }

    private void initListener() {
        ivGuard.setOnClickListener(this);
        rlHotTopicDetail.setOnClickListener(this);
        tvMoreTopic.setOnClickListener(this);
        tvCrowdsMore.setOnClickListener(this);
        llCrowdsDetail.setOnClickListener(this);
        tvShop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Shared by the topic-detail and reward-detail branches. The other branches build their
        // Intent inline.
        Intent intent = null;
        switch (v.getId()){
            case R.id.tv_shop:
                AllService allService = new AllService(getContext());
                // Navigation is handed to AllService.toNextPage with the fixed argument "21". The
                // same method gets "15" from the guard view below.
                allService.toNextPage("21");
                break;
            case R.id.tv_more_topic://话题列表
                startActivity(new Intent(getContext(),TopicListActivity.class));
                break;
            case R.id.rl_hot_topic_detail:
                //话题详情
                if(mHotTopicIsEmpty){
                    return;
                }
                intent = new Intent(getContext(),TopicDetailsActivity.class);
                intent.putExtra("id",mHotTopicId);
                startActivity(intent);
                break;
            case R.id.tv_crowds_more://众包列表
                startActivity(new Intent(getContext(),CrowdsourcingHomeActivity.class));
                break;
            case R.id.ll_crowds_detail://悬赏详情
                // Same guard as the topic card: with no current reward, the tap does nothing.
                if(mCrowdsDetailIsEmpty){
                    return;
                }
                intent = new Intent(getContext(),RequirementDetailsActivity.class);
                intent.putExtra("id",mDemandId);
                startActivity(intent);
                break;
            case R.id.iv_guard:
                //守卫
                if(!ivGuard.isDrag()){
                    AllService service = new AllService(getContext());
                    service.toNextPage("15");
                }
                break;
        }
    }

    /**
     * 商品菜单
     */
    private HomeGoodsAdapter mHomeGoodsAdapter;
    private void initGoodsAdapter() {
        // The adapter is given mGoodsList itself. The goods callback refills that same list in
        // place instead of assigning a new one, then notifies the adapter.
        mHomeGoodsAdapter = new HomeGoodsAdapter(getContext(),mGoodsList);
        rvGoods.setAdapter(mHomeGoodsAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // Goods scroll sideways in one row, not vertically.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);
        rvGoods.addItemDecoration(new CommonItemDecoration(AppUtils.dp2px(getContext(),10),0));
        rvGoods.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * 我的服务菜单
     */
    private MyServiceAdapter mMyServiceAdapter;
    private List<ServiceGridItem> mServiceGridItemList = new ArrayList<>();
    private void initMyServiceAdapter() {
        //菜单列表适配器
        mMyServiceAdapter = new MyServiceAdapter(getActivity(),mServiceGridItemList);
        rvMyService.setAdapter(mMyServiceAdapter);
        // Four columns per row, so for example six services show as one full row of four and a
        // second row of two.
        rvMyService.setLayoutManager(new GridLayoutManager(getContext(),4));
        rvMyService.addItemDecoration(new CommonItemDecoration(0, AppUtils.dp2px(getContext(),15)));
    }

    /**
     * 首页轮播图
     */
    private void httpGetMainBannerList() {
        // The request object is sent with no fields set.
        MainBannerListReq homePageReq = new MainBannerListReq();
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        requestService.getMainBannerList(homePageReq).enqueue(new MyCallback<Result<MainBannerListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MainBannerListResp> body) {
                MainBannerListResp homePageResp = body.getData();
                // A success with no data returns silently and keeps the banners already shown.
                if(homePageResp == null){
                    return;
                }
                onGetMainBannerListSuccess(homePageResp);
            }

            @Override
            protected void onFail(String message, int status) {
                // The banner request is the only one that reports failure to the user; the other
                // four callbacks ignore onFail.
                ToastUtils.show(getContext(),message);
            }
        });
    }

    /**
     * 获取商品列表
     */
    private List<HomeGoodsInfoResp> mGoodsList = new ArrayList<>();
    private void httpGetHomeGoodsList(){
        HomeGoodsInfoReq homePageReq = new HomeGoodsInfoReq();
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        requestService.getHomeGoodsList(homePageReq).enqueue(new MyCallback<Result<List<HomeGoodsInfoResp>>>(getActivity()) {
            @Override
            protected void onSuccess(Result<List<HomeGoodsInfoResp>> body) {
                List<HomeGoodsInfoResp> goodsInfoList = body.getData();
                if(goodsInfoList == null){
                    return;
                }
                // Clearing before addAll makes a refresh replace the goods rather than append to
                // them. A null data list skips this, so the previous goods stay visible.
                mGoodsList.clear();
                mGoodsList.addAll(goodsInfoList);
                mHomeGoodsAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int status) {

            }
        });
    }

    /**
     * 获取用户订制的服务列表
     */
    private void httpGetPersonalServiceList(){
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        PersonalServiceReq personalServiceReq = new PersonalServiceReq();
        // Both ids are read from SPUtils on every call, so a stored value changed elsewhere takes
        // effect on the next refresh.
        personalServiceReq.setCustomerUserId(SPUtils.get("customer_user_id"));
        personalServiceReq.setParkId(SPUtils.get("park_id"));
        requestService.getPersonalServiceList(personalServiceReq).enqueue(new MyCallback<Result<PersonalServiceResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<PersonalServiceResp> body) {
                // A missing body or data leaves the existing service grid untouched. A present
                // body with a null service list is handled by the next method.
                if(body == null || body.getData() == null) return;
                onHttpGetPersonalServiceListSuccess(body.getData());
            }

            @Override
            protected void onFail(String message, int status) {

            }
        });

    }

    /**
     * 获取用户订制的服务列表
     * @param body
     */
    private void onHttpGetPersonalServiceListSuccess(PersonalServiceResp body) {
        // Cleared before the null check, so a response with a null service list empties the grid
        // instead of keeping the old items.
        mServiceGridItemList.clear();

        List<PersonalServiceResp.Item> personServiceList = body.getServiceList();
        if(personServiceList == null) {
            mMyServiceAdapter.notifyDataSetChanged();
            return;
        }

        // Each server item is copied field by field into a ServiceGridItem, keeping the server
        // order.
        for(PersonalServiceResp.Item item : personServiceList){
            ServiceGridItem serviceGridItem = new ServiceGridItem();
            serviceGridItem.setText(item.getServiceName());
            serviceGridItem.setId(item.getServiceId());
            serviceGridItem.setImgUrl(item.getAppLogoUrl());
            serviceGridItem.setAppUrl(item.getAppServiceUrl());
            serviceGridItem.setParentId(item.getParentId());
            mServiceGridItemList.add(serviceGridItem);
        }

        mMyServiceAdapter.notifyDataSetChanged();
    }

    /**
     * 首页悬赏
     */
    private void httpGetHomeReword(){
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        HomeRewordReq rewordReq = new HomeRewordReq();
        requestService.getHomeReword(rewordReq).enqueue(new MyCallback<Result<HomeRewordResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<HomeRewordResp> body) {
                if(body == null || body.getData() == null) return;

                // A response whose id is null means there is no reward to show. The card switches
                // to the default background and hides its text views with INVISIBLE, which keeps
                // their space in the layout. The texts below are still written, and mDemandId
                // becomes null.
                if(body.getData().getId() == null){
                    mCrowdsDetailIsEmpty = true;
                    llCrowdsDetail.setBackgroundResource(R.mipmap.home_bar_reward_bg_default);
                    llTip.setVisibility(View.INVISIBLE);
                    llBottom.setVisibility(View.INVISIBLE);
                    tvRewordTheme.setVisibility(View.INVISIBLE);
                }else{
                    mCrowdsDetailIsEmpty = false;
                    llCrowdsDetail.setBackgroundResource(R.drawable.home_bar_reward_bg);
                    llTip.setVisibility(View.VISIBLE);
                    llBottom.setVisibility(View.VISIBLE);
                    tvRewordTheme.setVisibility(View.VISIBLE);
                }

                onHttpGetHomeRewordSuccess(body.getData());
            }

            @Override
            protected void onFail(String message, int status) {

            }
        });
    }

    /**
     * 悬赏布局设置数据
     * @param data
     */
    private void onHttpGetHomeRewordSuccess(HomeRewordResp data) {
        // Maps the budget code to a display range. For example, "3" shows "10万~50万". A null or
        // unknown code leaves the price text as it was.
        if(data.getBudget() != null){
            switch (data.getBudget()){
                case "1":
                    tvRewordPrice.setText("1万以下");
                    break;
                case "2":
                    tvRewordPrice.setText("1~10万");
                    break;
                case "3":
                    tvRewordPrice.setText("10万~50万");
                    break;
                case "4":
                    tvRewordPrice.setText("50万~100万");
                    break;
                case "5":
                    tvRewordPrice.setText("100万以上");
                    break;
            }
        }
        // Written even when the card is empty, in which case the views are already invisible.
        tvRewordTheme.setText(data.getTitle());
        tvRewordCreateTime.setText(data.getCreateTime());
        // Read by onClick's ll_crowds_detail branch, which passes it to
        // RequirementDetailsActivity.
        mDemandId = data.getId();
    }

    /**
     * 最热话题
     */
    private void httpGetHotTopic(){
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        HotTopicReq topicReq = new HotTopicReq();
        // Only the park id is sent, read from SPUtils at call time.
        topicReq.setParkId(SPUtils.get("park_id"));
        requestService.getHotTopic(topicReq).enqueue(new MyCallback<Result<HotTopicResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<HotTopicResp> body) {
                if(body == null || body.getData() == null) return;

                // Same empty-state handling as the reward card: a null id sets the flag, swaps in
                // the default background and hides the three topic texts without collapsing them.
                if(body.getData().getId() == null){
                    mHotTopicIsEmpty = true;
                    rlHotTopicDetail.setBackgroundResource(R.mipmap.home_bg_topic_hot_default);
                    tvTopicTheme.setVisibility(View.INVISIBLE);
                    tvTopicCreator.setVisibility(View.INVISIBLE);
                    tvTopicCreateTime.setVisibility(View.INVISIBLE);
                }else{
                    mHotTopicIsEmpty = false;
                    rlHotTopicDetail.setBackgroundResource(R.drawable.home_bg_topic_hot);
                    tvTopicTheme.setVisibility(View.VISIBLE);
                    tvTopicCreator.setVisibility(View.VISIBLE);
                    tvTopicCreateTime.setVisibility(View.VISIBLE);
                }


                HotTopicResp topicResp = body.getData();

                tvTopicTheme.setText(topicResp.getTitle());
                tvTopicCreator.setText(topicResp.getCreatorName());
                tvTopicCreateTime.setText(topicResp.getCreateTime());
                // Stored for the rl_hot_topic_detail click, which sends it as the "id" extra.
                mHotTopicId = topicResp.getId();
            }

            @Override
            protected void onFail(String message, int status) {

            }
        });
    }

    /**
     * 获取首页轮播图列表
     * @param homePageResp
     */
    private void onGetMainBannerListSuccess(MainBannerListResp homePageResp){
        // Builds one cropped, full-size ImageView per banner. When there are n > 1 banners, a copy
        // of the first is appended and a copy of the last is prepended. For banners A, B, C the
        // list becomes [C, A, B, C, A] with five views, while setBannerCount still receives 3. One
        // banner gives a single view and no loop; an empty list gives no views.
        List<MainBannerListResp.Item> bannerList = homePageResp.getBannerList();
        View view = null;
        List<View> bannerViewList = new ArrayList<>();
        for(int i=0; i<bannerList.size(); i++){
            MainBannerListResp.Item item = bannerList.get(i);
            view = new ImageView(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(item.getFilePath(), (ImageView) view);
            bannerViewList.add(view);
        }
        // 首尾各补一张，用于循环滚动
        if(bannerViewList.size() > 1){
            view = new ImageView(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ImageView)view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(bannerList.get(0).getFilePath(), (ImageView) view);
            bannerViewList.add(view);

            View lastView = new ImageView(getActivity());
            lastView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            ((ImageView)lastView).setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtils.displayImage(bannerList.get(bannerList.size()-1).getFilePath(), (ImageView) lastView);
            // Inserted at index 0 after the copy of the first banner was appended, so the real
            // banners shift to indices 1..n and the first-banner copy ends up last.
            bannerViewList.add(0, lastView);
        }
        // Two drawables are passed for the indicator: an opaque blue circle and a translucent one.
        bannerTop.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        //播放间隔
        bannerTop.setLoopInterval(BANNER_INTERVAL);
        // The real banner count, not the padded view count.
        bannerTop.setBannerCount(bannerList.size());
        bannerTop.setViewList(bannerViewList);
        // The padded size is 1 for one banner and n + 2 for n > 1, so this is true exactly when
        // there are at least two real banners.
        mBannerLoop = bannerViewList.size()>1;
        bannerTop.startLoop(mBannerLoop);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Looping stops while the fragment is paused. mBannerLoop is kept unchanged so onResume
        // can restore it.
        bannerTop.startLoop(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Auto-scrolling resumes when the fragment comes back into view, if there is more than one banner.
        bannerTop.startLoop(mBannerLoop);
    }

    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        // All five requests are enqueued together with no ordering between them. Each callback
        // updates only its own section, in whatever order the responses arrive.
        httpGetMainBannerList();
        httpGetHomeGoodsList();
        httpGetHotTopic();
        httpGetHomeReword();
        httpGetPersonalServiceList();
        // The spinner is hidden on a fixed timer of BANNER_INTERVAL (2000 ms), whether or not the
        // requests have finished.
        mHandler.sendEmptyMessageDelayed(HANDLER_REFRESH,BANNER_INTERVAL);
    }

    /**
     * 关闭刷新框
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if(msg.what == HANDLER_REFRESH){
                srl.setRefreshing(false);
            }
            // Returning false lets the Handler's own handleMessage run after this callback; the
            // base implementation does nothing.
            return false;
        }
    });

    @Override
    public void onEventMainThread(String event) {
        // Only this exact string triggers a full reload; any other event string is ignored.
        if("event_refresh_workspace".equals(event)){
            onRefresh();
        }
    }
}
