/*
 * Shows a paged list of company solvers, optionally narrowed to one industry. httpRequest sends
 * the inherited page index and the current industry id, and it stops the refresh spinner on every
 * reply. It hands the inner item list to onHttpRequestListSuccess, while a failure only shows the
 * message as a toast. onIndustrySelected stores the new id first and then calls onRefresh, so the
 * reload already uses it.
 */
package com.sytavel.crowdsourcing.fragment.solver;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.CompanySolverAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanySolverListReq;
import com.sytavel.http.bean.response.CompanySolverListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

public class CompanySolverListFragment extends BaseWrapListViewFragment<CompanySolverListResp.Item> {


    /**
     * Null until onIndustrySelected is called, so the first load is sent without an industry id.
     */
    private String mIndustryId;

    @Override
    protected MyBaseAdapter<CompanySolverListResp.Item> getAdapter() {
        return new CompanySolverAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        final RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        CompanySolverListReq req = new CompanySolverListReq();
        req.setPageIndex(mPageIndex);
        req.setIndustryId(mIndustryId);
        requestService.getCompanySolverList(req).enqueue(new MyCallback<Result<CompanySolverListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanySolverListResp> result) {
                srl.setRefreshing(false);
                CompanySolverListResp data = result.getData();
                // A reply with no data leaves the current list as it is.
                if (data == null) {
                    return;
                }
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });

    }

    public void onIndustrySelected(String id) {
        mIndustryId = id;
        onRefresh();
    }
}
