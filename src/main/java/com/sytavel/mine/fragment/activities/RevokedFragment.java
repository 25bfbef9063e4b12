/*
 * Lists the current user's activities with type code "3" for the stored park, page by page. The
 * base fragment holds mPageIndex, mPageSize and mList, calls httpRequest, and merges replies
 * through onHttpRequestListSuccess. Among the activity lists here, only this one reloads on
 * revoke, removal and park-refresh events alike.
 */
package com.sytavel.mine.fragment.activities;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ActivityListReq;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.activities.MyActivitiesAdapter2;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * 已撤销活动
 */
public class RevokedFragment extends BaseWrapListViewFragment {

    /**
     * Code "3" is shared by the adapter and the request type below, so they stay in step.
     */
    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyActivitiesAdapter2(getActivity(), mList, "3");
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        ActivityListReq req = new ActivityListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Both ids are looked up in SPUtils each time, so each request uses the currently stored
        // user and park.
        req.setCreatorId(SPUtils.<String>get("customer_user_id"));
        req.setParkId(SPUtils.<String>get("park_id"));
        req.setActivityType("3");
        service.getActivityList(req).enqueue(new MyCallback<Result<ActivityListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ActivityListResp> result) {
                // A null result or payload is skipped; otherwise the nested item list goes to the
                // base class for merging.
                if (result != null && result.getData() != null){
                    onHttpRequestListSuccess(result.getData().getData());
                }
            }

            @Override
            protected void onFail(String message, int code) {
                // Failure clears the refresh indicator and shows the message from the callback.
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    @Override
    public void onEventMainThread(String msg) {
        // Any of the three events resets to page 0 and fetches the first page again.
        if (msg.equals("event_revoke_activity_seccuss") || msg.equals("event_remove_activity_seccuss") || msg.equals("event_park_activities_refresh")) {
            mPageIndex = 0;
            httpRequest();
        }
    }
}
