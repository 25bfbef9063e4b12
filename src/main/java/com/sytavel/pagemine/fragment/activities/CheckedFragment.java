/*
 * Shows a paged list of the current user's activities in one park, filtered by the activity type
 * code "1". getAdapter binds mList with the same code, and httpRequest loads the page at
 * mPageIndex. Successful payloads go to onHttpRequestListSuccess, while failures clear the refresh
 * indicator and show the message. Revoke and refresh events reload from the first page.
 */
package com.sytavel.pagemine.fragment.activities;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ActivityListReq;
import com.sytavel.http.bean.response.ActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.activities.MyActivitiesAdapter2;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 已通过的活动
 */

public class CheckedFragment extends BaseWrapListViewFragment {
    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter and the request share the code "1", so both must change together.
        return new MyActivitiesAdapter2(getActivity(), mList, "1");
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ActivityListReq req = new ActivityListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // Both ids are taken from shared preferences under these keys, scoping the list to the
        // stored user and park.
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setActivityType("1");

        service.getActivityList(req).enqueue(new MyCallback<Result<ActivityListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ActivityListResp> t) {
                // A missing result or payload skips the list update and only stops the refresh
                // indicator.
                if (t != null && t.getData() != null) {
                    onHttpRequestListSuccess(t.getData().getData());
                } else {
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getActivity(), message);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventMsg) {
        if (eventMsg.equals("event_revoke_activity_seccuss")
                || eventMsg.equals("event_park_activities_refresh")
                || eventMsg.equals("event_revoke_activity_seccuss")) {
            // The index goes back to 0 so the reload replaces the list from the first page.
            mPageIndex = 0;
            httpRequest();
        }
    }
}
