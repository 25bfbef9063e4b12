/*
 * Shows one job posting, fetched by the id passed in the "id" intent extra, and lets the user
 * collect it, open its company page or deliver a resume to it. Job details are loaded once, while
 * the user's resume list is reloaded on every onResume and after the resume-creation event, so
 * mResumeId follows the latest first resume. When the user has no resume, choosing to create one
 * sets mAskDeliveryAfterReload, and the next reload that finds a resume offers delivery through a
 * second confirmation dialog. Every request sends the login id kept in SPUtils and reports
 * failures as a toast.
 */
package com.sytavel.pageservice.humanresources.jobseeker;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.DeliveryResumeReq;
import com.sytavel.http.bean.request.HrCancelCollectReq;
import com.sytavel.http.bean.request.HrCollectReq;
import com.sytavel.http.bean.request.JobDetailsReq;
import com.sytavel.http.bean.request.MyResumeListReq;
import com.sytavel.http.bean.response.DeliveryResumeResp;
import com.sytavel.http.bean.response.JobDetailsResp;
import com.sytavel.http.bean.response.MyResumeListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JobDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Sent as the job id with the details, delivery and collect requests; it is null when the
     * intent lacks the "id" extra.
     */
    private String mJobId;
    /**
     * Shown when send is clicked with no resume id; confirming opens the first resume-creation
     * step.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Id of the first resume in the most recently loaded list; null or empty means no resume is
     * known, and the send click then asks to create one.
     */
    private String mResumeId;
    private TextView tvJobName;
    private TextView tvLocation;
    private TextView tvWorkExp;
    private TextView tvSalary;
    private TextView tvCompanyName;
    private TextView tvEdu;
    private TextView tvPublishTime;
    private TextView tvJobStyle;
    private ImageView ivCompanyIcon;
    private TextView tvWorkContent;
    private TextView tvNeedSkills;
    private TextView tvWorkLocation;
    private LinearLayout llCollect;
    private LinearLayout llSend;
    private ImageView ivCollect;
    private TextView tvCollect;
    private LinearLayout llCompany;
    /**
     * Passed as the "id" extra to the company page; it stays null until details load, and also
     * when they carry no company info.
     */
    private String mCompanyId;
    /**
     * Offered once a resume appears after the user chose to create one; confirming delivers using
     * the current mResumeId.
     */
    private ConfirmDialog mSendResumeConfirmDialog;
    /**
     * Set when the user agrees to create a resume and cleared by the first resume reload that
     * yields an id, so the send offer appears once per creation.
     */
    private boolean mAskDeliveryAfterReload;
    private TextView tvSend;

    @Override
    protected int getContentView() {
        return R.layout.activity_job_details;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("职位详情");
    }

    @Override
    protected void initView() {
        // These views must exist before initData, because initListener and the request callbacks
        // use them.
        tvJobName = (TextView) findViewById(R.id.tv_job_name);
        tvLocation = (TextView) findViewById(R.id.tv_location);
        tvWorkExp = (TextView) findViewById(R.id.tv_work_exp);
        tvSalary = (TextView) findViewById(R.id.tv_salary);
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvEdu = (TextView) findViewById(R.id.tv_edu);
        tvPublishTime = (TextView) findViewById(R.id.tv_publish_time);
        tvJobStyle = (TextView) findViewById(R.id.tv_job_style);
        ivCompanyIcon = (ImageView) findViewById(R.id.iv_company_icon);
        tvWorkContent = (TextView) findViewById(R.id.tv_work_content);
        tvNeedSkills = (TextView) findViewById(R.id.tv_need_skills);
        tvWorkLocation = (TextView) findViewById(R.id.tv_work_location);
        llCollect = (LinearLayout) findViewById(R.id.ll_collect);
        llSend = (LinearLayout) findViewById(R.id.ll_send);
        llCompany = (LinearLayout) findViewById(R.id.ll_company);
        ivCollect = (ImageView) findViewById(R.id.iv_collect);
        tvCollect = (TextView) findViewById(R.id.tv_collect);
        tvSend = (TextView) findViewById(R.id.tv_send);
    }

    @Override
    protected void initData() {
        // getStringExtra gives null if the starter did not supply the id.
        mJobId = getIntent().getStringExtra("id");
        // Both dialogs are built before listeners are attached, so a send click never reaches a
        // null dialog.
        initConfirmDialog();
        initSendResumeConfirmDialog();
        initListener();
        // Details are requested only here; the resume list is loaded from onResume instead, which
        // also runs on first start.
        httpGetJobDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first start and on every return, for example after the resume-creation screens
        // close, so a newly created resume is picked up.
        httpGetMyResumeList();
    }

    private void initListener() {
        llCollect.setOnClickListener(this);
        llSend.setOnClickListener(this);
        llCompany.setOnClickListener(this);
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("您的简历还未创建，请选择是否创建简历？");
        mConfirmDialog.setCancelText("否").setConfirmText("是");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Set before leaving this screen, so the reload that happens on return knows to
                // offer delivery.
                mAskDeliveryAfterReload = true;
                mContext.startActivity(new Intent(mContext, CreateResumeStep1Activity.class));
                mConfirmDialog.dismiss();
            }
        });
    }

    private void initSendResumeConfirmDialog() {
        mSendResumeConfirmDialog = new ConfirmDialog(mContext);
        mSendResumeConfirmDialog.setContent("您的简历已创建，是否现在投递？");
        mSendResumeConfirmDialog.setCancelText("否").setConfirmText("是");
        mSendResumeConfirmDialog.setCancelable(true);
        mSendResumeConfirmDialog.setCanceledOnTouchOutside(true);
        mSendResumeConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Reads mResumeId at confirm time, which is the id set by the reload that showed
                // this dialog.
                httpDeliveryResume(mJobId, mResumeId);
                mSendResumeConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_send:
                // isEmpty is true for both null and "", so a list that has not loaded yet also
                // leads to the create prompt.
                if(TextUtils.isEmpty(mResumeId)){
                    mConfirmDialog.show();
                } else {
                    httpDeliveryResume(mJobId,mResumeId);
                }
                break;

            case R.id.ll_collect:
                // The selected icon marks the job as collected; a click then sends nothing, and
                // this click path never uncollects.
                if (!ivCollect.isSelected()) {
                    httpHrCollect(mJobId);
                }
                break;

            case R.id.ll_company:
                Intent intent = new Intent(this, CompanyMainActivity.class);
                // May be null if the details request has not succeeded yet.
                intent.putExtra("id",mCompanyId);
                startActivity(intent);
                break;
        }
    }

    /**
     * 投递简历
     */
    private void httpDeliveryResume(String jobId, String mResumeId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        DeliveryResumeReq req = new DeliveryResumeReq();
        // The login id comes from SPUtils under the "park_user_id" key, as in the other requests
        // here.
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setJobId(jobId);
        req.setResumeId(mResumeId);
        requestService.deliveryResume(req).enqueue(new MyCallback<Result<DeliveryResumeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DeliveryResumeResp> resp) {
                // Success only shows a toast and changes no state, so a second click sends the
                // delivery again.
                ToastUtils.show(mContext, "已投递，您可以到我的——投递信息中查看");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    private void httpGetMyResumeList() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        MyResumeListReq req = new MyResumeListReq();
        req.setLoginId(SPUtils.get("park_user_id"));
        requestService.getMyResumeList(req).enqueue(new MyCallback<Result<MyResumeListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyResumeListResp> resp) {
                // Any missing level ends the callback early, leaving both mResumeId and the
                // pending-offer flag as they were.
                if (resp == null || resp.getData() == null || resp.getData().getData() == null) return;
                List<MyResumeListResp.Item> itemList = resp.getData().getData();
                // Only the first resume in the list is used; an empty list leaves mResumeId
                // unchanged, and a failed request shows its message and leaves it unchanged too.
                if (resp.getData().getData().size() > 0) {
                    mResumeId = itemList.get(0).getId();
                }
                // Both onResume and the creation event can trigger a reload; clearing the flag on
                // the first success stops the second from showing the dialog again. Example: the
                // flag is true, and the reload returns one item with id "r1", so mResumeId becomes
                // "r1", the flag becomes false and the dialog shows once.
                if (mAskDeliveryAfterReload && !TextUtils.isEmpty(mResumeId)) {
                    mAskDeliveryAfterReload = false;
                    mSendResumeConfirmDialog.show();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpGetJobDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        JobDetailsReq req = new JobDetailsReq();
        // The current user id is sent with the job id, and the response's hasCollect field then
        // sets the collect button's state.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setJobId(mJobId);
        requestService.getJobDetails(req).enqueue(new MyCallback<Result<JobDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<JobDetailsResp> resp) {
                // When the data is null, the views keep their layout defaults and mCompanyId stays
                // null.
                if (resp == null || resp.getData() == null) return;
                onHttpGetJobDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetJobDetailsSuccess(JobDetailsResp resp) {
        // A missing company info object gives a null company id, which the company click passes on
        // as-is.
        mCompanyId = resp.getInfo() != null ? resp.getInfo().getCompanyId() : null;
        tvLocation.setText(resp.getCity());
        tvJobName.setText(resp.getName());
        tvSalary.setText(resp.getMonthSalary());
        tvPublishTime.setText(resp.getCreateTime());
        tvWorkContent.setText(resp.getPostDuty());
        tvNeedSkills.setText(resp.getPostRequire());
        tvWorkLocation.setText(resp.getWorkAddress());
        tvEdu.setText(resp.getEducationRequire());
        tvWorkExp.setText(resp.getExperienceRequire());
        // Only the exact string "0" counts as not collected; any other value, including null,
        // shows the collected state.
        if ("0".equals(resp.getHasCollect())) {
            ivCollect.setSelected(false);
            tvCollect.setText("收藏");
        } else {
            ivCollect.setSelected(true);
            tvCollect.setText("已收藏");
        }

        if(resp.getInfo() != null){
            // Falls back to the library's default talent image when the logo cannot be shown.
            ImageUtils.displayImage(resp.getInfo().getLogo(), ivCompanyIcon, ImageUtils.getDefaultTalent());
            tvCompanyName.setText(resp.getInfo().getName());
        }
        // "0" or the text "全职" (as the server sends it) means full-time; any other value,
        // including null, shows part-time.
        if ("0".equals(resp.getJobStyle()) || "全职".equals(resp.getJobStyle())) {
            tvJobStyle.setText("全职");
        } else {
            tvJobStyle.setText("兼职");
        }


    }
    /**
     * 取消招聘收藏
     */
    private void httpCancelCollection(String id) {

        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        HrCancelCollectReq req = new HrCancelCollectReq();
        req.setId(id);

        requestService.cancelCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ivCollect.setSelected(false);
                tvCollect.setText("收藏");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /**
     * 收藏招聘
     */
    private void httpHrCollect(String id) {

        // Collecting needs both the stored park id and login id; the job is sent as the collected
        // id with type "job".
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);

        HrCollectReq req = new HrCollectReq();
        req.setParkId(SPUtils.get("park_id"));
        req.setLoginId(SPUtils.get("park_user_id"));
        req.setCollectId(id);
        req.setType("job");
        requestService.saveCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // Marking the icon selected makes later collect clicks skip the request.
                ivCollect.setSelected(true);
                tvCollect.setText("已收藏");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }


    private void dealExp(JobDetailsResp resp) {
        switch (resp.getExperienceRequire()) {
            case "0":
                tvWorkExp.setText("应届生");
                break;

            case "1":
                tvWorkExp.setText("1～3年");
                break;

            case "2":
                tvWorkExp.setText("3～5年");
                break;

            case "3":
                tvWorkExp.setText("5～10年");
                break;

            case "4":
                tvWorkExp.setText("10年以上");
                break;
        }
    }


    private void dealEdu(JobDetailsResp resp) {
        switch (resp.getEducationRequire()) {
            case "0":
                tvEdu.setText("初中");
                break;
            case "1":
                tvEdu.setText("高中");
                break;
            case "2":
                tvEdu.setText("大专");
                break;
            case "3":
                tvEdu.setText("本科");
                break;
            case "4":
                tvEdu.setText("硕士");
                break;
            case "5":
                tvEdu.setText("博士");
                break;
        }
    }

    /**
     * Fired on the main thread when the resume-creation flow finishes; the send confirmation is
     * offered once the reloaded resume list holds the resume that blocked delivery.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String action) {
        // Any other action string is ignored; this one triggers a resume reload, which may then
        // offer delivery.
        if ("event_close_create_resume_all_step".equals(action)) {
            httpGetMyResumeList();
        }
    }
}
