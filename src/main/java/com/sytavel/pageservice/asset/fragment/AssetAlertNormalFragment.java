/*
 * Shows a paged list of asset alerts sent with isAuthNow "1" and filtered by the stored
 * park_user_id, using the base list fragment's refresh and load-more machinery. httpRequest asks
 * for page mPageIndex; onHttpListSuccess resets mList on page 0 or appends on later pages, bumps
 * the index after any non-empty page, and disables load-more on a short or empty page. The adapter
 * holds mList itself, so the list is mutated in place and then notifyDataSetChanged is called.
 */
package com.sytavel.pageservice.asset.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AssetAlertListReq;
import com.sytavel.http.bean.response.AssetAlertListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.asset.adapter.AssetAlertNormalAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警分析--正常状态
 */
public class AssetAlertNormalFragment extends BaseListViewFragment {

    /**
     * Shared by reference with AssetAlertNormalAdapter; replacing the field instead of mutating it
     * would leave the adapter showing the old rows.
     */
    private List<AssetAlertListResp.AssetAlertItem> mList = new ArrayList<>();
    private AssetAlertNormalAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_alert_normal;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        // Looks up v_empty in this fragment's own layout after the base setup, so the empty-state
        // toggles in onHttpListSuccess act on that view.
        vEmpty = rootView.findViewById(R.id.v_empty);
    }

    @Override
    protected void initList() {
        mAdapter = new AssetAlertNormalAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AssetAlertListReq req = new AssetAlertListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Differs from the history tab only in this value ("1" here, "0" there), so the two tabs
        // split the same endpoint's alerts by this flag.
        req.setIsAuthNow("1");//是否当前生效 0：否 1：是
        req.setCreatorId(SPUtils.get("park_user_id"));
        service.getAssetAlertList(req).enqueue(new MyCallback<Result<AssetAlertListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AssetAlertListResp> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On error the list and mPageIndex are left untouched, so the next refresh or
                // scroll retries the same page.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    private void onHttpListSuccess(AssetAlertListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetAlertListResp.AssetAlertItem> data = resp.getData();
        if (mPageIndex == 0) {
            //mPageIndex=0表示是刷新当前第一页
            if (data == null || data.isEmpty()) {
                // An empty first page shows the empty view and drops stale rows; the footer gets
                // false here, while the short-page cases below pass true.
                vEmpty.setVisibility(View.VISIBLE);
                //清除掉原有的数据
                mList.clear();
                //关闭加载更多
                mPullUpToLoad.showNoMoreData(false);
                //取消事件
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                //当前页不为空
                vEmpty.setVisibility(View.GONE);
                //当前页+1
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                // Fewer items than mPageSize means no further page, e.g. 4 of 20 turns off
                // load-more right after the first fill.
                if (data.size() < mPageSize) {
                    //取消加载更多
                    mPullUpToLoad.showNoMoreData(true);
                    //取消事件
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            //mPageIndex!=0表示加载更多
            if (data == null || data.isEmpty()) {
                //取消加载更多
                mPullUpToLoad.showNoMoreData(true);
                //取消事件
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                // Load-more path: the index advances only when items arrived, so an empty later
                // page leaves it where it was and just switches the footer to no-more.
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    //取消加载更多
                    mPullUpToLoad.showNoMoreData(true);
                    //取消事件
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
