/*
 * Lists personal solvers page by page, filtered by an industry that the host picks. Each request
 * carries the base class's page index and mIndustryId. Success passes the inner list to
 * onHttpRequestListSuccess, failure shows a toast, and both stop the refresh spinner.
 * onIndustrySelected must set the id before calling onRefresh so that the reload sends the new
 * filter.
 */
package com.sytavel.crowdsourcing.fragment.solver;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.crowdsourcing.adapter.PersonalSolverAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PersonalSolverListReq;
import com.sytavel.http.bean.response.PersonalSolverListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;

public class PersonalSolverListFragment extends BaseWrapListViewFragment<PersonalSolverListResp.Item> {

    /**
     * Starts as null, so loads made before any onIndustrySelected call carry no industry filter.
     */
    private String mIndustryId;

    @Override
    protected MyBaseAdapter<PersonalSolverListResp.Item> getAdapter() {
        // The adapter is given the inherited mList, so it shows whatever that list holds.
        return new PersonalSolverAdapter(getContext(),mList);
    }

    @Override
    protected void httpRequest() {
        final RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        PersonalSolverListReq req = new PersonalSolverListReq();
        req.setPageIndex(mPageIndex);
        req.setIndustryId(mIndustryId);
        requestService.getPersonalSolverList(req).enqueue(new MyCallback<Result<PersonalSolverListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<PersonalSolverListResp> result) {
                srl.setRefreshing(false);
                PersonalSolverListResp data = result.getData();
                // An empty body ends here after the spinner is stopped, leaving the shown items
                // untouched.
                if (data==null){
                    return;
                }
                onHttpRequestListSuccess(data.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(),msg);
            }
        });
    }

    public void onIndustrySelected(String id) {
        mIndustryId = id;
        onRefresh();
    }
}
