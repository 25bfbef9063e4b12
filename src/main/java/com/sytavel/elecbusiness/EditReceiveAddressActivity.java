/*
 * Edits an existing delivery address: the fields are prefilled from the launching intent's extras,
 * and tapping the save text on the right of the title bar validates the form and submits it. The
 * address id read in initData is kept in mAddressId and sent with the request, together with the
 * buyer id from shared preferences. On success the screen closes and posts the
 * event_refresh_receive_address_list string on EventBus, so list screens subscribed to it can
 * reload.
 */
package com.sytavel.elecbusiness;

import android.view.View;
import android.widget.EditText;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EditReceiveAddressReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;

import de.greenrobot.event.EventBus;

public class EditReceiveAddressActivity extends BaseActivity implements View.OnClickListener{
    private EditText etReceiverName;
    private EditText etDetailAddress;
    private EditText etTel;

    private String mAddressId;

    @Override
    protected void initView() {
        etReceiverName=findViewById(R.id.et_receiver_name);
        etDetailAddress=findViewById(R.id.et_detail_address);
        etTel=findViewById(R.id.et_tel);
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
        // This reads the views bound in initView, so initView must have run first. A missing extra
        // yields null, which the EditText shows as empty text.
        mAddressId = getIntent().getStringExtra("id");
        String receiver_name = getIntent().getStringExtra("receiver_name");
        String detailAddress = getIntent().getStringExtra("detail_address");
        String tel = getIntent().getStringExtra("telephone");

        etReceiverName.setText(receiver_name);
        etTel.setText(tel);
        etDetailAddress.setText(detailAddress);

        tvRight.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        // Reuses the add-address layout, so the view ids looked up in initView come from that
        // layout.
        return R.layout.activity_add_receive_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_right:
                // Nothing is sent unless every check in validateForm passes.
                if (validateForm()){
                    httpAddOrEditReceiveAddress();
                }
                break;
        }
    }

    private void httpAddOrEditReceiveAddress() {
        RequestService service= RetrofitFactory.getInstance().create(RequestService.class);
        EditReceiveAddressReq req=new EditReceiveAddressReq();
        req.setBuyerId((String) SPUtils.get("customer_user_id"));
        req.setBuyerAddress(etDetailAddress.getText().toString());
        req.setReceiverName(etReceiverName.getText().toString());
        req.setTelephone(etTel.getText().toString());
        req.setId(mAddressId);
        service.addOrEditReceiveAddress(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                ToastUtils.show(mContext,"编辑收货地址成功");
                finish();
                EventBus.getDefault().post("event_refresh_receive_address_list");
            }

            @Override
            protected void onFail(String msg, int code) {
                ToastUtils.show(mContext,msg);
            }
        });
    }

    /**
     * Checks run in the order name, phone, address and stop at the first failure, each with its
     * own toast. For example, an empty name is reported even if the phone is also wrong. The phone
     * check depends entirely on AppUtils.isMobile.
     */
    private boolean validateForm() {
        if (etReceiverName.getText().length() == 0){
            ToastUtils.show(mContext,"请填写收货人");
            return false;
        }
        if (!AppUtils.isMobile(etTel.getText().toString())){
            ToastUtils.show(mContext,"请填写正确的联系电话");
            return false;
        }
        if (etDetailAddress.getText().length() == 0){
            ToastUtils.show(mContext,"请填写收货地址");
            return false;
        }
        return true;
    }
}
