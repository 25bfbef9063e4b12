/*
 * Bottom-sheet dialog that shows customer-service contacts: a phone number and two images, all
 * filled from a server request made when the dialog is created. onCreate sizes and places the
 * window, inflates the layout and binds the views, then attaches the click listener and starts the
 * request. The response then fills the views. Tapping the number places a phone call, and asks for
 * the call permission first if it is missing.
 */
package com.sytavel.pageservice.market.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CustomerServiceMessageReq;
import com.sytavel.http.bean.response.CustomerServiceMessageResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.ImageUtils;

import retrofit2.Call;

/**
 * 联系客服
 */
public class CustomerServiceDialog extends Dialog implements View.OnClickListener {

    private TextView tvTel;
    private ImageView ivQQ;
    private ImageView ivWeChat;

    /**
     * The host activity is used for the permission check and request, for starting the call and
     * for the HTTP client, so the permission result goes to this activity and not to the dialog.
     */
    private Activity mActivity;

    public CustomerServiceDialog(Activity activity) {
        super(activity, R.style.base_dialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 去掉dialog默认的padding
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.slide_up);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        // Full width and content height, together with the bottom gravity set below, lay the
        // dialog out as a sheet along the bottom of the screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_customer_service);

        // The views must be bound before initData, because the listener and the response callback
        // both use them.
        initView();
        initData();
    }

    private void initView() {
        tvTel = findViewById(R.id.tv_tel);
        ivQQ = findViewById(R.id.iv_qq);
        ivWeChat = findViewById(R.id.iv_wechat);
    }

    private void initData() {
        initListener();
        httpGetCustomerServiceMessage();
    }

    private void initListener() {
        tvTel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_tel:
                if (ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // When the permission is missing, no call is placed and the user has to tap
                    // again after granting it. Request code 1 identifies this request in the
                    // activity's result callback.
                    ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
                } else {
                    // ACTION_CALL dials at once, with no confirmation screen. The number is
                    // whatever the text view shows, which is the server value once the response
                    // has loaded.
                    mActivity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTel.getText().toString())));
                }
                break;
        }
    }

    // 获取"客服信息"
    private void httpGetCustomerServiceMessage() {
        RequestService service = RetrofitFactory.getInstance(mActivity).create(RequestService.class);
        CustomerServiceMessageReq req = new CustomerServiceMessageReq();
        Call<Result<CustomerServiceMessageResp>> call = service.getCustomerServiceMessage(req);
        call.enqueue(new MyCallback<Result<CustomerServiceMessageResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CustomerServiceMessageResp> resp) {
                // A null response or null data leaves the views as the layout defined them.
                if (resp == null) {
                    return;
                }
                CustomerServiceMessageResp bean = resp.getData();
                if (bean == null) {
                    return;
                }
                tvTel.setText(bean.getMobile());
                ImageUtils.displayImage(bean.getQqUrl(), ivQQ);
                ImageUtils.displayImage(bean.getWechatUrl(), ivWeChat);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.show(mActivity, msg);
            }
        });
    }
}
