/*
 * Lets the user request authorization for one asset. On start it loads the asset's number and name
 * by the id passed in the intent, then collects a time range, a user and a reason. Tapping the
 * user field fetches the staff list when none is held and shows a selection dialog whose callback
 * stores the chosen staff id. Confirm runs validateForm and, if it passes, posts the form. Success
 * shows a toast, posts a refresh event through EventBus and closes the page.
 */
package com.sytavel.pageservice.asset;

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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 授权申请页面
 */
public class AuthApplyActivity extends BaseActivity implements View.OnClickListener,SelectStuffDialog.OnStuffSelectListener {
    private TextView tvCode;
    private TextView tvName;
    private EditText etBeginTime;
    private EditText etEndTime;
    private EditText etUsername;
    private EditText etApplyReason;
    private TextView tvConfirm;
    private TextView tvCancel;

    /**
     * initSelectStuffDialog hands this same instance to both the adapter and the dialog, and
     * onHttpGetStuffList refills it in place before notifying the adapter.
     */
    private List<StuffListResp.StuffItem> mStuffList = new ArrayList<>();
    private StuffListAdapter mStuffListAdapter;
    private SelectStuffDialog mSelectStuffDialog;
    /**
     * Asset id read from the intent extra "id"; it is null if the extra is missing and is then
     * sent as-is in both requests.
     */
    private String mId;
    /**
     * Id of the chosen staff member, set only by onStuffSelected and null until then; it is sent
     * as the creator id.
     */
    private String mApplierId;

    @Override
    protected void initView() {
        tvCode = findViewById(R.id.tv_code);
        tvName = findViewById(R.id.tv_name);
        etBeginTime = findViewById(R.id.et_begin_time);
        etEndTime = findViewById(R.id.et_end_time);
        etUsername = findViewById(R.id.et_username);
        etApplyReason = findViewById(R.id.et_apply_reason);
        tvConfirm = findViewById(R.id.tv_confirm);
        tvCancel = findViewById(R.id.tv_cancel);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText(R.string.authorise);
    }

    @Override
    protected void initData() {
        // Order matters: the dialog must exist before initListener registers this activity on it,
        // and initView must already have found the views the listeners attach to.
        mId = getIntent().getStringExtra("id");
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
                // Both time fields are filled only from the picker, formatted by
                // DateUtils.toAllEn, and their texts are sent unchanged as the from and to times.
                DatePickerUtils.showAll(AuthApplyActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etBeginTime.setText(DateUtils.toAllEn(date));
                    }
                });
                break;
            case R.id.et_end_time:
                DatePickerUtils.showAll(AuthApplyActivity.this, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        etEndTime.setText(DateUtils.toAllEn(date));
                    }
                });
                break;
            case R.id.et_username:
                // The first tap fetches the list and the callback opens the dialog; later taps
                // reuse the held list, but an empty result leads to a new fetch on the next tap.
                if (mStuffList == null || mStuffList.isEmpty()) {
                    httpGetStuffList();
                } else {
                    mSelectStuffDialog.show();
                }
                break;
            case R.id.tv_cancel:
                finish();
                break;
            case R.id.tv_confirm:
                if (validateForm()) {
                    httpSaveAssetAuth();
                }
                break;
            default:
                break;
        }
    }

    private void httpGetStuffList() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        StuffListReq req = new StuffListReq();
        // The staff list is scoped by the user id stored in SPUtils under "park_user_id".
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        service.getStuffList(req).enqueue(new MyCallback<Result<StuffListResp>>(this) {
            @Override
            protected void onSuccess(Result<StuffListResp> t) {
                StuffListResp stuffListResp = t.getData();
                onHttpGetStuffList(stuffListResp);
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 获取员工列表回调
     */
    private void onHttpGetStuffList(StuffListResp resp) {
        // Replaces the list contents in place and notifies the adapter, and only then opens the
        // dialog, so it shows the fresh entries.
        mStuffList.clear();
        mStuffList.addAll(resp.getStuff());
        mStuffListAdapter.notifyDataSetChanged();
        mSelectStuffDialog.show();
    }

    private void initSelectStuffDialog() {
        mSelectStuffDialog = new SelectStuffDialog(this, R.style.base_dialog);
        mStuffListAdapter = new StuffListAdapter(this, mStuffList);
        mSelectStuffDialog.setAdapter(mStuffListAdapter);
        mSelectStuffDialog.setDataList(mStuffList);
    }

    /**
     * 发起授权申请
     */
    private void httpSaveAssetAuth() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        SaveAssetAuthReq req = new SaveAssetAuthReq();
        // The creator is the selected staff member, while the updator is the user id stored under
        // "park_user_id".
        req.setCreatorId(mApplierId);
        req.setRemark(etApplyReason.getText().toString());
        req.setFromCreateTime(etBeginTime.getText().toString());
        req.setToCreateTime(etEndTime.getText().toString());
        req.setUpdatorId(SPUtils.get("park_user_id"));
        // The asset number and name are read back from the labels, so they carry whatever the info
        // request wrote there.
        req.setAssetNumber(tvCode.getText().toString());
        req.setAssetName(tvName.getText().toString());
        req.setAssetId(mId);
        service.saveOrUpdateAssetAuth(req).enqueue(new MyCallback<Result<SaveAssetAuthResp>>(this) {
            @Override
            protected void onSuccess(Result<SaveAssetAuthResp> t) {
                ToastUtils.show(mContext, "授权申请已提交");
                // The string event lets screens subscribed to it reload the authorization list
                // before this page closes.
                EventBus.getDefault().post("event_asset_auth_list_refresh");
                finish();
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * 进入页面回显授权申请详情
     */
    private void httpGetAuthApplyInfo() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        AssetConfirmInfoReq req = new AssetConfirmInfoReq();
        req.setId(mId);
        service.getAuthApplyInfo(req).enqueue(new MyCallback<Result<AssetConfirmInfoResp>>(this) {
            @Override
            protected void onSuccess(Result<AssetConfirmInfoResp> t) {
                AssetConfirmInfoResp assetConfirmInfoResp = t.getData();
                onHttpAuthApplyInfoSuccess(assetConfirmInfoResp);
            }

            @Override
            protected void onFail(String message, int errorCode) {
                ToastUtils.show(mContext, message);
            }
        });
    }

    /**
     * Fills only the code and name labels; the other form fields stay as the user left them.
     */
    private void onHttpAuthApplyInfoSuccess(AssetConfirmInfoResp resp) {
        tvCode.setText(resp.getAssetNumber());
        tvName.setText(resp.getAssetName());
    }

    /**
     * 提交授权申请前校验信息
     */
    private boolean validateForm() {
        // Checks run in screen order and stop at the first failure with a toast. The times are
        // tested as-is, while the user and reason are trimmed, so a reason of only spaces fails.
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

    @Override
    protected int getContentView() {
        return R.layout.activity_authorization;
    }

    @Override
    public void onStuffSelected(StuffListResp.StuffItem stuffItem) {
        // Stores the id for the request and shows the name; validateForm checks only this name
        // text.
        mApplierId = stuffItem.getId();
        etUsername.setText(stuffItem.getName());
    }
}
