/*
 * Shows the current user's saved items in a paged, pull-to-refresh list and opens the detail
 * screen for a tapped item. The base list activity supplies the list view, the refresh layout, the
 * page counters and mList. This class supplies the adapter, sends the request with the current
 * page index and size, and passes the returned items to onHttpRequestListSuccess. A posted event
 * with the text event_refresh_collection makes the screen reload through onRefresh.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.activity.ActivityDetailsActivity;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyCollectionReq;
import com.sytavel.http.bean.response.MyCollectionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.mine.adapter.collection.MyCollectionAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class MyCollectionActivity extends BaseWrapListViewActivity<MyCollectionResp.Item> implements AdapterView.OnItemClickListener {

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCollectionAdapter(mContext, mList);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的收藏");
    }

    @Override
    protected void initList() {
        super.initList();
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The spinner is shown before the first request and is switched off in both the success
        // and the failure callbacks.
        srl.setRefreshing(true);
        httpGetMyCollections();
    }

    /**
     * The base class calls this hook to load data; it sends the same request, so the page fetched
     * depends on mPageIndex at the time of the call.
     */
    @Override
    protected void httpRequest() {
        httpGetMyCollections();
    }

    /**
     * 请求列表数据
     */
    private void httpGetMyCollections() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        MyCollectionReq req = new MyCollectionReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        // The user id is read from SPUtils under the customer_user_id key on every call, not
        // cached in this class.
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        requestService.getMyCollections(req).enqueue(new MyCallback<Result<MyCollectionResp>>(this) {
            @Override
            protected void onSuccess(Result<MyCollectionResp> result) {
                srl.setRefreshing(false);
                // A null result only stops the spinner; the list keeps whatever it already showed.
                if (result == null) {
                    return;
                }
                MyCollectionResp resp = result.getData();
                onHttpRequestListSuccess(resp.getData());
            }

            @Override
            protected void onFail(String message, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(mContext, message);
            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        if (TextUtils.equals("event_refresh_collection", event)) {
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond mList.size() belong to no data item and are ignored.
        if (position >= mList.size()) {
            return;
        }
        Intent intent = new Intent(mContext, ActivityDetailsActivity.class);
        // The detail screen receives the tapped item's id under the "id" extra.
        intent.putExtra("id", mList.get(position).getId());
        startActivity(intent);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_collection;
    }
}
