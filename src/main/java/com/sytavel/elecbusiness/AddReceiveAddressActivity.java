/*
 * Screen for entering a new delivery address and saving it to the server. A tap on the title bar's
 * right-hand save text first passes a fast-click check, then validateForm, then
 * httpAddReceiveAddress, which builds the request from the three text fields and the stored
 * customer id. On success it posts a refresh string on EventBus and closes the screen. On failure
 * it shows the server message and keeps the form open.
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
import com.elvivia.lib_comview.utils.CountDownTimer;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

public class AddReceiveAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText etReceiverName;
    private EditText etDetailAddress;
    private EditText etTel;

    @Override
    protected void initView() {
        etReceiverName = (EditText) findViewById(R.id.et_receiver_name);
        etDetailAddress = (EditText) findViewById(R.id.et_detail_address);
        etTel = (EditText) findViewById(R.id.et_tel);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_receive_address;
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("新增收货地址");
        tvRight.setText("保存");
        tvRight.setTextColor(getResources().getColor(R.color.orange_ff7505));
        tvRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Only the save text gets a listener, so onClick handles just that id.
        tvRight.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // A tap that comes too soon after the previous one is dropped before validation
                // runs.
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                if (validateForm()) {
                    httpAddReceiveAddress();
                }
                break;
        }
    }

    private void httpAddReceiveAddress() {
        // Stays disabled until the callback runs, so a second request cannot be sent while one is
        // pending. The success and failure paths both re-enable it.
        tvRight.setEnabled(false); // 防止重复点击
        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);
        EditReceiveAddressReq req = new EditReceiveAddressReq();
        // The buyer is identified by the id stored under customer_user_id in shared preferences,
        // not by anything on this screen.
        req.setBuyerId(SPUtils.get("customer_user_id"));
        req.setBuyerAddress(etDetailAddress.getText().toString());
        req.setReceiverName(etReceiverName.getText().toString());
        req.setTelephone(etTel.getText().toString());
        Call<Result<Void>> httpAddReceiveAddress = service.addOrEditReceiveAddress(req);
        httpAddReceiveAddress.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> voidResult) {
                tvRight.setEnabled(true);
                ToastUtils.show(mContext, "新增收货地址成功");
                // Subscribers to this string are notified before the screen closes.
                EventBus.getDefault().post("event_refresh_receive_address_list");
                finish();
            }

            @Override
            protected void onFail(String s, int i) {
                tvRight.setEnabled(true);
                ToastUtils.show(mContext, s);
            }
        });
    }

    /**
     * Checks receiver name, phone and address in that order and stops at the first problem,
     * showing that check's own toast and returning false. The name and address checks fail only on
     * an empty field, so whitespace-only text passes; the phone must satisfy AppUtils.isMobile.
     */
    private boolean validateForm() {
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
}
