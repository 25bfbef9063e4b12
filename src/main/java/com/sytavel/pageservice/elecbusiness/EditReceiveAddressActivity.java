/*
 * Lets the user change an existing receive address. The fields arrive pre-filled from the
 * launching intent's extras, and the title bar's right text acts as the save button. A tap on it
 * runs validateForm, and only if that passes does httpAddOrEditReceiveAddress submit the form. The
 * request carries the address id taken from the intent, so the server edits that record. On
 * success the screen closes and a string event is posted on the default EventBus so that list
 * screens can reload.
 */
package com.sytavel.pageservice.elecbusiness;

import android.view.View;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditReceiveAddressReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

public class EditReceiveAddressActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Id of the address being edited. It is read once in initData from the "id" extra and sent
     * back unchanged as the request id, so it is null if the extra is absent.
     */
    private String mAddressId;
    private EditText etReceiverName;
    private EditText etTel;
    private EditText etDetailAddress;

    @Override
    protected void initView() {
        etReceiverName = findViewById(R.id.et_receiver_name);
        etDetailAddress = findViewById(R.id.et_detail_address);
        etTel = findViewById(R.id.et_tel);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("编辑收货地址");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.orange_ff7505));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Relies on initView having already bound the three EditTexts. The extras are only copied
        // into the fields here, so what gets saved is whatever the user has typed over them.
        mAddressId = getIntent().getStringExtra("id");
        String receiverName = getIntent().getStringExtra("receiver_name");
        String detailAddress = getIntent().getStringExtra("detail_address");
        String telephone = getIntent().getStringExtra("telephone");

        etReceiverName.setText(receiverName);
        etTel.setText(telephone);
        etDetailAddress.setText(detailAddress);

        tvRight.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // Nothing is sent unless all three fields pass validation; each failing check has
                // already shown its own toast.
                if (validateForm()) {
                    httpAddOrEditReceiveAddress();
                }
                break;

            default:
                break;
        }
    }

    private void httpAddOrEditReceiveAddress() {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);

        EditReceiveAddressReq req = new EditReceiveAddressReq();
        // The buyer is the user id read through SPUtils under the key "park_user_id", not a value
        // from the form.
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setBuyerAddress(etDetailAddress.getText().toString());
        req.setReceiverName(etReceiverName.getText().toString());
        req.setTelephone(etTel.getText().toString());
        req.setId(mAddressId);

        service.addOrEditReceiveAddress(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                ToastUtils.show(mContext, "编辑收货地址成功");
                // The refresh event is posted after finish(). That still works because finish only
                // schedules the close and the rest of this callback keeps running.
                finish();
                EventBus.getDefault().post("event_refresh_receive_address_list");
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private boolean validateForm() {
        // Checks run in form order and stop at the first failure, so each tap shows at most one
        // toast. The phone number must pass AppUtils.isMobile, not merely be non-empty.
        if (etReceiverName.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写收货人");
            return false;
        }
        if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        }
        if (etDetailAddress.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写收货地址");
            return false;
        }
        return true;
    }

    @Override
    protected int getContentView() {
        // The three EditText ids looked up in initView must exist in this layout.
        return R.layout.activity_add_receive_address;
    }
}
