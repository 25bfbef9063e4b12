/*
 * Paged list of companies for one industry and product, filtered by whether they are in the park,
 * built on the shared recycler-view fragment base. The filter values come from the fragment
 * arguments, and the page index and size come from the base. Each successful response that carries
 * data is handed to the base through onHttpRequestListSuccess.
 */
package com.sytavel.pageservice.market.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.IndustryCompanyReq;
import com.sytavel.http.bean.response.IndustryCompanyResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.market.adapter.CompanyListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import retrofit2.Call;

/**
 * "企业列表"
 */
public class CompanyListFragment extends BaseRecyclerViewFragment {

    private String mProdId;
    private String mIndustryId;
    private String mParkStatus;

    @Override
    protected void initData() {
        super.initData();
        // The superclass runs first. The arguments must be present, and all three keys are read
        // before the first request so that it carries the filters.
        mProdId = getArguments().getString("productId");
        mIndustryId = getArguments().getString("industryId");
        mParkStatus = getArguments().getString("parkStatus");
        httpGetIndustryCompanyByProductChainId();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        // The adapter wraps the base class's mList, so its rows come from whatever list the base
        // fills.
        return new CompanyListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        // Item decoration built from 0 and a 10dp value converted to pixels for the current
        // device.
        return new CommonItemDecoration(0, AppUtils.dp2px(getContext(), 10.0F));
    }

    @Override
    protected void httpRequest() {
        // Reload hook for the base class. It sends the same filtered request again, and which page
        // comes back depends on the base's current mPageIndex.
        httpGetIndustryCompanyByProductChainId();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    // 获取"按行业-企业列表"
    private void httpGetIndustryCompanyByProductChainId() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        IndustryCompanyReq req = new IndustryCompanyReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setIndustryCode(mIndustryId); // 所属行业
        req.setIndustryProductCode(mProdId); // 产品Id
        // The park id is read from shared preferences, not from the arguments.
        req.setParkId(SPUtils.get("park_id")); // 园区Id
        req.setIsInPark(mParkStatus); // 是否在园区
        Call<Result<IndustryCompanyResp>> call = service.getMarketInfo(req);
        call.enqueue(new MyCallback<Result<IndustryCompanyResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<IndustryCompanyResp> resp) {
                // The refresh spinner and the loading flag are cleared before the null checks, so
                // even an empty response ends the refresh and lets the next page load.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                if (resp == null) {
                    return;
                }
                IndustryCompanyResp bean = resp.getData();
                if (bean == null) {
                    return;
                }
                onHttpRequestListSuccess(bean.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure clears the same two states, so the user can retry by pulling or
                // scrolling.
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
