/*
 * Shows one published crowdsourcing demand and lets its owner open the full requirement page,
 * enlarge the photo, or delete the demand. initData reads the demand id from the launching intent,
 * builds the image and confirm dialogs, sends the details request and then wires the click
 * listeners. The asynchronous response fills the text views and stores the photo URL. The same id
 * is shared by the fetch, the navigation and the delete call. Deleting goes through the confirm
 * dialog: its onConfirm sends a status update, then closes this screen and posts a refresh event
 * string on the default EventBus.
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
import com.sytavel.pagemine.enterprise.dialog.ImageDialog;
import com.sytavel.pageservice.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.Constants;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * @Description: 已发布详情页
 */
public class PublishedDetailsActivity extends BaseActivity implements View.OnClickListener,
        ConfirmDialog.OnConfirmClickListener {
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
    /**
     * Created once in initData and reused for every delete tap; its confirm callback is this
     * activity's onConfirm.
     */
    private ConfirmDialog mConfirmDialog;
    /**
     * Taken from the intent extra "id" and used unchanged by the details request, the requirement
     * page navigation and the delete request.
     */
    private String mDemandId;
    /**
     * Null until the details response arrives, so a photo tap before then does nothing.
     */
    private String mPhotoUrl;
    private ImageDialog mImageDialog;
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
        httpGetRequirementDetails();

        // Must run after initConfirmDialog, because it registers the confirm listener on
        // mConfirmDialog, which is still null before that call.
        initListener();
    }

    private void initConfirmDialog() {
        mConfirmDialog = new ConfirmDialog(this);
        mConfirmDialog.setContent("确定删除吗？");
        // The back button and outside taps close the dialog without calling onConfirm, so nothing
        // is deleted.
        mConfirmDialog.setCancelable(true);
        mConfirmDialog.setCanceledOnTouchOutside(true);
    }

    private void initImageDialog() {
        mImageDialog = new ImageDialog(mContext);
    }

    private void initListener() {
        ivPhoto.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
        tvDel.setOnClickListener(this);
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    /**
     * Builds a details request from the demand id and the user id saved under "park_user_id", then
     * enqueues it. Success hands the payload to onHttpGetRequirementDetailsSuccess, and failure
     * shows the server message as a toast.
     */
    private void httpGetRequirementDetails() {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        RequirementDetailsReq requirementDetailsReq = new RequirementDetailsReq();
        requirementDetailsReq.setId(mDemandId);
        requirementDetailsReq.setCustomerUserId(SPUtils.get("park_user_id"));
        Call<Result<RequirementDetailsResp>> call = requestService.getRequirementDetails(requirementDetailsReq);
        call.enqueue(new MyCallback<Result<RequirementDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<RequirementDetailsResp> resp) {
                // A null result is ignored, leaving the views as the layout defines them.
                if (resp == null) return;

                onHttpGetRequirementDetailsSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }


    /**
     * Copies the response into the views. The bid end date is shown as received, while the
     * estimated time goes through DateUtils.toDayEn. Budget and solution arrive as codes and are
     * translated by the helpers below.
     */
    private void onHttpGetRequirementDetailsSuccess(RequirementDetailsResp data) {
        // Kept for the photo tap, which opens this same URL in the image dialog.
        mPhotoUrl = data.getFilePath();
        ImageUtils.displayImage(data.getFilePath(), ivPhoto, ImageUtils.getDefaultTalent());
        tvDemandTitle.setText(data.getTitle());
        tvIndustry.setText(data.getIndustryName());
        tvBidEndDate.setText(data.getExpiryDate());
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
     * "1,3" the builder holds two labels, each followed by "，", and cutting the last separator
     * leaves "技术咨询，方案设计". Unknown codes are skipped, so "9" or null yields empty text.
     */
    private void fillSolution(String solutionIndexStr) {
        StringBuilder builder = new StringBuilder();

        if (!TextUtils.isEmpty(solutionIndexStr)) {
            String[] indexs = solutionIndexStr.split(",");

            // Tokens are matched exactly, so a code with surrounding spaces such as " 3" matches
            // no case.
            for (String index : indexs) {
                switch (index) {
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

        // strip the trailing separator, if any solution was appended
        int end = builder.lastIndexOf("，");
        tvSolution.setText(end < 0 ? "" : builder.substring(0, end));
    }

    /**
     * The budget value is a key into Constants.budgetMap, and the mapped text is shown rather than
     * the key.
     */
    private void fillBudget(String budgetIndex) {
        tvBudget.setText(Constants.budgetMap.get(budgetIndex));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_demand_title:
                Intent intent = new Intent(this, RequirementDetailsActivity.class);
                intent.putExtra("id", mDemandId);
                startActivity(intent);
                break;
            case R.id.iv_photo:
                // Requires a non-blank URL: null, empty and whitespace-only values leave the tap
                // without effect.
                if (!TextUtils.isEmpty(mPhotoUrl) && !TextUtils.isEmpty(mPhotoUrl.trim())) {

                    mImageDialog.setImageUrl(mPhotoUrl);
                    mImageDialog.show();
                }
                break;
            case R.id.tv_del:
                // Only shows the dialog; the delete request starts from onConfirm.
                mConfirmDialog.show();
                break;
        }
    }

    @Override
    public void onConfirm() {
        httpDelDemand(mDemandId);
    }

    /**
     * Deletes by asking the server, through updateDemand, to set the demand's data status to "0".
     */
    public void httpDelDemand(String id) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        UpdateDemandReq updateDemandReq = new UpdateDemandReq();
        updateDemandReq.setDataStatus("0");
        updateDemandReq.setId(id);
        Call<Result<Void>> call = requestService.updateDemand(updateDemandReq);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                // The dialog is dismissed before finish() so it is not left showing on a finishing
                // activity.
                mConfirmDialog.dismiss();
                finish();
                // Posted as a plain string, so only subscribers listening for this exact string
                // react. CrowdsCompanyPublishMgtAdapter posts the same string after its own
                // delete.
                EventBus.getDefault().post("event_refresh_crowds_mgt_company_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // On failure the dialog stays open and the screen remains, so the user can confirm
                // again.
                ToastUtils.show(mContext, msg);
            }
        });
    }
}
