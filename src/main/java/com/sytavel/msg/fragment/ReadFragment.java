package com.sytavel.msg.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.sytavel.base.BaseRecyclerViewFragment;
import com.sytavel.elecbusiness.adapter.CommonItemDecoration;
import com.sytavel.fragment.adapter.MyBaseRvAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgListReq;
import com.sytavel.http.bean.response.MyMsgListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.msg.adapter.MyReadMsgListAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comview.utils.LogUtils;

/**
 * 已读
 */
public class ReadFragment extends BaseRecyclerViewFragment {
    @Override
    protected MyBaseRvAdapter getAdapter() {
        return new MyReadMsgListAdapter(getContext(), mList);
    }

    @Override
    protected RecyclerView.ItemDecoration getDividerItemDecoration() {
        return new CommonItemDecoration(0, 0);
    }

    @Override
    protected void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();

        LogUtils.LogD("DDW", "read onResume");

        // 刷新
        mPageIndex = 0;
        srl.setRefreshing(true);
        httpGetMyMsgList();
    }

    @Override
    protected void httpRequest() {
        httpGetMyMsgList();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getContext());
    }


    public void httpGetMyMsgList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyMsgListReq req = new MyMsgListReq();

        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setReadStatus("1");

        requestService.getMyMsgList(req).enqueue(new MyCallback<Result<MyMsgListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyMsgListResp> result) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);

                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                mRecyclerViewOnScrollListener.setLoading(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }
}
