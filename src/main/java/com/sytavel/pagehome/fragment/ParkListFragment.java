/*
 * Lists the parks of one city in a paged RecyclerView. The owner sets the city code before the
 * fragment is shown. initData and each base-class httpRequest call fetch the page at mPageIndex
 * for that code, stop the refresh and loading indicators, and pass the park items to
 * onHttpRequestListSuccess. That method handles the first page itself and leaves later pages to
 * the base class.
 */
package com.sytavel.pagehome.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkInfoReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.adapter.ParkListAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.bean.ParkInfoResp;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import java.util.List;

/**
 * 园区列表
 */
public class ParkListFragment extends BaseRecyclerViewFragment<ParkInfoResp.Item> {

    /**
     * City code sent with every query; the owning screen sets it right after construction.
     */
    private String mCurrCityId;

    public void setCurrCityId(String id) {
        mCurrCityId = id;
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new ParkListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Gives a spacing of 10 dp, converted to pixels for the current screen, through
        // CommonItemDecoration.
        return new CommonItemDecoration(0, AppUtils.dp2px(getContext(), 10.0F));
    }

    @Override
    protected void initData() {
        super.initData();
        //请求数据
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

    private void httpGetParkInfoList() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ParkInfoReq request = new ParkInfoReq();
        request.setPageIndex(mPageIndex);
        request.setCityCode(mCurrCityId);
        // The page index, a fixed size of 10 and the city code go to the query as strings.
        requestService.queryByCityCode("" + mPageIndex, "10", "" + mCurrCityId).enqueue(new MyCallback<Result<ParkInfoResp>>(getActivity()) {

            @Override
            protected void onSuccess(Result<ParkInfoResp> resp) {
                srl.setRefreshing(false);
                // Both outcomes clear the refresh spinner and the loading flag before anything
                // else.
                mRecyclerViewOnScrollListener.setLoading(false);
                if(resp == null || resp.getData() == null)
                    return;
                ParkInfoResp parkInfoResp = resp.getData();
                onHttpRequestListSuccess(parkInfoResp.getParkList());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(ParkListFragment.this.getContext(), msg);
            }
        });
    }

    @Override
    protected void onHttpRequestListSuccess(List<ParkInfoResp.Item> dataList) {
        srl.setRefreshing(false);
        // Page 0 means a fresh load: the old rows are dropped before the new ones are added.
        if(mPageIndex == 0) {
            mList.clear();
            mAdapter.notifyDataSetChanged();
            // An empty first page shows the empty view, sets the footer to its non-final state and
            // removes the scroll listeners.
            if(dataList == null || dataList.isEmpty()) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
                mRecyclerView.clearOnScrollListeners();
                vEmpty.setVisibility(View.VISIBLE);
                return;
            }
            vEmpty.setVisibility(View.GONE);
            mPageIndex++;
            mList.addAll(dataList);
            //返回的数量小于每页大小 则认为没有更多了
            if(dataList.size() < mPageSize) {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(true);
                mRecyclerView.clearOnScrollListeners();
            } else {
                mAdapter.getLoadMoreViewHolder().showNoMoreData(false);
            }
            return;
        }
        // Later pages append as in every other list.
        super.onHttpRequestListSuccess(dataList);
    }
}
