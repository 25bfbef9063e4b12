/*
 * Lists the demands created by the user stored under "park_user_id", optionally filtered by a
 * demand status that subclasses return from getDemandStatus. The inherited wrapper supplies mList
 * and the paging fields. This class supplies the adapter, the request and the reply handling. A
 * successful reply passes the inner item list to the inherited onHttpRequestListSuccess. A
 * matching event string refreshes the list.
 */
package com.sytavel.pagemine.fragment.requirement;

import android.view.View;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyRequirementReq;
import com.sytavel.http.bean.response.MyRequirementResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.requirement.MyRequirementAdapter;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部
 */
public class AllFragment extends BaseWrapListViewFragment<MyRequirementResp.MyRequirementItem> {

    @Override
    protected MyBaseAdapter getAdapter() {
        // The adapter is built over the inherited mList, so list updates made by the wrapper show
        // up through it.
        return new MyRequirementAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyRequirementReq req = new MyRequirementReq();
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setDemandStatus(getDemandStatus());
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        service.getMyRequirementList(req).enqueue(new MyCallback<Result<MyRequirementResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<MyRequirementResp> resp) {
                srl.setRefreshing(false);
                // A reply with no data stops the spinner but leaves the current rows and page
                // index unchanged.
                if (resp.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(resp.getData().getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                // Rows already loaded stay in the list; the empty view is shown only when none are loaded.
                if (mList.isEmpty()) {
                    vEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        if ("event_refresh_my_publish_demand_list".equals(event)) {
            onRefresh();
        }
    }

    /**
     * Null means no status filter is sent; subclasses return a fixed code.
     */
    protected String getDemandStatus() { return null; }
}
