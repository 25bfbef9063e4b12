/*
 * Shows a searchable, paged list of assets created by the stored park_user_id, with a title bar
 * and back button. initView finds the header views, initData sets the title and listeners, and a
 * keyboard search calls onRefresh. httpRequest sends page mPageIndex, a fixed flag of "2" and the
 * current search text; onHttpAssetAuthListSuccess rebuilds mList on page 0 or appends later pages,
 * advancing the index after each non-empty page. Load-more is switched off when a page returns
 * empty or with fewer than mPageSize items.
 */
package com.sytavel.pageservice.asset.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AssetManagementListReq;
import com.sytavel.http.bean.response.AssetManagementListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.asset.adapter.AssetManagementAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 资产管理--资产管理
 */
public class AssetManageFragment extends BaseListViewFragment {

    /**
     * Given to AssetManagementAdapter in initList; the adapter reads this instance, so it is only
     * cleared and filled, never replaced.
     */
    private List<AssetManagementListResp.AssetItem> mList = new ArrayList<>();
    private AssetManagementAdapter mAdapter;

    /**
     * Bound in initView and first used in initData, which depends on that order.
     */
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etSearch;

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_manage;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tvTitle = rootView.findViewById(R.id.tv_title);
        ivBack = rootView.findViewById(R.id.iv_back);
        etSearch = rootView.findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        super.initData();
        tvTitle.setText(R.string.asset_management);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the host activity rather than popping the fragment.
                getActivity().finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key restarts the list; other editor actions do nothing here.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                // False leaves the action unconsumed, so the editor still applies its default
                // behaviour.
                return false;
            }
        });
    }

    @Override
    protected void initList() {
        mAdapter = new AssetManagementAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AssetManagementListReq req = new AssetManagementListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setFlag("2");
        req.setCreatorId(SPUtils.get("park_user_id"));
        // Read fresh on each call, so a load-more page filters by the box's current text even if
        // it was edited without pressing search.
        req.setAssetName(etSearch.getText().toString());
        service.getAssetManagementList(req).enqueue(new MyCallback<Result<AssetManagementListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AssetManagementListResp> resp) {
                AssetManagementListResp data = resp.getData();
                onHttpAssetAuthListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                // Errors keep the shown rows and mPageIndex, so the same page can be asked for
                // again.
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    private void onHttpAssetAuthListSuccess(AssetManagementListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetManagementListResp.AssetItem> data = resp.getData();
        // Index zero means this reply is the first page and replaces the current rows.
        if (mPageIndex == 0) {
            //mPageIndex=0表示是刷新当前第一页
            if (data == null || data.isEmpty()) {
                // An empty first page shows the empty view, clears old rows and passes false to
                // the footer, unlike the short-page cases that pass true.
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
                // Fewer than mPageSize rows marks the end, e.g. 6 of 10 shows no-more and removes
                // the load-more listener.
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
                // The index advances only after a non-empty later page, so an empty reply does not
                // skip a page number.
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
