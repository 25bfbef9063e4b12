/*
 * Loads activities created by the current user in the current park into the
 * BaseRecyclerViewFragment list, using MyPublishActivityAdapter for the rows. The first page is
 * requested on data init, and each successful page goes to onHttpRequestListSuccess.
 */
package com.sytavel.pagemine.schedule.fragment.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ParkActivityListReq;
import com.sytavel.http.bean.response.ParkActivityListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.schedule.adapter.MyPublishActivityAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

public class MyPublishActivityFragment extends BaseRecyclerViewFragment<ParkActivityListResp.Item> {
    @Override
    protected void initData() {
        super.initData();
        httpRequest();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new MyPublishActivityAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }


    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        ParkActivityListReq req = new ParkActivityListReq();
        req.setPageIndex(mPageIndex);
        req.setParkId(SPUtils.get("park_id"));
        // Sends activity type "1" and the stored user id as creator, so the park activity list
        // comes back filtered to activities this user created.
        req.setActivityType("1");

        req.setCreatorId(SPUtils.get("park_user_id"));
        service.getParkActivityList(req).enqueue(new MyCallback<Result<ParkActivityListResp>>(getActivity()) {
            @Override
            protected void onSuccess(Result<ParkActivityListResp> resp) {
                // Refreshing stops on every response before the body is checked; a null body or
                // data leaves the list and empty view unchanged.
                srl.setRefreshing(false);
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // A failure only stops the spinner and shows the message in a toast; the empty
                // view is not shown here.
                srl.setRefreshing(false);
                ToastUtils.show(MyPublishActivityFragment.this.getActivity(), msg);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

}
