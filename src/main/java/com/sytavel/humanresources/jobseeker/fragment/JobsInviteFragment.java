/*
 * Shows a paged list of the invitations received by the logged-in user, filtered by a publish-time
 * selector. Picking a time stores its code, updates the selector's label and reloads the list.
 * Each load reads the stored login id and current page and adds the translated time code.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.InvitationMeReq;
import com.sytavel.http.bean.response.InvitationMeResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.adapter.JobsInviteListAdapter;
import com.sytavel.humanresources.view.PublishTimeFilter;
import com.sytavel.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

/**
 * The element type is InvitationMeResp.Item, matching what the adapter and the list handler
 * receive.
 */
public class JobsInviteFragment extends BaseWrapListViewFragment<InvitationMeResp.Item> {

    /**
     * Time code from the last pick, or null when nothing has been picked, in which case no time
     * condition is sent.
     */
    private String mSelectedTime;

    private PublishTimeFilter mPtfilter;

    @Override
    protected MyBaseAdapter<InvitationMeResp.Item> getAdapter() {
        return new JobsInviteListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        // The filter view must be found before initListener runs, because the listener is
        // registered on its popup.
        mPtfilter = (PublishTimeFilter) view.findViewById(R.id.ptfilter);

        initListener();
    }

    @Override
    protected void httpRequest() {
        httpGetInvitationMe();
    }

    private void initListener() {
        mPtfilter.getPublishTimePopupWindow().setPublishTimeSelectedListener(new PublishTimePopupWindow.PublishTimeSelectedListener() {
            @Override
            public void onSelected(KeyValue keyValue) {
                // Dismisses the popup and updates the label before storing the code. The list is
                // reloaded only after mSelectedTime is set, so the new request uses the new code.
                mPtfilter.getPublishTimePopupWindow().dismiss();
                mPtfilter.setText(keyValue.getText());

                mSelectedTime = keyValue.getValue();

                onRefresh();
            }
        });
    }

    /**
     * 对时间进行处理并添加到请求的req中
     */
    private void dealAgoMaker(InvitationMeReq req) {
        if (mSelectedTime == null) {
            return;
        }

        // Uses the same code table as the jobs list. For example, "1" sends marker "D" with ago
        // "3", and "4" sends marker "M" with ago "3". An unknown code sends neither field.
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

    private void httpGetInvitationMe() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        InvitationMeReq req = new InvitationMeReq();
        // The login id is read from SPUtils under "customer_user_id" each time a request is built.
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);

        dealAgoMaker(req);

        service.getInvitationMe(req).enqueue(new MyCallback<Result<InvitationMeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<InvitationMeResp> result) {
                // An empty result returns without changing the list.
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
        return R.layout.fragment_jobs_invite;
    }

}
