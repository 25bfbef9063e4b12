/*
 * Settings screen that binds its rows and switches, sends each click to another screen, a dialog
 * or a network call, and ends the session on logout. initView sets the location-sharing switch
 * from the locally saved value. initData then fills the version and cache size, attaches the
 * listeners, builds the two confirmation dialogs, asks the server for the real sharing state and
 * uploads the recently used menu ids. The switch listener, the server fetch and the save-failure
 * rollback all share the autoRestore flag, which marks a switch change made by code so that it
 * does not trigger another save request. Confirming logout runs httpLogout. That call clears local
 * preferences, the session and the chat login whether the server call succeeds or fails, then
 * opens LoginActivity.
 */
package com.sytavel.pagemine.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.AllService;
import com.sytavel.dialog.CancelOrderDialog;
import com.sytavel.dialog.ConfirmDialog;
import com.sytavel.ems.activity.AroundMap3Aty;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.DeleteConversationActivity;
import com.sytavel.home.bean.WorkbenchesInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.home.util.RecentlyMenuDataUtil;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.ShareLocationReq;
import com.sytavel.http.bean.response.ChangePersonalServiceResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.pageservice.application.bean.ThreeLevelItemBean;
import com.sytavel.service.StepService;
import com.sytavel.ums.activity.TheMatterNewActivity;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.DataCleanManageUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 设置页面
 */
public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout cacheLinear;
    private TextView cacheTv;
    private Button btn_test;
    private Button btn_native;

    private LinearLayout ll_clear_conversation;

    /**
     * Logout confirmation dialog, built once in initCancelialog and shown from the ll_exit click.
     */
    private CancelOrderDialog cancelOrderDialog;

    /**
     * Cache-clearing confirmation dialog, built once in initDialog and shown from the cacheLinear
     * click.
     */
    private ConfirmDialog confirmDialog;
    private LinearLayout llPwdSettings;
    private LinearLayout llAccountInfo;
    private LinearLayout llExit;

    private LinearLayout ll_version;

    private LinearLayout ll_uninstall;
    private LinearLayout ll_map;
    private TextView mapTv;
    private TextView tvVersionCode;

    private TextView tv_about;

    private LinearLayout ll_change_role;
    private TextView tv_role;

    private LinearLayout ll_report;
    private LinearLayout ll_inspection;
    private LinearLayout ll_shareLoc;
    /**
     * Location-sharing switch; its checked state mirrors the "ovu_share_location" preference ("1"
     * on, "0" off) and is changed both by the user and by server responses.
     */
    private Switch switchShare;

    private TextView tv_change_theme;

    @Override
    protected void initView() {
        tv_change_theme = findViewById(R.id.tv_change_theme);
        tvVersionCode = findViewById(R.id.tv_version_code);
        llPwdSettings = findViewById(R.id.ll_pwd_settings);
        llAccountInfo = findViewById(R.id.ll_account_info);
        llExit = findViewById(R.id.ll_exit);
        ll_version = findViewById(R.id.ll_version);
        ll_uninstall = findViewById(R.id.ll_uninstall);
        ll_map = findViewById(R.id.ll_map);
        mapTv = findViewById(R.id.mapTv);
        cacheLinear = findViewById(R.id.cacheLinear);
        cacheTv = findViewById(R.id.cacheTv);
        ll_clear_conversation = findViewById(R.id.ll_clear_conversation);

        tv_about = findViewById(R.id.tv_about);

        ll_change_role = findViewById(R.id.ll_change_role);
        tv_role = findViewById(R.id.tv_role);


        btn_test = findViewById(R.id.btn_test);
        btn_native = findViewById(R.id.btn_native);
        ll_report = findViewById(R.id.ll_report);
        ll_inspection = findViewById(R.id.ll_inspection);

        //位置数据收集开关相关
        ll_shareLoc = findViewById(R.id.ll_shareLoc);
        switchShare = findViewById(R.id.switchShare);
        // The switch listener reads this Boolean, so it must be set before any listener can fire;
        // false means the next checked change counts as a user action and is sent to the server.
        autoRestore = false;
        // Defaults to on. A saved "0" turns it off and a saved "1" keeps it on; null or any other
        // text leaves the default until httpGetShareLocationStatus answers.
        switchShare.setChecked(true);
        String data = SPUtils.get("ovu_share_location");
        if (data != null && ("0".equals(data) || "1".equals(data))) {
            LogUtils.LogE("SettingsActivity", "有保存的位置共享状态");
            if ("0".equals(data)) {
                LogUtils.LogE("SettingsActivity", "关闭");
                switchShare.setChecked(false);
            } else {
                LogUtils.LogE("SettingsActivity", "打开");
                switchShare.setChecked(true);
            }
        } else {
            LogUtils.LogE("SettingsActivity", "无保存的位置共享状态");
        }

        // Both debug buttons are hidden, but their clicks are still handled in onClick, so they
        // only act if made visible again.
        btn_test.setVisibility(View.GONE);
        btn_native.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {

        // Shows the installed versionName in the version row.
        String versionName = getPackageInfo(this).versionName;
        tvVersionCode.setText(versionName);
        tv_about.setText("关于我们");

        // Listeners are attached before httpGetShareLocationStatus is sent, so the server's answer
        // passes through the switch listener and depends on autoRestore to avoid being saved back.
        initListener();
        //DataCleanManageUtils工具类  Android app软件清楚缓存
        String size = DataCleanManageUtils.getTotalCacheSize(this);
        cacheTv.setText(size);
        initDialog();

        //初始化获取位置共享开关接口
        httpGetShareLocationStatus();

        // Uploads the recently used menu ids each time this data is initialised; the result is
        // ignored.
        saveRecentlyUsedMenu();
        initCancelialog();
    }

    private void initDialog() {
        // The cancel listener is empty, so cancelling only closes the dialog; tapping outside or
        // pressing back also closes it.
        confirmDialog = new ConfirmDialog(this);
        confirmDialog.setContent("是否清除所有缓存？");
        confirmDialog.setConfirmText("清除");
        confirmDialog.setCancelText("取消");
        confirmDialog.setCancelable(true);
        confirmDialog.setCanceledOnTouchOutside(true);
        confirmDialog.setOnCancelClickListener(new ConfirmDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
            }
        });
        confirmDialog.setOnConfirmClickListener(new ConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                // Clears first and then measures again, so the label shows what is left after
                // clearing rather than the old size.
                DataCleanManageUtils.clearAllCache(SettingsActivity.this);
                String size = DataCleanManageUtils.getTotalCacheSize(SettingsActivity.this);
                cacheTv.setText(size);
                MyApplication.getInstance().getGlobal();
            }
        });
    }

    /**
     * Walks every conversation the chat client holds and clears the messages of those that pass
     * isValid, then shows a success toast whatever the number cleared, including zero.
     */
    private void deleteConversationMsg() {
        List<EMConversation> conversationList = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation c : conversationList) {
            String id = c.conversationId();
            // Conversations whose id isValid rejects keep their messages.
            if (isValid(id)) {
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(id);
                // 清除聊天记录
                if (conversation != null) {
                    conversation.clearAllMessages();
                }
            }
        }
        ToastUtils.show(mContext, "操作成功");
    }

    /**
     * Returns false when the id exactly matches one of seven fixed ids (case-sensitive string
     * equality) and true for every other id, so only those seven are excluded from clearing.
     */
    private boolean isValid(String id) {
        return !id.equals("dae90cf3868f81a0921a5d7f02ce60e7")
                && !id.equals("3564d5302478f3a61ddeddc52a8b6047")
                && !id.equals("dae90cf3868f81a0921a5d7f02ce60e6")
                && !id.equals("23cb881ef4f656dbe3b9bfdd2b688185")
                && !id.equals("32eda3d99f2770d0c8e952875c42dd07")
                && !id.equals("9f00b6b47d3734cd1af28ef39dab7e47")
                && !id.equals("6c983cadc5fcabfa838c7f02b949f150");
    }

    /**
     * Routes every row and button click to onClick; the switch alone gets its own listener because
     * it reacts to checked-state changes, not clicks.
     */
    private void initListener() {
        ll_clear_conversation.setOnClickListener(this);
        cacheLinear.setOnClickListener(this);
        llPwdSettings.setOnClickListener(this);
        llAccountInfo.setOnClickListener(this);
        llExit.setOnClickListener(this);
        ll_version.setOnClickListener(this);
        ll_uninstall.setOnClickListener(this);
        // The click is attached to mapTv, the text inside the map row, not to the ll_map row
        // itself; onClick has no case for mapTv's id.
        mapTv.setOnClickListener(this);
        ll_change_role.setOnClickListener(this);
        btn_test.setOnClickListener(this);
        btn_native.setOnClickListener(this);
        ll_report.setOnClickListener(this);
        ll_inspection.setOnClickListener(this);
        tv_change_theme.setOnClickListener(this);
        //修改位置共享开关监听
        switchShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only logs the new state; the decision to save is made by the autoRestore check
                // below.
                if (isChecked == true) {
                    Log.e("SettingsActivity", "onCheckedChanged: 打开了");
                    //打开
                } else {
                    Log.e("SettingsActivity", "onCheckedChanged: 关闭了");
                    //关闭
                }

                // A true flag means code changed the switch (server read or failed-save rollback),
                // so no request is sent. The flag is cleared in both branches, so only the one
                // change right after it is set is skipped.
                if (autoRestore) {
                    Log.e("SettingsActivity", "当前为设置失败后的自动还原 or 读取实时状态后的自动设置操作");
                    autoRestore = false;
                } else {
                    autoRestore = false;
                    Log.e("SettingsActivity", "当前为用户手动设置开关，需调用接口");
                    // Sends 1 for checked and 0 for unchecked, matching the values
                    // httpSaveShareLocationStatus expects.
                    httpSaveShareLocationStatus(isChecked ? 1 : 0);
                }
            }
        });
    }

    /**
     * Builds the logout confirmation; every cancel path only dismisses it, and only confirm leads
     * to httpLogout.
     */
    private void initCancelialog() {
        cancelOrderDialog = new CancelOrderDialog(mContext);
        cancelOrderDialog.setConfirmText("确认");
        cancelOrderDialog.setCancelText("取消");
        cancelOrderDialog.setContent("您确认要退出吗？");
        cancelOrderDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelOrderDialog.dismiss();
            }
        });
        cancelOrderDialog.setOnConfirmClickListener(new CancelOrderDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm() {
                cancelOrderDialog.dismiss();
                //退出清空通知权限设置
                SPUtils.saveStringNotClear("notice_permission", "false");
                httpLogout();
            }
        });
        cancelOrderDialog.setOnCancelClickListener(new CancelOrderDialog.OnCancelClickListener() {
            @Override
            public void onCancel() {
                cancelOrderDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Dispatch is by view id; an id with no matching case, for example ll_change_role's
        // siblings not listed here, does nothing.
        switch (v.getId()) {
            case R.id.tv_change_theme:
                intent = new Intent(this, ChangeThemeActivity.class);
                startActivity(intent);
                // The theme screen replaces this one; the activity is finished, so going back does
                // not return here.
                finish();
                break;
            case R.id.ll_clear_conversation:
                intent = new Intent(mContext, DeleteConversationActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_inspection:
                intent = new Intent(mContext, AroundMap3Aty.class);
                startActivity(intent);
                break;


            case R.id.btn_test:
                Log.e(TAG, "onClick: 弹出调试网页url输入框");
                final EditText etUrl = new EditText(this);
                etUrl.setHint("请输入调试用url链接");
                etUrl.setMaxLines(3);
                try {
                    // Pre-fills the input with the first clipboard item's text. If that item has
                    // no text, toString throws and the catch below leaves the field empty.
                    ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                    ClipData clipData = cm.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        ClipData.Item item = clipData.getItemAt(0);
                        String savedTxt = item.getText().toString();
                        Log.e(TAG, "savedTxt: " + savedTxt);
                        etUrl.setText(savedTxt);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Clipboard操作失败");
                    e.printStackTrace();
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("请输入H5调试页面url")
                        .setView(etUrl)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e(TAG, "onClick: 确定");
                                String url = etUrl.getText().toString();
                                Log.e(TAG, "H5 url: " + url);
                                // An empty input only shows a toast; the dialog has already closed
                                // by then, so the user must open it again.
                                if (StringUtils.isEmpty(url)) {
                                    ToastUtils.show(mContext, "请输入url");
                                } else {
                                    // Opens the entered address in the shared H5 page screen with
                                    // a fixed title.
                                    CommH5WithTitleAty.startCommonH5(mContext, url, "调试url");
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e(TAG, "onClick: 取消");
                            }
                        }).setCancelable(true)
                        .show();
                break;
            case R.id.btn_native:
                Log.e(TAG, "onClick: 弹出Native原生页面key输入框");
                final EditText etNative = new EditText(this);
                etNative.setHint("请输入Native原生页面key");
                etNative.setMaxLines(3);
                try {
                    // Same clipboard pre-fill as the H5 debug dialog, with the same catch for
                    // clips without text.
                    ClipboardManager cm = (ClipboardManager) getSystemService(getApplicationContext().CLIPBOARD_SERVICE);
                    ClipData clipData = cm.getPrimaryClip();
                    if (clipData != null && clipData.getItemCount() > 0) {
                        ClipData.Item item = clipData.getItemAt(0);
                        String savedTxt = item.getText().toString();
                        Log.e(TAG, "savedTxt: " + savedTxt);
                        etNative.setText(savedTxt);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Clipboard操作失败");
                    e.printStackTrace();
                }
                AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                builder2.setTitle("请输入Native原生页面key")
                        .setView(etNative)
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e(TAG, "onClick: 确定");
                                String key = etNative.getText().toString();
                                Log.e(TAG, "Native key: " + key);
                                if (StringUtils.isEmpty(key)) {
                                    ToastUtils.show(mContext, "请输入key");
                                } else {
                                    AllService allServiceUtil = new AllService(mContext);
                                    // Hands the entered key to AllService's page router with the
                                    // fixed first argument 1 and an empty last argument.
                                    allServiceUtil.toNextPageByAppUrl(1, key, "Native页面", "");
                                }
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Log.e(TAG, "onClick: 取消");
                            }
                        }).setCancelable(true)
                        .show();
                break;

            case R.id.ll_report:
                intent = new Intent(mContext, TheMatterNewActivity.class);
                // Opens the matter screen with the extra "BsType" set to "1".
                intent.putExtra("BsType", "1");
                startActivity(intent);
                break;

            //清除缓存
            case R.id.cacheLinear:
                // Clearing happens only after the user confirms in the dialog built by initDialog.
                confirmDialog.show();
                break;

            //账号信息
            case R.id.ll_account_info:

                //企业账号信息
                if ("2".equals(SPUtils.get("user_type"))) {
                    // The saved "user_type" picks the account screen: "2" opens a relative H5
                    // path, "1" the personal screen and "3" the staff screen. Each branch breaks
                    // out of the switch, so later checks are skipped.
                    Log.e(TAG, "onClick: 企业账号信息");
                    String url = "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo";
                    CommH5WithTitleAty.startCommonH5(mContext, url, "账号信息");
                    break;
                }

                //普通账号信息
                if ("1".equals(SPUtils.get("user_type"))) {
                    intent = new Intent(this, PersonalAccountInfoActivity.class);
                    startActivity(intent);
                    break;
                }

                //员工账号信息
                if ("3".equals(SPUtils.get("user_type"))) {
                    intent = new Intent(this, StaffAccountInfoActivity.class);
                    startActivity(intent);
                    break;
                }


                // Reached only when "user_type" is none of "1", "2" or "3", including when nothing
                // is saved; the click then does nothing.
                break;

            //密码设置
            case R.id.ll_pwd_settings:
                intent = new Intent(this, PwdSettingActivity.class);
                startActivity(intent);
                break;

            //退出
            case R.id.ll_exit:
                LogUtils.LogD("logout", "logout....");
                // The dialog is shown first and then configured: back cancels it, but a touch
                // outside does not.
                cancelOrderDialog.show();
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);

                break;

            //版本介绍
            case R.id.ll_version:
                intent = new Intent(this, AboutActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_uninstall:
                intent = new Intent(this, UninstallActivity.class);
                startActivity(intent);
                break;

            case R.id.ll_change_role:
                // The body of changeRole is empty, so this row has no effect.
                changeRole();
                break;

        }
    }

    private void changeRole() {
    }

    /**
     * 查询最近使用应用并存储
     */
    private void saveRecentlyUsedMenu() {
        // Joins the ids of the recently used menu items with commas. For ids "12", "7" and "30"
        // the result is "12,7,30", and an empty list gives "".
        List<WorkbenchesInfo.NodeData> recentlyList = RecentlyMenuDataUtil.getData();
        String idData = "";
        for (int i = 0; i < recentlyList.size(); i++) {
            WorkbenchesInfo.NodeData nodeData = recentlyList.get(i);
            // The first id is taken without a leading comma. If it is empty, idData stays empty,
            // so the next id again starts the list with no comma.
            if (TextUtils.isEmpty(idData)) {
                idData = nodeData.getId();
            } else {
                idData = idData + "," + nodeData.getId();
            }
        }

        Log.i(TAG, "saveRecentlyUsedMenu: " + idData);

        // Sends the joined ids with the fixed first argument "ovupark-theme"; success and failure
        // are both ignored, so an upload error is silent.
        RetrofitFactory.getInstance(mContext).create(RequestService.class).saveRecentlyUsedMenu("ovupark-theme",idData).enqueue(new Callback<Result<String>>() {
            @Override
            public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {

            }

            @Override
            public void onFailure(Call<Result<String>> call, Throwable t) {

            }
        });
    }

    /**
     * 切换服务接口
     */
    private void httpChangePersonalService() {

        // Reads the JSON list saved under "recently_application_list" and turns it into a
        // comma-separated id string. If the preference gives no list, null is sent.
        String data = SPUtils.get("recently_application_list");
        Gson gson = new Gson();
        Type type = new TypeToken<List<ThreeLevelItemBean>>() {
        }.getType();
        List<ThreeLevelItemBean> listData = gson.fromJson(data, type);

        StringBuffer buffer = new StringBuffer();

        if (listData != null) {

            for (int i = 0; i < listData.size(); i++) {

                // Each id is followed by a comma; the trailing one is cut off below.
                buffer.append(listData.get(i).getId() + ",");

            }

            String str_data = buffer.toString();
            // Drops the final comma. For ids "5" and "8" the buffer "5,8," becomes "5,8".
            str_data = str_data.substring(0, str_data.length() - 1);
            data = str_data;

        } else {
            data = null;
        }
        // Sends the ids with the fixed "2" and a trailing null, plus the saved customer user id
        // and domain id. Logout starts only after this call succeeds; on failure the error message
        // is shown and the user stays signed in.
        RetrofitFactory.getInstance(this).create(RequestService.class).changePersonalService("ovupark-theme", data, "2", SPUtils.get("customer_user_id"), SPUtils.get("domain_id"), null).enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {
            @Override
            protected void onSuccess(Result<ChangePersonalServiceResp> changePersonalService) {
                LogUtils.LogD("logout", "保存最近使用记录成功");
                httpLogout();

            }

            @Override
            protected void onFail(String errorMsg, int errorCode) {
                ToastUtils.show(mContext, errorMsg);
            }
        });
    }

    /**
     * Calls the server's logout, then tears down local state in both onSuccess and onFail, so the
     * user always ends up on the login screen. The two paths differ only in that success also
     * clears the launcher badge.
     */
    private void httpLogout() {
        Log.e(TAG, "<退出登录>...httpLogout: ");
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .logout()
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> logout) {
                        LogUtils.LogD("logout", "logout-success");
                        // The step service is stopped only when the application reports it as
                        // running.
                        if (MyApplication.getServiceRun()) {
                            Intent intent = new Intent(SettingsActivity.this, StepService.class);
                            stopService(intent);
                            LogUtils.LogD("stop-service", "已停止服务");
                        }
                        // Sets the badge count to 0 and then removes it, to cover launchers that
                        // handle either call.
                        ShortcutBadger.applyCount(mContext, 0);//根据不同设备清除角标
                        ShortcutBadger.removeCount(mContext);
                        //清空cookies
                        SPUtils.putStringSet("pref_cookies", null);
                        // The home screen is told to close before preferences are wiped, while
                        // listeners can still act on the current state.
                        EventBus.getDefault().post("event_close_home");
                        // Wipes the saved preferences, including user type, ids and the
                        // location-sharing state, so the next login starts from defaults.
                        SPUtils.clear(mContext);
                        //清空session
                        Session.clearExit();

                        // The chat SDK logout runs on a new thread so it does not block the main
                        // thread; the login flag is cleared at once without waiting for it.
                        new Thread(() -> EMClient.getInstance().logout(true)).start();
                        IMUtil.imLoginSuccess = false;
                        Log.e(TAG, "🚀...>>>...IM退出登录，更新IM登录状态值~!@");

                        // Opens the login screen and finishes this one, so back does not return to
                        // settings.
                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode) {
                        // The same teardown as onSuccess minus the badge reset, so a failed server
                        // logout still signs the user out locally.
                        LogUtils.LogD("logout", "logout-fail");
                        if (MyApplication.getServiceRun()) {
                            stopService(new Intent(SettingsActivity.this, StepService.class));
                            LogUtils.LogD("stop-service", "已停止服务");
                        }
                        //清空cookies
                        SPUtils.putStringSet("pref_cookies", null);
                        EventBus.getDefault().post("event_close_home");
                        SPUtils.clear(mContext);
                        //清空session
                        Session.clearExit();

                        new Thread(() -> EMClient.getInstance().logout(true)).start();
                        IMUtil.imLoginSuccess = false;
                        Log.e(TAG, "🚀...>>>...IM退出登录，更新IM登录状态值~!@");

                        startActivity(new Intent(mContext, LoginActivity.class));
                        finish();
                    }
                });
    }

    //位置共享开关是否自动还原
    private Boolean autoRestore;

    /**
     * 获取位置共享开关
     */
    private void httpGetShareLocationStatus() {
        // Reads the user's sharing flag from the server and, when the result code is 0, sets the
        // switch and the local preference to match. With any other code, or on failure, the
        // locally restored state stays as it is.
        LogUtils.LogE("SettingsActivity", "httpGetShareLocationStatus");
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .getIsAllowLocationByUserId(SPUtils.get("customer_user_id"))
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result saveShareLocationStatus) {
                        // 注意这里的正确的位置共享状态：0或者1通过int型传给前端；
                        LogUtils.LogE("SettingsActivity", "httpGetShareLocationStatus-success:" + saveShareLocationStatus.toString());
                        if (saveShareLocationStatus.getCode() == 0) {
                            // The data is read as a Number so that either an integer or a decimal
                            // value from the response works; only an intValue of exactly 1 means
                            // on, and every other value means off.
                            Number num = (Number) saveShareLocationStatus.getData();
                            LogUtils.LogE("SettingsActivity", "data:" + num);
                            LogUtils.LogE("SettingsActivity", "data int:" + num.intValue());
                            if (num.intValue() == 1) {
                                //打开
                                LogUtils.LogE("SettingsActivity", "开");
                                // The flag is raised around setChecked so the listener skips the
                                // save. If the switch already shows that state, setChecked fires
                                // no listener, and the reset right after still clears the flag.
                                autoRestore = true;
                                switchShare.setChecked(true);
                                // Stores the server's answer so the next initView starts from it.
                                SPUtils.save("ovu_share_location", "1");
                                autoRestore = false;
                            } else {
                                //关闭
                                LogUtils.LogE("SettingsActivity", "关");
                                autoRestore = true;
                                switchShare.setChecked(false);
                                SPUtils.save("ovu_share_location", "0");
                                autoRestore = false;
                            }
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode) {
                        // The switch keeps the value restored from preferences.
                        LogUtils.LogE("SettingsActivity", "httpGetShareLocationStatus-fail");
                        //不进行自动还原
                    }
                });
    }

    /**
     * 保存位置共享开关
     * 0为关闭，1为打开
     *
     * @param status
     */
    private void httpSaveShareLocationStatus(int status) {
        // Saves the user's choice (0 off, 1 on) for the saved customer user id, which is sent as
        // both the record id and the last-updated-by id. Any failure flips the switch back.
        LogUtils.LogE("SettingsActivity", "httpSaveShareLocationStatus:" + status);
        ShareLocationReq shareLocationReq = new ShareLocationReq();
        shareLocationReq.setIsAllowLocation(status);
        shareLocationReq.setId(SPUtils.get("customer_user_id"));
        shareLocationReq.setLastUpdateBy(SPUtils.get("customer_user_id"));
        RetrofitFactory.getInstance(this).create(RequestService.class)
                .saveIsAllowLocation(shareLocationReq)
                .enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result saveShareLocationStatus) {
                        LogUtils.LogE("SettingsActivity", "httpSaveShareLocationStatus-success:" + saveShareLocationStatus.toString());
                        if (saveShareLocationStatus.getCode() == 0) {
                            //设置成功
                            ToastUtils.show(mContext, "设置成功！");
                            // The preference is written from the switch's current state, not from
                            // the status sent, and only after the server confirms with code 0.
                            SPUtils.save("ovu_share_location", (switchShare.isChecked() == true ? "1" : "0"));
                        } else {
                            //设置失败
                            //如果失败，则进行自动还原
                            autoRestore = true;
                            // Flips the switch back to the state before the user's change. The
                            // listener fires synchronously, sees the raised flag, skips the save
                            // and clears the flag.
                            switchShare.setChecked(!switchShare.isChecked());
                            ToastUtils.show(mContext, "设置失败，请稍后重试！");
                            // Clears the flag again after 200 ms on the current thread's Looper,
                            // in case the rollback above did not fire the listener.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    autoRestore = false;
                                }
                            }, 200);
                        }
                    }

                    @Override
                    protected void onFail(String errorMsg, int errorCode) {
                        LogUtils.LogE("SettingsActivity", "httpSaveShareLocationStatus-fail");
                        //设置失败
                        //如果失败，则进行自动还原
                        autoRestore = true;
                        // Same rollback as for a non-zero result code: the switch returns to its
                        // previous state without a new save request.
                        switchShare.setChecked(!switchShare.isChecked());
                        ToastUtils.show(mContext, "设置失败，请稍后重试！");
                        // Same delayed 200 ms reset as the non-zero-code path.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                autoRestore = false;
                            }
                        }, 200);
                    }
                });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // Lets another screen close settings by posting the string "event_close_settings" on the
        // EventBus; any other string is ignored.
        if ("event_close_settings".equals(event)) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 通知是否开启，API 26 以下默认视为开启
     */
    public static boolean isNotificationEnabled(Context context) {
        // From API 26 on, the answer comes from NotificationManager.areNotificationsEnabled.
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return notificationManager.areNotificationsEnabled();
        }
        return true;
    }


    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }


}
