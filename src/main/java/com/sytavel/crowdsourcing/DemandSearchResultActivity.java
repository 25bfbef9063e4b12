/*
 * Shows demands that match a title search. The starting text arrives as the "searchTxt" intent
 * extra, fills the SearchTagView and drives the first request. Later searches come from the
 * right-hand title button or the keyboard's search action. Both paths lock the search view, store
 * the key in mDemandName and refresh. Each request fixes demand status at "3" and adds the title
 * only when the key is non-empty, so an empty key sends no title.
 */
package com.sytavel.crowdsourcing;

import android.text.TextUtils;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.DemandResultListAdapter;
import com.sytavel.crowdsourcing.view.SearchTagView;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CrowdsourcingListReq;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

/**
 * 需求搜索结果页面 */
public class DemandSearchResultActivity extends BaseWrapListViewActivity implements View
        .OnClickListener, SearchTagView.ImeActionSearchListener {
    private SearchTagView vSearch;
    private String mDemandName;// 需求名称

    @Override
    protected int getContentView() {
        return R.layout.activity_demand_search_result;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new DemandResultListAdapter(mContext, mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        super.initView();
        vSearch = (SearchTagView) findViewById(R.id.v_search);
    }

    @Override
    protected void initData() {
        super.initData();
        mDemandName = getIntent().getStringExtra("searchTxt");
        vSearch.setSearchKey(mDemandName);
        // TextUtils.isEmpty treats a missing extra and an empty string alike, and each branch sets
        // the view's mode according to whether a key was passed.
        if (TextUtils.isEmpty(mDemandName)) {
            vSearch.releaseSearch();
        } else {
            vSearch.blockSearch();
        }
        initListener();
        httpGetCrowdSourcingList();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        vSearch.setActionSearchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:// 搜索按钮
                vSearch.blockSearch();
                // The key is read back from the view, so edits the user made in the field are the
                // ones searched.
                mDemandName = vSearch.getSearchKey();
                onRefresh();
                break;
        }
    }

    @Override
    public void onImeActionSearch(String searchKey) {// 输入法的搜索按钮
        vSearch.blockSearch();
        // Same steps as the button path, but the key comes from the IME callback.
        mDemandName = searchKey;
        onRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the keyboard whenever the page pauses, so it does not stay up over the next
        // screen.
        vSearch.hideSoftKeyboard();
    }

    /**
     * 获取需求列表
     */
    private void httpGetCrowdSourcingList() {
        // The spinner starts before the request and is turned off here only on failure or when the
        // response has no data.
        srl.setRefreshing(true);
        RequestService getService = RetrofitFactory.getInstance().create(RequestService.class);
        CrowdsourcingListReq req = new CrowdsourcingListReq();
        req.setPageIndex(mPageIndex);
        // The status is fixed at "3", the same value the demand hall starts with.
        req.setDemandStatus("3");
        // Null and empty keys both skip setTitle, so the request carries no title field.
        if (!TextUtils.isEmpty(mDemandName)) {
            req.setTitle(mDemandName);
        }
        getService.getCrowdsourcingList(req).enqueue(new MyCallback<Result<CrowdsourcingListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CrowdsourcingListResp> result) {

                CrowdsourcingListResp resp = result.getData();
                if (resp == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, message);
            }
        });
    }
}
