/*
 * Bottom-sheet style dialog that loads customer service contact details from the server and lets
 * the user phone that number. onCreate shapes the window and inflates the layout; initView then
 * binds the three views, and initData attaches the phone click handler and starts the request. The
 * response fills in the phone text and loads the QQ and WeChat images from their URLs. A tap on
 * the number places a call only when the CALL_PHONE permission is already held; otherwise it asks
 * the host Activity for that permission.
 */
package com.sytavel.market.dialog;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CustomerServiceMessageReq;
import com.sytavel.http.bean.response.CustomerServiceMessageResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.ImageUtils;
import com.sytavel.utils.ToastUtils;

public class CustomerServiceDialog extends Dialog implements View.OnClickListener {

    private TextView tvTel;
    private ImageView ivQQ;
    private ImageView ivWeChat;

    /**
     * Kept as an Activity, not just a Context, because both the permission request and the call
     * intent are issued through it.
     */
    private Activity mActivity;

    public CustomerServiceDialog(Activity context) {
        super(context, R.style.base_dialog);
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setWindowAnimations(R.style.slide_up);
        // Clearing the decor padding lets the MATCH_PARENT width below reach the screen edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams wlp = getWindow().getAttributes();
        wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
        wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(wlp);
        getWindow().setGravity(Gravity.BOTTOM);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        setContentView(R.layout.dialog_customer_service);

        initView();

        initData();
    }

    private void initView() {

        tvTel = (TextView) findViewById(R.id.tv_tel);
        ivQQ = (ImageView) findViewById(R.id.iv_qq);
        ivWeChat = (ImageView) findViewById(R.id.iv_wechat);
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

        if (v.getId() == R.id.tv_tel) {

            if (ActivityCompat.checkSelfPermission(mActivity,Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

                // Request code 1 reports back to the Activity's onRequestPermissionsResult, not to
                // this dialog. This tap places no call, so the user has to tap again after
                // granting.
                ActivityCompat.requestPermissions(mActivity, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {

                // Dials whatever tvTel currently shows, so before the response arrives this is the
                // layout's own text.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvTel.getText().toString()));
                mActivity.startActivity(intent);
            }
        }
    }

    private void httpGetCustomerServiceMessage() {

        RequestService service = RetrofitFactory.getInstance().create(RequestService.class);

        CustomerServiceMessageReq req = new CustomerServiceMessageReq();

        service.getCustomerServiceMessage(req).enqueue(new MyCallback<Result<CustomerServiceMessageResp>>(getContext()) {
            @Override
            protected void onSuccess(Result<CustomerServiceMessageResp> result) {

                // A null result or null data leaves the views as inflated and shows the user no
                // message.
                if (result == null)return;

                CustomerServiceMessageResp csmr = result.getData();
                if (csmr == null) return;

                tvTel.setText(csmr.getMobile());
                ImageUtils.displayImage(csmr.getQqUrl(), ivQQ);
                ImageUtils.displayImage(csmr.getWechatUrl(), ivWeChat);
            }

            @Override
            protected void onFail(String errorMessage, int code) {

                ToastUtils.show(mActivity, errorMessage);
            }
        });
    }
}
