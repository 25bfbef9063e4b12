/*
 * Same paging flow as the alert history list, but the request sets isAuthNow to "1" and rows use
 * AssetAlertNormalAdapter. Each successful response either replaces (page 0) or extends the shared
 * mList, moves mPageIndex forward only when items arrive, and drops the load-more listener when a
 * page is empty or shorter than mPageSize.
 */
package com.sytavel.asset.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.asset.adapter.AssetAlertNormalAdapter;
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

public class AssetAlertNormalFragment extends BaseListViewFragment {

    private AssetAlertNormalAdapter mAdapter;

    private List<AssetAlertListResp.AssetAlertItem> mList;

    public AssetAlertNormalFragment() {
        mList = new ArrayList<>();
    }

    /**
     * vEmpty is looked up again in this fragment's layout after the base setup, so the view with
     * id v_empty in fragment_asset_alert_normal is what the empty state toggles.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        vEmpty = view.findViewById(R.id.v_empty);;
    }

    @Override
    protected void initList() {
        mAdapter = new AssetAlertNormalAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    /**
     * The request is built from mPageIndex as it stands when called; the creator id is the value
     * saved under customer_user_id.
     */
    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AssetAlertListReq req = new AssetAlertListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setIsAuthNow("1");
        req.setCreatorId(SPUtils.get("customer_user_id"));
        service.getAssetAlertList(req)
                .enqueue(new MyCallback<Result<AssetAlertListResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<AssetAlertListResp> result) {
                        AssetAlertListResp data = result.getData();
                        onHttpListSuccess(data);
                    }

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
        if(mPageIndex == 0) {
            if(tempList == null || tempList.isEmpty()) {
                // 第一次请求
                // 刷新请求
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                // mPageIndex moves on only after data arrives, so it counts pages received: after
                // one full page of 10 it is 1 and the next request asks for page 1.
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
                // A short later page, such as 3 items when mPageSize is 10, is appended and marked
                // as the last.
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
        return R.layout.fragment_asset_alert_normal;
    }
}
