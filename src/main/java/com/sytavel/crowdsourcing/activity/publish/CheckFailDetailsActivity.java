/*
 * Shows one published demand that failed review and lets the user open its full page, enlarge its
 * photo, edit it or delete it. initData reads the demand id from the intent, builds both dialogs,
 * starts the asynchronous details request and then registers the listeners. The details response
 * fills the views and stores the photo url that a later photo tap needs. Deletion goes from the
 * delete button to the confirm dialog to onConfirm, which sends a status update; on success the
 * page closes and a list refresh event is posted. onEventMainThread also finishes the page when
 * the "event_close_check_fail" string arrives.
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
import com.sytavel.mine.crowds.EditRequirementActivity;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 发布的众包列表-审核失败详情页
 */

public class CheckFailDetailsActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener {
    /**
     * Demand id from the launching intent's "id" extra; used by the details request and the delete
     * request, and passed on to the detail and edit pages.
     */
    private String mDemandId;
    /**
     * Set only when the details response arrives; while it is null, a tap on the photo opens
     * nothing.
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
    private TextView tvEdit;

    private ImageView ivPhoto;
    private ImageDialog mImageDialog;
    private ConfirmDialog mConfirmDialog;

    @Override
    protected int getContentView() {
        return R.layout.activity_crowds_publish_magt_check_fail;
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
        tvEdit = (TextView) findViewById(R.id.tv_edit);

        ivPhoto = (ImageView) findViewById(R.id.iv_photo);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("审核失败详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");

        // Must run before initListener, which registers this activity on mConfirmDialog and would
        // hit a null dialog otherwise.
        initDialog();

        // The call is asynchronous, so the views keep their layout defaults until the response is
        // handled.
        httpGetRequirementDetails();

        initListener();
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    private void initDialog() {
        initImageDialog();
        initConfirmDialog();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定删除吗？");
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initListener() {
        tvDel.setOnClickListener(this);
        tvEdit.setOnClickListener(this);
        ivPhoto.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    private void httpGetRequirementDetails() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();
        req.setId(mDemandId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getRequirementDetails(req).enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> result) {
                // A null result is dropped silently and the views stay unfilled; no toast is shown
                // in this case.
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
        // Stored so onClick can show the enlarged dialog with the same url that the thumbnail was
        // loaded from.
        mPhotoUrl = data.getFilePath();
        ImageUtils.displayImage(data.getFilePath(), ivPhoto, ImageUtils.getDefaultTalent());
        tvDemandTitle.setText(data.getTitle());
        tvIndustry.setText(data.getIndustryName());
        // The response's expiry date fills the bid end field and its estimated time fills the
        // expire date field, both formatted by DateUtils.toDayEn.
        tvBidEndDate.setText(DateUtils.toDayEn(data.getExpiryDate()));
        tvExpireDate.setText(DateUtils.toDayEn(data.getEstimatedTime()));
        tvReason.setText(data.getDescribeStatus());
        tvExpireDemand.setText(data.getExpectation());
        tvContacts.setText(data.getContactPeople());
        tvTel.setText(data.getContactWay());
        fillBudget(data.getBudget());
        fillSolution(data.getSolution());
    }

    /**
     * Turns a comma-separated list of solution codes into labels joined by full-width commas. For
     * "1,3" the builder becomes "技术咨询，方案设计，" and the trailing comma is then cut, giving
     * "技术咨询，方案设计". Codes outside 1 to 6, or with spaces such as " 2", match no case and are
     * skipped.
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
        // Cutting at the last full-width comma works because each label is appended with exactly
        // one trailing comma; if no code matched, end is -1 and the text is cleared.
        int end = builder.lastIndexOf("，");
        tvSolution.setText(end >= 0 ? builder.substring(0, end) : "");
    }

    private void fillBudget(String budget) {
        // The budget code is looked up in the shared Constants map, so a code that is not in the
        // map gives null.
        tvBudget.setText(Constants.budgetMap.get(budget));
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
                // Both checks together skip null, empty and whitespace-only urls, so a blank path
                // opens no dialog.
                if (!TextUtils.isEmpty(mPhotoUrl) && !TextUtils.isEmpty(mPhotoUrl.trim())) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_edit:
                intent = new Intent(mContext, EditRequirementActivity.class);
                intent.putExtra("id", mDemandId);
                mContext.startActivity(intent);
                break;
            case R.id.tv_del:
                // Nothing is deleted here; the request is sent only from onConfirm.
                mConfirmDialog.show();
                break;
        }
    }

    public void httpDelDemand(String id) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        UpdateDemandReq req = new UpdateDemandReq();
        // Deletion is an update that sets the data status on the given id, not a separate delete
        // endpoint.
        req.setDataStatus("0");  //删除
        req.setId(id);
        service.updateDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // The dialog is dismissed before finish so it does not outlive the activity, and
                // the refresh event lets the publish list drop the deleted demand.
                mConfirmDialog.dismiss();
                finish();
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                // On failure the confirm dialog stays open, so the user can try again or cancel
                // it.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onConfirm() {
        // Deletes by the id from the intent, not by any value from the details response.
        httpDelDemand(mDemandId);
    }

    @Override
    public void onEventMainThread(String event) {
        // The constant is compared first so a null event cannot throw.
        if ("event_close_check_fail".equals(event)) {
            finish();
        }
    }
}
