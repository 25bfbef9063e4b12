/*
 * Pages through the visitor list for the stored user and park and shows it with VisitorAdapter,
 * using the page and refresh state of BaseWrapListViewFragment. Each httpRequest builds a
 * VisitorReq from mPageIndex and mPageSize and hands the returned page to
 * onHttpRequestListSuccess. A BaseEvent whose data is the review label steps the page index back
 * by one and requests again.
 */
package com.sytavel.guard.fragment;

import android.text.TextUtils;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.base.baseview.http.BaseEvent;
import com.sytavel.enterprise.adapter.VisitorAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.VisitorReq;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class VisitorApplyExamineEmptyFragment extends BaseWrapListViewFragment<VisitorListResp.VisitorItem> {
    @Override
    protected MyBaseAdapter<VisitorListResp.VisitorItem> getAdapter() {
        return new VisitorAdapter(getActivity(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        VisitorReq visitorReq = new VisitorReq();
        // Owner and park ids are read from SPUtils and cast to String; a stored value of another
        // type fails the cast.
        visitorReq.setOwnerId((String) SPUtils.get("customer_user_id"));
        visitorReq.setParkId((String) SPUtils.get("park_id"));
        // Date, approval status and visitor name are sent as empty strings rather than left unset.
        visitorReq.setAppointmentDate("");
        visitorReq.setApproveStatus("");
        visitorReq.setVisitorName("");
        visitorReq.setPageIndex(mPageIndex);
        visitorReq.setPageSize(mPageSize);
        service.visitor(visitorReq).enqueue(new MyCallback<Result<VisitorListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<VisitorListResp> result) {
                // An empty result only stops the spinner; the list and page index stay as they
                // were.
                if (null == result || null == result.getData()) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure shows the server message and stops the spinner so the list can be
                // pulled again.
                ToastUtils.show(getActivity(), msg);
                srl.setRefreshing(false);
            }
        });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof BaseEvent) {
            BaseEvent baseEvent = (BaseEvent) event;
            // Other events and other BaseEvent data are ignored; a match decrements mPageIndex
            // before calling httpRequest.
            if (TextUtils.equals("审核", baseEvent.data)) {
                mPageIndex--;
                httpRequest();
            }
        }
    }
}
