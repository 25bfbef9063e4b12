/*
 * Fetches the same kind of paged list as the complaint list, but asks for entries of type "1" and
 * renders them through MyComplainListAdapter, so both lists share one row layout. httpRequest
 * sends the base class's mPageIndex and mPageSize with the stored park ids. The callback stops the
 * swipe-refresh indicator before it forwards the data or toasts the failure message.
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

public class MySuggestionListFragment extends BaseWrapListViewFragment {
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
        // Called after the base setup so the list is shown without row dividers.
        lv.setDivider(null);
    }

    private void httpGetMyComplainList() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyComplainListReq req = new MyComplainListReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCompanyLoginId(SPUtils.get("park_user_id"));
        // Type "1" is the only difference from the complaint list's request, which sends "2".
        req.setType("1");
        req.setParkId(SPUtils.get("park_id"));

        service.getMyComplainList(req).enqueue(new MyCallback<Result<List<MyComplainItem>>>(getContext()) {
            @Override
            protected void onSuccess(Result<List<MyComplainItem>> resp) {
                srl.setRefreshing(false);
                // Only a non-null payload reaches onHttpRequestListSuccess; otherwise the current
                // list is left untouched.
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // The indicator is stopped here too, so a failed refresh does not keep spinning.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
