/*
 * Shows one demand, identified by the "id" intent extra, together with a follow toggle, an apply
 * button and a tappable picture. A single details request sets up the whole screen: the text
 * fields, whether contact rows and the apply button appear, and the initial follow state. The
 * follow button works like a toggle. Its selected flag decides which state to request, and a
 * successful request sets the flag to that state. Applying goes through SaveApplyDialog, which
 * reports success back through onSaveApplySuccess. That method posts a refresh event on the
 * default EventBus and closes the screen.
 */
package com.sytavel.pageservice.crowdsourcing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionDemandReq;
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.pageservice.crowdsourcing.dialog.SaveApplyDialog;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * 需求详情界面
 *
 */

public class RequirementDetailsActivity extends BaseActivity implements View.OnClickListener, SaveApplyDialog.SaveApplyListener {
    private TextView tvReqName;
    private TextView tvIndustry;
    private TextView tvSolution;
    private TextView tvExpireEndTime;
    private TextView tvBudget;
    private TextView tvDescription;
    private TextView tvApply;
    private TextView tvAttention;
    private ImageView ivPic;
    private TextView tvPublishDate;
    private TextView tvBidEndDate;
    private TextView tvExpireDemand;
    private TextView tvContacts;
    private TextView tvTel;
    private LinearLayout llContacts;
    private LinearLayout llTel;
    /**
     * Created with the demand id and listened to by this activity, which receives
     * onSaveApplySuccess.
     */
    private SaveApplyDialog mSaveApplyDialog;
    private ImageDialog mImageDialog;
    private String mDemandId;
    /**
     * Set from the details response's filePath; while null or empty, tapping the picture does
     * nothing.
     */
    private String mPhotoUrl;

    @Override protected int getContentView() {
        return R.layout.activity_requirement_details;
    }

    @Override protected void initView() {
        tvReqName = (TextView) findViewById(R.id.tv_req_name);
        tvIndustry = (TextView) findViewById(R.id.tv_industry);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvExpireEndTime = (TextView) findViewById(R.id.tv_expire_end_time);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvDescription = (TextView) findViewById(R.id.tv_description);
        tvApply = (TextView) findViewById(R.id.tv_apply);
        tvAttention = (TextView) findViewById(R.id.tv_attention);
        ivPic = (ImageView) findViewById(R.id.iv_pic);
        tvPublishDate = (TextView) findViewById(R.id.tv_publish_date);
        tvBidEndDate = (TextView) findViewById(R.id.tv_bid_end_date);
        tvExpireDemand = (TextView) findViewById(R.id.tv_expire_demand);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        llContacts = (LinearLayout) findViewById(R.id.ll_contacts);
        llTel = (LinearLayout) findViewById(R.id.ll_tel);
    }

    @Override protected void initTitle() {
        tvTitle.setText("需求详情");
    }

    @Override protected void initData() {
        // Must be read before initDialog, which passes mDemandId to the apply dialog; reading it
        // later would give the dialog null.
        mDemandId = getIntent().getStringExtra("id");
        // initDialog must run before initListener, which registers on mSaveApplyDialog and would
        // otherwise throw a NullPointerException.
        initDialog();
        initListener();
        // 需求详情信息查询
        httpRequest();
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    private void initDialog() {
        mSaveApplyDialog = new SaveApplyDialog(this, R.style.base_dialog);
        mSaveApplyDialog.setDemandId(mDemandId);

        initImageDialog();
    }

    private void initListener() {
        tvApply.setOnClickListener(this);
        mSaveApplyDialog.setOnSaveApplyListener(this);
        tvAttention.setOnClickListener(this);
        ivPic.setOnClickListener(this);
    }

    /** 关注需求大厅 */
    private void payAttentionDemand(final String attention) {
        // attention is the state to move to, sent as dataStatus: "1" to follow and "0" to
        // unfollow. On success the button takes that state without re-querying.
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        PayAttentionDemandReq req = new PayAttentionDemandReq();
        // Here the signed-in user's id is sent as creatorId.
        req.setCreatorId(SPUtils.get("park_user_id"));
        req.setDataStatus(attention);
        req.setDemandId(mDemandId);
        Call<Result<Void>> call = requestService.payAttentionDemand(req);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {

            @Override protected void onSuccess(Result<Void> resp) {
                if (resp == null) {
                    return;
                }
                tvAttention.setSelected("1".equals(attention));
                if (tvAttention.isSelected()) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
            }

            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /** 需求详情查询 */
    private void httpRequest() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();
        // Both the demand id and the signed-in user's id are sent.
        req.setId(mDemandId);
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        Call<Result<RequirementDetailsResp>> call = requestService.getRequirementDetails(req);
        call.enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {

            @Override protected void onSuccess(Result<RequirementDetailsResp> resp) {
                if (resp == null) {
                    return;
                }
                onGetRequirementDetailsSuccess(resp.getData());
            }

            @Override protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });

    }

    /** 需求详情信息查询成功 */
    private void onGetRequirementDetailsSuccess(RequirementDetailsResp data) {
        // A null payload leaves every view with its layout defaults and the follow button
        // unselected.
        if (data == null) {
            return;
        }

        // The expectation is prefixed without an empty check, so a null value is shown as
        // 期望要求：null.
        tvExpireDemand.setText("期望要求：" + data.getExpectation());
        tvBidEndDate.setText(data.getExpiryDate());
        // Only the creation time is converted through DateUtils.toDayEn; expiryDate is shown
        // exactly as returned.
        tvPublishDate.setText(DateUtils.toDayEn(data.getCreateTime()));
        mPhotoUrl = data.getFilePath();
        ImageUtils.displayImage(data.getFilePath(), ivPic, ImageUtils.getDefaultTalent());

        // Only "0" hides the contact rows; null or any other value shows both rows and fills them.
        if ("0".equals(data.getOpenStatus())) {// 0:关闭 1:打开
            llContacts.setVisibility(View.GONE);
            llTel.setVisibility(View.GONE);
        } else {
            llContacts.setVisibility(View.VISIBLE);
            llTel.setVisibility(View.VISIBLE);
            tvContacts.setText(data.getContactPeople());
            tvTel.setText(data.getContactWay());
        }

        // The apply button appears only when isApply is "1"; for anything else, including null, it
        // is hidden.
        if ("1".equals(data.getIsApply())) {// 是否显示立即应征
            tvApply.setVisibility(View.VISIBLE);
        } else {
            tvApply.setVisibility(View.GONE);
        }

        // Only "1" counts as followed here, so null shows 关注 and the next click sends "1".
        if ("1".equals(data.getIsAttention())) {// 是否关注需求大厅
            tvAttention.setSelected(true);
            tvAttention.setText("已关注");
        } else {
            tvAttention.setSelected(false);
            tvAttention.setText("关注");
        }
        tvReqName.setText(data.getTitle());

        tvIndustry.setText(data.getIndustryName());

        tvDescription.setText("现状描述：" + data.getDescribeStatus());

        tvExpireEndTime.setText(data.getEstimatedTime());

        // The budget code is looked up in Constants.budgetMap; a code with no entry yields null,
        // which TextView shows as empty text.
        tvBudget.setText(Constants.budgetMap.get(data.getBudget()));


        // 解决方案1:技术咨询、2:技术培训、3:方案设计、4:技术转让/许可、5:委托/合作开发、6.其他
        if (!TextUtils.isEmpty(data.getSolution())){
            // Codes are split on bare commas and matched exactly. For example, "1,3" gives 技术咨询
            // 方案设计 with a trailing space, while "1, 3" or "7" contribute nothing for the unmatched
            // code. An empty solution leaves tvSolution with its layout text.
            String[] solutions = data.getSolution().split(",");
            StringBuilder solutionName = new StringBuilder();
            for (String solution : solutions) {
                if ("1".equals(solution)) {
                    solutionName.append("技术咨询 ");
                } else if ("2".equals(solution)) {
                    solutionName.append("技术培训 ");
                } else if ("3".equals(solution)) {
                    solutionName.append("方案设计 ");
                } else if ("4".equals(solution)) {
                    solutionName.append("技术转让/许可 ");
                } else if ("5".equals(solution)) {
                    solutionName.append("委托/合作开发 ");
                } else if ("6".equals(solution)) {
                    solutionName.append("其他 ");
                }
            }
            tvSolution.setText(solutionName.toString());
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_apply:// 我要应征
                mSaveApplyDialog.show();
                break;
            case R.id.tv_attention:// 关注需求大厅
                if (tvAttention.isSelected()) {
                    // A selected button requests "0" to unfollow; otherwise "1" to follow.
                    payAttentionDemand("0");
                } else {
                    payAttentionDemand("1");
                }
                break;
            case R.id.iv_pic:
                // The picture opens only after the details have supplied a non-empty filePath.
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
        }
    }

    /** 立即应征保存成功 */
    @Override public void onSaveApplySuccess() {
        // The event is a plain String, so only subscribers that accept String and check for this
        // exact text will react before the screen closes.
        EventBus.getDefault().post("event_refresh_demand_hall_list");
        finish();
    }
}
