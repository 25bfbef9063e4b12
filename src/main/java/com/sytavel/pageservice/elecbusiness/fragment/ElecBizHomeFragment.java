/*
 * The shopping home page: it loads four things independently over Retrofit, namely hot goods, the
 * cart count, the ad banner and the category grid, once when the data stage starts and again on
 * each pull-to-refresh. Each request fills its own views in its success callback, and each failure
 * shows the server message as a toast without touching what is already shown. The category grid
 * keeps one adapter over a list that is refilled in place, while the hot goods grid and the banner
 * are rebuilt on every response. The refresh spinner is turned off by a delayed handler message
 * rather than by the responses.
 */
package com.sytavel.pageservice.elecbusiness.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.RedDotView;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.BillboardListsByGridReq;
import com.sytavel.http.bean.request.HomeGoodsTypeListReq;
import com.sytavel.http.bean.request.HotGoodsReq;
import com.sytavel.http.bean.request.ShoppingCartNumReq;
import com.sytavel.http.bean.response.BillboardListsByGridResp;
import com.sytavel.http.bean.response.HomeGoodsTypeListResp;
import com.sytavel.http.bean.response.HotGoodsResp;
import com.sytavel.http.bean.response.ShoppingCartNumResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.elecbusiness.GoodsSearchActivity;
import com.sytavel.pageservice.elecbusiness.GoodsTypeActivity;
import com.sytavel.pageservice.elecbusiness.ShoppingCarActivity;
import com.sytavel.pageservice.elecbusiness.adapter.ElecBizServiceAdapter;
import com.sytavel.pageservice.elecbusiness.adapter.HotGoodsAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.gallery.GalleryBannerView;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：功能多多首页
 */
public class ElecBizHomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    private GalleryBannerView bannerLife;
    private GridView gvService;
    private RecyclerView rvHotGoods;
    private ElecBizServiceAdapter mElecBizServiceAdapter;
    private HotGoodsAdapter mHotGoodsAdapter;
    private LinearLayout llHots;
    private RedDotView vRedDot;
    private RelativeLayout rlShoppingCar;
    private LinearLayout llSearch;
    private SwipeRefreshLayout srl;
    private ImageView ivBack;
    /**
     * Message code for mHandler; BANNER_INTERVAL serves both as the banner loop interval and as
     * the refresh spinner delay in milliseconds.
     */
    final int HANDLER_REFRESH = 1;
    final int BANNER_INTERVAL = 2000;
    /**
     * Shared with mElecBizServiceAdapter and replaced in place by the category request, so the
     * adapter keeps the same list object it was given.
     */
    private List<HomeGoodsTypeListResp> mHomeGoodsTypeList = new ArrayList<>();


    @Override
    protected void initView(View rootView) {
        gvService = rootView.findViewById(R.id.gv_service);
        rvHotGoods = rootView.findViewById(R.id.rv_hot_goods);
        bannerLife = rootView.findViewById(R.id.banner_life);
        llHots = rootView.findViewById(R.id.ll_hots);
        vRedDot = rootView.findViewById(R.id.v_red_dot);
        rlShoppingCar = rootView.findViewById(R.id.rl_shopping_car);
        llSearch = rootView.findViewById(R.id.ll_search);
        srl = rootView.findViewById(R.id.srl);
        ivBack = rootView.findViewById(R.id.iv_back);
    }


    @Override
    protected int getContentView() {
        return R.layout.fragment_elec_biz_home;
    }

    @Override
    protected void initData() {
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);

        // The category adapter must exist before the requests go out, since the category callback
        // notifies it.
        initAdapter();
        initListener();
        // The four requests run in parallel and may finish in any order; none reads another's
        // result.
        httpGetHotGoods();
        httpGetShoppingCartNum();
        httpGetAdvBanner();
        httpGetHomeGoodsTypeList();
    }


    private void initServiceAdapter() {
        mElecBizServiceAdapter = new ElecBizServiceAdapter(getContext(), mHomeGoodsTypeList);
        gvService.setAdapter(mElecBizServiceAdapter);
        gvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mHomeGoodsTypeList, the list the grid adapter shows, and the
                // item's id goes to the search screen as the "cateId" extra.
                HomeGoodsTypeListResp homeGoodsTypeListResp = mHomeGoodsTypeList.get(position);
                Intent intent = new Intent(getContext(), GoodsSearchActivity.class);
                intent.putExtra("cateId", homeGoodsTypeListResp.getId());
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        initServiceAdapter();
    }

    private void initListener() {
        llHots.setOnClickListener(this);
        rlShoppingCar.setOnClickListener(this);
        llSearch.setOnClickListener(this);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the hosting activity rather than popping the fragment.
                getActivity().finish();
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_hots:
                // Hot goods opens the type screen, the cart icon the cart, and the search bar the
                // search screen with no category extra.
                startActivity(new Intent(getActivity(), GoodsTypeActivity.class));
                break;
            case R.id.rl_shopping_car:
                Intent intent = new Intent(getActivity(), ShoppingCarActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
        }
    }

    private void httpGetHotGoods() {
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .getHotProductList(new HotGoodsReq())
                .enqueue(new MyCallback<Result<List<HotGoodsResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<HotGoodsResp>> resp) {
                        // A null result or null data leaves the current grid as it was.
                        if (resp != null && resp.getData() != null) {
                            List<HotGoodsResp> data = resp.getData();
                            fillHotsGoodsData(data);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                    }

                });
    }

    private void httpGetAdvBanner() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        BillboardListsByGridReq req = new BillboardListsByGridReq();
        req.setImgType("0");
        requestService.getBillboardListsByGrid(req).enqueue(new MyCallback<Result<BillboardListsByGridResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<BillboardListsByGridResp> resp) {

                if (resp != null && resp.getData() != null) {
                    BillboardListsByGridResp data = resp.getData();
                    fillAdvBanner(data);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void fillAdvBanner(BillboardListsByGridResp billboardListsByGridResp) {
        if (billboardListsByGridResp == null) {
            return;
        }

        // Null items are skipped, so the banner may have fewer pages than the response; an empty
        // list still resets the banner with no views.
        List<BillboardListsByGridResp.Item> data = billboardListsByGridResp.getData();
        if (data == null) {
            return;
        }

        List<View> views = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BillboardListsByGridResp.Item item = data.get(i);
            if (item == null) {
                continue;
            }

            String photo = item.getPhoto();
            // Each photo gets a new full-size ImageView using FIT_XY, so images are stretched to
            // the banner's shape without keeping their aspect ratio.
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup
                    .LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(photo, imageView);
            views.add(imageView);
        }
        // Each response replaces the views and restarts the loop, so a refresh rebuilds the banner
        // from scratch.
        bannerLife.setViewList(views);
        bannerLife.startLoop(false);
        bannerLife.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        bannerLife.setLoopInterval(BANNER_INTERVAL);
    }


    private void fillHotsGoodsData(List<HotGoodsResp> items) {
        // A new adapter and a two-column layout manager are made for each response, so the grid
        // always shows only the latest list.
        mHotGoodsAdapter = new HotGoodsAdapter(getContext(), items);
        rvHotGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // 刷新时不重复叠加间距
        if (rvHotGoods.getItemDecorationCount() == 0) {
            rvHotGoods.addItemDecoration(new CommonItemDecoration(AppUtils.dp2px(getContext(), 5), AppUtils.dp2px(getContext(), 5)));
        }
        rvHotGoods.setAdapter(mHotGoodsAdapter);
    }

    private void httpGetHomeGoodsTypeList() {
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .getHomeGoodsTypeList(new HomeGoodsTypeListReq())
                .enqueue(new MyCallback<Result<List<HomeGoodsTypeListResp>>>(getContext()) {
                    @Override
                    protected void onSuccess(Result<List<HomeGoodsTypeListResp>> resp) {
                        if (resp == null || resp.getData() == null) {
                            return;
                        }
                        // Clear then addAll keeps the list object handed to the adapter in
                        // initServiceAdapter, so notifying is enough to show the new categories.
                        mHomeGoodsTypeList.clear();
                        mHomeGoodsTypeList.addAll(resp.getData());
                        mElecBizServiceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getContext(), msg);
                    }
                });
    }

    private void httpGetShoppingCartNum() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ShoppingCartNumReq shoppingCartNumReq = new ShoppingCartNumReq();
        shoppingCartNumReq.setBuyerId(SPUtils.get("park_user_id"));
        requestService.getShoppingCartNum(shoppingCartNumReq).enqueue(new MyCallback<Result<ShoppingCartNumResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<ShoppingCartNumResp> resp) {
                if (resp == null || resp.getData() == null) {
                    return;
                }

                String cartNum = resp.getData().getCartNum();

                // An empty count or "0" hides the badge; "3" shows it with the number 3.
                if (TextUtils.isEmpty(cartNum) || Integer.parseInt(cartNum) == 0) {
                    vRedDot.setVisibility(View.GONE);
                } else {
                    vRedDot.setVisibility(View.VISIBLE);
                    vRedDot.setText(Integer.parseInt(cartNum));
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    public void onRefresh() {
        httpGetHotGoods();
        httpGetShoppingCartNum();
        httpGetAdvBanner();
        httpGetHomeGoodsTypeList();
        // Stops the spinner after BANNER_INTERVAL, 2000 ms, whether or not the responses have
        // arrived.
        mHandler.sendEmptyMessageDelayed(HANDLER_REFRESH, BANNER_INTERVAL);
    }

    /**
     * Built without a Looper argument, so it runs on the looper of the thread that creates the
     * fragment; it acts only on HANDLER_REFRESH.
     */
    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_REFRESH) {
                srl.setRefreshing(false);
            }
            return false;
        }
    });
}
