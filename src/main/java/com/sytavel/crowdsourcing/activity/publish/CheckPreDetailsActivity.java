/*
 * Shows one published demand that is still waiting for review and lets the user open its full
 * page, enlarge its photo or delete it; unlike the failed-review page it has no edit action.
 * initData reads the demand id from the intent, creates the image and confirm dialogs, sends the
 * details request and then wires the click listeners. The asynchronous response fills the views
 * and records the photo url for later taps. Tapping delete only shows the confirm dialog;
 * confirming sends a status update, and success closes the page and posts a list refresh event.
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

public class CheckPreDetailsActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener {
    /**
     * Taken from the intent's "id" extra and used for the details request, the delete request and
     * the detail page launch; it stays null if the extra is missing.
     */
    private String mDemandId;
    /**
     * Remains null until the details response is handled, so earlier photo taps do nothing.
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
    private TextView tvDel;

    private ImageView ivPhoto;

    private ImageDialog mImageDialog;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_publish_magt_check_pre;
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
        tvDel = (TextView) findViewById(R.id.tv_del);

        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("待审核详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");

        // Has to come before initListener, because that method registers this activity as the
        // confirm listener on mConfirmDialog.
        initDialog();

        // Asynchronous: the views show their layout defaults until onSuccess runs.
        httpGetRequirementDetails();

        initListener();

    }

    private void initDialog() {
        initImageDialog();
        initConfirmDialog();
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    private void initListener() {
        tvDel.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    /**
     * 查询我的需求详情
     */
    private void httpGetRequirementDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();
        req.setId(mDemandId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getRequirementDetails(req).enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> result) {
                // A null result is ignored without a toast, leaving the page unfilled.
                if (result == null) {
                    return;
                }
                onHttpGetRequirementDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetRequirementDetailsSuccess(RequirementDetailsResp data) {
        // Saved for onClick so the enlarged image matches the thumbnail loaded here.
        mPhotoUrl = data.getFilePath();
        ImageUtils.displayImage(data.getFilePath(), ivPhoto, ImageUtils.getDefaultTalent());
        tvDemandTitle.setText(data.getTitle());
        tvIndustry.setText(data.getIndustryName());
        // Expiry date goes to the bid end field and estimated time to the expire date field, both
        // through DateUtils.toDayEn.
        tvBidEndDate.setText(DateUtils.toDayEn(data.getExpiryDate()));
        tvExpireDate.setText(DateUtils.toDayEn(data.getEstimatedTime()));
        // The describe status text fills the reason field.
        tvReason.setText(data.getDescribeStatus());
        tvExpireDemand.setText(data.getExpectation());
        tvContacts.setText(data.getContactPeople());
        tvTel.setText(data.getContactWay());
        fillSolution(data.getSolution());
        fillBudget(data.getBudget());
    }

    private void fillBudget(String budget) {
        // Maps the budget code through Constants.budgetMap; a code missing from the map gives
        // null.
        tvBudget.setText(Constants.budgetMap.get(budget));
    }

    /**
     * Converts codes such as "2,5" into "技术培训，委托/合作开发": each matching code appends its label plus
     * a full-width comma, and the last comma is removed. Unmatched codes, including ones with
     * surrounding spaces, add nothing.
     */
    private void fillSolution(String solution) {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(solution)) {
            String[] split = solution.split(",");
            for (String s : split) {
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
        // Safe to trim at the last full-width comma only because every label ends with exactly
        // one; with no matched code end is -1 and the field is cleared.
        int end = builder.lastIndexOf("，");
        tvSolution.setText(end >= 0 ? builder.substring(0, end) : "");
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.ll_demand_title:
                intent = new Intent(this, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            case R.id.iv_photo:
                // Rejects null, empty and whitespace-only urls, so a blank photo path never opens
                // the dialog.
                if (!TextUtils.isEmpty(mPhotoUrl) && !TextUtils.isEmpty(mPhotoUrl.trim())) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_del:
                // The actual deletion waits for onConfirm.
                mConfirmDialog.show();
                break;
        }
    }

    private void initConfirmDialog() {
        // Tapping outside or pressing back dismisses the dialog without deleting.
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定删除吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    public void httpDelDemand(String id) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        UpdateDemandReq req = new UpdateDemandReq();
        // Deletion is expressed as a data status update on the given id.
        req.setDataStatus("0");  //删除
        req.setId(id);
        service.updateDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Dismissed before finish so the dialog does not outlive the activity; the event
                // then asks the publish list to refresh.
                mConfirmDialog.dismiss();
                finish();
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                // The dialog stays open on failure, so the user can retry or cancel.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onConfirm() {
        // Uses the id from the intent, so deletion works even if the details request failed.
        httpDelDemand(mDemandId);
    }
}
