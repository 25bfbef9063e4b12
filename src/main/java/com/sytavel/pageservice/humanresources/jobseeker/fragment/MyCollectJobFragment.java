/*
 * Lists the user's collected jobs and lets them send a resume to one of them. Each load requests
 * the "job" collection page and, alongside it, the user's resume list, keeping the first resume's
 * id as the one to send. Clicking deliver on a row records its job id and either sends at once or,
 * when no resume id is known, offers to open resume creation. Accepting sets a flag; when the bus
 * later reports that the creation steps have closed, the resume list is reloaded and, if an id has
 * appeared, a second dialog asks whether to send to the recorded job.
 */
package com.sytavel.pageservice.humanresources.jobseeker.fragment;

import android.content.Intent;
import android.text.TextUtils;

import com.sytavel.base.BaseWrapListViewFragment;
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
import com.sytavel.pageservice.humanresources.jobseeker.CreateResumeStep1Activity;
import com.sytavel.pageservice.humanresources.jobseeker.adapter.MyCollectJobAdapter;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.base.MyBaseAdapter;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的收藏 职位
 */
public class MyCollectJobFragment extends BaseWrapListViewFragment implements MyCollectJobAdapter.OnDeliveryResumeClickListener {

    private ConfirmDialog mConfirmDialog;   // 无简历提示
    private ConfirmDialog mSendResumeConfirmDialog; // 简历创建完成后是否投递简历的提示
    private String mResumeId;   // 简历id
    private String mJobId;  // 职位id
    /**
     * Set when the user chooses to create a resume from the no-resume prompt; the next resume-list
     * success that has both a resume id and a job id clears it and shows the send prompt, so that
     * prompt appears once per creation request.
     */
    private boolean mAskDeliveryAfterReload;

    @Override
    protected MyBaseAdapter getAdapter() {
        return new MyCollectJobAdapter(getActivity(), mList);
    }

    @Override
    protected void httpRequest() {
        httpGetMyCollect();
        // Runs beside the collection query on each load so that mResumeId is filled in before a
        // deliver click; both calls are asynchronous and may finish in either order.
        httpGetMyResumeList();
    }

    @Override
    protected void initData() {
        super.initData();
        ((MyCollectJobAdapter)mAdapter).setOnDeliveryResumeClickListener(this);
        // Both dialogs are built once here and reused; their confirm handlers read mJobId and
        // mResumeId at click time, not when the dialogs are created.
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
                // The flag is raised before leaving so that the resume-list reload triggered by
                // the creation flow's closing event knows to ask about delivery.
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
                // Uses the fields as they stand at confirm time: mJobId from the last deliver
                // click and mResumeId from the latest resume-list reply.
                httpDeliveryResume(mJobId, mResumeId);  // 投递简历
                mSendResumeConfirmDialog.dismiss();
            }
        });
    }

    private void httpGetMyCollect() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyCollectReq req = new MyCollectReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setParkId(SPUtils.get("park_id"));
        req.setType("job");
        req.setPageIndex(mPageIndex);
        req.setPageSize(mPageSize);
        requestService.getMyCollect(req).enqueue(new MyCallback<Result<MyCollectResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyCollectResp> result) {
                if (result != null && result.getData() != null) {
                    onHttpRequestListSuccess(result.getData().getData());
                } else {
                    srl.setRefreshing(false);
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                srl.setRefreshing(false);
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String message) {
        if ("event_refresh_hr_my_collect_job".equals(message)) {
            onRefresh();

        } else if ("event_close_create_resume_all_step".equals(message)) {
            // 关闭创建简历界面后，重新获取简历列表并弹出是否投递简历的dialog
            // The prompt appears once the reload answers with a resume.
            httpGetMyResumeList();
        }
    }

    @Override
    public void onDeliveryResumeClick(MyCollectResp.Item item) {
        mJobId = item.getJobId();
        // TextUtils.isEmpty covers both null and "", so a resume list that has not answered yet is
        // treated the same as a user with no resume.
        if (TextUtils.isEmpty(mResumeId)) { // 未获取到简历，提示创建简历
            // 点击投递 得到id为空，则提示创建简历，dialog点击确认跳转到创建简历步骤一
            mConfirmDialog.show();
        } else {
            httpDeliveryResume(item.getJobId(), mResumeId);
        }
    }

    private void httpGetMyResumeList() {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyResumeListReq req = new MyResumeListReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        requestService.getMyResumeList(req).enqueue(new MyCallback<Result<MyResumeListResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<MyResumeListResp> result) {
                if (result != null && result.getData() != null && result.getData().getData() != null) {
                    List<MyResumeListResp.Item> myResumeList = result.getData().getData();
                    // An empty list leaves mResumeId unchanged, so an id from an earlier reply
                    // stays in use; with several resumes, only the first one's id is kept.
                    if (myResumeList.size() > 0) {
                        mResumeId = myResumeList.get(0).getId();
                    }
                }
                // All three conditions must hold: the user asked to create a resume, a resume id
                // is now known, and a row's deliver button was clicked. The flag is cleared first
                // so that later resume-list replies do not show the prompt again.
                if (mAskDeliveryAfterReload && !TextUtils.isEmpty(mResumeId) && mJobId != null) {
                    mAskDeliveryAfterReload = false;
                    mSendResumeConfirmDialog.show();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                // A failed reload leaves mAskDeliveryAfterReload set, so a later successful
                // resume-list reply can still show the send prompt.
                ToastUtils.show(getContext(), msg);
            }
        });
    }

    private void httpDeliveryResume(String jobId, String resumeId) {
        RequestService requestService = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        DeliveryResumeReq req = new DeliveryResumeReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setJobId(jobId);
        req.setResumeId(resumeId);
        requestService.deliveryResume(req).enqueue(new MyCallback<Result<DeliveryResumeResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<DeliveryResumeResp> result) {
                // The toast is shown for any reply that reaches onSuccess; the result body is not
                // inspected.
                ToastUtils.show(getContext(), "已投递，您可以到我的——投递信息中查看");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(getContext(), msg);
            }
        });
    }

}
