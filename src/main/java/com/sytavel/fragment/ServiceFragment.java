/*
 * Shows a service screen with fixed shortcut entries and a horizontal strip of hot goods loaded
 * over the network. initView binds the views, and initData then wires the listeners, builds the
 * list and starts the first request. Pull-to-refresh repeats the same request. Each successful
 * response replaces the contents of mGoodsList, the list object handed to the adapter, and then
 * notifies the adapter.
 */
package com.sytavel.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.activity.home.AllService;
import com.sytavel.base.BaseFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.home.activity.AllServiceActivity;
import com.sytavel.home.activity.ImageListActivity;
import com.sytavel.home.adapter.HomeGoodsAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ServiceHotGoodsReq;
import com.sytavel.http.bean.response.HomeGoodsInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ServiceFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    private RecyclerView rvGoods;
    private TextView tvCrowds;
    private TextView tvTalent;
    private TextView tvShop;
    private TextView tvAllService;
    private TextView tvShopMore;
    private RelativeLayout rlSmartSpace;
    private SwipeRefreshLayout srl;

    /**
     * Built once and only ever cleared and refilled, never reassigned, so it stays the same object
     * that initGoodsRv passes to the adapter.
     */
    private List<HomeGoodsInfoResp> mGoodsList = new ArrayList<>();
    private HomeGoodsAdapter mHomeGoodsAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_service;
    }

    @Override
    protected void initView(View view) {
        rvGoods = view.findViewById(R.id.rv_goods);
        tvCrowds = view.findViewById(R.id.tv_crowds);
        tvTalent = view.findViewById(R.id.tv_talent);
        tvShop = view.findViewById(R.id.tv_shop);
        tvAllService = view.findViewById(R.id.tv_all_service);
        tvShopMore = view.findViewById(R.id.tv_shop_more);
        rlSmartSpace = view.findViewById(R.id.rl_smart_space);
        rlSmartSpace = view.findViewById(R.id.rl_smart_space);
        srl = view.findViewById(R.id.srl);
    }

    @Override
    protected void initData() {
        // srl, like every other view used from here on, must already be bound by initView, or
        // these calls fail on a null field.
        srl.setColorSchemeResources(mRefreshColor);
        initListener();
        initGoodsRv();
        // Loads data once on first show; later loads happen only through onRefresh.
        httpGetServiceHotGoodsList();
    }

    private void initListener() {
        srl.setOnRefreshListener(this);
        tvCrowds.setOnClickListener(this);
        tvTalent.setOnClickListener(this);
        tvShop.setOnClickListener(this);
        tvAllService.setOnClickListener(this);
        rlSmartSpace.setOnClickListener(this);
        tvShopMore.setOnClickListener(this);
    }

    @Override
    public void onRefresh() {
        httpGetServiceHotGoodsList();
    }

    @Override
    public void onClick(View v) {
        // Clicks on tv_shop and tv_shop_more take the same path with the same argument. Ids not
        // listed here fall through and do nothing.
        switch (v.getId()) {
            case R.id.tv_crowds:
                new AllService(getContext()).toNextPage("22");
                break;
            case R.id.tv_talent:
                new AllService(getContext()).toNextPage("20");
                break;
            case R.id.tv_shop:
                new AllService(getContext()).toNextPage("21");
                break;
            case R.id.tv_all_service:
                startActivity(new Intent(getContext(), AllServiceActivity.class));
                break;
            case R.id.rl_smart_space:
                startActivity(new Intent(getContext(), ImageListActivity.class));
                break;
            case R.id.tv_shop_more:
                new AllService(getContext()).toNextPage("21");
                break;
        }
    }

    private void initGoodsRv() {
        mHomeGoodsAdapter = new HomeGoodsAdapter(getActivity(), mGoodsList);
        rvGoods.setAdapter(mHomeGoodsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        // The list scrolls sideways, so the spacing decoration below is also set to horizontal to
        // match.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvGoods.setLayoutManager(layoutManager);
        // The 10 dp gap is converted to pixels for the current screen density before being passed
        // to the decoration.
        rvGoods.addItemDecoration(new CommonItemDecoration(AppUtils.dp2px(getContext(), 10),
                RecyclerView.HORIZONTAL));
        rvGoods.setItemAnimator(new DefaultItemAnimator());
        // Keeps this list out of nested scrolling with its parent, so vertical drags go to the
        // enclosing scrolling layout.
        rvGoods.setNestedScrollingEnabled(false);
    }

    /**
     * 加载服务页面的热点服务列表
     */
    private void httpGetServiceHotGoodsList() {
        // Sends an empty request object, so the server receives no filter values.
        RetrofitFactory.getInstance().create(RequestService.class)
                .getServiceHotGoodsList(new ServiceHotGoodsReq())
                .enqueue(new MyCallback<Result<List<HomeGoodsInfoResp>>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<List<HomeGoodsInfoResp>> result) {
                        // The spinner is stopped before the null check, so it also stops when the
                        // response carries no data.
                        srl.setRefreshing(false);

                        List<HomeGoodsInfoResp> data = result.getData();
                        // A null payload leaves the current list and display unchanged. An empty
                        // list still clears them.
                        if (data == null) {
                            return;
                        }
                        // The list is mutated in place rather than reassigned, so the adapter,
                        // built with this same object, sees the new items once notified.
                        mGoodsList.clear();
                        mGoodsList.addAll(data);
                        mHomeGoodsAdapter.notifyDataSetChanged();

                    }

                    @Override
                    protected void onFail(String message, int statusCode) {
                        // A failure keeps the previously shown goods and only reports the message.
                        srl.setRefreshing(false);
                        ToastUtils.show(getContext(), message);
                    }
                });
    }


}
