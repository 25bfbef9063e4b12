/*
 * Loads one page of the user's entries of request type "2" and hands them to the paging list base
 * class, which renders them through MyComplainListAdapter. httpRequest builds the request from the
 * base class's mPageIndex and mPageSize. The asynchronous callback stops the swipe-refresh
 * indicator, then either forwards the data or shows the error message.
 */
package com.sytavel.pageservice.mysteward.fragment;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyComplainListReq;
import com.sytavel.http.bean.response.MyComplainItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.mysteward.fragment.adapter.MyComplainListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.List;

public class MyComplainListFragment extends BaseWrapListViewFragment {
    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyComplainListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetMyComplainList();
    }

    @Override
    protected void initData() {
        super.initData();
        // Runs after the base setup in super.initData(), so rows are drawn with no divider between
        // them.
        lv.setDivider(null);
    }

    private void httpGetMyComplainList() {
        // Builds the request from the stored park user id and park id plus the paging fields, then
        // enqueues it so the result arrives in the callback below.
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyComplainListReq req = new MyComplainListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCompanyLoginId(SPUtils.get("park_user_id"));
        req.setType("2");
        req.setParkId(SPUtils.get("park_id"));

        service.getMyComplainList(req).enqueue(new MyCallback<Result<List<MyComplainItem>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<MyComplainItem>> resp) {
                srl.setRefreshing(false);
                // A null response or null data adds nothing, so the list stays as it was.
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // Stopping the indicator on failure as well keeps a pull-to-refresh from spinning
                // on; the server message is shown as a toast.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
