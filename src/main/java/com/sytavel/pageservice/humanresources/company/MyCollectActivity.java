/*
 * Lists the people the logged-in user has collected, paged through BaseWrapListViewActivity and
 * filtered by publish time. The request is built the same way as in MailingMeActivity, but it also
 * sends the park id, and a failed call stops the refresh spinner too. A posted EventBus string
 * "event_refresh_my_collect" reloads the list, so other screens can refresh it after a collect or
 * uncollect.
 */
package com.sytavel.pageservice.humanresources.company;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyCollectPeopleReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.MyCollectPeopleResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.company.adapter.MyCollectedListAdapter;
import com.sytavel.pageservice.humanresources.view.PublishTimeFilter;
import com.sytavel.pageservice.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import retrofit2.Call;

/**
 * 我的收藏
 */
public class MyCollectActivity extends BaseWrapListViewActivity<MyCollectPeopleResp.Item> {

    private PublishTimeFilter mPtfilter;

    /**
     * Null until a filter entry is chosen; while null, dealAgoMaker adds no time fields.
     */
    private String mSelectedTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCollectedListAdapter(mContext,mList);
    }

    @Override
    protected void initView() {
        super.initView();
        mPtfilter = findViewById(R.id.ptfilter);
        // Wired here, right after the filter view is found, so the listener is in place before
        // initData starts the first load.
        initListener();
    }

    @Override
    protected void initData() {
        super.initData();
        httpGetMyCollectPeople();
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("我的收藏");
    }

    private void initListener() {
        mPtfilter.getPublishTimePopupWindow().setPublishTimeSelectedListener(new PublishTimePopupWindow.PublishTimeSelectedListener() {
            @Override
            public void onSelected(KeyValue selected) {
                mPtfilter.getPublishTimePopupWindow().dismiss();
                mPtfilter.setText(selected.getText());
                mSelectedTime = selected.getValue();
                onRefresh();
            }
        });
    }

    //根据下拉时间选择处理相关字段
    private void dealAgoMaker(MyCollectPeopleReq requestParam) {
        if (mSelectedTime==null){
            return;
        }

        // Uses the same value-to-marker/ago table as MailingMeActivity, for example "1" gives D/3
        // and "4" gives M/3; unknown values add nothing.
        switch (mSelectedTime){
            case "0": {
                requestParam.setMarker("D");
                requestParam.setAgo("0");
                break;
            }
            case "1": {
                requestParam.setMarker("D");
                requestParam.setAgo("3");
                break;
            }
            case "2": {
                requestParam.setMarker("D");
                requestParam.setAgo("7");
                break;
            }
            case "3": {
                requestParam.setMarker("M");
                requestParam.setAgo("1");
                break;
            }
            case "4": {
                requestParam.setMarker("M");
                requestParam.setAgo("3");
                break;
            }
        }

    }

    @Override
    protected void httpRequest() {
        httpGetMyCollectPeople();
    }

    private void httpGetMyCollectPeople() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        // The user id comes from "park_user_id" and the park id from "park_id" in SPUtils,
        // alongside the base class's paging values.
        MyCollectPeopleReq req = new MyCollectPeopleReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        dealAgoMaker(req);

        Call<Result<MyCollectPeopleResp>> call = requestService.getMyCollectPeople(req);
        call.enqueue(new MyCallback<Result<MyCollectPeopleResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyCollectPeopleResp> result) {
                // A response with no data stops the spinner and keeps the current items.
                if (result==null || result.getData()==null){
                    srl.setRefreshing(false);
                    return;
                }
                List<MyCollectPeopleResp.Item> data = result.getData().getData();
                onHttpRequestListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                // Stops the spinner on failure as well, so the pull-to-refresh indicator does not
                // stay visible.
                srl.setRefreshing(false);
                ToastUtils.show(mContext,msg);
            }
        });
    }


    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msg) {
        if ("event_refresh_my_collect".equals(msg)){
            onRefresh();
        }
    }
}
