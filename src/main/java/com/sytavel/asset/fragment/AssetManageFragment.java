/*
 * Shows a paged, searchable list of asset records fetched from the server. Views are looked up in
 * initView and wired in initData. A keyboard search action calls onRefresh. httpRequest builds
 * each list request from the inherited paging fields, the stored customer_user_id and the current
 * search text. Successful responses go to onHttpAssetAuthListSuccess, which merges the page into
 * mList, advances mPageIndex and turns off load-more once a short or empty page arrives.
 */
package com.sytavel.asset.fragment;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.asset.adapter.AssetManagementAdapter;
import com.sytavel.base.BaseListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AssetManagementListReq;
import com.sytavel.http.bean.response.AssetManagementListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 资产管理
 */
public class AssetManageFragment extends BaseListViewFragment {

    private TextView tvTitle;
    private ImageView ivBack;
    private EditText etSearch;

    /**
     * Holds every loaded item; the same list object is given to the adapter in initList and is
     * only cleared and appended, never reassigned.
     */
    private List<AssetManagementListResp.AssetItem> mList = new ArrayList<>();
    private AssetManagementAdapter mAdapter;

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_manage;
    }

    @Override
    protected void initView(View mView) {
        super.initView(mView);
        tvTitle = mView.findViewById(R.id.tv_title);
        ivBack = mView.findViewById(R.id.iv_back);
        etSearch = mView.findViewById(R.id.et_search);
    }

    @Override
    protected void initData() {
        super.initData();
        // Relies on initView having run first, because tvTitle is assigned there.
        tvTitle.setText(R.string.asset_management);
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
                // Only the keyboard's search action triggers a reload; httpRequest reads the field
                // text at request time, so the new query is picked up there.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                // Returning false leaves the event unconsumed, so the input method's default
                // handling still runs.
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
        RequestService mService = RetrofitFactory.getInstance().create(RequestService.class);
        AssetManagementListReq req = new AssetManagementListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setFlag("2");
        req.setCreatorId(SPUtils.get("customer_user_id"));
        // The search text is sent with every page request, so loading more after a search
        // continues the same filtered query; an empty field sends an empty name.
        req.setAssetName(etSearch.getText().toString());
        Call<Result<AssetManagementListResp>> call = mService.getAssetManagementList(req);
        call.enqueue(new MyCallback<Result<AssetManagementListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AssetManagementListResp> result) {
                AssetManagementListResp data = result.getData();
                onHttpAssetAuthListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure the spinner stops and the message is shown, while mPageIndex and
                // mList stay unchanged, so the same page is requested again on the next try.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    /**
     * Merges one page into mList: a first page (mPageIndex 0) replaces the list and later pages
     * append. mPageIndex advances only when items came back. For example, with mPageSize 10, a
     * first page of 7 items sets mPageIndex to 1, shows the no-more footer and removes the
     * load-more listener.
     */
    private void onHttpAssetAuthListSuccess(AssetManagementListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetManagementListResp.AssetItem> data = resp.getData();
        if (mPageIndex == 0) {
            // An empty first page shows the empty view, drops old rows and passes false to
            // showNoMoreData, unlike an empty later page, which passes true.
            if (data == null || data.isEmpty()) {
                vEmpty.setVisibility(View.VISIBLE);
                mList.clear();
                mPullUpToLoad.showNoMoreData(false);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                vEmpty.setVisibility(View.GONE);
                mPageIndex++;
                mList.clear();
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        } else {
            // An empty later page keeps the existing rows and mPageIndex as they are and only ends
            // further loading.
            if (data == null || data.isEmpty()) {
                mPullUpToLoad.showNoMoreData(true);
                mOnListViewScrollListener.setOnLoadMoreListener(null);
            } else {
                mPageIndex++;
                mList.addAll(data);
                if (data.size() < mPageSize) {
                    mPullUpToLoad.showNoMoreData(true);
                    mOnListViewScrollListener.setOnLoadMoreListener(null);
                }
            }
        }
        // Reached on every branch, so the list redraws after a clear as well as after an append.
        mAdapter.notifyDataSetChanged();
    }
}
