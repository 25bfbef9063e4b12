/*
 * Shows one demand, identified by the "id" intent extra, with follow/unfollow and apply actions.
 * initData reads the id, creates the apply and image dialogs, attaches listeners and requests the
 * details for that id and the stored customer_user_id. The details callback fills every view and
 * uses server flags to decide whether the contact rows and the apply button appear. It also sets
 * the follow button's selected state, which a later tap reads to choose the flag to send. When the
 * apply dialog reports success through its listener, the screen posts a refresh event on the
 * default EventBus and closes.
 */
package com.sytavel.crowdsourcing;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.dialog.SaveApplyDialog;
import com.sytavel.enterprise.dialog.ImageDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.PayAttentionDemandReq;
import com.sytavel.http.bean.request.RequirementDetailsReq;
import com.sytavel.http.bean.response.RequirementDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 需求详情
 */

public class RequirementDetailsActivity extends BaseActivity implements View.OnClickListener, SaveApplyDialog.SaveApplyListener {
    // 项目名
    private TextView tvReqName;
    // 所属行业
    private TextView tvIndustry;
    // 解决方案
    private TextView tvSolution;
    // 截至时间
    private TextView tvExpireEndTime;
    // 预算
    private TextView tvBudget;
    // 描述
    private TextView tvDescription;
    // 申请
    private TextView tvApply;
    // 关注
    private TextView tvAttention;
    // 需求详情图
    private ImageView ivPic;
    // 发布时间
    private TextView tvPublishDate;
    // 投标截至时间
    private TextView tvBidEndDate;
    // 期望要求
    private TextView tvExpireDemand;
    // 联系人
    private TextView tvContacts;
    // 联系电话
    private TextView tvTel;
    /**
     * These rows wrap the contact name and phone, and both are hidden together when the contact
     * details are not public.
     */
    private LinearLayout llContacts;
    private LinearLayout llTel;

    /**
     * Created once in initDialog with the demand id and shown again each time the apply button is
     * tapped.
     */
    private SaveApplyDialog mSaveApplyDialog;
    // 需求招标编号
    private String mDemandId;
    // 图片详情弹窗
    private ImageDialog mImageDialog;
    // 图片
    private String mPhotoUrl;

    @Override
    protected void initView() {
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

    @Override
    protected void initTitle() {
        tvTitle.setText("需求详情");
    }

    @Override
    protected void initData() {
        // The id must be read before initDialog, which hands it to the apply dialog; a missing
        // extra leaves it null for both the dialog and the details request.
        mDemandId = getIntent().getStringExtra("id");
        // initDialog has to run before initListener, which registers this activity on the apply
        // dialog and would otherwise find that field null.
        initDialog();
        initListener();
        httpRequest();
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    private void initDialog() {
        // The dialog is built with this activity as its context and with the base_dialog style.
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

    /**
     * 对需求进行关注或者取消关注
     * 如果已经是关注状态则取消关注，否则加关注
     *
     * @param flag 标识： 0：取消关注 1：关注
     */
    private void payAttentionDemand(final String flag) {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        PayAttentionDemandReq req = new PayAttentionDemandReq();

        // The signed-in user's id is sent as the creator, and the follow flag is sent as the data
        // status.
        req.setCreatorId(SPUtils.get("customer_user_id"));
        req.setDataStatus(flag);
        req.setDemandId(mDemandId);
        service.payAttentionDemand(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                if (result == null) {
                    return;
                }
                // The button takes the state that was sent, only after a successful request. A null
                // result leaves it unchanged. The next tap depends on this state being current.
                tvAttention.setSelected("1".equals(flag));
                if (tvAttention.isSelected()) {
                    tvAttention.setText("已关注");
                } else {
                    tvAttention.setText("关注");
                }
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    /**
     * Requests the details of mDemandId for the stored user; the response includes per-user flags
     * such as whether this user follows the demand or may apply.
     */
    private void httpRequest() {
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        RequirementDetailsReq req = new RequirementDetailsReq();

        req.setId(mDemandId);
        req.setCustomerUserId(SPUtils.get("customer_user_id"));
        service.getRequirementDetails(req).enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> result) {
                if (result == null) {
                    return;
                }
                onGetRequirementDetailsSuccess(result.getData());
            }

            @Override
            protected void onFail(String msg, int type) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private void onGetRequirementDetailsSuccess(RequirementDetailsResp result) {
        // Both a null result and a success without data stop here, leaving every view as laid out.
        if (result == null) {
            return;
        }
        tvExpireDemand.setText("期望要求：" + result.getExpectation());
        tvBidEndDate.setText(result.getExpiryDate());
        // The creation time is reformatted through DateUtils.toDayEn, while the bid end date above
        // is shown exactly as received.
        tvPublishDate.setText(DateUtils.toDayEn(result.getCreateTime()));
        mPhotoUrl = result.getFilePath();
        ImageUtils.displayImage(result.getFilePath(), ivPic, ImageUtils.getDefaultTalent());
        // Only an exact "0" hides the contact rows; any other value, including null, shows them
        // with the contact name and phone.
        if ("0".equals(result.getOpenStatus())) { // 联系人电话不公开
            llContacts.setVisibility(View.GONE);
            llTel.setVisibility(View.GONE);
        } else { // 联系人电话公开
            llContacts.setVisibility(View.VISIBLE);
            llTel.setVisibility(View.VISIBLE);
            tvContacts.setText(result.getContactPeople());
            tvTel.setText(result.getContactWay());
        }
        // isApply 为 1 时显示申请按钮，否则隐藏
        if ("1".equals(result.getIsApply())) {
            tvApply.setVisibility(View.VISIBLE);
        } else {
            tvApply.setVisibility(View.GONE);
        }
        // 是否关注此需求，1：关注 其他：未关注
        if ("1".equals(result.getIsAttention())) {
            tvAttention.setSelected(true);
            tvAttention.setText("已关注");
        } else {
            tvAttention.setSelected(false);
            tvAttention.setText("关注");
        }
        tvReqName.setText(result.getTitle());
        tvIndustry.setText(result.getIndustryName());
        tvDescription.setText("现状描述：" + result.getDescribeStatus());
        tvExpireEndTime.setText(result.getEstimatedTime());
        // The budget arrives as a code and is shown as the label that Constants.budgetMap holds
        // for that code.
        tvBudget.setText(Constants.budgetMap.get(result.getBudget()));
        String[] solutions;
        // An empty or null solution string leaves the solution view untouched.
        if (!TextUtils.isEmpty(result.getSolution())) {
            // Codes are comma separated and each known code appends its label and a space. For
            // example, "1,3" gives "技术咨询 方案设计 " with a trailing space. Codes outside 1 to 6, or
            // codes with surrounding spaces, add nothing.
            solutions = result.getSolution().split(",");
            StringBuilder builder = new StringBuilder();
            for (String str : solutions) {
                if ("1".equals(str)) { // 技术咨询
                    builder.append("技术咨询 ");
                } else if ("2".equals(str)) { // 技术培训
                    builder.append("技术培训 ");
                } else if ("3".equals(str)) { // 方案设计
                    builder.append("方案设计 ");
                } else if ("4".equals(str)) { // 技术转让/许可
                    builder.append("技术转让/许可 ");
                } else if ("5".equals(str)) { // 委托/合作开发
                    builder.append("委托/合作开发 ");
                } else if ("6".equals(str)) { // 其他
                    builder.append("其他 ");
                }
            }
            tvSolution.setText(builder.toString());
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_requirement_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_pic:
                // The image dialog opens only after the details have supplied a non-empty file
                // path.
                if (!TextUtils.isEmpty(mPhotoUrl)) {
                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_apply:
                // The dialog already holds the demand id it was given in initDialog.
                mSaveApplyDialog.show();
                break;
            case R.id.tv_attention:
                // The button's state is not changed here and only moves when the request succeeds,
                // so repeated taps before a reply all send the same flag.
                if (tvAttention.isSelected()) {
                    payAttentionDemand("0");
                } else {
                    payAttentionDemand("1");
                }
                break;
        }
    }

    /**
     * Invoked through the listener that initListener registers on the apply dialog.
     */
    @Override
    public void onSaveApplySuccess() {
        // 申请成功后通知刷新需求大厅列表并关闭页面
        EventBus.getDefault().post("event_refresh_demand_hall_list");
        finish();
    }
}
