/*
 * Shows one application still in the applying state and lets the user withdraw it. initData reads
 * four ids from the launching intent, builds the confirm dialog, wires the clicks and then
 * requests the details with apply status "0". The response fills the views. Cancel opens the
 * dialog, and confirming sends a cancel request. When that succeeds, a refresh event string is
 * posted on EventBus and the screen closes. A tap on the demand title opens the requirement
 * details for demandId.
 */
package com.sytavel.crowdsourcing.communication;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.crowdsourcing.RequirementDetailsActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CancelApplyReq;
import com.sytavel.http.bean.request.MyApplyDetailsReq;
import com.sytavel.http.bean.response.MyApplyDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.Constants;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

/**
 * 申请中的详情
 */
public class MyApplyingDetailsActivity extends BaseActivity implements View.OnClickListener, ConfirmDialog.OnConfirmClickListener {

    private LinearLayout llDemandTitle;
    private TextView tvDemandTitle;//需求标题
    private TextView tvIndustryName;//行业名称
    private TextView tvBudget;//预算
    private TextView tvPublishTime;//发布时间
    private TextView tvContacts;//联系人
    private TextView tvTel;//联系电话
    private TextView tvApplyDate;//申请日期
    private TextView tvSolution;//方案
    private TextView tvCancel;//取消申请
    private TextView tvContactsTitle;//联系人标题
    private TextView tvTelTitle;//电话标题

    /**
     * The four ids come only from the intent extras "demandId", "demanderId", "solverId" and "id";
     * a missing extra leaves its field null, and that null is handed to the request setters.
     */
    private String demandId, demanderId, solverId, id;//demandId 需求ID  demanderId 需求提出人ID  solverId 解决者(用户ID)  id 申请信息ID

    @Override
    protected void initView() {
        llDemandTitle = (LinearLayout) findViewById(R.id.ll_demand_title);
        tvDemandTitle = (TextView) findViewById(R.id.tv_demand_title);
        tvIndustryName = (TextView) findViewById(R.id.tv_industry_name);
        tvBudget = (TextView) findViewById(R.id.tv_budget);
        tvPublishTime = (TextView) findViewById(R.id.tv_publish_time);
        tvContacts = (TextView) findViewById(R.id.tv_contacts);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        tvApplyDate = (TextView) findViewById(R.id.tv_apply_date);
        tvSolution = (TextView) findViewById(R.id.tv_solution);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);
        tvContactsTitle = (TextView) findViewById(R.id.tv_contacts_title);
        tvTelTitle = (TextView) findViewById(R.id.tv_tel_title);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("申请详情");
    }

    @Override
    protected void initData() {
        demandId = getIntent().getStringExtra("demandId");
        demanderId = getIntent().getStringExtra("demanderId");
        solverId = getIntent().getStringExtra("solverId");
        id = getIntent().getStringExtra("id");
        // The dialog is built before the listeners, because onClick calls mConfirmDialog.show() as
        // soon as the cancel view can be tapped.
        initDialog();
        initListener();
        httpGetMyApplyDetails();
    }

    /**
     * Created once per screen in initDialog; onConfirm comes back to this activity through the
     * listener registered there.
     */
    private ConfirmDialog mConfirmDialog;

    private void initDialog() {
        mConfirmDialog = new ConfirmDialog(mContext);
        mConfirmDialog.setContent("确定取消申请吗？");
        mConfirmDialog.setOnConfirmClickListener(this);
    }

    private void initListener() {
        tvCancel.setOnClickListener(this);
        llDemandTitle.setOnClickListener(this);
    }

    private void httpGetMyApplyDetails() {
        RequestService service = RetrofitFactory.getInstance().
                create(RequestService.class);
        MyApplyDetailsReq req = new MyApplyDetailsReq();
        // "0" selects the applying state; the communicating and developing detail screens send "1"
        // and "2" with otherwise identical requests.
        req.setApplyStatus("0");
        req.setDemanderId(demanderId);
        req.setDemandId(demandId);
        req.setId(id);
        req.setSolverId(solverId);
        service.getMyApplyDetails(req)
                .enqueue(new MyCallback<Result<MyApplyDetailsResp>>(mContext) {
                    @Override
                    protected void onSuccess(Result<MyApplyDetailsResp> result) {
                        // A null result leaves every view as the layout drew it; otherwise the
                        // data payload goes straight to the fill method.
                        if (result == null) {
                            return;
                        }
                        onHttpGetMyApplyDetailsSuccess(result.getData());
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        // On failure the server message is shown as a toast and the screen stays
                        // open with its current contents.
                        ToastUtils.show(mContext, message);
                    }
                });
    }

    private void onHttpGetMyApplyDetailsSuccess(MyApplyDetailsResp resp) {
        tvDemandTitle.setText(resp.getTitle());
        tvIndustryName.setText(resp.getIndustryName());
        fillBudget(resp);
        tvPublishTime.setText(DateUtils.toDayEn(resp.getCreateTime()));
        // openStatus "0" hides both contact labels and skips setting the contact and phone values,
        // so those views keep their layout text; any other value, including null, shows the labels
        // and fills the values from the response.
        if ("0".equals(resp.getOpenStatus())) {
            tvContactsTitle.setVisibility(View.GONE);
            tvTelTitle.setVisibility(View.GONE);
        } else {
            tvContactsTitle.setVisibility(View.VISIBLE);
            tvTelTitle.setVisibility(View.VISIBLE);
            tvContacts.setText(resp.getContactPeople());
            tvTel.setText(resp.getContactWay());
        }
        // Both dates pass through DateUtils.toDayEn, the same formatting used for the publish time
        // above.
        tvApplyDate.setText(DateUtils.toDayEn(resp.getApplyTime()));
        tvSolution.setText(resp.getSolution());
    }

    private void fillBudget(MyApplyDetailsResp resp) {
        // The budget arrives as a key into Constants.budgetMap, and the mapped text is what is
        // shown; a key with no entry yields null, which TextView displays as empty text.
        tvBudget.setText(Constants.budgetMap.get(resp.getBudget()));
    }

    @Override
    protected int getContentView() {
        return R.layout.layout_demand_applying_details;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the view id: the cancel view only opens the dialog, and nothing is sent to
        // the server until onConfirm.
        switch (v.getId()) {
            case R.id.tv_cancel:
                mConfirmDialog.show();
                break;

            case R.id.ll_demand_title:
                Intent intent = new Intent(mContext, RequirementDetailsActivity.class);
                // The requirement screen gets the intent's demandId under "id", not the
                // application id.
                intent.putExtra("id", demandId);
                startActivity(intent);
                break;

            default:
                break;
        }

    }

    @Override
    public void onConfirm() {
        // Called by ConfirmDialog when the user accepts; declining never reaches this method, so
        // no request is sent.
        httpCancelApply();
    }

    private void httpCancelApply() {
        RequestService service = RetrofitFactory.getInstance().
                create(RequestService.class);
        CancelApplyReq req = new CancelApplyReq();
        // The withdrawal is expressed as dataStatus "0" on the application id, with the updater id
        // read from SPUtils under "customer_user_id".
        req.setDataStatus("0");
        req.setId(id);
        req.setUpdatorId(SPUtils.get("customer_user_id"));
        service.cancelApply(req)
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> result) {
                        // The event is a plain string, so only subscribers that match this exact
                        // text refresh; it is posted before finish() so the list learns of the
                        // change as this screen closes.
                        EventBus.getDefault().post("event_refresh_my_abutting_demand_list");
                        finish();
                    }

                    @Override
                    protected void onFail(String message, int code) {
                        ToastUtils.show(mContext, message);
                    }
                });
    }
}
