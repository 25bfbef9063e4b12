/*
 * Hosts the asset authorization list with its own title bar, back button and search box. Each
 * request carries the current page, the search box text as asset name and the saved customer user
 * id, and the response is merged into mList with the same page-0-replace, later-page-append rules
 * as the alert lists. A search action on the keyboard, or the event string
 * event_asset_auth_list_refresh, calls onRefresh to reload; rows come from
 * AssetAuthorizationAdapter, whose apply button opens AuthApplyActivity.
 */
package com.sytavel.asset.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.asset.adapter.AssetAuthorizationAdapter;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AssetAuthListReq;
import com.sytavel.http.bean.response.AssetAuthListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class AssetAuthorizationFragment extends BaseListViewFragment {

    private TextView tvTitle;
    private ImageView ivBack;
    private EditText etSearch;

    private AssetAuthorizationAdapter mAdapter;
    private List<AssetAuthListResp.AssetAuthItem> mList;

    {
        mList = new ArrayList<>();
    }

    /**
     * The header and search views are found in the inflated layout; initData and httpRequest use
     * them later, so they must be assigned here first.
     */
    @Override
    protected void initView(View view) {
        super.initView(view);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
        ivBack = (ImageView) view.findViewById(R.id.iv_back);
        etSearch = (EditText) view.findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        // super.initData runs before the title and listeners are set; initListener relies on
        // ivBack and etSearch from initView.
        super.initData();
        tvTitle.setText(R.string.asset_authorization);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action reloads; returning false leaves the event unconsumed so
                // the keyboard's default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    onRefresh();
                }
                return false;
            }
        });
    }

    @Override
    protected void initList() {
        mAdapter = new AssetAuthorizationAdapter(getActivity(), mList);
        lv.setAdapter(mAdapter);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        AssetAuthListReq req = new AssetAuthListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The search text is read at request time, so whatever the box holds when a later page
        // loads is sent, even if it was edited without searching.
        req.setAssetName(etSearch.getText().toString());
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getAssetAuthorizationList(req)
                .enqueue(new MyCallback<Result<AssetAuthListResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<AssetAuthListResp> result) {
                        AssetAuthListResp data = result.getData();
                        onHttpAssetAuthListSuccess(data);
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        srl.setRefreshing(false);
                        ToastUtils.show(getActivity(), message);
                    }
                });
    }

    private void onHttpAssetAuthListSuccess(AssetAuthListResp data) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetAuthListResp.AssetAuthItem> tempList = data.getData();
        // Page 0 replaces the rows; a page of, say, 4 items with mPageSize 10 also ends loading
        // more, while later pages are appended.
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
    public void onEventMainThread(String msg) {
        // Any other event string is ignored; only this one triggers a reload.
        switch (msg) {
            case "event_asset_auth_list_refresh":
                onRefresh();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_authorization;
    }
}
