/*
 * Loads the current user's activity enrollments into the list held by BaseRecyclerViewFragment,
 * which supplies mList, mPageIndex, the refresh layout srl and the empty view vEmpty. The first
 * request is sent when data is initialized. An EventBus "success" message reloads from page zero.
 * Results go to onHttpRequestListSuccess. Failures stop the spinner, show the empty view and show
 * the server message in a toast.
 */
package com.sytavel.pagemine.schedule.fragment.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytavel.adapter.MyBaseRvAdapter;
import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyEnrollListReq;
import com.sytavel.http.bean.response.MyEnrollListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.schedule.adapter.MyApplyActivityAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.view.CommonItemDecoration;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyApplyActivityFragment extends BaseRecyclerViewFragment<MyEnrollListResp.Item> {
    @Override
    protected void initData() {
        super.initData();
        httpRequest();
    }

    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new MyApplyActivityAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }


    @Override
    protected void httpRequest() {
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // User and park ids come from SPUtils storage, and the page index is whatever mPageIndex
        // holds at call time.
        MyEnrollListReq myEnrollListReq = new MyEnrollListReq();
        myEnrollListReq.setCustomerUserId(SPUtils.get("park_user_id"));
        myEnrollListReq.setPageIndex(mPageIndex);
        myEnrollListReq.setParkId(SPUtils.get("park_id"));
        service.getMyEnrollList(myEnrollListReq).enqueue(new MyCallback<Result<MyEnrollListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyEnrollListResp> resp) {
                // A missing body or data counts as no results: the empty view is shown and
                // refreshing stops, while the list itself is left as it was.
                if (resp != null && resp.getData() != null) {
                    onHttpRequestListSuccess(resp.getData().getData());
                } else {
                    vEmpty.setVisibility(View.VISIBLE);
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                vEmpty.setVisibility(View.VISIBLE);
                ToastUtils.show(MyApplyActivityFragment.this.getContext(), msg);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)  //注册接收，加上注解
    public void onEventMainThread(String message) {
        // Any other string posted on the bus is ignored. "success" resets paging to the first page
        // before reloading, so the list starts over.
        if (message.equals("success")) {
            mPageIndex = 0;
            httpRequest();
        }
    }

}
