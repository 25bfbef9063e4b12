/*
 * Shows the logged-in user's saved talent records as a paged list with a publish time filter,
 * through the list base activity. Choosing a filter option stores its value and calls onRefresh.
 * httpGetMyCollectPeople builds each request from the login id, the park id, the page fields and
 * the marker and ago pair set by dealAgoMaker. A string event "event_refresh_my_collect" also
 * triggers onRefresh, so any sender of that notice reloads this list.
 */
package com.sytavel.humanresources.company;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyCollectPeopleReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.MyCollectPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.company.adapter.MyCollectedListAdapter;
import com.sytavel.humanresources.view.PublishTimeFilter;
import com.sytavel.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * Description: 我的收藏
 */
public class MyCollectActivity extends BaseWrapListViewActivity<MyCollectPeopleResp.Item> {

    private PublishTimeFilter mPtfilter;
    /**
     * Value of the chosen time option. It is null until the user picks one, and while null no time
     * filter is added.
     */
    private String mSelectedTime;


    @Override
    protected int getContentView() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCollectedListAdapter(mContext, mList);
    }

    @Override
    protected void initView() {
        super.initView();
        mPtfilter = (PublishTimeFilter) findViewById(R.id.ptfilter);

        // The filter listener is attached here, right after the filter view is found, instead of
        // in initData.
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        // First page load after the base setup. Later loads come through httpRequest.
        httpGetMyCollectPeople();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的收藏");
    }

    private void initListener() {
        mPtfilter.getPublishTimePopupWindow().setPublishTimeSelectedListener(new PublishTimePopupWindow.PublishTimeSelectedListener() {
            @Override
            public void onSelected(KeyValue value) {
                // Dismiss and relabel first, then store the value that the next request reads
                // through dealAgoMaker.
                mPtfilter.getPublishTimePopupWindow().dismiss();
                mPtfilter.setText(value.getText());
                mSelectedTime = value.getValue();
                onRefresh();
            }
        });
    }

    private void dealAgoMaker(MyCollectPeopleReq req) {
        // Maps "0" to D/0, "1" to D/3, "2" to D/7, "3" to M/1 and "4" to M/3. Null or any other
        // value leaves both fields unset.
        if (mSelectedTime == null) {
            return;
        }
        switch (mSelectedTime) {
            case "0":
                req.setMarker("D");
                req.setAgo("0");
                break;
            case "1":
                req.setMarker("D");
                req.setAgo("3");
                break;
            case "2":
                req.setMarker("D");
                req.setAgo("7");
                break;
            case "3":
                req.setMarker("M");
                req.setAgo("1");
                break;
            case "4":
                req.setMarker("M");
                req.setAgo("3");
                break;
        }
    }

    @Override
    protected void httpRequest() {
        httpGetMyCollectPeople();
    }

    /**
     * 获取人才收藏记录
     */
    private void httpGetMyCollectPeople() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyCollectPeopleReq req = new MyCollectPeopleReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        // Unlike the delivery list request, this one also sends the park id stored under park_id.
        req.setParkId(SPUtils.get("park_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        dealAgoMaker(req);

        service.getMyCollectPeople(req).enqueue(new MyCallback<Result<MyCollectPeopleResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyCollectPeopleResp> result) {
                // The refresh indicator is stopped here, since a null reply skips the list
                // handler.
                if (result == null || result.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                // Stops the refresh indicator before showing the error message.
                srl.setRefreshing(false);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 刷新列表
     *
     * @param notice
     */
    @Override
    public void onEventMainThread(String notice) {
        // Calling equals on the constant keeps a null notice from throwing. Any other notice is
        // ignored.
        if ("event_refresh_my_collect".equals(notice)) {
            onRefresh();
        }
    }
}
