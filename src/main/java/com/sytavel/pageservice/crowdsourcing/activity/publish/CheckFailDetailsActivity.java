/*
 * Shows a published demand that failed review, loaded by the id in the intent, and lets the user
 * view its photo, open the full demand, edit it or delete it. initData reads the id, builds the
 * image and confirm dialogs, starts the details request and then wires the click listeners. The
 * response callback fills the views and keeps the photo path for later taps. Deletion goes through
 * the confirm dialog, whose confirm callback sends an update request; on success the screen closes
 * and posts a refresh event on EventBus. A string event "event_close_check_fail" received on the
 * main thread also closes the screen.
 */
package com.sytavel.pageservice.crowdsourcing.activity.publish;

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
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.request.UpdateDemandReq;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.crowds.EditRequirementActivity;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 审核失败详情
 */

public class CheckFailDetailsActivity extends BaseActivity
        implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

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

    /**
     * Photo path from the last details response; it stays null until the request succeeds, so a
     * tap on the photo before then does nothing.
     */
    private String mPhotoUrl;

    /**
     * Demand id from the intent extra "id". It is reused by the details request, the title and
     * edit screens and the delete request.
     */
    private String mDemandId;

    private ConfirmDialog mConfirmDialog;
    private ImageDialog mImageDialog;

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
    protected int getContentView() {
        return R.layout.activity_crowds_publish_magt_check_fail;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("审核失败详情");
    }

    @Override
    protected void initData() {
        mDemandId = getIntent().getStringExtra("id");
        // The dialogs must exist before initListener runs, because initListener sets the confirm
        // listener on mConfirmDialog; swapping these calls would throw a NullPointerException.
        initDialog();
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
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();
        req.setId(mDemandId);
        // The current user's id is read from stored preferences under "park_user_id" and sent
        // along with the demand id.
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.getRequirementDetails(req).enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> resp) {
                // A null result is ignored and the views stay empty; otherwise its data object is
                // handed to the method that fills the views.
                if (resp == null) {
                    return;
                }

                onHttpGetRequirementDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onHttpGetRequirementDetailsSuccess(RequirementDetailsResp resp) {
        // The raw path is kept so that a later tap on the photo can show it in the image dialog.
        mPhotoUrl = resp.getFilePath();
        ImageUtils.displayImage(resp.getFilePath(), ivPhoto, ImageUtils.getDefaultTalent());
        tvDemandTitle.setText(resp.getTitle());
        tvIndustry.setText(resp.getIndustryName());
        tvBidEndDate.setText(DateUtils.toDayEn(resp.getExpiryDate()));
        tvExpireDate.setText(DateUtils.toDayEn(resp.getEstimatedTime()));
        tvReason.setText(resp.getDescribeStatus());
        tvExpireDemand.setText(resp.getExpectation());
        tvContacts.setText(resp.getContactPeople());
        tvTel.setText(resp.getContactWay());
        fillBudget(resp.getBudget());
        fillSolution(resp.getSolution());
    }

    /**
     * Turns a comma-separated list of solution codes into readable labels. Each code is matched
     * exactly against "1" to "6", so unknown codes and codes with spaces around them are skipped.
     * For example, "1,3" builds "技术咨询，方案设计，", and the trailing full-width comma is then cut,
     * giving "技术咨询，方案设计".
     */
    private void fillSolution(String solutionIndexStr) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(solutionIndexStr)) {
            String[] split = solutionIndexStr.split(",");
            for (String s : split) {
                switch (s) {
                    case "1":
                        builder.append("技术咨询").append("，");
                        break;
                    case "2":
                        builder.append("技术培训").append("，");
                        break;
                    case "3":
                        builder.append("方案设计").append("，");
                        break;
                    case "4":
                        builder.append("技术转让/许可").append("，");
                        break;
                    case "5":
                        builder.append("委托/合作开发").append("，");
                        break;
                    case "6":
                        builder.append("其他").append("，");
                        break;
                }
            }
        }

        // drop the trailing separator; nothing to show when no known solution was found
        int lastIndex = builder.lastIndexOf("，");
        tvSolution.setText(lastIndex >= 0 ? builder.substring(0, lastIndex) : "");
    }

    private void fillBudget(String budget) {
        // The budget code is used as a key into Constants.budgetMap, and the mapped text is what
        // the view shows.
        tvBudget.setText(Constants.budgetMap.get(budget));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_photo:
                // Both checks are needed: the first rejects null or empty, and the second rejects
                // a path made only of whitespace.
                if (!TextUtils.isEmpty(mPhotoUrl) && !TextUtils.isEmpty(mPhotoUrl.trim())) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.ll_demand_title:
                Intent intent = new Intent(this, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            case R.id.tv_del:
                // This only shows the dialog; the request is sent from onConfirm once the user
                // confirms.
                mConfirmDialog.show();
                break;
            case R.id.tv_edit:
                // Opens the edit screen for the same id and leaves this screen open underneath.
                Intent intent1 = new Intent(mContext, EditRequirementActivity.class);
                intent1.putExtra("id", mDemandId);
                mContext.startActivity(intent1);
                break;
        }
    }

    /**
     * Deletes by sending an update with data status "0" for the given id. On success the dialog is
     * dismissed, this screen finishes and a refresh event is posted so that list screens listening
     * for it can reload. On failure the server message is shown as a toast and the dialog stays
     * open for another try.
     */
    public void httpDelDemand(String demandId) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        UpdateDemandReq req = new UpdateDemandReq();
        req.setDataStatus("0");
        req.setId(demandId);
        service.updateDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                mConfirmDialog.dismiss();
                finish();

                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    @Override
    public void onConfirm() {
        // Called by the confirm dialog; it deletes the demand this screen was opened for.
        httpDelDemand(mDemandId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(String msg) {
        // Other screens can close this one by posting this string; any other string event is
        // ignored.
        if ("event_close_check_fail".equals(msg)) {
            finish();
        }
    }
}
