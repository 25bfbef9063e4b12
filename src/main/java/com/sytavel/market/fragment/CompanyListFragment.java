/*
 * Paged list of companies linked to one industry product, built on a shared recycler-view fragment
 * base that supplies the list, page index and size, refresh layout and scroll listener. initData
 * reads the product, industry and park-status arguments and fetches the first page. The
 * httpRequest override reuses the same request. Each success hands the company list to the base
 * class through onHttpRequestListSuccess.
 */
package com.sytavel.market.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryCompanyReq;
import com.sytavel.http.bean.response.IndustryCompanyResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.market.adapter.CompanyListAdapter;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class CompanyListFragment extends BaseRecyclerViewFragment {

    private String mProdId;
    private String mIndustryId;
    private String mParkStatus;

    @Override
    protected void initData() {
        super.initData();

        // getArguments() must be non-null. A missing key yields null, and that null is sent in the
        // request.
        mProdId = getArguments().getString("productId");
        mIndustryId = getArguments().getString("industryId");
        mParkStatus = getArguments().getString("parkStatus");

        httpGetIndustryCompanyByProductChainId();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter wraps the base class's mList, so items added there are the ones shown.
        return new CompanyListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // 10dp converted to pixels for the current screen density.
        return new CommonItemDecoration(0, AppUtils.dp2px(getContext(), 10));
    }

    @Override
    protected void httpRequest() {
        httpGetIndustryCompanyByProductChainId();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    private void httpGetIndustryCompanyByProductChainId() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        IndustryCompanyReq req = new IndustryCompanyReq();
        // Page index and size come from the base class, so this fetches whatever page the base
        // currently points at.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setIndustryCode(mIndustryId);
        req.setIndustryProductCode(mProdId);
        // The park id is read from preferences on every call rather than passed in with the
        // arguments.
        req.setParkId(SPUtils.get("park_id"));
        req.setIsInPark(mParkStatus);
        service.getMarketInfo(req).enqueue(new MyCallback<Result<IndustryCompanyResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryCompanyResp> result) {

                // The spinner and loading flag are reset before the null checks, so an empty reply
                // still ends the refresh and lets the next page load.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                if (result == null) return;

                IndustryCompanyResp resp = result.getData();

                if (resp == null) return;

                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String errorMessage, int code) {

                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                ToastUtils.show(getContext(), errorMessage);
            }
        });
    }
}
