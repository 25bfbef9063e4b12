/*
 * Shows a paged list of company solver items filtered by an industry id. It builds on the base
 * list fragment, which supplies mList, mPageIndex and the srl refresh layout. httpRequest sends
 * the current page index and industry id through the Retrofit RequestService. The callback stops
 * the refresh spinner, then either passes the items to onHttpRequestListSuccess or shows the error
 * message as a toast. onIndustrySelected stores the new id before calling onRefresh, so any
 * request built after that carries it.
 */
package com.sytavel.pageservice.crowdsourcing.fragment.solver;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CompanySolverListReq;
import com.sytavel.http.bean.response.CompanySolverListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.crowdsourcing.adapter.CompanySolverAdapter;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

/**
 * A simple {@link Fragment} subclass.
 */
public class CompanySolverListFragment extends BaseWrapListViewFragment<CompanySolverListResp.Item> {
    /**
     * Stays null until onIndustrySelected is called, and it is sent unchanged in every request, so
     * earlier requests carry a null industry id.
     */
    private String mIndustryId;


    @Override
    protected MyBaseAdapter<CompanySolverListResp.Item> getAdapter() {
        return new CompanySolverAdapter(getContext(),mList);
    }

    @Override
    protected void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        CompanySolverListReq req = new CompanySolverListReq();
        req.setPageIndex(mPageIndex);
        req.setIndustryId(mIndustryId);
        requestService.getCompanySolverList(req).enqueue(new MyCallback<Result<CompanySolverListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CompanySolverListResp> result) {
                srl.setRefreshing(false);
                CompanySolverListResp data = result.getData();
                // A successful call with no payload returns here after the spinner is stopped, so
                // the current list stays as it was.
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

    public void onIndustrySelected(String val){
        mIndustryId = val;
        onRefresh();
    }

}
