/*
 * Shows one published crowdsourcing demand and lets its owner view the photo, open the full
 * requirement page or delete the demand. initData reads the demand id from the launching intent,
 * builds both dialogs, starts the details request and only then wires the click listeners. The
 * response fills the text views and stores the photo URL that the photo click uses. Deleting goes
 * through the confirm dialog, whose onConfirm callback sends an update request; a successful reply
 * closes the screen and posts a list refresh event.
 */
package com.sytavel.crowdsourcing.activity.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.request.UpdateDemandReq;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class PublishedDetailsActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    /**
     * Demand id from the "id" intent extra, shared by the details request, the requirement page
     * intent and the delete request.
     */
    private String mDemandId;
    private ImageDialog mImageDialog;
    private ConfirmDialog mConfirmDialog;
    /**
     * Photo URL from the last details response; it stays null until that response arrives, so
     * photo taps before then do nothing.
     */
    private String mPhotoUrl;
    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;
    private TextView tvIndustry;
    private TextView tvSolution;
    private TextView tvBudget;
    private TextView tvBidEndDate;
    private TextView tvExpireDate;
    private TextView tvReason;
    private TextView tvExpireDemand;
    private TextView tvContacts;
    private TextView tvTel;
    private ImageView ivPhoto;
    private TextView tvDel;

    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_publish_magt_published;
    }

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvBidEndDate = (TextView) findViewById(R.id.tv_bid_end_date);
        tvExpireDate = (TextView) findViewById(R.id.tv_expire_date);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvExpireDemand = (TextView) findViewById(R.id.tv_expire_demand);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
        tvDel = (TextView) findViewById(R.id.tv_del);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("已发布详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");

        initImageDialog();
        initConfirmDialog();
        // The request is asynchronous, so the views are filled later in
        // onHttpGetRequirementDetailsSuccess, not here.
        httpGetRequirementDetails();
        // Must run after both dialogs are built, since it registers this activity as the listener
        // on mConfirmDialog.
        initListener();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定删除吗？");
        // Back press or a tap outside closes the dialog without deleting anything.
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initImageDialog(){
        mImageDialog = new ImageDialog(mContext);
    }

    private void initListener() {
        ivPhoto.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    private void httpGetRequirementDetails() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        RequirementDetailsReq bean = new RequirementDetailsReq();
        bean.setId(mDemandId);
        // The details request pairs the demand id with the customer user id kept in shared
        // preferences.
        bean.setCustomerUserId(SPUtils.get("customer_user_id"));
        requestService.getRequirementDetails(bean).enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> result) {
                // A null result is ignored, leaving the views as the layout defines them.
                if (result == null) return;
                onHttpGetRequirementDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetRequirementDetailsSuccess(RequirementDetailsResp data) {
        // Kept for onClick, which opens the enlarged image from this URL.
        mPhotoUrl = data.getFilePath();
        ImageUtils.displayImage(data.getFilePath(), ivPhoto, ImageUtils.getDefaultTalent());
        tvDemandTitle.setText(data.getTitle());
        tvIndustry.setText(data.getIndustryName());
        tvBidEndDate.setText(data.getExpiryDate());
        // Estimated time goes through DateUtils.toDayEn before display, while the expiry date is
        // shown as received.
        tvExpireDate.setText(DateUtils.toDayEn(data.getEstimatedTime()));
        tvReason.setText(data.getDescribeStatus());
        tvExpireDemand.setText(data.getExpectation());
        tvContacts.setText(data.getContactPeople());
        tvTel.setText(data.getContactWay());

        fillBudget(data.getBudget());
        fillSolution(data.getSolution());
    }

    /**
     * Turns a comma-separated list of solution codes into labels: each code "1" to "6" adds one
     * label followed by a full-width comma, and any other code is skipped. For "1,3" the builder
     * holds "技术咨询，方案设计，" before trimming.
     */
    private void fillSolution(String solution) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(solution)) {
            String[] solutions = solution.split(",");
            for (String s : solutions) {
                switch (s) {
                    case "1":
                        builder.append("技术咨询，");
                        break;
                    case "2":
                        builder.append("技术培训，");
                        break;
                    case "3":
                        builder.append("方案设计，");
                        break;
                    case "4":
                        builder.append("技术转让/许可，");
                        break;
                    case "5":
                        builder.append("委托/合作开发，");
                        break;
                    case "6":
                        builder.append("其他，");
                        break;
                }
            }
        }
        // Drop the trailing separator, if any
        int end = builder.lastIndexOf("，");
        // Every label ends with a full-width comma and none contains one, so the last one is
        // always the trailing separator. "1,3" ends as "技术咨询，方案设计". Empty or unmatched input
        // leaves the builder empty, end is -1, and an empty string is shown.
        tvSolution.setText(end < 0 ? builder.toString() : builder.substring(0, end));
    }

    /**
     * The budget code is shown through its entry in Constants.budgetMap, not as received.
     */
    private void fillBudget(String budget) {
        tvBudget.setText(Constants.budgetMap.get(budget));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id){
            case R.id.iv_photo:
                // The trimmed check also skips URLs that contain only whitespace.
                if (!TextUtils.isEmpty(mPhotoUrl) && !TextUtils.isEmpty(mPhotoUrl.trim())){
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_del:
                // Deletion starts only from the dialog's confirm button, which calls onConfirm.
                mConfirmDialog.show();
                break;
            case R.id.ll_demand_title:
                // Opens the full requirement page for the same demand id.
                Intent intent = new Intent(this, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onConfirm() {
        httpDelDemand(mDemandId);
    }

    /**
     * Deletes by sending the demand id with data status "0" to updateDemand. On success the dialog
     * is closed, the activity finishes and the refresh event string is posted on the default
     * EventBus so subscribers can reload; on failure only a toast appears and the dialog stays
     * open.
     */
    public void httpDelDemand(String demandId) {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        UpdateDemandReq bean = new UpdateDemandReq();
        bean.setDataStatus("0");
        bean.setId(demandId);
        requestService.updateDemand(bean).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                mConfirmDialog.dismiss();
                finish();
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
