/*
 * Shows a centered form dialog for enrolling in an activity. Name and phone are prefilled from
 * stored preferences unless the stored user type is "2". On submit both fields are validated, and
 * then an enroll request is sent, built from the form, the activity id and stored park ids. On
 * success it toasts, posts the "event_refresh_hod_details" string on the default EventBus and
 * closes. On failure it toasts the server message. setActivityId should be called before submit,
 * because mActivityId goes into the request exactly as it was set.
 */
package com.sytavel.pagehome.activities.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.sytavel.R;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.EnrollReq;
import com.sytavel.http.bean.response.EnrollResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public class ActivityEnrollDialog extends Dialog implements View.OnClickListener {

    /**
     * Used for dp conversion, toasts, the Retrofit factory and the request callback.
     */
    private Context mContext;
    private TextView tvSubmit;
    private TextView etName;
    private TextView etTel;
    /**
     * Stays null until setActivityId is called.
     */
    private String mActivityId;

    public ActivityEnrollDialog(@NonNull Context context) {
        super(context, R.style.base_dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setWindowAnimations(R.style.base_dialog);
        // Insets the decor view by 28dp on each side, so the MATCH_PARENT width below still leaves
        // a side margin.
        getWindow().getDecorView().setPadding(AppUtils.dp2px(mContext,28), 0, AppUtils.dp2px(mContext,28),0);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        // The content view must be set before initView, because the findViewById lookups there
        // search this layout.
        setContentView(R.layout.dialog_activity_enroll);
        initView();
        initData();
    }

    private void initView() {
        etName = (TextView) findViewById(R.id.et_name);
        etTel = (TextView) findViewById(R.id.et_tel);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // The stored user type is compared by calling equals on it, so that preference value is
        // dereferenced on every creation.
        if (!SPUtils.get("user_type").equals("2")){
            etName.setText(SPUtils.get("person_name"));
            etTel.setText(SPUtils.get("phone"));
        }
    }

    private void initData() {
        initListener();
    }

    private void initListener() {
        // Only the submit view is registered here.
        tvSubmit.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_submit:
                // The request is sent only when both checks pass, and each failing check has
                // already shown its own toast.
                if (!validateForm()){
                    return;
                }else {
                    httpGetActivityDetailsList();
                }
        }
    }

    private boolean validateForm(){
        // The name is trimmed, so a name made only of spaces counts as empty.
        if (etName.getText().toString().trim().length()==0){
            ToastUtil.showToast(mContext,"请输入姓名");
            return false;
        }
        // The phone is checked by raw length only: 10 characters fails, and 11 or more passes.
        if (etTel.getText().length()<11){
            ToastUtil.showToast(mContext,"请输入11位有效手机号");
            return false;
        }
        return true;
    }

    private void httpGetActivityDetailsList(){
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        EnrollReq req = new EnrollReq();
        req.setActivityId(mActivityId);
        // The park and customer ids come from stored preferences, not from the form.
        req.setParkId(SPUtils.get("park_id"));
        req.setCustomerUserId(SPUtils.get("park_user_id"));
        req.setMobile(etTel.getText().toString());
        req.setName(etName.getText().toString());
        service.enroll(req).enqueue(new MyCallback<Result<EnrollResp>>(mContext) {
            @Override
            protected void onSuccess(Result<EnrollResp> resp) {
                // A null result ends here with no toast and no event, and the dialog stays open.
                if (resp == null) {
                    return;
                }
                ToastUtil.showToast(mContext,"报名成功！");
                EventBus.getDefault().post("event_refresh_hod_details");
                dismiss();
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                // The dialog stays open on failure, so the user can submit again.
                ToastUtils.show(mContext, msg);
            }
        });
    }

    public void setActivityId(String activityId){
        mActivityId = activityId;
    }

}
