/*
 * Shows one city's parks as a paged RecyclerView list. It requests the page in mPageIndex when it
 * is first set up and again whenever httpRequest is called, then hands the park items to
 * onHttpRequestListSuccess.
 */
package com.sytavel.home.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.home.adapter.ParkListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkInfoReq;
import com.sytavel.http.bean.response.ParkInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.ToastUtils;

public class ParkListFragment extends BaseRecyclerViewFragment<ParkInfoResp.Item> {

    private String mCurrCityId;

    /**
     * Must be called before initData runs, because the first request reads this value.
     * ParkFragment calls it right after creating the fragment.
     */
    public void setCurrCityId(String currCityId) {
        mCurrCityId = currCityId;
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new ParkListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, AppUtils.dp2px(getContext(), 10));
    }

    @Override
    protected void initData() {
        // super.initData runs first, so whatever the base class prepares exists before the first
        // request and its callbacks touch srl and the scroll listener.
        super.initData();
        httpGetParkInfoList();
    }

    @Override
    protected void httpRequest() {
        httpGetParkInfoList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    /**
     * 按城市获取园区列表
     *
     */
    private void httpGetParkInfoList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        ParkInfoReq parkInfoReq = new ParkInfoReq();
        parkInfoReq.setPageIndex(mPageIndex);
        // Only the page index and the city code are sent, with no page size.
        parkInfoReq.setCityCode(mCurrCityId);
        requestService.getParkListByCity(parkInfoReq).enqueue(new MyCallback<Result<ParkInfoResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ParkInfoResp> result) {
                // The refresh spinner and the scroll listener's loading flag are cleared first on
                // both paths, so a later load can start even when the response has no data.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ParkInfoResp parkInfoResp = result.getData();
                if (parkInfoResp == null || result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(parkInfoResp.getParkList());

            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
