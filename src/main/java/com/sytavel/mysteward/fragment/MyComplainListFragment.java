/*
 * Shows a paged, pull-to-refresh list of complaint records, using the list, page fields and views
 * inherited from BaseWrapListViewFragment. httpRequest sends one query built from the current page
 * index and size, the user and park ids saved in SPUtils, and type "2". A successful result with
 * data is handed to onHttpRequestListSuccess, and a failure shows the server message as a toast.
 */
package com.sytavel.mysteward.fragment;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyComplainListReq;
import com.sytavel.http.bean.response.MyComplainItem;
import com.sytavel.http.service.RequestService;
import com.sytavel.mysteward.fragment.adapter.MyComplainListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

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
        // Rows are drawn without divider lines.
        lv.setDivider(null);
    }

    private void httpGetMyComplainList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyComplainListReq req= new MyComplainListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCompanyLoginId(SPUtils.get("customer_user_id"));
        req.setType("2");
        req.setParkId(SPUtils.get("park_id"));

        // Both callbacks stop the refresh spinner first. A success whose result or data is null
        // does only that and leaves the list unchanged.
        service.getMyComplainList(req).enqueue(new MyCallback<Result<List<MyComplainItem>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<MyComplainItem>> result) {
                srl.setRefreshing(false);
                if (result != null && result.getData() != null) {
                    List<MyComplainItem> newsList = result.getData();
                    onHttpRequestListSuccess(newsList);
                }
            }

            @Override
            protected void onFail(String message, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), message);
            }
        });

    }

}
