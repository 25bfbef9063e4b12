/*
 * Lets the logged-in user file an authorization request for one asset, whose id arrives in the
 * intent extra "id". On start it fetches the asset's number and name to fill the header. Tapping
 * the user field loads the staff list once and opens a picker dialog whose selection sets the
 * applicant. Confirm validates the form, submits it, posts a list-refresh event and closes the
 * screen.
 */
package com.sytavel.asset;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.dialog.SelectStuffDialog;
import com.sytavel.dialog.adapter.StuffListAdapter;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.AssetConfirmInfoReq;
import com.sytavel.http.bean.request.SaveAssetAuthReq;
import com.sytavel.http.bean.request.StuffListReq;
import com.sytavel.http.bean.response.AssetConfirmInfoResp;
import com.sytavel.http.bean.response.SaveAssetAuthResp;
import com.sytavel.http.bean.response.StuffListResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.DatePickerUtils;
import com.sytavel.utils.DateUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AuthApplyActivity extends BaseActivity implements View.OnClickListener, SelectStuffDialog.OnStuffSelectListener {

    private TextView tvCode;
    private TextView tvName;
    private EditText etBeginTime;
    private EditText etEndTime;
    private EditText etUsername;
    private EditText etApplyReason;
    private TextView tvConfirm;
    private TextView tvCancel;

    /**
     * Asset id from the intent; used both for the info lookup and as the asset id in the save
     * request.
     */
    private String mId;
    /**
     * Id of the staff member picked in the dialog. It stays null until onStuffSelected runs and is
     * sent as the creator id.
     */
    private String mApplierId;
    /**
     * One list instance shared by the adapter and the dialog, so refilling it in place and
     * notifying the adapter updates the dialog. It must not be reassigned.
     */
    private List<StuffListResp.StuffItem> mStuffList = new ArrayList<>();
    private SelectStuffDialog mSelectStuffDialog;
    private StuffListAdapter mStuffListAdapter;

    @Override
    protected int getContentView() {
        return R.layout.activity_authorization;
    }

    @Override
    protected void initView() {

        tvCode = (TextView) findViewById(R.id.tv_code);
        tvName = (TextView) findViewById(R.id.tv_name);

        etBeginTime = (EditText) findViewById(R.id.et_begin_time);
        etEndTime = (EditText) findViewById(R.id.et_end_time);
        etUsername = (EditText) findViewById(R.id.et_username);
        etApplyReason = (EditText) findViewById(R.id.et_apply_reason);
        tvConfirm = (TextView) findViewById(R.id.tv_confirm);
        tvCancel = (TextView) findViewById(R.id.tv_cancel);

    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.authorise);
    }

    @Override
    protected void initData() {

        mId = getIntent().getStringExtra("id");

        // The dialog must exist before initListener, which registers this activity as its
        // selection listener; swapping the two calls would throw a NullPointerException.
        initSelectStuffDialog();
        initListener();

        httpGetAuthApplyInfo();

    }

    private void initListener() {
        etBeginTime.setOnClickListener(this);
        etEndTime.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        etUsername.setOnClickListener(this);
        mSelectStuffDialog.setOnStuffSelectListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.et_begin_time:
                DatePickerUtils.showAll(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etBeginTime.setText(DateUtils.toAllEn(date));
                    }
                });
                break;
            case R.id.et_end_time:
                DatePickerUtils.showAll(this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etEndTime.setText(DateUtils.toAllEn(date));
                    }
                });
                break;
            case R.id.et_username:
                // The staff list is fetched only while it is empty. Once loaded, later taps reopen
                // the dialog from the cached list without another request.
                if (mStuffList == null || mStuffList.isEmpty()) {
                    httpGetStuffList();
                } else {
                    mSelectStuffDialog.show();
                }
                break;
            case R.id.tv_confirm:
                if (validateForm()) {
                    httpSaveAssetAuth();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    private void httpGetStuffList() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        StuffListReq params = new StuffListReq();
        // The request is scoped to the logged-in user's id stored under "customer_user_id".
        params.setCustomerUserId(SPUtils.get("customer_user_id"));

        service.getStuffList(params).enqueue(new MyCallback<Result<StuffListResp>>(this) {
            @Override
            protected void onSuccess(Result<StuffListResp> response) {
                StuffListResp data = response.getData();
                onHttpGetStuffList(data);
            }

            @Override
            protected void onFail(String message, int resultCode) {
                ToastUtils.show(mContext, message);
            }
        });

    }

    /**
     * Replaces the cached contents with the server's list, refreshes the adapter and then opens
     * the dialog, so the first tap shows the picker once the data arrives.
     */
    private void onHttpGetStuffList(StuffListResp data) {

        mStuffList.clear();
        mStuffList.addAll(data.getStuff());
        mStuffListAdapter.notifyDataSetChanged();

        mSelectStuffDialog.show();

    }

    private void initSelectStuffDialog() {

        mSelectStuffDialog = new SelectStuffDialog(this, R.style.base_dialog);
        mStuffListAdapter = new StuffListAdapter(this, mStuffList);
        mSelectStuffDialog.setAdapter(mStuffListAdapter);
        mSelectStuffDialog.setDataList(mStuffList);
    }

    private void httpSaveAssetAuth() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        SaveAssetAuthReq params = new SaveAssetAuthReq();
        // The creator is the selected staff member, while the updater below is the logged-in user.
        params.setCreatorId(mApplierId);
        params.setRemark(etApplyReason.getText().toString());
        // The times are sent as the text written by DateUtils.toAllEn from the picker.
        params.setFromCreateTime(etBeginTime.getText().toString());
        params.setToCreateTime(etEndTime.getText().toString());
        params.setUpdatorId(SPUtils.get("customer_user_id"));
        // Number and name come from the text views that onHttpAuthApplyInfoSuccess fills, so they
        // hold the layout's text if that request failed.
        params.setAssetNumber(tvCode.getText().toString());
        params.setAssetName(tvName.getText().toString());
        params.setAssetId(mId);

        service.saveOrUpdateAssetAuth(params).enqueue(new MyCallback<Result<SaveAssetAuthResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveAssetAuthResp> response) {
                ToastUtils.show(mContext, "授权申请已提交");
                // Tells the authorization list elsewhere to reload before this screen closes.
                EventBus.getDefault().post("event_asset_auth_list_refresh");
                finish();
            }

            @Override
            protected void onFail(String message, int resultCode) {
                ToastUtils.show(mContext, message);
            }
        });

    }

    private void httpGetAuthApplyInfo() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        AssetConfirmInfoReq params = new AssetConfirmInfoReq();
        params.setId(mId);

        service.getAuthApplyInfo(params).enqueue(new MyCallback<Result<AssetConfirmInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<AssetConfirmInfoResp> response) {
                AssetConfirmInfoResp data = response.getData();
                onHttpAuthApplyInfoSuccess(data);
            }

            @Override
            protected void onFail(String message, int resultCode) {
                ToastUtils.show(mContext, message);
            }
        });

    }

    /**
     * Fills only the read-only number and name. The save request later reads them back from these
     * views.
     */
    private void onHttpAuthApplyInfoSuccess(AssetConfirmInfoResp data) {

        tvCode.setText(data.getAssetNumber());
        tvName.setText(data.getAssetName());

    }

    /**
     * Checks fields in order and stops at the first empty one, so only one toast appears. Begin
     * and end times are tested untrimmed, while the user and reason fields are trimmed, so
     * whitespace alone counts as empty there.
     */
    private boolean validateForm() {

        if (TextUtils.isEmpty(etBeginTime.getText().toString())) {
            ToastUtils.show(mContext, "请选择开始时间");
            return false;
        }

        if (TextUtils.isEmpty(etEndTime.getText().toString())) {
            ToastUtils.show(mContext, "请选择截止时间");
            return false;
        }

        if (TextUtils.isEmpty(etUsername.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入使用人");
            return false;
        }

        if (TextUtils.isEmpty(etApplyReason.getText().toString().trim())) {
            ToastUtils.show(mContext, "请输入申请原因");
            return false;
        }

        return true;
    }

    /**
     * Stores the id for submission and shows the name. Validation checks only this displayed text,
     * not mApplierId.
     */
    @Override
    public void onStuffSelected(StuffListResp.StuffItem item) {
        mApplierId = item.getId();
        etUsername.setText(item.getName());
    }
}
