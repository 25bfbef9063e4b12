/*
 * Shows one job posting to a job seeker and lets them collect it, deliver a resume to it, or open
 * the posting company's page. The job id arrives as the "id" intent extra. initData builds two
 * confirmation dialogs, wires the click handlers and requests the job details, whose callback
 * fills the views and stores the company id. Each onResume fetches the user's resume list and
 * keeps the first resume's id in mResumeId, which the send button and the deliver-now dialog both
 * read. Every request is sent asynchronously through RequestService, and each failure is shown as
 * a toast with the server message.
 */
package com.sytavel.humanresources.jobseeker;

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
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import java.util.List;

/**
 * Acts as its own click listener, so one onClick handles the collect, send and company areas by
 * view id.
 */
public class JobDetailsActivity extends BaseActivity implements View.OnClickListener {

    private TextView tvJobName;
    private TextView tvLocation;
    private TextView tvWorkExp;
    private TextView tvSalary;
    private TextView tvCompanyName;
    private TextView tvEdu;
    private TextView tvPublishTime;
    private TextView tvJobStyle;
    private TextView tvWorkContent;
    private TextView tvNeedSkills;
    private TextView tvWorkLocation;
    private LinearLayout llCollect;
    private LinearLayout llSend;
    private LinearLayout llCompany;
    private ImageView ivCompanyIcon;
    private ImageView ivCollect;
    private TextView tvCollect;
    private TextView tvSend;
    private ConfirmDialog mConfirmDialog;
    /**
     * Job id taken from the launching intent; it goes unchanged into the details, collect and
     * deliver requests, including when the extra is absent and the value is null.
     */
    private String mJobId;
    private ConfirmDialog mSendResumeConfirmDialog;
    /**
     * Id of the first resume in the user's resume list. It stays null until a list fetch returns
     * at least one item, and an empty list keeps any earlier value.
     */
    private String mResumeId;
    /**
     * Set only by the job details callback, and null when the response has no info block; passed
     * unchanged as the "id" extra to the company page.
     */
    private String mCompanyId;

    @Override
    protected void initTitle() {
        tvTitle.setText("职位详情");
    }

    @Override
    protected void initView() {
        tvJobName = findViewById(R.id.tv_job_name);
        tvLocation = findViewById(R.id.tv_location);
        tvWorkExp = findViewById(R.id.tv_work_exp);
        tvSalary = findViewById(R.id.tv_salary);
        tvCompanyName = findViewById(R.id.tv_company_name);
        tvEdu = findViewById(R.id.tv_edu);
        tvPublishTime = findViewById(R.id.tv_publish_time);
        tvJobStyle = findViewById(R.id.tv_job_style);
        ivCompanyIcon = findViewById(R.id.iv_company_icon);
        tvWorkContent = findViewById(R.id.tv_work_content);
        tvNeedSkills = findViewById(R.id.tv_need_skills);
        tvWorkLocation = findViewById(R.id.tv_work_location);
        llCollect = findViewById(R.id.ll_collect);
        llSend = findViewById(R.id.ll_send);
        llCompany = findViewById(R.id.ll_company);
        ivCollect = findViewById(R.id.iv_collect);
        tvCollect = findViewById(R.id.tv_collect);
        tvSend = findViewById(R.id.tv_send);
    }

    @Override
    protected void initData() {
        mJobId = getIntent().getStringExtra("id");
        initConfirmDialog();
        initSendResumeConfirmDialog();
        initListener();
        httpGetJobDetails();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 如果从创建简历界面回退，则可以查到ID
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
        mConfirmDialog.setCancelText("否")
                .setConfirmText("是");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
        mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Confirm opens the first step of resume creation; when that flow reports it has
                // finished, onEventMainThread offers delivery through the second dialog.
                mContext.startActivity(new Intent(mContext, CreateResumeStep1Activity.class));
                mConfirmDialog.dismiss();
            }
        });
    }

    private void initSendResumeConfirmDialog() {
        mSendResumeConfirmDialog = new ConfirmDialog(mContext);
        mSendResumeConfirmDialog.setContent("您的简历已创建，是否现在投递？");
        mSendResumeConfirmDialog.setCancelText("否")
                .setConfirmText("是");
        mSendResumeConfirmDialog.setCancelable(true);
        mSendResumeConfirmDialog.setCanceledOnTouchOutside(true);
        mSendResumeConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Reads mResumeId when confirm is pressed, so it uses whatever id the latest
                // resume list fetch has stored.
                httpDeliveryResume(mJobId, mResumeId);
                mSendResumeConfirmDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_collect:
                // Only an uncollected job triggers a request; tapping the area while the job shows
                // as collected does nothing.
                if (!ivCollect.isSelected()) {
                    httpHrCollect(mJobId);
                }
                break;
            case R.id.ll_send:
                if (TextUtils.isEmpty(mResumeId)) {
                    // 简历不存在，提示创建简历
                    mConfirmDialog.show();
                } else {
                    // 直接投递
                    httpDeliveryResume(mJobId, mResumeId);
                }
                break;
            case R.id.ll_company:
                Intent intent = new Intent(this, CompanyMainActivity.class);
                // mCompanyId is null until the details response arrives with an info block, so a
                // tap before then passes a null id.
                intent.putExtra("id", mCompanyId);
                startActivity(intent);
                break;
        }
    }

    private void httpDeliveryResume(String jobId, String resumeId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        DeliveryResumeReq req = new DeliveryResumeReq();
        // The login id is read from shared preferences on every call rather than cached in a
        // field.
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setJobId(jobId);
        req.setResumeId(resumeId);
        service.deliveryResume(req).enqueue(new MyCallback<Result<DeliveryResumeResp>>(mContext) {
            @Override
            protected void onSuccess(Result<DeliveryResumeResp> result) {
                // Success only shows a toast and changes no view state, so tapping send again
                // issues another delivery request.
                ToastUtils.show(mContext, "已投递，您可以到我的——投递信息中查看");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpGetMyResumeList() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        MyResumeListReq req = new MyResumeListReq();
        req.setLoginId(SPUtils.get("customer_user_id"));
        service.getMyResumeList(req).enqueue(new MyCallback<Result<MyResumeListResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyResumeListResp> result) {
                // Three levels are checked because the list sits inside the payload's own data
                // field; any missing level leaves mResumeId untouched.
                if (result == null || result.getData() == null || result.getData().getData() == null) {
                    return;
                }
                List<MyResumeListResp.Item> data = result.getData().getData();
                // Example: a list of two resumes with ids "a" and "b" stores "a"; only the first
                // item is ever used.
                if (result.getData().getData().size() > 0) {
                    mResumeId = data.get(0).getId();
                }
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void httpGetJobDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        JobDetailsReq req = new JobDetailsReq();
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        req.setJobId(mJobId);
        service.getJobDetails(req).enqueue(new MyCallback<Result<JobDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<JobDetailsResp> result) {
                // A null payload returns before any view is filled, so every view keeps its layout
                // default and mCompanyId stays null.
                if (result == null || result.getData() == null) {
                    return;
                }
                onHttpGetJobDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetJobDetailsSuccess(JobDetailsResp data) {
        // Company id, logo and company name all come from the nested info object, which may be
        // absent.
        mCompanyId = data.getInfo() != null ? data.getInfo().getCompanyId() : null;
        tvLocation.setText(data.getCity());
        tvJobName.setText(data.getName());
        // Salary, education and experience are shown as the raw strings the server sends, with no
        // mapping applied here.
        tvSalary.setText(data.getMonthSalary());
        tvPublishTime.setText(data.getCreateTime());
        tvWorkContent.setText(data.getPostDuty());
        tvNeedSkills.setText(data.getPostRequire());
        tvWorkLocation.setText(data.getWorkAddress());
        tvEdu.setText(data.getEducationRequire());
        tvWorkExp.setText(data.getExperienceRequire());
        // Only the exact string "0" means not collected; null or any other value shows the
        // collected state, which also blocks further collect taps.
        if ("0".equals(data.getHasCollect())) {
            ivCollect.setSelected(false);
            tvCollect.setText("收藏");
        } else {
            ivCollect.setSelected(true);
            tvCollect.setText("已收藏");
        }
        if (data.getInfo() != null) {
            // ImageUtils.getDefaultTalent() supplies the fallback image for the company logo.
            ImageUtils.displayImage(data.getInfo().getLogo(), ivCompanyIcon, ImageUtils.getDefaultTalent());
            tvCompanyName.setText(data.getInfo().getName());
        }
        // "0" or the text "全职" (as the server sends it) shows full-time. Every other value, null
        // included, shows part-time.
        if ("0".equals(data.getJobStyle()) || "全职".equals(data.getJobStyle())) {
            tvJobStyle.setText("全职");
        } else {
            tvJobStyle.setText("兼职");
        }
    }

    /**
     * 取消收藏
     */
    private void httpCancelCollection(String id) {
        // Takes the id of the collection record; on success the icon and label return to the
        // uncollected state.
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCancelCollectReq req = new HrCancelCollectReq();
        req.setId(id);
        service.cancelCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ivCollect.setSelected(false);
                tvCollect.setText("收藏");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 收藏
     *
     * @param collectId 收藏目标的ID
     */
    private void httpHrCollect(String collectId) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        HrCollectReq req = new HrCollectReq();
        // The collection is tagged with the park id from preferences and the fixed type "job", and
        // the job id is the collected target.
        req.setParkId(SPUtils.get("park_id"));
        req.setLoginId(SPUtils.get("customer_user_id"));
        req.setCollectId(collectId);
        req.setType("job");
        service.saveCollection(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Setting the selected state here is what makes later taps on the collect area do
                // nothing.
                ivCollect.setSelected(true);
                tvCollect.setText("已收藏");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * 处理经验要求
     */
    private void dealExp(JobDetailsResp data) {
        // Maps experience codes "0" to "4" to labels, for example "2" gives three to five years;
        // an unmatched code leaves the text as it was, and a null code throws NullPointerException
        // because switching on a null String does.
        switch (data.getExperienceRequire()) {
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

    /**
     * 处理学历要求
     */
    private void dealEdu(JobDetailsResp data) {
        // Same pattern for education codes "0" to "5", from middle school to doctorate; other
        // codes leave the text unchanged, and a null code throws NullPointerException.
        switch (data.getEducationRequire()) {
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

    @Override
    public void onEventMainThread(String action) {
        // Only this action string reacts; other events are ignored. The deliver dialog then sends
        // mResumeId, which the onResume fetch fills once the new resume is listed.
        if ("event_close_create_resume_all_step".equals(action)) {
            // 创建简历步骤全部结束，弹窗提示是否现在投递
            mSendResumeConfirmDialog.show();
        }
    }

    @Override
    protected int getContentView() {
        // The layout must contain every view id looked up in initView.
        return R.layout.activity_job_details;
    }
}
