/*
 * Lists the user's collected items in a paged list with a refresh indicator and opens each one as
 * an H5 page. The inherited list base holds mList, the page index and size, and the refresh view.
 * This class supplies the adapter and one fetch routine, which sends the current page and the
 * stored park_user_id and passes the returned items to onHttpRequestListSuccess. The string event
 * "event_refresh_collection" on the event bus triggers a refresh.
 */
package com.sytavel.pagemine.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyCollectionReq;
import com.sytavel.http.bean.response.MyCollectionResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.adapter.collection.MyCollectionAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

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
        // super runs first, then the refresh indicator is shown and the current page is requested
        // straight away.
        super.initData();
        srl.setRefreshing(true);
        httpGetMyCollections();
    }

    @Override
    protected void httpRequest() {
        // The initial load and this hook both go through the same fetch, so request fields only
        // need changing in one place.
        httpGetMyCollections();
    }

    private void httpGetMyCollections() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        MyCollectionReq req = new MyCollectionReq();
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        requestService.getMyCollections(req).enqueue(new MyCallback<Result<MyCollectionResp>>(this) {
            @Override
            protected void onSuccess(Result<MyCollectionResp> resp) {
                // The indicator is stopped on success and on failure. A null result returns
                // without touching the list.
                srl.setRefreshing(false);
                if (resp == null) {
                    return;
                }
                MyCollectionResp data = resp.getData();
                List<MyCollectionResp.Item> items = data.getData();
                onHttpRequestListSuccess(items);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                srl.setRefreshing(false);
                ToastUtils.show(MyCollectionActivity.this.mContext, msg);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String event) {
        if (TextUtils.equals("event_refresh_collection", event)) {
            // Only this exact event string refreshes the list, and any other string is ignored.
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Taps on positions at or past mList.size() are ignored.
        if (position >= mList.size()) {
            return;
        }
        // The index parameter cycles from 1 to 4 by position. For example, position 5 gives 5 % 4
        // + 1 = 2. The page opens with an empty title.
        String url = HttpUrl.H5_ACTIVITY + mList.get(position).getId() + "&index=" + (position % 4 + 1);
        CommH5WithTitleAty.startCommonH5(mContext, url,"");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_my_collection;
    }
}
