/*
 * Lists the user's collected jobs page by page and lets the user send a resume to one of them.
 * Each refresh loads a page of collected jobs and, separately, the resume list, whose first entry
 * becomes mResumeId. A delivery tap records the job in mJobId. It then either posts the delivery
 * at once or, when there is no resume yet, offers to open resume creation. When creation finishes,
 * an event reloads the resume list, and mAskDeliveryAfterReload makes that reload show a second
 * dialog that delivers to the remembered job.
 */
package com.sytavel.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.sytavel.base.BaseWrapListViewFragment;
import com.sytavel.base.MyBaseAdapter;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DeliveryResumeReq;
import com.sytavel.http.bean.request.MyCollectReq;
import com.sytavel.http.bean.request.MyResumeListReq;
import com.sytavel.http.bean.response.DeliveryResumeResp;
import com.sytavel.http.bean.response.MyCollectResp;
import com.sytavel.http.bean.response.MyResumeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.humanresources.jobseeker.CreateResumeStep1Activity;
import com.sytavel.humanresources.jobseeker.adapter.MyCollectJobAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

public class MyCollectJobFragment extends BaseWrapListViewFragment implements MyCollectJobAdapter.OnDeliveryResumeClickListener{
    private String mResumeId;//投递简历需要的简历id,不去选择直接使用默认的第一份简历进行投递
    /**
     * Job of the most recent delivery tap, kept so the delivery can still be posted after the user
     * has left to create a resume.
     */
    private String mJobId;
    private ConfirmDialog mConfirmDialog;//简历创建确认框
    private ConfirmDialog mSendResumeConfirmDialog;//是否现在投递确认框
    /**
     * Set only when the user agrees to create a resume. The next resume reload that yields both a
     * resume and a job clears it and shows mSendResumeConfirmDialog, so the prompt appears at most
     * once per agreement.
     */
    private boolean mAskDeliveryAfterReload;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCollectJobAdapter(getActivity(), mList);
    }

    @Override
    protected void httpRequest() {
        // The two requests run independently, so a delivery tap made before the first resume list
        // answers finds mResumeId empty and gets the create-resume dialog.
        httpGetMyCollect();
        httpGetMyResumeList();
    }

    @Override
    protected void initData() {
        super.initData();
        ((MyCollectJobAdapter) mAdapter).setOnDeliveryResumeClickListener(this);

        initConfirmDialog();
        initSendResumeConfirmDialog();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(getContext());
        mConfirmDialog.setContent("您的简历还未创建，请选择是否创建简历？");
        mConfirmDialog.setCancelText("否").setConfirmText("是");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);

        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Raised before leaving, so the reload triggered by the creation-finished event
                // knows to offer delivery.
                mAskDeliveryAfterReload = true;
                getContext().startActivity(new Intent(getContext(), CreateResumeStep1Activity.class));
                mConfirmDialog.dismiss();
            }
        });
    }

    private void initSendResumeConfirmDialog() {
        mSendResumeConfirmDialog = new ConfirmDialog(getContext());
        mSendResumeConfirmDialog.setContent("您的简历已创建，是否现在投递？");
        mSendResumeConfirmDialog.setCancelText("否").setConfirmText("是");
        mSendResumeConfirmDialog.setCancelable(true);
        mSendResumeConfirmDialog.setCanceledOnTouchOutside(true);

        mSendResumeConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // mJobId is the job from the last delivery click. mResumeId is whatever the resume
                // list last set.
                httpDeliveryResume(mJobId, mResumeId);
                mSendResumeConfirmDialog.dismiss();
            }
        });
    }

    private void httpGetMyCollect() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        MyCollectReq myCollectReq = new MyCollectReq();
        // Login and park ids come from stored preferences, type "job" limits the collection to
        // jobs, and the base class's paging fields pick the page.
        myCollectReq.setLoginId(SPUtils.get("customer_user_id"));
        myCollectReq.setParkId(SPUtils.get("park_id"));
        myCollectReq.setType("job");
        myCollectReq.setPageIndex(mPageIndex);
        myCollectReq.setPageSize(mPageSize);

        requestService.getMyCollect(myCollectReq).enqueue(new MyCallback<Result<MyCollectResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyCollectResp> result) {
                if (null == result || null == result.getData()) return;

                // Passes the page's item list to the base class's list handling.
                onHttpRequestListSuccess(result.getData().getData());
            }

            @Override
            protected void onFail(String message, int errorCode) {
                // Stops the pull-to-refresh indicator on failure before showing the server's
                // message.
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), message);
            }
        });
    }

    //event
    @Override
    public void onEventMainThread(String event) {
        // The refresh event calls the base onRefresh, while the creation-finished event reloads
        // only the resume list and leaves the job list alone.
        if ("event_refresh_hr_my_collect_job".equals(event)) {
            onRefresh();
        } else if ("event_close_create_resume_all_step".equals(event)) {
            // The reload lets mResumeId pick up the new resume. The dialog is shown once the
            // reload answers with a resume.
            httpGetMyResumeList();
        }
    }

    //adapter callback
    @Override
    public void onDeliveryResumeClick(MyCollectResp.Item item) {
        mJobId = item.getJobId();
        // Example: the first tap on job "J1" with no resume sets mJobId to "J1" and shows
        // mConfirmDialog. Once a resume id is known, the same tap posts the delivery with that id
        // directly.
        if (TextUtils.isEmpty(mResumeId)) {
            mConfirmDialog.show();
        } else {
            httpDeliveryResume(item.getJobId(), mResumeId);//用户默认的第一份简历
        }
    }

    /*
 * 返回值是取的第一个结果
 */
    private void httpGetMyResumeList() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        MyResumeListReq myResumeListReq = new MyResumeListReq();
        myResumeListReq.setLoginId(SPUtils.get("customer_user_id"));

        requestService.getMyResumeList(myResumeListReq).enqueue(new MyCallback<Result<MyResumeListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyResumeListResp> result) {
                // A null result or null data leaves mResumeId as it was.
                if (null == result || null == result.getData() || null == result.getData().getData())
                    return;
                List<MyResumeListResp.Item> list = result.getData().getData();

                //不设置默认，获取到的简历默认第一个
                if (result.getData().getData().size() > 0) {
                    mResumeId = list.get(0).getId();
                }
                // If the reload has no resume yet, the flag stays set, so a later reload that
                // finds one still shows the prompt.
                if (mAskDeliveryAfterReload && !TextUtils.isEmpty(mResumeId) && mJobId != null) {
                    mAskDeliveryAfterReload = false;
                    mSendResumeConfirmDialog.show();
                }
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(getContext(), message);
            }
        });
    }

    private void httpDeliveryResume(String jobId, String resumeId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);

        DeliveryResumeReq deliveryResumeReq = new DeliveryResumeReq();
        deliveryResumeReq.setLoginId(SPUtils.get("customer_user_id"));
        deliveryResumeReq.setJobId(jobId);
        deliveryResumeReq.setResumeId(resumeId);

        requestService.deliveryResume(deliveryResumeReq).enqueue(new MyCallback<Result<DeliveryResumeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<DeliveryResumeResp> result) {
                // Success shows a fixed message pointing to the delivery records; the response
                // body is not read.
                ToastUtils.show(getContext(), "已投递，您可以到我的——投递信息中查看");
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(getContext(), message);
            }
        });
    }
}
