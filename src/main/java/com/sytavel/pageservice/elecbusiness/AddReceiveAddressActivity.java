/*
 * Collects a receiver name, phone number and detail address, checks them, and sends them as a new
 * shipping address for the user id stored under "park_user_id". The title bar's right-hand text
 * acts as the save button. onClick filters out fast repeat taps, then validateForm checks the
 * three fields, then httpAddReceiveAddress builds and enqueues the request. The button stays
 * disabled while the request is pending. On success the screen posts a refresh string on EventBus
 * and closes; on failure it shows the server message and allows another try.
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
import com.elvivia.lib_comview.utils.CountDownTimer;

import org.greenrobot.eventbus.EventBus;

/**
 * 电商业务-添加收货地址
 */
public class AddReceiveAddressActivity extends BaseActivity implements View.OnClickListener {

    private EditText etReceiverName;
    private EditText etDetailAddress;
    private EditText etTel;

    @Override
    protected void initView() {
        etReceiverName = findViewById(R.id.et_receiver_name);
        etDetailAddress = findViewById(R.id.et_detail_address);
        etTel = findViewById(R.id.et_tel);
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
        // Only the right-hand title text gets a listener, and the edit fields are read when it is
        // tapped, so initView must already have bound them.
        tvRight.setOnClickListener(this);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_add_receive_address;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                // A true result from isFastClick drops this tap entirely, so neither validation
                // nor a request happens.
                if (CountDownTimer.isFastClick()) {
                    return;
                }
                if (validateForm()) {
                    httpAddReceiveAddress();
                }
                break;
            default:
                break;
        }
    }

    private void httpAddReceiveAddress() {
        // Disabled before the request is enqueued so another tap cannot send a duplicate; both
        // callbacks re-enable it.
        tvRight.setEnabled(false);
        RequestService service = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        EditReceiveAddressReq req = new EditReceiveAddressReq();
        // The buyer id comes from the stored "park_user_id" value; the three fields are sent
        // exactly as typed, with no trimming.
        req.setBuyerId(SPUtils.get("park_user_id"));
        req.setBuyerAddress(etDetailAddress.getText().toString());
        req.setReceiverName(etReceiverName.getText().toString());
        req.setTelephone(etTel.getText().toString());
        service.addOrEditReceiveAddress(req).enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> resp) {
                tvRight.setEnabled(true);
                ToastUtils.show(mContext, "新增收货地址成功");
                // Posted before finish() so subscribers to this string are notified even though
                // this screen is closing.
                EventBus.getDefault().post("event_refresh_receive_address_list");
                finish();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                tvRight.setEnabled(true);
                ToastUtils.show(mContext, msg);
            }
        });
    }

    private boolean validateForm() {
        // The checks run name, then phone, then address, and stop at the first failure with its
        // own toast; a name of only spaces has a nonzero length and passes.
        if (etReceiverName.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写收货人");
            return false;
        } else if (!AppUtils.isMobile(etTel.getText().toString())) {
            ToastUtils.show(mContext, "请填写正确的联系电话");
            return false;
        } else if (etDetailAddress.getText().length() == 0) {
            ToastUtils.show(mContext, "请填写收货地址");
            return false;
        } else {
            return true;
        }
    }
}
