/*
 * Shows a paged list of alert records requested with isAuthNow set to "0" for the customer user id
 * kept in SPUtils. httpRequest sends the current page index and size; on success onHttpListSuccess
 * either replaces the list (page 0) or appends to it, advances mPageIndex and switches load-more
 * off once a page comes back short or empty. The list object is shared with the adapter, so
 * changes appear after notifyDataSetChanged.
 */
package com.sytavel.asset.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.asset.adapter.AssetAlertHistoryAdapter;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AssetAlertListReq;
import com.sytavel.http.bean.response.AssetAlertListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AssetAlertHistoryFragment extends BaseListViewFragment {

    private AssetAlertHistoryAdapter mAdapter;

    /**
     * Created once in the constructor and handed to the adapter, so it must be cleared and
     * refilled in place, never replaced.
     */
    private List<AssetAlertListResp.AssetAlertItem> mList;

    public AssetAlertHistoryFragment() {
        mList = new ArrayList<>();
    }

    @Override
    protected void initList() {
        mAdapter = new AssetAlertHistoryAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AssetAlertListReq req = new AssetAlertListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setIsAuthNow("0");
        req.setCreatorId(SPUtils.get("customer_user_id"));
        service.getAssetAlertList(req)
                .enqueue(new MyCallback<Result<AssetAlertListResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<AssetAlertListResp> result) {
                        AssetAlertListResp data = result.getData();
                        onHttpListSuccess(data);
                    }

                    // On failure the spinner stops and the message is shown; mPageIndex is left
                    // alone, so the next request asks for the same page again.
                    @Override
                    protected void onFail(String message, int code) {
                        srl.setRefreshing(false);
                        ToastUtils.show(getActivity(), message);
                    }
                });
    }

    private void onHttpListSuccess(AssetAlertListResp data) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetAlertListResp.AssetAlertItem> tempList = data.getData();
        // Page index 0 means a first load or a refresh. For example, with mPageSize 10 and 7 items
        // back, the list is replaced by those 7, mPageIndex becomes 1 and, since 7 < 10, the
        // footer shows no more data and load-more is removed.
        if(mPageIndex == 0) {
            if(tempList == null || tempList.isEmpty()) {
                // 第一次请求
                // 刷新请求
                vEmpty.setVisibility(View.VISIBLE);
                // An empty first page clears old rows, shows the empty view and hides the no-more
                // footer rather than showing it.
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(tempList);
                if(tempList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            //上拉加载
            if(tempList == null || tempList.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(tempList);
                if(tempList.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_alert_history;
    }
}
