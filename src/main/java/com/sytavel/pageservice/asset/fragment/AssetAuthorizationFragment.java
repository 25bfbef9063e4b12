/*
 * Shows the user's asset authorization list with a title bar, a back button and a name search box,
 * paged through the base list fragment. initView looks up the header views and initData, which
 * runs after it, sets the title and attaches listeners; a search action or an EventBus tag calls
 * onRefresh. httpRequest sends the current search text and stored park_user_id with page
 * mPageIndex, and onHttpAssetAuthListSuccess replaces or appends rows, advancing the index after
 * each non-empty page and disabling load-more once a page is short or empty. mList is shared with
 * the adapter and changed in place before notifyDataSetChanged.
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
import com.sytavel.http.bean.request.AssetAuthListReq;
import com.sytavel.http.bean.response.AssetAuthListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.asset.adapter.AssetAuthorizationAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 资产管理--授权管理
 */
public class AssetAuthorizationFragment extends BaseListViewFragment {

    /**
     * Backing rows for AssetAuthorizationAdapter; cleared on a first page and appended on later
     * ones, never reassigned.
     */
    private List<AssetAuthListResp.AssetAuthItem> mList = new ArrayList<>();
    private AssetAuthorizationAdapter mAdapter;

    /**
     * Header views found in initView; initData uses them, so it must run after initView.
     */
    private ImageView ivBack;
    private TextView tvTitle;
    private EditText etSearch;

    @Override
    protected int getContentView() {
        return R.layout.fragment_asset_authorization;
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
        tvTitle.setText(R.string.asset_authorization);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action reloads; other editor actions fall through.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onRefresh();
                }
                // Returning false leaves the event unconsumed, so the editor's default handling
                // for the action still runs.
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
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        AssetAuthListReq req = new AssetAuthListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The text is read on every request, so load-more pages use whatever is in the box at that
        // moment, not necessarily the text of the last search.
        req.setAssetName(etSearch.getText().toString());
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.getAssetAuthorizationList(req).enqueue(new MyCallback<Result<AssetAuthListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<AssetAuthListResp> resp) {
                AssetAuthListResp data = resp.getData();
                onHttpAssetAuthListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                // A failed load keeps the current rows and page index, only stopping the spinner
                // and showing the message.
                ToastUtils.show(getActivity(), msg);
            }
        });
    }

    private void onHttpAssetAuthListSuccess(AssetAuthListResp resp) {
        srl.setRefreshing(false);
        hideAllListBottomView();
        List<AssetAuthListResp.AssetAuthItem> data = resp.getData();
        // Zero marks a first-page response, which replaces mList rather than extending it.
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
                // A short page ends paging: with mPageSize 10 and 3 rows back, the footer shows
                // no-more and the scroll listener stops asking for pages.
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
                // Later pages only bump the index when they carry rows, so an empty reply leaves
                // it unchanged.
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

    /**
     * EventBus delivers String events here on the main thread; only the tag
     * event_asset_auth_list_refresh reloads the list, and any other tag is ignored.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        switch (tag) {
            case "event_asset_auth_list_refresh":
                onRefresh();
                break;
        }
    }
}
