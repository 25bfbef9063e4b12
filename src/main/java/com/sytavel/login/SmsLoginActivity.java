/*
 * Runs the phone-number-and-SMS-code login flow and stores everything the login returns. Tapping
 * login checks the number and agreement, requests a code, switches from the send layout to the
 * receive layout and starts a 60-second countdown on mHandler; a complete six-digit code then
 * posts the login. On success, onHttpLoginSuccess starts the IM chain (config, then token, then
 * EMClient login), writes the response into SPUtils, enqueues the session request and routes
 * either to project selection or to a role query that opens the home screen. The login handler and
 * the session callback both write the enterpriseId and projectId fields and several shared
 * preference keys such as park_id and enterpriseId, so the stored result depends on which response
 * runs last.
 */
package com.sytavel.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.SmsLoginReq;
import com.sytavel.chat.bean.ChatTokenBean;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.home.bean.IMConfigInfo;
import com.sytavel.home.util.IMUtil;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.GetSmsCodeReq;
import com.sytavel.http.bean.response.GetSmsCodeResp;
import com.sytavel.http.bean.response.LoginResp;
import com.sytavel.http.bean.response.RoleListRespBean;
import com.sytavel.http.bean.response.SessionInfoResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.push.PushHelper;
import com.sytavel.utils.PhoneInfoUtil;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.elvivia.lib_comgrids.utils.AppUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.tuo.customview.VerificationCodeView;

import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance handles clicks for every tappable view and watches the phone field's text, so both
 * the onClick and TextWatcher callbacks below share this activity's fields.
 */
public class SmsLoginActivity extends BaseActivity implements View.OnClickListener, TextWatcher {

    private static final String TAG = "SmsLoginActivity";
    private ImageView iv_account_del;
    private TextView tvGetCode;
    private ProgressBar pb_loadding;
    private LinearLayout ll_send_code;
    private LinearLayout ll_recv_code;
    private VerificationCodeView verificationCodeInputView;
    private EditText et_account;
    private TextView tv_login, tv_tel;
    /**
     * True only when initData found both a saved login name and a saved password; the first later
     * edit of the phone field clears it through delPwd.
     */
    private boolean hasNameAndPwd;
    /**
     * Written by onHttpLoginSuccess and overwritten by the session callback; its value at routing
     * time is passed to httpGetRoleListForAPP.
     */
    private String enterpriseId;
    /**
     * Set only from lastLoginInfo, in the login response or the session response, so it stays null
     * when neither carries it.
     */
    private String projectId;
    private String projectName;
    private Intent intent;
    //隐私协议
    private CheckBox cb_agree;

    @Override
    protected int getContentView() {
        return R.layout.activity_sms_login;
    }

    @Override
    protected void initView() {
        verificationCodeInputView = findViewById(R.id.icv);
        et_account = findViewById(R.id.et_account);
        iv_account_del = findViewById(R.id.iv_account_del);
        tvGetCode = findViewById(R.id.tv_get_code);
        pb_loadding = findViewById(R.id.pb_loadding);
        ll_send_code = findViewById(R.id.ll_send_code);
        ll_recv_code = findViewById(R.id.ll_recv_code);
        tv_login = findViewById(R.id.tv_login);
        tv_tel = findViewById(R.id.tv_tel);
        cb_agree = findViewById(R.id.cb_agree);
    }

    @Override
    protected void initData() {
        initTitle();
        initListener();

        // initListener has already attached the watcher, so the setText below fires
        // afterTextChanged and calls delPwd(false) while the flag is still false; hasNameAndPwd is
        // set only afterwards and survives that first programmatic change.
        String NameStr = SPUtils.getStringNotClear("login_name");
        String PwdStr = SPUtils.getStringNotClear("login_pwd");
        if (!TextUtils.isEmpty(NameStr)) {
            iv_account_del.setVisibility(View.VISIBLE);
            et_account.setText(NameStr);
            if (!TextUtils.isEmpty(PwdStr)) {
                hasNameAndPwd = true;
            }
        }
    }


    @Override
    protected void initTitle() {
    }

    private void initListener() {
        findViewById(R.id.tv_service_term).setOnClickListener(this);
        findViewById(R.id.tv_privacy_policy).setOnClickListener(this);
        et_account.addTextChangedListener(this);
        iv_account_del.setOnClickListener(this);
        tvGetCode.setOnClickListener(this);
        // The get-code button starts disabled and is enabled again only when a code request fails
        // or the countdown runs past zero.
        tvGetCode.setEnabled(false);
        tv_login.setOnClickListener(this);
        if (verificationCodeInputView != null) {
            verificationCodeInputView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
                @Override
                public void inputComplete() {
                    // Login is posted only when the view reports exactly six characters; any other
                    // length does nothing.
                    if (verificationCodeInputView.getInputContent().length() == 6) {
                        httpSmsLogin(verificationCodeInputView.getInputContent());
                    }
                }

                @Override
                public void deleteContent() {

                }
            });
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Any edit drops the saved-password flag, but passing false keeps the stored login_pwd
        // value itself.
        delPwd(false);
        if (et_account.getText().length() == 0) {
            //用户名输入为空就隐藏删除键
            iv_account_del.setVisibility(View.GONE);
        } else {
            iv_account_del.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs its body at most once per flag set, because the flag is cleared first; only isDelAll
     * true also overwrites login_pwd with null under the sp_login_name store.
     */
    private void delPwd(boolean isDelAll) {
        if (hasNameAndPwd) {
            hasNameAndPwd = false;
            if (isDelAll) {
                SPUtils.save("login_pwd", null, "sp_login_name");
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_account_del:
                //清空用户名
                et_account.setText(null);
                break;
            case R.id.tv_get_code:
                // The button is disabled before the request so repeated taps cannot queue
                // duplicates; onFail re-enables it, while success leaves it disabled until the
                // countdown ends.
                tvGetCode.setEnabled(false);
                httpGetSmsCode();
                break;
            case R.id.tv_login:
                //是否输入符合规定的中国手机号
                if (!AppUtils.isMobile(et_account.getText().toString())) {
                    ToastUtils.show(mContext, "请输入11位有效手机号");
                    return;
                }
                //是否勾选了协议
                if (!cb_agree.isChecked()) {
                    ToastUtils.show(this, "请先同意协议");
                    return;
                }
                // Agreement acceptance is kept in the non-clearing store under the key exactly as
                // spelled here.
                SPUtils.saveStringNotClear("argreenment", "1");
                //隐藏键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                // Hides the keyboard tied to the phone field's window before the same code request
                // the get-code button uses.
                imm.hideSoftInputFromWindow(et_account.getWindowToken(), 0);
                httpGetSmsCode();
                break;

            case R.id.tv_service_term://协议
                // Both links open an H5 page with a title bar; the last argument is passed through
                // unchanged to CommH5WithTitleAty.
                CommH5WithTitleAty.startCommonH5No(SmsLoginActivity.this, HttpUrl.H5_SERVICE_TERMS, "用户协议", true);
                break;
            case R.id.tv_privacy_policy://隐私政策
                CommH5WithTitleAty.startCommonH5No(SmsLoginActivity.this, HttpUrl.H5_PRIVACY_POLICY, "隐私政策", true);
                break;
        }
    }

    /**
     * Shows the progress bar, posts the code login, and on success hands the response data to
     * onHttpLoginSuccess; on failure only the server message is shown and the code view keeps its
     * input.
     */
    private void httpSmsLogin(String inputContent) {
        LogUtils.LogE(TAG, "短信验证码登录~!@");
        pb_loadding.setVisibility(View.VISIBLE);
        SmsLoginReq smsLoginReq = new SmsLoginReq();
        smsLoginReq.setAppCode("ovupark-theme");
        smsLoginReq.setDeviceToken(PhoneInfoUtil.getUUID());
        smsLoginReq.setLoginName(et_account.getText().toString());
        // The test build's package gets a prefixed Umeng token; every other package sends
        // PushHelper.UM_TOKEN as is.
        if (TextUtils.equals(getApplicationContext().getPackageName(), "com.sytavel.test")) {//自用debug版本
            smsLoginReq.setUmengToken("umsbetapush:" + PushHelper.UM_TOKEN);
        } else {
            smsLoginReq.setUmengToken(PushHelper.UM_TOKEN);
        }
        smsLoginReq.setAuthCode(inputContent);

        RequestService requestService = RetrofitFactory.getInstance(SmsLoginActivity.this).create(RequestService.class);
        // Only the Umeng token is read back from smsLoginReq; the other values are passed to
        // smslogin directly from the phone field, the UUID and the typed code.
        Call<Result<LoginResp>> resultCall = requestService.smslogin("ovupark-theme", inputContent, PhoneInfoUtil.getUUID(), et_account.getText().toString(), smsLoginReq.getUmengToken());
        resultCall.enqueue(new MyCallback<Result<LoginResp>>(mContext) {
            @Override
            protected void onSuccess(Result<LoginResp> resp) {
                LogUtils.LogE(TAG, "短信验证码登录成功");
                pb_loadding.setVisibility(View.GONE);
                onHttpLoginSuccess(resp.getData());
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                pb_loadding.setVisibility(View.GONE);
                ToastUtil.showToast(mContext, msg);
            }
        });
    }

    /**
     * Starts the IM chain before anything is stored, so it runs alongside the preference writes;
     * the session request is enqueued near the end and the route is chosen right after it, without
     * waiting for its reply.
     */
    void onHttpLoginSuccess(LoginResp resp) {
        LogUtils.LogE(TAG, "登录成功，保存用户登录信息~!@");
        getImConfig();
        SPUtils.save("login_name", resp.getLoginName());
        // The non-clearing copy of login_name is the one initData reads to prefill the phone field
        // next time.
        SPUtils.saveStringNotClear("login_name", resp.getLoginName());
        SPUtils.save("user_icon", resp.getAvatarUrl());

        // Nested beans are checked before use; when they are absent user_id is not written and any
        // earlier value stays.
        if (resp.getBaseUser() != null && resp.getBaseUser().getYqtInfo() != null) {
            SPUtils.save("user_id", resp.getBaseUser().getYqtInfo().getPersonId());
        }
        SPUtils.save("customer_user_id", resp.getUserId());
        SPUtils.save("ems_user_id", resp.getYqtUserId());

        // emsUserId and emsPersonId are saved and the Session person id is set only when the EMS
        // info exists.
        if (resp.getBaseUser() != null && resp.getBaseUser().getEmsInfo() != null) {
            SPUtils.save("emsUserId", resp.getBaseUser().getEmsInfo().getIdX());
            SPUtils.save("emsPersonId", resp.getBaseUser().getEmsInfo().getPersonId());
            com.sytavel.ums.session.Session.setPersonId(resp.getBaseUser().getEmsInfo().getPersonId());
        }
        SPUtils.save("park_user_id", resp.getParkUserId());

        SPUtils.save("token", resp.getToken());
        //保存domainId
        SPUtils.save("domain_id", resp.getDomainId());
        SPUtils.save("person_id", resp.getUserId());
        SPUtils.save("nick_name", resp.getNickName());
        SPUtils.save("phone", resp.getPhone());
        SPUtils.save("isVirtual", resp.getEnabled());

        String userToken = resp.getToken();
        // A non-empty token is added to the pref_cookies string set as "token=" plus the value; a
        // null set is replaced by a new HashSet first.
        if (!TextUtils.isEmpty(userToken)) {
            SPUtils.save("token", userToken);
            Set<String> cookies = SPUtils.getStringSet("pref_cookies");
            if (cookies == null) {
                cookies = new HashSet<>();
            }
            String tokenCookie = "token=" + userToken;
            cookies.add(tokenCookie);
            SPUtils.putStringSet("pref_cookies", cookies);
        }


        //==================================//
        String savedToken = SPUtils.get("token");
        // The token is logged only as *** or an empty string, never its value.
        Log.e(TAG, "登录token: " + (TextUtils.isEmpty(savedToken) ? "" : "***"));
        // Second pass over the cookies: an entry counts as a token cookie only if it contains
        // "token=", does not contain "token=;" and is longer than 100 characters; for example a
        // 20-character token gives a 26-character cookie, fails the length test, and is added
        // again.
        if (savedToken != null && savedToken.length() > 0) {
            Set<String> savedCookies = SPUtils.getStringSet("pref_cookies");
            if (savedCookies == null) {
                savedCookies = new HashSet<>();
            }
            Boolean hasToken = false;
            for (String cookie : savedCookies) {
                if (cookie.contains("token=") && !cookie.contains("token=;") && cookie.length() > 100) {
                    hasToken = true;
                }
            }
            if (!hasToken) {
                savedCookies.add("token=" + savedToken);
                SPUtils.putStringSet("pref_cookies", savedCookies);
            }
        }
        //==================================//

        String deviceToken = PhoneInfoUtil.getUUID();
        String deviceBrand = PhoneInfoUtil.getDeviceBrand();
        String systemModel = PhoneInfoUtil.getSystemModel();
        String systemVersion = PhoneInfoUtil.getSystemVersion();
        SPUtils.save("deviceToken", deviceToken);
        SPUtils.save("deviceBrand", deviceBrand);
        SPUtils.save("systemModel", systemModel);
        SPUtils.save("systemVersion", systemVersion);

        if (resp.getLastLoginInfo() != null) {
            // The last enterprise is stored only if it appears in the enterprise list, or if the
            // list is null or empty. If the list has entries but none match, the first enterprise
            // in the list is used instead.
            if (!TextUtils.isEmpty(resp.getLastLoginInfo().getLastEnterpriseId())) {
                String lastEnterpriseId = resp.getLastLoginInfo().getLastEnterpriseId();
                enterpriseId = lastEnterpriseId;
                if (resp.getEnterpriseList() != null && resp.getEnterpriseList().size() > 0) {
                    // Reset to null so the check after the loop can tell that no listed enterprise
                    // matched the last one.
                    enterpriseId = null;
                    for (LoginResp.EnterpriseListBean bean : resp.getEnterpriseList()) {
                        if (TextUtils.equals(bean.getEnterpriseId(), lastEnterpriseId)) {
                            enterpriseId = lastEnterpriseId;
                            // The loop keeps scanning after a match, so a repeated id just saves
                            // the same two values again.
                            SPUtils.save("enterpriseId", enterpriseId);
                            SPUtils.save("company_name", resp.getLastLoginInfo().getLastEnterpriseName());
                        }
                    }
                    if (enterpriseId == null) {//取公司列表中的第一个
                        LoginResp.EnterpriseListBean firstBean = resp.getEnterpriseList().get(0);
                        enterpriseId = firstBean.getEnterpriseId();
                        SPUtils.save("enterpriseId", enterpriseId);
                        SPUtils.save("company_name", firstBean.getEnterpriseName());
                    }
                } else {
                    SPUtils.save("enterpriseId", enterpriseId);
                    SPUtils.save("company_name", resp.getLastLoginInfo().getLastEnterpriseName());
                }
            } else {//取公司列表中的第一个
                // This branch writes the first enterprise to preferences only; the enterpriseId
                // field keeps whatever value it held before.
                if (resp.getEnterpriseList() != null && resp.getEnterpriseList().size() > 0) {
                    LoginResp.EnterpriseListBean enterpriseListBean = resp.getEnterpriseList().get(0);
                    SPUtils.save("enterpriseId", enterpriseListBean.getEnterpriseId());
                    SPUtils.save("company_name", enterpriseListBean.getEnterpriseName());
                }
            }
            // Empty project id or name values are not saved, which leaves any park_id or park_name
            // stored earlier in place.
            projectId = resp.getLastLoginInfo().getLastProjectId();
            projectName = resp.getLastLoginInfo().getLastProjectName();
            if (!TextUtils.isEmpty(projectId)) {
                SPUtils.save("park_id", projectId);
                SPUtils.save("ovu_park_id", projectId);
            }
            if (!TextUtils.isEmpty(projectName)) {
                SPUtils.save("park_name", projectName);
                SPUtils.save("ovu_park_name", projectName);
            }


        } else if (resp.getEnterpriseList() != null && resp.getEnterpriseList().size() > 0) {
            enterpriseId = resp.getEnterpriseList().get(0).getEnterpriseId();
            SPUtils.save("company_name", resp.getEnterpriseList().get(0).getEnterpriseName());
            SPUtils.save("enterpriseId", enterpriseId);

        }

        //保存公司列表
        if (resp.getEnterpriseList() != null && resp.getEnterpriseList().size() > 0) {
            // Builds company_list as id_status pairs joined by semicolons; for enterprises A with
            // status 0 and B with status 1 the value is "A_0;B_1", and entries with an empty id
            // are skipped.
            String value = "";
            for (int i = 0; i < resp.getEnterpriseList().size(); i++) {
                LoginResp.EnterpriseListBean enterpriseListBean = resp.getEnterpriseList().get(i);
                //企业id
                String enterpriseId = enterpriseListBean.getEnterpriseId();
                int syncStatus = enterpriseListBean.getSyncStatus();
                if (enterpriseId != null && enterpriseId.length() > 0) {
                    String entry = "";
                    if (syncStatus == 0 || syncStatus == 1) {
                        //认证标识
                        String authFlag = String.valueOf(syncStatus);
                    }
                    entry = enterpriseId + "_" + syncStatus;
                    if (value.length() > 0) {
                        entry = value + ";" + entry;
                    }
                    value = entry;
                }
            }
            Log.e(TAG, "<保存>公司列表value: " + value);
            // An empty or missing list stores an empty string, replacing any list from an earlier
            // login.
            SPUtils.save("company_list", value);
        } else {
            SPUtils.save("company_list", "");
        }
        // Only enqueued here; its callback later overwrites park, enterprise and profile keys
        // written above.
        httpGetSession();

        // The check reads park_id as this method and earlier writes left it, not the session
        // result; without a park the user picks a project, otherwise roles are queried before home
        // opens.
        if (TextUtils.isEmpty(SPUtils.get("park_id"))) {
            EventBus.getDefault().post("finish_login");
            intent = new Intent(SmsLoginActivity.this, SelectProjectNewActivity.class);
            startActivity(intent);
            finish();
        } else {
            // projectId is only assigned when lastLoginInfo is present, so it can be null here.
            // When the last enterprise id was not found in the enterprise list, enterpriseId is
            // the first enterprise of that list.
            httpGetRoleListForAPP(enterpriseId, projectId);
        }
    }


    /**
     * 请求查询角色接口
     *
     * @param enterpriseId
     * @param projectId
     */
    private void httpGetRoleListForAPP(String enterpriseId, String projectId) {
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        GetSmsCodeReq req = new GetSmsCodeReq();
        req.setMobile("");
        Call<Result<RoleListRespBean.DataBean>> resultCall = requestService.getRoleListForAPP(SPUtils.get("customer_user_id"), "ovupark-theme", enterpriseId, projectId);
        resultCall.enqueue(new MyCallback<Result<RoleListRespBean.DataBean>>(this) {
            @Override
            protected void onSuccess(Result<RoleListRespBean.DataBean> resp) {
                if (null != resp && null != resp.getData()
                        && resp.getData().getRoleList() != null && !resp.getData().getRoleList().isEmpty()) {
                    // Role ids are joined with a trailing comma which is then cut off; roles 7 and
                    // 9 give "7,9," and then "7,9"; the non-empty check above makes the cut safe.
                    StringBuffer roleIds = new StringBuffer();
                    for (int j = 0; j < resp.getData().getRoleList().size(); j++) {
                        roleIds.append(resp.getData().getRoleList().get(j).getRoleId() + ",");
                    }
                    String joinedRoleIds = roleIds.toString();
                    joinedRoleIds = joinedRoleIds.substring(0, joinedRoleIds.length() - 1);
                    SPUtils.save("roleId", joinedRoleIds);
                    // The app id comes from the first role only.
                    SPUtils.save("appId", resp.getData().getRoleList().get(0).getAppId());//先使用第一个角色
                    LogUtils.LogD("chose-role", "角色选择完成，角色ID为：" + resp.getData().getRoleList().get(0).getRoleId());
                    //当前用户类型
                    String userLevel = resp.getData().getUserType();
                    SPUtils.save("user_type_level", userLevel);
                    //优先取用户类型最高，1最低，3最高
                    String userType;
                    // Picks the highest level present: any value containing 3 together with 1 or 2
                    // gives "3", containing 1 and 2 gives "2", for example "1,2" gives "2" and
                    // "1,3" gives "3"; any other value is stored unchanged.
                    if (userLevel.contains("1") && userLevel.contains("2") && userLevel.contains("3")) {
                        userType = "3";
                    } else if (userLevel.contains("1") && userLevel.contains("2")) {
                        userType = "2";
                    } else if (userLevel.contains("1") && userLevel.contains("3")) {
                        userType = "3";
                    } else if (userLevel.contains("2") && userLevel.contains("3")) {
                        userType = "3";
                    } else {
                        userType = userLevel;
                    }
                    SPUtils.save("user_type", userType);
                    // The finish_login event is posted before home starts, the same as on the
                    // project-selection path.
                    EventBus.getDefault().post("finish_login");
                    startActivity(new Intent(mContext, HomeActivity.class));
                    finish();
                } else {
                    // With no roles the user stays on this screen with a long toast and no
                    // navigation.
                    ToastUtils.showLong(mContext, "查询角色为空，请联系管理员");
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                ToastUtils.showLong(mContext, msg);
            }
        });
    }

    /**
     * Fetches session info and overwrites park, enterprise, project and profile keys; it also
     * reassigns the enterpriseId and projectId fields used by the login flow.
     */
    private void httpGetSession() {
        RequestService requestService = RetrofitFactory.getInstance(this)
                .create(RequestService.class);
        Call<Result<SessionInfoResp>> call = requestService.getSessionInfo();
        call.enqueue(new MyCallback<Result<SessionInfoResp>>(this) {

            @Override
            protected void onSuccess(Result<SessionInfoResp> resp) {
                if (resp.getData() != null) {
                    // park_user_id is replaced only when the session carries a non-empty park id.
                    if (!TextUtils.isEmpty(resp.getData().getParkId())) {
                        SPUtils.save("park_user_id", resp.getData().getParkUserId());
                    }
                    SessionInfoResp sessionInfoResp = resp.getData();
                    if (sessionInfoResp.getBaseUser() != null && sessionInfoResp.getBaseUser().getWebInfo() != null
                            && !TextUtils.isEmpty(sessionInfoResp.getBaseUser().getWebInfo().getParkId())) {

                        // The web park id is adopted only if it matches a project in the session's
                        // project list; the loop stops at the first match.
                        String parkId = sessionInfoResp.getBaseUser().getWebInfo().getParkId();
                        if (sessionInfoResp.getProjectList() != null && sessionInfoResp.getProjectList().size() > 0) {

                            for (int i = 0; i < sessionInfoResp.getProjectList().size(); i++) {
                                SessionInfoResp.ProjectListBean projectListBean = sessionInfoResp.getProjectList().get(i);
                                if (TextUtils.equals(projectListBean.getProjectId(), parkId)) {
                                    SPUtils.save("park_id", parkId);
                                    SPUtils.save("park_name", projectListBean.getProjectName());
                                    SPUtils.save("ovu_park_id", parkId);
                                    SPUtils.save("ovu_park_name", projectListBean.getProjectName());

                                    Log.e(TAG, "获取parkId: " + parkId);
                                    Log.e(TAG, "获取parkName: " + projectListBean.getProjectName());
                                    break;
                                }
                            }
                        }
                    }
                    if (sessionInfoResp.getLastLoginInfo() != null) {
                        if (!TextUtils.isEmpty(sessionInfoResp.getLastLoginInfo().getLastEnterpriseId())) {
                            enterpriseId = sessionInfoResp.getLastLoginInfo().getLastEnterpriseId();
                            // Unlike the login handler, a last enterprise that is not in a
                            // non-empty list saves nothing here and there is no fallback to the
                            // first entry.
                            if (sessionInfoResp.getEnterpriseList() != null && sessionInfoResp.getEnterpriseList().size() > 0) {
                                for (SessionInfoResp.EnterpriseListBean bean : sessionInfoResp.getEnterpriseList()) {
                                    if (TextUtils.equals(bean.getEnterpriseId(), enterpriseId)) {
                                        SPUtils.save("enterpriseId", enterpriseId);
                                        SPUtils.save("company_name", sessionInfoResp.getLastLoginInfo().getLastEnterpriseName());

                                    }
                                }
                            } else {
                                SPUtils.save("enterpriseId", enterpriseId);
                                SPUtils.save("company_name", sessionInfoResp.getLastLoginInfo().getLastEnterpriseName());

                            }


                        } else {//取公司列表中的第一个
                            if (sessionInfoResp.getEnterpriseList() != null && sessionInfoResp.getEnterpriseList().size() > 0) {
                                SessionInfoResp.EnterpriseListBean enterpriseListBean = sessionInfoResp.getEnterpriseList().get(0);
                                SPUtils.save("enterpriseId", enterpriseListBean.getEnterpriseId());
                                SPUtils.save("company_name", enterpriseListBean.getEnterpriseName());
                            }
                        }
                        // A non-empty last project overrides the park_id that may have just been
                        // set from the web info above.
                        projectId = sessionInfoResp.getLastLoginInfo().getLastProjectId();
                        projectName = sessionInfoResp.getLastLoginInfo().getLastProjectName();
                        if (!TextUtils.isEmpty(projectId)) {
                            SPUtils.save("park_id", projectId);
                            SPUtils.save("ovu_park_id", projectId);
                        }
                        if (!TextUtils.isEmpty(projectName)) {
                            SPUtils.save("park_name", projectName);
                            SPUtils.save("ovu_park_name", projectName);
                        }
                    }

                    // These four keys are written whenever data is present, replacing the login
                    // response's user_icon and domain_id.
                    SPUtils.save("merchant_id", resp.getData().getMid());
                    //userIcon
                    SPUtils.save("user_icon", resp.getData().getUserIcon());
                    //personName
                    SPUtils.save("person_name", resp.getData().getPersonName());

                    SPUtils.save("domain_id", resp.getData().getDomainId());
                }
            }

            // Failures are ignored; routing in onHttpLoginSuccess never waits for this call.
            @Override
            protected void onFail(String msg, int errorCode) {

            }

            @Override
            public void onTokenOut() {
                LogUtils.LogD("misscologin", "startup801行请求超时");
            }
        });
    }


    /**
     * Shared by the get-code and login taps; on success it switches to the code-entry layout,
     * shows the number and server message and starts the countdown at 60.
     */
    private void httpGetSmsCode() {
        pb_loadding.setVisibility(View.VISIBLE);
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        GetSmsCodeReq req = new GetSmsCodeReq();
        req.setMobile(et_account.getText().toString());
        Call<Result<GetSmsCodeResp>> resultCall = requestService.getSmsCode(et_account.getText().toString());
        resultCall.enqueue(new MyCallback<Result<GetSmsCodeResp>>(this) {
            @Override
            protected void onSuccess(Result<GetSmsCodeResp> resp) {
                pb_loadding.setVisibility(View.GONE);
                ll_send_code.setVisibility(View.GONE);
                ll_recv_code.setVisibility(View.VISIBLE);
                tv_tel.setText(et_account.getText().toString());
                ToastUtils.showLong(mContext, resp.getMessage());
                GetSmsCodeResp data = resp.getData();
                mCountDownNum = Integer.parseInt("60");
                tvGetCode.setText(String.format(getString(R.string.sms_code_format), "60"));
                // The first tick is sent immediately, so the label shows 60 again at once before
                // counting down each second.
                mHandler.sendEmptyMessage(HANDLER_COUNTDOWN_SMS_CODE);
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                pb_loadding.setVisibility(View.GONE);
                tvGetCode.setEnabled(true);
                ToastUtils.showLong(mContext, msg);
            }
        });
    }


    /**
     * Each tick shows the current value and then decrements; from 60 the label shows 60 down to 0,
     * and after 0 the value becomes -1, which enables the button with the retry text.
     */
    private int mCountDownNum;
    private final int HANDLER_COUNTDOWN_SMS_CODE = 1;
    /**
     * Created during field initialization without an explicit Looper, so it binds to the thread
     * that constructs the activity.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == HANDLER_COUNTDOWN_SMS_CODE) {
                tvGetCode.setText(String.format(getString(R.string.sms_code_format), String.valueOf(mCountDownNum--)));
                if (mCountDownNum < 0) {
                    tvGetCode.setEnabled(true);
                    tvGetCode.setText("重新获取");
                    return true;
                } else {
                    mHandler.sendEmptyMessageDelayed(HANDLER_COUNTDOWN_SMS_CODE, 1000);
                }
            }
            return false;
        }
    });

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the callback does not update the button after the activity is
        // destroyed.
        mHandler.removeMessages(HANDLER_COUNTDOWN_SMS_CODE);
    }

    /**
     * Every outcome, success with or without data and failure, calls initHx and then getImToken;
     * only a response with data replaces MyApplication.imConfigData first.
     */
    void getImConfig() {
        Log.e(TAG, "获取环信IM配置信息");
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<IMConfigInfo>> call = requestService.getConfig4IM();
        call.enqueue(new MyCallback<Result<IMConfigInfo>>(getApplicationContext()) {
            @Override
            protected void onSuccess(Result<IMConfigInfo> resp) {
                Log.e(TAG, "获取环信IM配置成功");
                if (null != resp && null != resp.getData()) {
                    Log.e(TAG, "appKey: " + resp.getData().getAppKey());
                    Log.e(TAG, "restServer: " + resp.getData().getRestServer());
                    Log.e(TAG, "getChatServer: " + resp.getData().getChatServer());
                    Log.e(TAG, "getChatPort: " + resp.getData().getChatPort());
                    Log.e(TAG, "数据不为空...<使用当前接口返回的配置>");
                    MyApplication.imConfigData = resp.getData();
                    MyApplication.getInstance().initHx();
                    getImToken();
                } else {
                    Log.e("MyApplication", "数据为空...<使用默认配置>");
                    MyApplication.getInstance().initHx();
                    getImToken();
                }
            }

            @Override
            protected void onFail(String msg, int errorCode) {
                Log.e(TAG, "获取环信IM配置失败");
                MyApplication.getInstance().initHx();
                getImToken();
            }

            @Override
            public void onTokenOut() {

            }
        });
    }

    /**
     * Uses a plain Retrofit Callback rather than MyCallback, so a failure or a response without
     * body data is silently ignored and no IM login is attempted.
     */
    void getImToken() {
        Log.e(TAG, "getImToken");
        RequestService requestService = RetrofitFactory.getInstance(this).create(RequestService.class);
        Call<Result<ChatTokenBean>> call = requestService.getImTokenUsingGET();
        call.enqueue(new Callback<Result<ChatTokenBean>>() {
            @Override
            public void onResponse(Call<Result<ChatTokenBean>> call, Response<Result<ChatTokenBean>> response) {
                if (response.body() != null && response.body().getData() != null) {
                    //保存聊天信息接口返回的漫游开关值
                    SPUtils.save("ovu_im_roam", response.body().getData().getRoamMsg());
                    SPUtils.save("userName", response.body().getData().getUserName());
                    SPUtils.save("organLongName", response.body().getData().getImRelation().getOrganLongName());
                    Log.e(TAG, "IM漫游开关：" + response.body().getData().getRoamMsg());
                    loginToServer(response.body().getData());
                }
            }

            @Override
            public void onFailure(Call<Result<ChatTokenBean>> call, Throwable t) {

            }
        });
    }


    /**
     * Logs into the IM server with the token's user name and access token, and marks IMUtil as
     * logged in on success.
     */
    void loginToServer(ChatTokenBean resp) {
        Log.e(TAG, "尝试登录IM");
        EMClient.getInstance().loginWithToken(resp.getUserName(), resp.getAccessToken(), new EMCallBack() {
            @Override
            public void onSuccess() {
                Log.e(TAG, "====onSuccess========");
                IMUtil.imLoginSuccess = true;
                Log.e(TAG, "\uD83D\uDE80...>>>...IM登录成功，更新IM登录状态值~!@");
                // Roaming messages are fetched only when the im_get_local flag is not set and the
                // token's roam switch equals "on".
                if (!SPUtils.getBooleanNotClear("im_get_local")) {  //需要从IM服务器拉取消息漫游
                    Log.e(TAG, "需要从IM服务器拉取消息漫游~!@");

                    String imIsRoam = resp.getRoamMsg();
                    if (imIsRoam != null && TextUtils.equals("on", imIsRoam)) {
                        Log.e(TAG, "已开启消息漫游~!@");
                        // The fetch is posted to the main looper so it starts on the main thread
                        // whichever thread runs this callback.
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.e(TAG, "开始拉取消息漫游~!@");
                                IMUtil.INSTANCE().asyncFetchConversationsFromServer();
                            }
                        });
                    } else {
                        Log.e(TAG, "未开启消息漫游~!@");
                    }

                } else {
                    Log.e(TAG, "无需从IM服务器拉取消息漫游~!@");
                }
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG, "登录IM onError code: " + code + ", msg: " + error);
                // An error while the client already reports logged in is treated as success for
                // the flag, but roaming messages are not fetched on this path.
                if (IMUtil.INSTANCE().isLoggedIn()) {
                    IMUtil.imLoginSuccess = true;
                    Log.e(TAG, "\uD83D\uDE80...>>>...IM登录成功（之前已经登录成功，重复登录会报错），更新IM登录状态值~!@");
                }
            }
        });
    }
}
