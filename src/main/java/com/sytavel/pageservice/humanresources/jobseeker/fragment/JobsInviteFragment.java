/*
 * Shows a paged list of invitations for the logged-in user, filterable by a publish-time dropdown.
 * Choosing a time option stores its value and reloads the list. Each page request carries the
 * stored user id, the base class's page index and size, and the ago and marker pair derived from
 * that choice.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import android.view.View;

import com.sytavel.R;
import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.InvitationMeReq;
import com.sytavel.http.bean.response.InvitationMeResp;
import com.sytavel.http.bean.response.KeyValue;
import com.sytavel.http.service.RequestService;
import com.sytavel.pageservice.humanresources.adapter.JobsInviteListAdapter;
import com.sytavel.pageservice.humanresources.view.PublishTimeFilter;
import com.sytavel.pageservice.humanresources.view.PublishTimePopupWindow;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import retrofit2.Call;

/**
 * 职位邀请
 */
public class JobsInviteFragment extends BaseWrapListViewFragment<InvitationMeResp.Item> {

    private PublishTimeFilter mPtfilter;
    /**
     * Value of the chosen time option. It is null until the user picks one, and null means no time
     * range is sent.
     */
    private String mSelectedTime;

    @Override
    protected int getContentView() {
        return R.layout.fragment_jobs_invite;
    }

    @Override
    protected MyBaseAdapter<InvitationMeResp.Item> getAdapter() {
        return new JobsInviteListAdapter(getContext(), mList);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);

        mPtfilter = (PublishTimeFilter) view.findViewById(R.id.ptfilter);

        // Must run after mPtfilter is found above, because the listener is attached to that view's
        // popup.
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
                // Dismisses the popup, shows the chosen label, stores its value and then
                // refreshes, so the refreshed request already sees the new mSelectedTime.
                mPtfilter.getPublishTimePopupWindow().dismiss();
                mPtfilter.setText(keyValue.getText());
                mSelectedTime = keyValue.getValue();
                onRefresh();
            }
        });
    }

    private void dealAgoMaker(InvitationMeReq requestParam) {
        if (mSelectedTime == null) {
            return;
        }
        // Same index-to-range mapping as the job pool. For example, "1" gives marker "D" and ago
        // "3", and "4" gives marker "M" and ago "3". Unknown values add nothing.
        switch (mSelectedTime) {
            case "0": requestParam.setMarker("D");requestParam.setAgo("0"); break;
            case "1": requestParam.setMarker("D");requestParam.setAgo("3"); break;
            case "2": requestParam.setMarker("D");requestParam.setAgo("7"); break;
            case "3": requestParam.setMarker("M");requestParam.setAgo("1"); break;
            case "4": requestParam.setMarker("M");requestParam.setAgo("3"); break;
            default: break;
        }
    }

    private void httpGetInvitationMe() {
        RequestService request = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        // 请求数据
        InvitationMeReq requestParam = new InvitationMeReq();
        // The login id is read from SPUtils on every request, so the list follows whichever user
        // id is stored at that moment.
        requestParam.setLoginId(SPUtils.get("park_user_id"));
        requestParam.setPageIndex(mPageIndex);
        requestParam.setPageSize(mPageSize);
        dealAgoMaker(requestParam);
        // 设置回调事件
        Call<Result<InvitationMeResp>> newsCall = request.getInvitationMe(requestParam);
        newsCall.enqueue(new MyCallback<Result<InvitationMeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<InvitationMeResp> message) {
                // An empty response only stops the spinner and returns early, leaving the list as
                // it was.
                if (message == null || message.getData() == null) {
                    srl.setRefreshing(false);
                    return;
                }
                onHttpRequestListSuccess(message.getData().getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

}
