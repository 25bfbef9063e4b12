/*
 * Shows a paged list of asset alerts sent with isAuthNow "0" and filtered by the stored
 * park_user_id as creator. The base list fragment supplies the list view, swipe refresh, empty
 * view, page counters and load-more wiring, while this class adds the layout, adapter and request.
 * httpRequest asks for page mPageIndex, and onHttpListSuccess either replaces mList (page 0) or
 * appends to it, advancing the index after each non-empty page.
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
import com.sytavel.pageservice.asset.adapter.AssetAlertHistoryAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 预警分析--预警历史
 */
public class AssetAlertHistoryFragment extends BaseListViewFragment {

    /**
     * Handed to the adapter in initList and only cleared or appended in place, so the adapter
     * always sees this same instance; each change ends with notifyDataSetChanged.
     */
    private List<AssetAlertListResp.AssetAlertItem> mList = new ArrayList<>();
    private AssetAlertHistoryAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_alert_history;
    }

    @Override
    protected void initList() {
        mAdapter = new AssetAlertHistoryAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AssetAlertListReq req = new AssetAlertListReq();
        // mPageIndex only advances in onHttpListSuccess, so a failed request leaves it unchanged
        // and the same page is asked for again.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setIsAuthNow("0");//是否当前生效 0：否 1：是
        req.setCreatorId(SPUtils.get("park_user_id"));
        service.getAssetAlertList(req).enqueue(new MyCallback<Result<AssetAlertListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AssetAlertListResp> resp) {
                onHttpListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure only stops the spinner and shows the message; rows and page index are
                // kept as they were.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    private void onHttpListSuccess(AssetAlertListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetAlertListResp.AssetAlertItem> data = resp.getData();
        // A zero index means this response is the first page, so it replaces the current rows
        // instead of extending them.
        if (mPageIndex == 0) {
            //mPageIndex=0表示是刷新当前第一页
            if (data == null || data.isEmpty()) {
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
                // A page shorter than mPageSize is taken as the last one: with mPageSize 10 and 7
                // items returned, the no-more footer appears and the load-more listener is
                // removed, so scrolling stops sending requests.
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
