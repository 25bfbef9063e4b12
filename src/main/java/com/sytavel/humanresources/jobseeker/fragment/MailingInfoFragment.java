/*
 * Shows a paged list of the logged-in user's own deliveries, with a publish-time selector that
 * narrows the list. Choosing a time stores its code and reloads the list. Each request combines
 * the stored user id, the current page and the translated time code.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyDeliveryReq;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.bean.response.MyDeliveryResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.MailingInfoListAdapter;
import com.sytavel.humanresources.view.PublishTimeFilter;
import com.sytavel.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

public class MailingInfoFragment extends BaseWrapListViewFragment<MyDeliveryResp.Item> {

    /**
     * Holds the picked time code. It stays null until the first pick, and while null the request
     * carries no marker or ago.
     */
    private String mSelectedTime;

    private PublishTimeFilter mPtfilter;

    @Override
    protected void initView(View view) {
        super.initView(view);
        // initListener depends on mPtfilter, so it is called only after the lookup.
        mPtfilter = (PublishTimeFilter) view.findViewById(R.id.ptfilter);

        initListener();
    }

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MailingInfoListAdapter(getContext(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetMailingInfo();
    }

    private void initListener() {
        mPtfilter.getPublishTimePopupWindow().setPublishTimeSelectedListener(new PublishTimePopupWindow.PublishTimeSelectedListener() {
            @Override
            public void onSelected(KeyValue keyValue) {
                mPtfilter.getPublishTimePopupWindow().dismiss();

                // The code is stored before onRefresh, so the reload's dealAgoMaker reads the new
                // value.
                mSelectedTime = keyValue.getValue();
                mPtfilter.setText(keyValue.getText());
                onRefresh();
            }
        });
    }

    /**
     * 对时间进行处理并添加到请求的req中
     */
    private void dealAgoMaker(MyDeliveryReq req) {
        if (mSelectedTime == null) {
            return;
        }

        // Maps each code to a marker and ago pair. For example, "0" gives marker "D" with ago "0",
        // and "3" gives marker "M" with ago "1". A code outside "0" to "4" adds nothing to the
        // request.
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

    private void httpGetMailingInfo() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyDeliveryReq req = new MyDeliveryReq();
        // Sends the stored user id with the inherited page index and size, so paging follows the
        // base list's state.
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);

        dealAgoMaker(req);

        service.getMyDelivery(req).enqueue(new MyCallback<Result<MyDeliveryResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyDeliveryResp> result) {
                // An empty result leaves the list and the refresh indicator as they are.
                if (result == null || result.getData() == null) {
                    return;
                }

                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String error, int requestCode) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), error);
            }
        });

    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_mailing_info;
    }

}
