/*
 * Shows one company's job postings as a paged list and reports the company's total posting count
 * over the event bus. The company comes from the "id" fragment argument, which is read in
 * initData. Each load sends a job query for that company with the current page index and size and
 * a check state of "1". A usable reply posts a CompanyRecruCount with the server's total before
 * passing the page to the list.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompyJobsReq;
import com.sytavel.http.bean.response.CompyJobsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.CompanyJobListAdapter;
import com.sytavel.pageservice.humanresources.jobseeker.CompanyRecruCount;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.EventBus;

public class RecruitingFragment extends BaseWrapListViewFragment<CompyJobsResp.Item> {

    private String mCompanyId;

    @Override
    protected MyBaseAdapter<CompyJobsResp.Item> getAdapter() {
        return new CompanyJobListAdapter(getContext(), mList);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_company_recruiting;
    }

    @Override
    protected void initData() {
        // Requires an arguments bundle, because getArguments() returns null without one and this
        // line then throws. The id is read before super.initData() so that any request the base
        // setup starts already carries it.
        mCompanyId = getArguments().getString("id");
        super.initData();
    }

    @Override
    protected void httpRequest() {
        httpGetJobPool();
    }

    private void httpGetJobPool() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompyJobsReq req = new CompyJobsReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCheckState("1");
        req.setCompanyId(mCompanyId);
        requestService.getCompanyJobList(req).enqueue(new MyCallback<Result<CompyJobsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompyJobsResp> result) {
                if (result != null && result.getData() != null) {
                    // The count is forwarded as the server's string, unparsed and possibly null,
                    // on every successful page, not just the first.
                    String totalCount = result.getData().getTotalCount();
                    CompanyRecruCount recruCount = new CompanyRecruCount();
                    recruCount.setCount(totalCount);
                    EventBus.getDefault().post(recruCount);
                    onHttpRequestListSuccess(result.getData().getData());
                } else {
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

}
