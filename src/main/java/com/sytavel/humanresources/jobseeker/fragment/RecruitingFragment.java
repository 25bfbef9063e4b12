/*
 * Shows one company's job postings page by page, taking the company from the fragment argument
 * "id". Each successful page also posts the server's total job count as a CompanyRecruCount event
 * on the default EventBus for any subscriber.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompyJobsReq;
import com.sytavel.http.bean.response.CompyJobsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.CompanyJobListAdapter;
import com.sytavel.humanresources.jobseeker.CompanyRecruCount;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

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
        // Read before super.initData(), so anything that call starts already has the company id;
        // the arguments bundle must be present.
        mCompanyId = getArguments().getString("id");

        super.initData();
    }

    @Override
    protected void httpRequest() {
        httpGetJobPool();
    }

    private void httpGetJobPool(){
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        CompyJobsReq compyJobsReq = new CompyJobsReq();
        compyJobsReq.setPageIndex(mPageIndex);
        compyJobsReq.setPageSize(mPageSize);
        // The check state is fixed to "1" for every page, so only postings in that state are
        // requested.
        compyJobsReq.setCheckState("1");
        compyJobsReq.setCompanyId(mCompanyId);

        requestService.getCompanyJobList(compyJobsReq).enqueue(new MyCallback<Result<CompyJobsResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompyJobsResp> result) {
                if(null == result || null == result.getData()) {
                    // A null body still stops the refresh indicator before returning.
                    srl.setRefreshing(false);
                    return;
                }

                // The count is posted on every page load, including later pages, and carries the
                // server's total rather than this page's size.
                String totalCount = result.getData().getTotalCount();
                CompanyRecruCount companyRecruCount = new CompanyRecruCount();
                companyRecruCount.setCount(totalCount);
                EventBus.getDefault().post(companyRecruCount);

                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }
}
