/*
 * Lists the resume deliveries made to the logged-in user, paged and refreshed through
 * BaseWrapListViewActivity, with a publish-time filter above the list. The first load is started
 * from initData, and later loads go through the httpRequest override; both build the same request.
 * Choosing a filter entry stores its value, and dealAgoMaker turns it into the request's marker
 * and ago fields before each call. Tapping a row opens ResumeDetailsActivity for that delivery's
 * resume.
 */
package com.sytavel.pageservice.humanresources.company;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DeliveryMineReq;
import com.sytavel.http.bean.response.DeliveryMineResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.company.adapter.MailingMeListAdapter;
import com.sytavel.pageservice.humanresources.jobseeker.ResumeDetailsActivity;
import com.sytavel.pageservice.humanresources.view.PublishTimeFilter;
import com.sytavel.pageservice.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.List;

import retrofit2.Call;

/**
 * 投递我的
 */
public class MailingMeActivity extends BaseWrapListViewActivity<DeliveryMineResp.Item> implements AdapterView.OnItemClickListener {

    private PublishTimeFilter mPtfilter;

    /**
     * Value key of the chosen filter entry. It stays null until the user picks one, and while null
     * the request carries no marker or ago.
     */
    private String mSelectedTime;

    @Override
    protected int getContentView() {
        return R.layout.activity_mailing_me;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MailingMeListAdapter(mContext,mList);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("投递我的");
    }

    @Override
    protected void initView() {
        super.initView();
        mPtfilter = findViewById(R.id.ptfilter);


    }

    @Override
    protected void initList() {
        super.initList();
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // The listener goes on the filter popup that initView looked up, so initView must have run
        // first.
        initListener();
        httpHetDeliveryMine();
    }

    private void initListener() {
        mPtfilter.getPublishTimePopupWindow().setPublishTimeSelectedListener(new PublishTimePopupWindow.PublishTimeSelectedListener() {
            @Override
            public void onSelected(KeyValue selected) {
                // Closes the popup, shows the chosen text in the filter bar, keeps the value for
                // dealAgoMaker and reloads the list through onRefresh.
                mPtfilter.getPublishTimePopupWindow().dismiss();
                mPtfilter.setText(selected.getText());

                mSelectedTime = selected.getValue();
                onRefresh();
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpHetDeliveryMine();
    }

    private void httpHetDeliveryMine() {
        // Builds the request from the base class's current mPageIndex and mPageSize and the user
        // id stored under "park_user_id".
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        DeliveryMineReq req = new DeliveryMineReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setPageSize(mPageSize);
        req.setPageIndex(mPageIndex);
        // Applied last so the time filter is on the request before it is sent.
        dealAgoMaker(req);

        Call<Result<DeliveryMineResp>> call = requestService.getDeliveryMine(req);
        call.enqueue(new MyCallback<Result<DeliveryMineResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DeliveryMineResp> result) {
                // An empty response only stops the refresh spinner and leaves the current list as
                // it is.
                if (result==null || result.getData()==null){
                    srl.setRefreshing(false);
                    return;
                }
                List<DeliveryMineResp.Item> data = result.getData().getData();
                // The nested getData() is the item list inside the response body, and it goes to
                // the base class to show.
                onHttpRequestListSuccess(data);
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    //根据下拉时间选择处理相关字段
    private void dealAgoMaker(DeliveryMineReq requestParam) {
        if (mSelectedTime==null){
            return;
        }

        // Maps a filter value to a marker/ago pair: "0" gives D/0, "1" gives D/3, "2" gives D/7,
        // "3" gives M/1 and "4" gives M/3. Any other value matches no case and leaves both fields
        // unset.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is used directly as an index into mList, so list rows must map
        // one-to-one to mList entries.
        DeliveryMineResp.Item item = mList.get(position);
        String resumeId = item.getResumeId();

        Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
        // ResumeDetailsActivity receives the resume id under the extra key "id".
        intent.putExtra("id", resumeId);
        startActivity(intent);
    }
}
