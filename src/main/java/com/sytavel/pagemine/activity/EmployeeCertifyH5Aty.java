/*
 * Hosts a web page in an H5 screen and links it to native code through CustJSHook. The page pulls
 * a JSON snapshot of stored login, park and session values through receiveMessage. It pushes JSON
 * requests through sendMessage, which may open another H5 screen. The type extra read in initData
 * decides what finish does. With type 1, closing is held back by a confirm dialog that logs the
 * user out and opens LoginActivity; with any other value, a refresh event is posted and the screen
 * closes at once.
 */
package com.sytavel.pagemine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.sytavel.base.BaseH5Aty;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.http.JSHook;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

public class EmployeeCertifyH5Aty extends BaseH5Aty{

    /**
     * Overwritten from the intent extra in initData and kept at 2 when the extra is absent;
     * onConfirm sets it to -1 so the next finish call closes instead of prompting again.
     */
    private int type = 2;// 1 ---> 员工认证后自动退出登录
    private ConfirmDialog mConfirmDialog;

    /**
     * 普通H5
     * @param context
     * @param url
     * @param title
     * @param type
     */
    public static void startCommonH5(Context context, String url, String title,int type) {
        startCommonH5(context, url, title, false, type);
    }

    /**
     * 普通H5，带有缩放功能
     * @param context
     * @param url
     * @param title
     * @param isZoom
     * @param type
     */
    public static void startCommonH5(Context context, String url, String title, boolean isZoom ,int type) {
        // Stored in a static field before the activity exists, so it is not carried in the intent;
        // the new screen sees whatever value was last assigned.
        mIsZoom = isZoom;
        Intent intent = new Intent(context, EmployeeCertifyH5Aty.class);
        // The type extra written here is read back by initData below.
        intent.putExtra("key_url", url);
        intent.putExtra("key_title", title);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        super.initData();
        // Only an explicit extra overrides the default of 2, so callers that omit it get the plain
        // close behaviour.
        if(getIntent().getExtras().containsKey("type")){
            type = getIntent().getExtras().getInt("type");
        }
    }

    @Override
    public void finish() {
        // With type 1 the screen does not close here; it only shows the dialog, which hides its
        // cancel button.
        if(type == 1 ){
            mConfirmDialog = new ConfirmDialog(this);
            mConfirmDialog.setContent("员工认证成功！需要您再次登录来切换身份");
            mConfirmDialog.setConfirmText("确定");
            mConfirmDialog.setCancelVisible(View.GONE);
            mConfirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
                @Override
                public void onConfirm() {
                    // Reset before calling finish again, otherwise the nested finish would see
                    // type 1 and build a second dialog instead of closing.
                    type = -1;
                    // Logout runs before the close, so LoginActivity is started from this
                    // still-running screen.
                    httpLogout();
                    finish();
                    mConfirmDialog.dismiss();
                }
            });

            //点击x 监听
            mConfirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
                @Override
                public void onCancel() {
                    // Only writes the has_show_xfc flag; it neither closes the screen nor logs
                    // out.
                    SPUtils.saveBooleanNotClear("has_show_xfc", true);
                }
            });
            mConfirmDialog.show();
            // Set after show; together these stop back press and outside touches from dismissing
            // the dialog.
            mConfirmDialog.setCancelable(false);
            mConfirmDialog.setCanceledOnTouchOutside(false);
        }else{
            // Posted on every close except the type 1 prompt, for EventBus subscribers matching
            // this string.
            EventBus.getDefault().post("EVENT_REFRESH_staffacount_activity");
            super.finish();
        }
    }


    /**
     * Local teardown does not wait for the server: the login screen opens, the home-close event is
     * posted and preference clearing starts before the logout request completes, and the request's
     * success or failure is ignored.
     */
    private void httpLogout() {
        Intent it=new Intent(mContext,LoginActivity.class);
        startActivity(it);

        EventBus.getDefault().post("event_close_home");

        // 开启线程 不阻塞UI
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on its own thread, so it may still be in progress when the logout request
                // below is enqueued.
                SPUtils.clear(mContext);
            }
        }).start();

        RetrofitFactory.getInstance(EmployeeCertifyH5Aty.this).create(RequestService.class)
                .logout()
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> data) {
                        //no-op
                    }

                    @Override
                    protected void onFail(String errMsg, int errCode) {
                        //no-op
                    }
                });
    }

    @Override
    protected JSHook getJSClass() {
        // Swaps in the subclass below so this screen's own sendMessage and receiveMessage handle
        // the page's calls.
        return new EmployeeCertifyH5Aty.CustJSHook(this);
    }

    private class CustJSHook extends JSHook{
        public CustJSHook(Activity context) {
            super(context);
        }

        @JavascriptInterface
        @Override
        public void sendMessage(final String msg) {
            Log.d("OVU", "sendMessage : msg = " + msg);

            // JavascriptInterface methods are called on a WebView background thread, so parsing
            // and starting activities are moved to the UI thread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    H5MessageBean messageBean;
                    try {
                        // Malformed JSON is logged and the message dropped; a null result, such as
                        // from an empty string, is caught by the check below.
                        messageBean = new Gson().fromJson(msg, H5MessageBean.class);
                    } catch (JsonParseException e) {
                        Log.w("OVU", "sendMessage : unparsable message", e);
                        return;
                    }
                    Intent intent = null;

                    if (messageBean != null && !TextUtils.isEmpty(messageBean.getNextPage())) {
                        // Only the value default is acted on; any other or missing nextPage leaves
                        // intent null and nothing opens. Example: nextPage default with a url and
                        // title opens CommH5WithTitleAty showing that url under that title.
                        if ("default".equals(messageBean.getNextPage())) {
                            intent = new Intent(mActivity, CommH5WithTitleAty.class);
                            intent.putExtra("key_title", messageBean.getTitle());
                            intent.putExtra("key_url", messageBean.getUrl());
                            // The page's hide-status-bar flag becomes the full-screen extra of the
                            // new screen.
                            intent.putExtra("key_fullscreen", messageBean.getHideSatusBar());
                        }
                    }

                    if (intent != null) {
                        mActivity.startActivity(intent);

                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public String receiveMessage() {
            // A fresh snapshot is built on each call, so the page gets the values stored at the
            // moment it asks.
            Gson gson = new Gson();
            H5MessageBean messageBean = new H5MessageBean();
            messageBean.setToken(SPUtils.get("token"));
            messageBean.setParkId(SPUtils.get("park_id"));
            messageBean.setParkName(SPUtils.get("park_name"));
            messageBean.setParkUserId(SPUtils.get("park_user_id"));
            messageBean.setPhone(SPUtils.get("phone"));
            messageBean.setUserType(SPUtils.get("user_type"));
            messageBean.setNickName(SPUtils.get("nick_name"));
            messageBean.setLoginName(SPUtils.get("login_name"));
            messageBean.setCompanyName(SPUtils.get("park_name"));//暂时采用园区名字
            messageBean.setCompanyId(SPUtils.get("enterpriseId"));
            messageBean.setAppCode("ovupark-theme");
            messageBean.setRoleIds(SPUtils.get("roleId"));
            messageBean.setModuleId(SPUtils.get("module_id"));
            messageBean.setUserIcon(SPUtils.get("user_icon"));
            messageBean.setUserId(SPUtils.get("customer_user_id"));
            // These four department and project values come from Session rather than from the
            // preference store.
            messageBean.setEmsDepartmentId(Session.getDeptId());
            messageBean.setEmsDepartmentName(Session.getDeptName());
            messageBean.setEmsParkId(Session.getProjectId());
            messageBean.setEmsParkName(Session.getProjectName());
            messageBean.setEmsPersonId(SPUtils.get("emsPersonId"));
            messageBean.setEmsUserId(SPUtils.get("emsUserId"));
            messageBean.setStatusBarH(SPUtils.get("StatusBarHeight"));
            messageBean.setPersonId(SPUtils.get("person_id"));
            messageBean.setYqtPersonId(SPUtils.get("user_id"));
            // Version name and code are read from the installed app on each call.
            messageBean.setVersionName(AppUtils.getVersionName(mContext));
            messageBean.setVersionCode(AppUtils.getVersionCode(mContext));

            String str = gson.toJson(messageBean);
            // the payload carries the login token, so only its size is logged
            Log.e("OVU", "receiveMessage : msg length = " + str.length());
            return str;
        }
    }
}
