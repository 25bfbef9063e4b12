/*
 * Builds the shop home screen: a category grid, a hot-goods grid, an image banner and a cart-count
 * badge, plus buttons for search, categories, the cart and going back. initData wires the category
 * adapter and listeners, then fires four independent network requests whose callbacks each fill
 * one section. Pull-to-refresh fires the same four again. The category list object is kept and
 * refilled in place, while the hot-goods adapter and banner pages are rebuilt on each response.
 * The refresh spinner is stopped by a delayed Handler message, not by the requests finishing.
 */
package com.sytavel.elecbusiness.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.base.RedDotView;
import com.sytavel.elecbusiness.GoodsSearchActivity;
import com.sytavel.elecbusiness.GoodsTypeActivity;
import com.sytavel.elecbusiness.ShoppingCarActivity;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.elecbusiness.adapter.ElecBizServiceAdapter;
import com.sytavel.elecbusiness.adapter.HotGoodsAdapter;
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
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.view.gallery.GalleryBannerView;

import java.util.ArrayList;
import java.util.List;

public class ElecBizHomeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Message code for the delayed message that ends the pull-to-refresh spinner.
     */
    final int HANDLER_REFRESH = 1;
    /**
     * Passed to the banner's loop interval; the refresh delay uses the same number as a literal.
     */
    final int BANNER_INTERVAL = 2000;
    private GridView gvService;
    private RecyclerView rvHotGoods;
    private GalleryBannerView bannerLife;
    private HotGoodsAdapter mHotGoodsAdapter;
    private RedDotView vRedDot;
    private ElecBizServiceAdapter mElecBizServiceAdapter;
    private RelativeLayout rlShoppingCar;
    private LinearLayout llSearch;
    private LinearLayout llHots;
    private ImageView ivBack;
    private SwipeRefreshLayout srl;
    /** 服务分类列表 */
    private List<HomeGoodsTypeListResp> mHomeGoodsTypeList = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.fragment_elec_biz_home;
    }

    @Override
    protected void initView(View rootView) {
        gvService = (GridView) rootView.findViewById(R.id.gv_service);
        rvHotGoods = (RecyclerView) rootView.findViewById(R.id.rv_hot_goods);
        bannerLife = (GalleryBannerView) rootView.findViewById(R.id.banner_life);
        llHots = (LinearLayout) rootView.findViewById(R.id.ll_hots);
        vRedDot = (RedDotView) rootView.findViewById(R.id.v_red_dot);
        rlShoppingCar = (RelativeLayout) rootView.findViewById(R.id.rl_shopping_car);
        llSearch = (LinearLayout) rootView.findViewById(R.id.ll_search);
        srl = (SwipeRefreshLayout) rootView.findViewById(R.id.srl);
        ivBack = (ImageView) rootView.findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        srl.setColorSchemeResources(mRefreshColor);
        srl.setOnRefreshListener(this);
        // The category adapter is created before its request goes out, since the success callback
        // notifies it.
        initAdapter();
        initListener();

        // The four requests run concurrently and may answer in any order; each callback updates
        // only its own section.
        httpGetHotGoods();
        httpGetShoppingCartNum();
        httpGetAdvBanner();
        httpGetHomeGoodsTypeList();
    }

    private void initServiceAdapter() {
        // The adapter gets mHomeGoodsTypeList while it is still empty; categories appear once the
        // request fills it.
        mElecBizServiceAdapter = new ElecBizServiceAdapter(getContext(), mHomeGoodsTypeList);
        gvService.setAdapter(mElecBizServiceAdapter);
        gvService.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mHomeGoodsTypeList; the tapped category's id goes to the search
                // screen under the extra "cateId".
                HomeGoodsTypeListResp resp = mHomeGoodsTypeList.get(position);
                Intent intent = new Intent(getContext(), GoodsSearchActivity.class);
                intent.putExtra("cateId", resp.getId());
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
                // Back closes the host activity, not only this fragment.
                getActivity().finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        // ivBack has its own listener; only these three views are routed here.
        switch (v.getId()) {
            case R.id.ll_hots:
                startActivity(new Intent(getActivity(), GoodsTypeActivity.class));
                break;
            case R.id.rl_shopping_car:
                startActivity(new Intent(getActivity(), ShoppingCarActivity.class));
                break;
            case R.id.ll_search:
                startActivity(new Intent(getActivity(), GoodsSearchActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * 获取热门商品列表
     */
    private void httpGetHotGoods() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HotGoodsReq req = new HotGoodsReq();
        service.getHotProductList(req).enqueue(new MyCallback<Result<List<HotGoodsResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<HotGoodsResp>> result) {
                // A missing result or data leaves the current hot goods in place; failures only
                // show a toast.
                if (result == null || result.getData() == null) {
                    return;
                }

                fillHotsGoodsData(result.getData());
            }

            @Override
            protected void onFail(String message, int errCode) {
                ToastUtils.show(ElecBizHomeFragment.this.getContext(), message);
            }
        });
    }

    /**
     * 获取广告Banner
     */
    private void httpGetAdvBanner() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        BillboardListsByGridReq req = new BillboardListsByGridReq();
        req.setImgType("0");
        service.getBillboardListsByGrid(req).enqueue(new MyCallback<Result<BillboardListsByGridResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<BillboardListsByGridResp> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                BillboardListsByGridResp resp = result.getData();
                fillAdvBanner(resp);
            }

            @Override
            protected void onFail(String message, int errCode) {
                ToastUtils.show(ElecBizHomeFragment.this.getContext(), message);
            }
        });
    }

    private void fillAdvBanner(BillboardListsByGridResp resp) {
        if (resp == null) {
            return;
        }

        // Null items are skipped, so the banner can have fewer pages than the response has
        // entries; an empty list still reaches setViewList.
        List<BillboardListsByGridResp.Item> data = resp.getData();
        if (data == null) {
            return;
        }

        List<View> viewList = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            BillboardListsByGridResp.Item item = data.get(i);
            if (item == null) {
                continue;
            }

            String photo = item.getPhoto();
            // Each page is a new ImageView that fills the banner and is stretched with FIT_XY, so
            // the picture's aspect ratio is not kept.
            ImageView imageView = new ImageView(getActivity());
            imageView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            ImageUtils.displayImage(photo, imageView);
            viewList.add(imageView);
        }
        // The whole banner is replaced on each response, refreshes included, and looping is
        // started again after the new pages are set.
        bannerLife.setViewList(viewList);
        bannerLife.startLoop(false);
        bannerLife.setBottomDrawable(R.drawable.shape_circle_r5_blue, R.drawable.shape_circle_r5_blue_alpha16);
        bannerLife.setLoopInterval(BANNER_INTERVAL);
    }

    /**
     * 填充数据
     *
     * @param data 数据
     */
    private void fillHotsGoodsData(List<HotGoodsResp> data) {
        mHotGoodsAdapter = new HotGoodsAdapter(getContext(), data);
        // A new adapter and two-column layout manager replace the old ones on each response, so a
        // refresh rebuilds the whole grid.
        rvHotGoods.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Only the first fill finds no adapter; adding the decoration only then stops refreshes
        // from stacking another 5 dp gap each time, as RecyclerView keeps every decoration added.
        if (rvHotGoods.getAdapter() == null) {
            rvHotGoods.addItemDecoration(new CommonItemDecoration(AppUtils.dp2px(getContext(), 5),
                    AppUtils.dp2px(getContext(), 5)));
        }
        rvHotGoods.setAdapter(mHotGoodsAdapter);
    }

    /**
     * 首页商品分类列表
     */
    private void httpGetHomeGoodsTypeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HomeGoodsTypeListReq req = new HomeGoodsTypeListReq();
        service.getHomeGoodsTypeList(req).enqueue(new MyCallback<Result<List<HomeGoodsTypeListResp>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<HomeGoodsTypeListResp>> result) {
                if (result == null || result.getData() == null) {
                    return;
                }
                // 刷新时替换旧数据，避免分类重复
                mHomeGoodsTypeList.clear();
                mHomeGoodsTypeList.addAll(result.getData());
                // The notify is needed because the adapter's list was changed in place.
                mElecBizServiceAdapter.notifyDataSetChanged();
            }

            @Override
            protected void onFail(String message, int errCode) {
                ToastUtils.show(ElecBizHomeFragment.this.getContext(), message);
            }
        });
    }

    /**
     * 我的购物车商品数量
     */
    private void httpGetShoppingCartNum() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ShoppingCartNumReq req = new ShoppingCartNumReq();
        // Uses the same stored buyer id as the add-to-cart request in the product dialog.
        req.setBuyerId(SPUtils.get("customer_user_id"));
        service.getShoppingCartNum(req).enqueue(new MyCallback<Result<ShoppingCartNumResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<ShoppingCartNumResp> result) {
                // A null result or data leaves the badge as it was.
                if (result != null && result.getData() != null) {
                    ShoppingCartNumResp data = result.getData();
                    String cartNum = data.getCartNum();
                    // The count arrives as a string parsed with Integer.parseInt: "" or "0" hides
                    // the badge, while "3" shows it with 3.
                    if (TextUtils.isEmpty(cartNum) || Integer.parseInt(cartNum) == 0) {
                        vRedDot.setVisibility(View.GONE);
                    } else {
                        vRedDot.setVisibility(View.VISIBLE);
                        vRedDot.setText(Integer.parseInt(cartNum));
                    }
                }
            }

            @Override
            protected void onFail(String message, int errCode) {
                ToastUtils.show(ElecBizHomeFragment.this.getContext(), message);
            }
        });
    }

    Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Returning false lets the Handler's own handleMessage run as well, per the
            // Handler.Callback contract.
            if (msg.what == HANDLER_REFRESH) {
                srl.setRefreshing(false);
            }
            return false;
        }
    });

    @Override
    public void onRefresh() {
        httpGetHotGoods();
        httpGetShoppingCartNum();
        httpGetAdvBanner();
        httpGetHomeGoodsTypeList();

        // The spinner always stops 2000 ms after the pull, whether or not the four requests have
        // answered; responses that arrive later still update the screen.
        mHandler.sendEmptyMessageDelayed(HANDLER_REFRESH, 2000);
    }
}
