/*
 * Builds a settings screen. It binds the rows of R.layout.activity_settings and sends each row's
 * click through one onClick switch to an activity, an H5 page or a dialog. It also keeps a
 * location-sharing switch in step with the server. The switch state comes from three places:
 * SharedPreferences at view setup, the server on load, and the user back to the server. The shared
 * autoRestore flag tells the change listener which of these it is seeing. Signing out runs from a
 * confirm dialog into httpLogout, which clears local state and opens the login screen whether or
 * not the server call succeeds.
 */
package com.sytavel.pagemine.fragment;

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
import com.sytavel.base.BaseFoldFragment;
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
import com.sytavel.pagemine.activity.AboutActivity;
import com.sytavel.pagemine.activity.ChangeThemeActivity;
import com.sytavel.pagemine.activity.PersonalAccountInfoActivity;
import com.sytavel.pagemine.activity.PwdSettingActivity;
import com.sytavel.pagemine.activity.StaffAccountInfoActivity;
import com.sytavel.pagemine.activity.UninstallActivity;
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

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingsFoldFragment extends BaseFoldFragment implements View.OnClickListener {

    private LinearLayout llExit, llPwdSettings, llAccountInfo, ll_version, ll_uninstall, ll_map, ll_clear_conversation;
    private LinearLayout ll_change_role, ll_report, ll_inspection, ll_shareLoc;
    private TextView mapTv, tv_about, tv_role;
    private LinearLayout cacheLinear;
    private TextView cacheTv;
    private TextView tvVersionCode;
    private ConfirmDialog confirmDialog;
    private CancelOrderDialog cancelOrderDialog;
    private Button btn_test, btn_native;
    /**
     * Location-sharing toggle. Its check-change listener sends the new state to the server unless
     * autoRestore is set.
     */
    private Switch switchShare;
    /**
     * True only while the code itself is flipping switchShare, so the listener skips the save
     * request. Each programmatic setChecked sets it first, and it is set back to false afterwards.
     */
    private Boolean autoRestore;
    /**
     * Opens the theme screen. Unlike the other rows, it also pops this fragment off the back
     * stack.
     */
    private TextView tv_change_theme;

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        tv_change_theme = rootView.findViewById(R.id.tv_change_theme);
        tvVersionCode = rootView.findViewById(R.id.tv_version_code);
        llPwdSettings = rootView.findViewById(R.id.ll_pwd_settings);
        llAccountInfo = rootView.findViewById(R.id.ll_account_info);
        llExit = rootView.findViewById(R.id.ll_exit);
        ll_version = rootView.findViewById(R.id.ll_version);
        ll_uninstall = rootView.findViewById(R.id.ll_uninstall);
        ll_map = rootView.findViewById(R.id.ll_map);
        mapTv = rootView.findViewById(R.id.mapTv);
        cacheLinear = rootView.findViewById(R.id.cacheLinear);
        cacheTv = rootView.findViewById(R.id.cacheTv);
        ll_clear_conversation =rootView.findViewById(R.id.ll_clear_conversation);
        tv_about = rootView.findViewById(R.id.tv_about);
        ll_change_role = rootView.findViewById(R.id.ll_change_role);
        tv_role = rootView.findViewById(R.id.tv_role);
        btn_test = rootView.findViewById(R.id.btn_test);
        btn_native = rootView.findViewById(R.id.btn_native);
        ll_report = rootView.findViewById(R.id.ll_report);
        ll_inspection = rootView.findViewById(R.id.ll_inspection);
        ll_shareLoc = rootView.findViewById(R.id.ll_shareLoc);
        switchShare = rootView.findViewById(R.id.switchShare);
        // Cleared before any state is applied, so the first user toggle is treated as a manual
        // change.
        autoRestore = false;
        // Defaults to on. Only a stored value of exactly "0" or "1" overrides this below, so null
        // or any other string leaves the switch checked.
        switchShare.setChecked(true);
        // Written by both HTTP callbacks as "1" or "0", so this shows the last state the server
        // confirmed or reported until the fresh fetch in initData returns.
        String share_location_status = SPUtils.get("ovu_share_location");

        if (share_location_status != null && ("0".equals(share_location_status) || "1".equals(share_location_status))) {
            LogUtils.LogE("SettingsActivity", "有保存的位置共享状态");

            if ("0".equals(share_location_status)) {

                LogUtils.LogE("SettingsActivity", "关闭");
                switchShare.setChecked(false);
            } else {

                LogUtils.LogE("SettingsActivity", "打开");
                switchShare.setChecked(true);
            }


        } else {

            LogUtils.LogE("SettingsActivity", "无保存的位置共享状态");
        }
        // Both debug buttons are hidden here, so their onClick branches only run if something
        // makes them visible again.
        btn_test.setVisibility(View.GONE);
        btn_native.setVisibility(View.GONE);
    }

    @Override
    protected void initTitle() {

        tvTitle.setText("设置");
    }
    @Override
    protected void initData() {
        // versionName comes from the package info returned by the base class helper.
        String versionName = getPackageInfo(getContext()).versionName;
        tvVersionCode.setText(versionName);
        tv_about.setText("关于"+""+"我们");
        // Attaches the switch listener before httpGetShareLocationStatus starts. The server-driven
        // setChecked calls in that callback therefore rely on autoRestore to avoid echoing the
        // value back to the server.
        initListener();
        // Shows the current cache size as text. The confirm dialog recomputes the same label after
        // clearing.
        cacheTv.setText(DataCleanManageUtils.getTotalCacheSize(getContext()));
        initDialog();
        // Asynchronous. When it returns, the switch may flip to the server's value, overriding the
        // one restored in initView.
        httpGetShareLocationStatus();
        // Sends the locally kept recently used menu ids to the server each time this screen loads
        // its data.
        saveRecentlyUsedMenu();
        initCancelialog();
    }
    /**
     * Builds the clear-cache dialog once. It is shown from the cacheLinear row in onClick.
     */
    private void initDialog() {
        confirmDialog = new ConfirmDialog(getContext());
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
                // Clears the cache first and then reads the size again, so the label reflects what
                // is left after clearing.
                DataCleanManageUtils.clearAllCache(getContext());
                cacheTv.setText(DataCleanManageUtils.getTotalCacheSize(getContext()));
                MyApplication myApp = MyApplication.getInstance();
                myApp.getGlobal();
            }
        });
    }

    /**
     * 调用SDK清除会话消息
     */
    private void deleteConversationMsg() {
        // Walks every conversation the chat SDK holds locally. It clears messages but keeps the
        // conversation entries themselves.
        List<EMConversation> emConversations = EMClient.getInstance().chatManager().getAllConversationsBySort();
        for (EMConversation emConversation : emConversations) {
            String conversationId = emConversation.conversationId();
            // Conversations whose id is in the fixed exclusion list keep their messages.
            if (isValid(conversationId)) {
                // Looks the conversation up again by id. The null check skips any id the chat
                // manager no longer returns.
                EMConversation conversation = EMClient.getInstance().chatManager().getConversation(conversationId);
                if (conversation != null) {
                    conversation.clearAllMessages();
                }
            }
        }
        // The toast is shown after the loop no matter how many conversations were cleared,
        // including none.
        ToastUtils.show(mContext, "操作成功");
    }

    /**
     * Returns false when the id equals any of the seven listed strings and true otherwise. Calling
     * equals on conversationId means a null id would throw.
     */
    private boolean isValid(String conversationId) {
        return !conversationId.equals("dae90cf3868f81a0921a5d7f02ce60e7") &&
                !conversationId.equals("3564d5302478f3a61ddeddc52a8b6047") &&
                !conversationId.equals("dae90cf3868f81a0921a5d7f02ce60e6") &&
                !conversationId.equals("23cb881ef4f656dbe3b9bfdd2b688185") &&
                !conversationId.equals("32eda3d99f2770d0c8e952875c42dd07") &&
                !conversationId.equals("9f00b6b47d3734cd1af28ef39dab7e47") &&
                !conversationId.equals("6c983cadc5fcabfa838c7f02b949f150");
    }
    /**
     * Every row shares this fragment as its click listener, and onClick tells them apart by view
     * id. The switch gets its own listener.
     */
    private void initListener() {
        ll_clear_conversation.setOnClickListener(this);
        cacheLinear.setOnClickListener(this);
        llPwdSettings.setOnClickListener(this);
        llAccountInfo.setOnClickListener(this);
        llExit.setOnClickListener(this);
        ll_version.setOnClickListener(this);
        ll_uninstall.setOnClickListener(this);
        mapTv.setOnClickListener(this);
        ll_change_role.setOnClickListener(this);
        btn_test.setOnClickListener(this);
        btn_native.setOnClickListener(this);
        ll_report.setOnClickListener(this);
        ll_inspection.setOnClickListener(this);
        tv_change_theme.setOnClickListener(this);
        switchShare.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    Log.e("SettingsActivity", "onCheckedChanged: 打开了");
                } else {
                    Log.e("SettingsActivity", "onCheckedChanged: 关闭了");
                }
                // A programmatic flip is consumed here and the flag is reset. A user flip sends 1
                // for on or 0 for off, for example turning it off calls
                // httpSaveShareLocationStatus(0).
                if (autoRestore) {
                    Log.e("SettingsActivity", "当前为设置失败后的自动还原 or 读取实时状态后的自动设置操作");
                    autoRestore = false;
                } else {
                    // Also cleared on this path, so a flag left set by a setChecked call that did
                    // not change the state cannot suppress the next manual toggle.
                    autoRestore = false;
                    Log.e("SettingsActivity", "当前为用户手动设置开关，需调用接口");
                    int is_allow_location = isChecked ? 1 : 0;
                    httpSaveShareLocationStatus(is_allow_location);
                }
            }
        });
    }

    /**
     * Builds the sign-out confirmation once. The ll_exit row shows it.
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
                // Uses the NotClear variant of the preference writer, and writes before
                // httpLogout, whose success path calls SPUtils.clear.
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
        // Reused by some branches. Others build their own Intent inline.
        Intent intent_ = null;
        switch (v.getId()) {
            case R.id.ll_clear_conversation://删除所有会话

                intent_ = new Intent(mContext, DeleteConversationActivity.class);
                startActivity(intent_);

                break;

            case R.id.cacheLinear://清除缓存
                confirmDialog.show();
                break;

            case R.id.ll_pwd_settings://密码设置

                startActivity(new Intent(getContext(), PwdSettingActivity.class));
                break;
            case R.id.ll_account_info://账号信息

                // Picks the account page by the stored user_type: "2" opens an H5 page, "1" the
                // personal screen and "3" the staff screen. Any other value, including null, does
                // nothing.
                if ("2".equals(SPUtils.get("user_type"))) {
                    Log.e(TAG, "onClick: 企业账号信息");
                    CommH5WithTitleAty.startCommonH5(mContext, "/app-web-h5/appUserInfo/dist/index.html#/enterpriseInfo", "账号信息");
                } else if ("1".equals(SPUtils.get("user_type"))) {
                    startActivity(new Intent(getContext(), PersonalAccountInfoActivity.class));
                } else if ("3".equals(SPUtils.get("user_type"))) {

                    intent_ = new Intent(getContext(), StaffAccountInfoActivity.class);
                    startActivity(intent_);
                }

                break;

            case R.id.ll_version://关于我们
                startActivity(new Intent(getContext(), AboutActivity.class));
                break;

            case R.id.ll_uninstall:

                startActivity(new Intent(getContext(), UninstallActivity.class));
                break;

            case R.id.ll_exit://退出账号
                LogUtils.LogD("logout", "logout....");
                // Cancelable is set after show, so back dismisses the dialog but a touch outside
                // it does not.
                cancelOrderDialog.show();
                cancelOrderDialog.setCancelable(true);
                cancelOrderDialog.setCanceledOnTouchOutside(false);
                break;
            case R.id.ll_change_role://切换角色
                changeRole();
                break;

            case R.id.btn_test:
            {
                Log.e(TAG, "onClick: 弹出调试网页url输入框");

                final EditText et = new EditText(getContext());
                et.setHint("请输入调试用url链接");
                et.setMaxLines(3);

                // Prefills the field with the first clipboard item. Any exception, including the
                // NullPointerException from an item with no text, is caught and leaves the field
                // empty.
                try {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = cm.getPrimaryClip();

                    if (data != null && data.getItemCount() > 0) {
                        String savedTxt = data.getItemAt(0).getText().toString();
                        Log.e(TAG, "savedTxt: " + savedTxt);
                        et.setText(savedTxt);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Clipboard操作失败");
                    e.printStackTrace();
                }

                new AlertDialog.Builder(getContext())
                        .setTitle("请输入H5调试页面url")
                        .setView(et) //setView设置自定义的布局
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Log.e(TAG, "onClick: 确定");
                                String url = et.getText().toString();
                                Log.e(TAG, "H5 url: " + url);

                                // An empty entry shows a toast and returns, and the AlertDialog's
                                // positive button still dismisses the dialog.
                                if (StringUtils.isEmpty(url)) {
                                    ToastUtils.show(mContext, "请输入url");
                                    return;
                                }

                                // The typed or pasted text is passed on unchanged as the page
                                // address, with a fixed title.
                                CommH5WithTitleAty.startCommonH5(mContext, url, "调试url");

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Log.e(TAG, "onClick: 取消");
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
            break;
            case R.id.btn_native:
            {
                Log.e(TAG, "onClick: 弹出Native原生页面key输入框");
                final EditText et_ = new EditText(getContext());
                et_.setHint("请输入Native原生页面key");
                et_.setMaxLines(3);

                // Same clipboard prefill and exception handling as the url dialog above.
                try {
                    ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = cm.getPrimaryClip();

                    if (data != null && data.getItemCount() > 0) {
                        String savedTxt = data.getItemAt(0).getText().toString();
                        Log.e(TAG, "savedTxt: " + savedTxt);
                        et_.setText(savedTxt);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Clipboard操作失败");
                    e.printStackTrace();
                }

                new AlertDialog.Builder(getContext())
                        .setTitle("请输入Native原生页面key")
                        .setView(et_) //setView设置自定义的布局
                        .setPositiveButton("确定", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Log.e(TAG, "onClick: 确定");
                                String key = et_.getText().toString();
                                Log.e(TAG, "Native key: " + key);

                                if (StringUtils.isEmpty(key)) {
                                    ToastUtils.show(mContext, "请输入key");
                                    return;
                                }
                                // Opens a native page by the entered key through AllService, with
                                // type 1, a fixed title and an empty final argument.
                                new AllService(mContext).toNextPageByAppUrl(1, key, "Native页面", "");

                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener()
                        {
                            @Override
                            public void onClick(DialogInterface dialog, int which)
                            {
                                Log.e(TAG, "onClick: 取消");
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
            break;
            case R.id.ll_report:

                Intent intent = new Intent(mContext, TheMatterNewActivity.class);
                // The report screen is opened with BsType "1".
                intent.putExtra("BsType", "1");
                startActivity(intent);
                break;
            case R.id.ll_inspection:

                Intent intent2 = new Intent(mContext, AroundMap3Aty.class);
                startActivity(intent2);

                break;
            case R.id.tv_change_theme:
                // 切换主题
                Intent intent1 = new Intent(getContext(), ChangeThemeActivity.class);
                startActivity(intent1);
                // Popping right after startActivity removes this settings fragment, so returning
                // from the theme screen does not land back here.
                requireActivity().getSupportFragmentManager().popBackStack();
                break;
        }
    }

    /**
     * 切换角色
     */
    private void changeRole() {
    }

    /**
     * 保存最近使用记录
     */
    private void saveRecentlyUsedMenu() {
        // Builds a comma-joined id list. For ids 12, 15 and 20 it gives "12,15,20". An empty list
        // sends "".
        String ids = "";
        List<WorkbenchesInfo.NodeData> dataList = RecentlyMenuDataUtil.getData();
        for (int i = 0; i < dataList.size(); i++) {
            WorkbenchesInfo.NodeData nodeData = dataList.get(i);
            // The isEmpty test stands in for "first element", so an empty id at the front is
            // overwritten by the next one. For example, ids "" and "7" give "7".
            if (TextUtils.isEmpty(ids)){
                ids = nodeData.getId();
            }else {
                ids = ids + "," + nodeData.getId();
            }
        }
        Log.i(TAG, "saveRecentlyUsedMenu: " + ids);

        // Fire-and-forget upload. Both callbacks ignore the outcome, so a failure leaves no trace
        // on screen.
        RetrofitFactory.getInstance(mContext).create(RequestService.class)
                .saveRecentlyUsedMenu("ovupark-theme", ids)
                .enqueue(new Callback<Result<String>>() {
                    @Override
                    public void onResponse(Call<Result<String>> call, Response<Result<String>> response) {
                    }

                    @Override
                    public void onFailure(Call<Result<String>> call, Throwable t) {
                    }
                });
    }

    /**
     * 切换个人service, 如果切换失败则不退出
     */
    private void httpChangePersonalService() {
        String jsonString = SPUtils.get("recently_application_list");
        Gson gson = new Gson();
        // Reads the stored list back with Gson. A missing or null stored string gives a null list,
        // and then recentlyServiceId stays null in the request.
        List<ThreeLevelItemBean> applicationList = gson.fromJson(jsonString, new TypeToken<List<ThreeLevelItemBean>>() {
        }.getType());
        StringBuffer buffer = new StringBuffer();
        String recentlyServiceId = null;
        if (applicationList != null) {
            for (int i = 0; i < applicationList.size(); i++) {
                // Every id is followed by a comma, and the substring below trims the last one. For
                // ids 3 and 5 the buffer holds "3,5," and the result is "3,5".
                buffer.append(applicationList.get(i).getId() + ",");
            }
            recentlyServiceId = buffer.toString();
            recentlyServiceId = recentlyServiceId.substring(0, recentlyServiceId.length() - 1);
        }
        RetrofitFactory.getInstance(getContext())
                .create(RequestService.class)
                .changePersonalService(
                        "ovupark-theme",
                        recentlyServiceId,
                        "2",
                        SPUtils.get("customer_user_id"),
                        SPUtils.get("domain_id"),
                        null
                )
                .enqueue(new MyCallback<Result<ChangePersonalServiceResp>>(mContext) {

                    @Override
                    protected void onSuccess(Result<ChangePersonalServiceResp> resp) {
                        LogUtils.LogD("logout", "保存最近使用记录成功");
                        // Logging out runs only after the service change succeeds. onFail shows
                        // the server message and leaves the user signed in.
                        httpLogout();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        ToastUtils.show(mContext, msg);
                    }

                });
    }

    private void httpLogout() {
        RetrofitFactory.getInstance(getContext()).create(RequestService.class).logout()
                .enqueue(new MyCallback<Result<Void>>(mContext) {
                    @Override
                    protected void onSuccess(Result<Void> resp) {
                        LogUtils.LogD("logout", "logout-success");
                        // The step service is only stopped when the application reports it
                        // running. This happens on both the success and failure paths.
                        if (MyApplication.getServiceRun()) {
                            Intent intent = new Intent(getContext(), StepService.class);
                            getContext().stopService(intent);
                            LogUtils.LogD("stop-service", "已停止服务");
                        }

                        // Sets the launcher badge to zero and then removes it.
                        ShortcutBadger.applyCount(mContext, 0);
                        ShortcutBadger.removeCount(mContext);
                        // Drops the stored cookies before SPUtils.clear wipes the rest of the
                        // preferences.
                        SPUtils.putStringSet("pref_cookies", null);
                        // Posted before local data is cleared, so the home screen is told to close
                        // while this fragment is still attached.
                        EventBus.getDefault().post("event_close_home");
                        SPUtils.clear(mContext);
                        // Session.clearExit and the badge reset run whether or not the server
                        // logout succeeds.
                        Session.clearExit();
                        // The chat SDK logout runs on a new background thread, and the login
                        // screen opens without waiting for it.
                        new Thread(() -> EMClient.getInstance().logout(true)).start(); // 退出 EM
                        // Resets the static flag so the next sign-in performs the chat login
                        // again.
                        IMUtil.imLoginSuccess = false;
                        startActivity(new Intent(mContext, LoginActivity.class));
                        // Uses requireActivity, which throws if the fragment has detached before
                        // this callback arrives.
                        requireActivity().getSupportFragmentManager().popBackStack();
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LogUtils.LogD("logout", "logout-fail");
                        // Signs out locally and opens login, as a successful logout does.
                        onSuccess(null);
                    }
                });
    }

    private void httpGetShareLocationStatus() {
        LogUtils.LogE("SettingsActivity", "httpGetShareLocationStatus");

        RetrofitFactory.getInstance(getContext()).create(RequestService.class).
                getIsAllowLocationByUserId(SPUtils.get("customer_user_id")).enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {
                        LogUtils.LogE("SettingsActivity", "httpGetShareLocationStatus-success:"+resp.toString());

                        // Only code 0 is acted on. Other codes and onFail leave the switch as
                        // initView set it.
                        if (resp.getCode()==0) {
                            // With the raw Result type, Gson reads a JSON number as a Double, so
                            // the value is cast to Number and compared through intValue. For
                            // example, 1.0 gives 1 and turns the switch on, and any other number
                            // turns it off.
                            Number d = (Number) resp.getData();
                            LogUtils.LogE("SettingsActivity", "data:"+d);
                            LogUtils.LogE("SettingsActivity", "data int:"+d.intValue());
                            if (d.intValue()==1) {
                                LogUtils.LogE("SettingsActivity", "开");
                                // Setting the flag stops the listener from sending the value back.
                                // It is cleared again right after setChecked, because setChecked
                                // does not call the listener when the state is unchanged.
                                autoRestore = true;
                                switchShare.setChecked(true);
                                // Stores the server's value so the next initView starts from it.
                                SPUtils.save("ovu_share_location", "1");
                                autoRestore = false;
                            } else {
                                LogUtils.LogE("SettingsActivity", "关");
                                autoRestore = true;
                                switchShare.setChecked(false);
                                SPUtils.save("ovu_share_location", "0");
                                autoRestore = false;
                            }
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LogUtils.LogE("SettingsActivity", "httpGetShareLocationStatus-fail");
                    }
                });
    }

    private void httpSaveShareLocationStatus(int is_allow_location) {
        LogUtils.LogE("SettingsActivity", "httpSaveShareLocationStatus:"+is_allow_location);
        // The request carries the new flag, the saved customer user id as the record id, and the
        // same id as the last updater.
        ShareLocationReq shareLocationReq = new ShareLocationReq();
        shareLocationReq.setIsAllowLocation(is_allow_location);
        shareLocationReq.setId(SPUtils.get("customer_user_id"));
        shareLocationReq.setLastUpdateBy(SPUtils.get("customer_user_id"));
        RetrofitFactory.getInstance(getContext()).create(RequestService.class).
                saveIsAllowLocation(shareLocationReq).enqueue(new MyCallback<Result>(mContext) {
                    @Override
                    protected void onSuccess(Result resp) {
                        LogUtils.LogE("SettingsActivity", "httpSaveShareLocationStatus-success:"+resp.toString());

                        if (resp.getCode()==0) {
                            ToastUtils.show(mContext, "设置成功！");
                            // Reads the switch at response time to store "1" or "0". The switch
                            // already shows the value that was sent, since the request follows the
                            // user's flip.
                            SPUtils.save("ovu_share_location",  switchShare.isChecked() ? "1" : "0");
                        } else {
                            // Undoes the user's flip on a non-zero code. The flag makes the
                            // listener skip the request, and setChecked with the opposite value
                            // always changes state, so the listener runs and clears it.
                            autoRestore = true;
                            switchShare.setChecked(!(switchShare.isChecked()));
                            ToastUtils.show(mContext, "设置失败，请稍后重试！");
                            // A second clear after 200 ms on the main thread's Looper, as a
                            // backstop for the listener's own reset.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    autoRestore = false;
                                }
                            }, 200);
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        LogUtils.LogE("SettingsActivity", "httpSaveShareLocationStatus-fail");
                        // A network or parse failure reverts the switch the same way as a non-zero
                        // code, so the UI falls back to the state before the user's tap.
                        autoRestore = true;
                        switchShare.setChecked(!(switchShare.isChecked()));
                        ToastUtils.show(mContext, "设置失败，请稍后重试！");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                autoRestore = false;
                            }
                        }, 200);
                    }
                });
    }
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventBusKey) {
        // Another screen can close settings by posting this string on the default EventBus. Other
        // strings are ignored.
        if ("event_close_settings".equals(eventBusKey)){
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * On Android 8.0 (API 26) and above it asks NotificationManager whether the app's
     * notifications are enabled. Below that it always returns true.
     */
    public static boolean isNotificationEnabled(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return notificationManager.areNotificationsEnabled();
        }
        return true;
    }
}
