/*
 * Loads the company's recruitment management list for the stored user id and shows it through
 * JobMgtListAdapter. getCheckStatus supplies the check state filter. Null here means no filter,
 * and the pending, passed and refused subclasses override it to return "0", "1" and "2". An
 * EventBus tag triggers onRefresh for each instance that receives it.
 */
package com.sytavel.pageservice.humanresources.company.fragment.jobmgt;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.HrJobMgtListReq;
import com.sytavel.http.bean.response.HrJobMgtListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.company.adapter.JobMgtListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 全部
 */
public class AllFragment extends BaseWrapListViewFragment {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new JobMgtListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetJobMgtList();
    }

    /**
     * 获取招聘管理列表
     */
    private void httpGetJobMgtList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        HrJobMgtListReq req = new HrJobMgtListReq();
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        // The request carries only the user id and check state, with no page index or size.
        req.setCheckState(getCheckStatus());
        service.getJobMgtList(req).enqueue(new MyCallback<Result<HrJobMgtListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<HrJobMgtListResp> resp) {
                // A missing result or missing data leaves the list unchanged and just stops srl
                // refreshing.
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                } else {
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String tag) {
        // This tag differs from the people list tag, so only job management lists react to it.
        if ("event_refresh_job_mgt_list".equals(tag)) {
            onRefresh();
        }
    }

    /**
     * Called on every request, so an override takes effect from the first load.
     */
    protected String getCheckStatus() {
        return null;
    }

}
