/*
 * Loads the current owner's visitor appointments into a paged list through the base wrapper
 * fragment, using a `VisitorAdapter` over the base class's `mList`. Requests send the stored owner
 * and park ids with the other filters empty, and a valid reply is handed to the base class's
 * `onHttpRequestListSuccess`. An EventBus event whose data equals "审核" triggers a reload.
 */
package com.sytavel.pagehome.guard.fragment;

import android.text.TextUtils;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.VisitorReq;
import com.sytavel.http.bean.response.VisitorListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.guard.adapter.VisitorAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核
 */
public class VisitorApplyExamineEmptyFragment extends BaseWrapListViewFragment <VisitorListResp.VisitorItem> {

    @Override
    protected MyBaseAdapter<VisitorListResp.VisitorItem> getAdapter() {
        return new VisitorAdapter(getActivity(), mList);
    }

    @Override
    protected void httpRequest() {
        VisitorReq req = new VisitorReq();
        req.setOwnerId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        // Date, approval status and visitor name are sent as empty strings rather than left unset.
        req.setAppointmentDate("");
        req.setApproveStatus("");
        req.setVisitorName("");
        // Page index and size come from the base class, so this request follows its paging state.
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .visitor(req)
                .enqueue(new MyCallback<Result<VisitorListResp>>(getActivity()) {
                    @Override
                    protected void onSuccess(Result<VisitorListResp> result) {
                        // A null result or null data is dropped without calling
                        // onHttpRequestListSuccess; the refresh spinner still stops.
                        if (result != null && result.getData() != null) {
                            VisitorListResp resp = result.getData();
                            onHttpRequestListSuccess(resp.getData());
                        } else {
                            srl.setRefreshing(false);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(getActivity(), msg);
                        // On failure the current rows are kept; only a toast is shown and the
                        // refresh spinner stops.
                        srl.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onRefresh() {
        super.onRefresh();

    }

    /**
     * EventBus delivers this on the main thread, so `httpRequest` and the later list updates run
     * on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof GridsBaseEvent) {
            // Only a `GridsBaseEvent` whose data equals this exact string reacts;
            // `TextUtils.equals` also returns false for null data.
            if (TextUtils.equals("审核",((GridsBaseEvent) event).data)) {
                // The page index is moved back by one before the request is issued again.
                mPageIndex-=1;
                httpRequest();
            }
        }
    }
}
