/*
 * Lets the user permanently delete their account. Tapping the unregister text opens a confirm
 * dialog, and confirming sends the deletion for the stored login name. Only after the deletion
 * succeeds does the screen send a logout request, open login and finish. The logout callbacks then
 * tear down local state whether or not the server accepted the logout, while a failed deletion
 * only shows the server message.
 */
package com.sytavel.pagemine.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.CheckPermissionActivity;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.CheckVersionReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.pagemine.dialog.LoadingDialog;
import com.sytavel.service.StepService;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.SPUtils;
import com.hyphenate.chat.EMClient;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 注销账号
 */
public class UninstallActivity extends CheckPermissionActivity implements View.OnClickListener {


    @BindView(R.id.iv_app_logo)
    ImageView iv_app_logo;
    @BindView(R.id.tv_unregister)
    TextView tv_unregister;
    /**
     * Kept so a later tap can dismiss the previous dialog before a new one is shown.
     */
    private ConfirmDialog confirmDialog;

    private LoadingDialog loadingDialog;//loading 弹出框

    @Override
    protected int getContentView() {
        return R.layout.activity_uninstall;
    }

    @Override
    protected void initView() {
        // Only the unregister text is wired to this listener, so onClick acts on just that id.
        tv_unregister.setOnClickListener(this);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("注销账号");
    }

    @Override
    protected void initData() {

    }

    private void httpCheckVersion(final boolean isShowDialog) {
        RequestService service = RetrofitFactory.getInstance(this).create(RequestService.class);
        CheckVersionReq checkVersionReq = new CheckVersionReq();
        checkVersionReq.setVersion("6.1.1");
        checkVersionReq.setType("android");
        checkVersionReq.setSource("1");
        service.checkVersion(checkVersionReq);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_unregister:
                showDialog("账号注销操作不可撤销，请您确认");
                break;
        }
    }


    private void showDialog(String str) {
        // At most one confirm dialog is open: a visible earlier one is dismissed and replaced.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        confirmDialog = new ConfirmDialog(mContext);
        // Back cancels the dialog but a touch outside does not. Cancelling just closes it, with no
        // request.
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(false);
        // The cancel button is shown so the user can back out of an action that cannot be undone.
        confirmDialog.setCancelVisible(View.VISIBLE);
        confirmDialog.setContent(str);
        confirmDialog.setConfirmText("确定");
        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // The logout is sent only once the account is deleted (httpUniregister's success),
                // so the session that the deletion needs is still open when it is sent.
                httpUniregister();
            }
        });
        confirmDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {

            }
        });
        confirmDialog.show();
    }

    /**
     * Success and failure both stop the step service, clear the icon badge, drop the stored
     * cookies, ask home to close, clear preferences and the session, and log out of the chat
     * client.
     */
    private void httpLogout() {
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .logout()
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        LogUtils.LogD("logout", "logout-success");
                        // The step service is stopped only when the application reports it as
                        // running.
                        if (MyApplication.getServiceRun()) {
                            Intent intent = new Intent(UninstallActivity.this, StepService.class);
                            stopService(intent);
                            LogUtils.LogD("stop-service", "已停止服务");
                        }
                        //清除应用icon上的小数字
                        ShortcutBadger.applyCount(mContext, 0);
                        ShortcutBadger.removeCount(mContext);
                        //清除sp保存到本地的cookie
                        SPUtils.putStringSet("pref_cookies", null);
                        // Home is told to close before preferences and the session are cleared.
                        EventBus.getDefault().post("event_close_home");
                        SPUtils.clear(mContext);
                        Session.clearExit();
                        // The chat logout runs on its own thread to keep it off the main thread.
                        // The chat login flag is reset right away without waiting for it.
                        new Thread(() -> EMClient.getInstance().logout(true)).start();
                        IMUtil.imLoginSuccess = false;
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // onSuccess never reads its argument, so passing null below is fine.
                        LogUtils.LogD("logout", "logout-fail");
                        // Signs out locally, as a successful logout does.
                        onSuccess(null);
                    }
                });
    }
    /**
     * On success this logs out, opens login and closes this screen. On failure it shows the server
     * message and stays, still logged in.
     */
    private void httpUniregister() {
        showLoading();
        RetrofitFactory.getInstance(this)
                .create(RequestService.class)
                .unRegister(SPUtils.get("login_name"))
                .enqueue(new MyCallback<Result>(mContext) {
                    // The raw Result body is not read; any success counts as a completed deletion.
                    @Override
                    protected void onSuccess(Result resp) {
                        hideLoading();
                        // httpLogout only enqueues the request, so login opens and this screen
                        // finishes before the logout answer arrives.
                        httpLogout();
                        ToastUtil.showToast(mContext, "注销成功");
                        Intent intent = new Intent();
                        intent.setClass(aty, LoginActivity.class);
                        aty.startActivity(intent);
                        finish();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // The account stays registered and logged in, and the user can tap again
                        // to retry.
                        hideLoading();
                        ToastUtil.showToast(mContext, msg);
                    }
                });
    }


    @Override
    public void showLoading() {
        // Shows the loading dialog only if one exists and is not already visible, so repeated
        // calls do not stack.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        // Dismisses only a visible dialog, so calling it twice is harmless.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onGrant() {
        // Records the permission outcome in the inherited hasPermission flag.
        hasPermission = true;
    }

    @Override
    protected void onDenied() {
        // A denial is recorded the same way; the unregister flow shown here does not check the
        // flag.
        hasPermission = false;
    }

}
