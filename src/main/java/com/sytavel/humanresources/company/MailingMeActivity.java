/*
 * Lists resumes delivered to the logged-in user, page by page, through the list base activity, and
 * opens ResumeDetailsActivity with the tapped item's resume id. A publish time filter popup stores
 * the chosen option's value in mSelectedTime and calls onRefresh. Both the load from initData and
 * later loads through httpRequest go through httpHetDeliveryMine. That method builds a
 * DeliveryMineReq from the stored login id, the base class's page fields and the time value, and
 * passes the server's item list to onHttpRequestListSuccess.
 */
package com.sytavel.humanresources.company;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewActivity;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DeliveryMineReq;
import com.sytavel.http.bean.response.DeliveryMineResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.company.adapter.MailingMeListAdapter;
import com.sytavel.humanresources.jobseeker.ResumeDetailsActivity;
import com.sytavel.humanresources.view.PublishTimeFilter;
import com.sytavel.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * Description: 投递我的
 */
public class MailingMeActivity extends BaseWrapListViewActivity<DeliveryMineResp.Item> implements AdapterView.OnItemClickListener {

    private PublishTimeFilter mPtfilter;
    /**
     * Holds the chosen option's value, not its display text. It stays null until the user picks an
     * option, and while null no time filter is sent.
     */
    private String mSelectedTime;// 筛选时间

    @Override
    protected int getContentView() {
        return R.layout.activity_mailing_me;
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        // Built over the base class's mList, the same list that onItemClick reads by position.
        return new MailingMeListAdapter(mContext, mList);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("投递我的");
    }

    @Override
    protected void initView() {
        super.initView();
        mPtfilter = (PublishTimeFilter) findViewById(R.id.ptfilter);
    }

    @Override
    protected void initList() {
        super.initList();

        // Row taps go to onItemClick, which uses the position directly as an index into mList.
        lv.setOnItemClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();

        initListener();
        // Loads the first page right after setup. httpRequest calls the same method for any
        // further load.
        httpHetDeliveryMine();
    }

    private void initListener() {
        mPtfilter.getPublishTimePopupWindow().setPublishTimeSelectedListener(new PublishTimePopupWindow.PublishTimeSelectedListener() {
            @Override
            public void onSelected(KeyValue value) {
                // Closes the popup and updates the label before refreshing, so the filter text
                // matches the list being loaded.
                mPtfilter.getPublishTimePopupWindow().dismiss();
                mPtfilter.setText(value.getText());
                mSelectedTime = value.getValue();
                onRefresh();
            }
        });
    }

    @Override
    protected void httpRequest() {
        httpHetDeliveryMine();
    }

    /**
     * 查询投递到我的信息
     */
    private void httpHetDeliveryMine() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DeliveryMineReq req = new DeliveryMineReq();
        // The login id is read from SPUtils under customer_user_id, while page size and index come
        // from the base class.
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageSize(mPageSize);
        req.setPageIndex(mPageIndex);
        dealAgoMaker(req);
        service.getDeliveryMine(req).enqueue(new MyCallback<Result<DeliveryMineResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DeliveryMineResp> result) {
                // A null result or payload returns without touching the list.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 处理时间筛选项
     * @param req
     */
    private void dealAgoMaker(DeliveryMineReq req) {
        // Null means no option was chosen, so marker and ago stay unset. For example, the value
        // "2" sets marker "D" and ago "7", and any value outside "0" to "4" also leaves both
        // fields unset.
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The resume id is passed to the details screen under the extra key "id".
        String resumeId = mList.get(position).getResumeId();
        Intent intent = new Intent(mContext, ResumeDetailsActivity.class);
        intent.putExtra("id", resumeId);
        startActivity(intent);
    }
}
