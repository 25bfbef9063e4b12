/*
 * Shows demand search results for a title keyword, through the same list adapter as the demand
 * hall. The first keyword comes from the "searchTxt" intent extra, and whether it is empty decides
 * if the search view shows its history. Each request is limited to status "3", and the title is
 * added only when a keyword is present. A new search starts from the right-hand button or the
 * keyboard's search action; either one stores the keyword and calls onRefresh.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.text.TextUtils;
import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CrowdsourcingListReq;
import com.sytavel.http.bean.response.CrowdsourcingListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.DemandResultListAdapter;
import com.sytavel.pageservice.crowdsourcing.view.SearchTagView;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import retrofit2.Call;

public class DemandSearchResultActivity extends BaseWrapListViewActivity implements View.OnClickListener, SearchTagView.ImeActionSearchListener {
    private SearchTagView vSearch;

    /**
     * Null or empty means no title filter is sent; it is reset on each new search.
     */
    private String mDemandName;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new DemandResultListAdapter(mContext, mList);
    }

    @Override
    protected void httpRequest() {
        httpGetCrowdSourcingList();
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_demand_search_result;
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

        // A missing extra gives null, which TextUtils.isEmpty treats as empty, so the history
        // branch is taken.
        mDemandName = getIntent().getStringExtra("searchTxt");
        vSearch.setSearchKey(mDemandName);
        if (TextUtils.isEmpty(mDemandName)) {
            //显示历史记录
            vSearch.releaseSearch();
        } else {
            //不显示历史记录
            vSearch.blockSearch();
        }
        initListener();
        httpGetCrowdSourcingList();
    }

    private void initListener() {
        tvRight.setOnClickListener(this);
        vSearch.setActionSearchListener(this);
    }

    private void httpGetCrowdSourcingList() {
        // The spinner is turned on here rather than by the caller, so each request built by this
        // method shows it.
        srl.setRefreshing(true);
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        final CrowdsourcingListReq crowdsourcingListReq = new CrowdsourcingListReq();

        //拼装查询参数
        crowdsourcingListReq.setPageIndex(mPageIndex);
        //列表中只展示收集中
        crowdsourcingListReq.setDemandStatus("3");
        // Example: with mDemandName "" or null no title is set, so the request asks for all
        // demands with status "3".
        if (!TextUtils.isEmpty(mDemandName)) {
            crowdsourcingListReq.setTitle(mDemandName);
        }

        Call<Result<CrowdsourcingListResp>> listCall = requestService.getCrowdsourcingList(crowdsourcingListReq);
        listCall.enqueue(new MyCallback<Result<CrowdsourcingListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<CrowdsourcingListResp> resp) {
                CrowdsourcingListResp crowdsourcingListResp = resp.getData();
                if (crowdsourcingListResp == null) {
                    // The spinner is stopped here because the early return skips
                    // onHttpRequestListSuccess.
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(crowdsourcingListResp.getData());
            }

            @Override
            protected void onFail(String error, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, error);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // The keyword is read from the view at the moment of the tap, and history is
                // blocked before the refresh so it does not cover the results.
                vSearch.blockSearch();
                mDemandName = vSearch.getSearchKey();
                onRefresh();
                break;
        }

    }

    @Override
    public void onImeActionSearch(String searchText) {
        // This path gets the text directly from the keyboard action instead of reading the view.
        vSearch.blockSearch();
        mDemandName = searchText;
        onRefresh();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The soft keyboard is hidden whenever the screen leaves the foreground, so it does not
        // stay over the next screen.
        vSearch.hideSoftKeyboard();
    }


}
