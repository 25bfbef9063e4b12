/*
 * Settings screen that shows the installed version name and handles taps on four rows: password
 * settings, an account-info screen chosen by the stored user type, a hidden ten-tap counter on the
 * version row, and logout. Logout is a server call. Only when it succeeds does the screen open
 * login, finish itself, post the event_close_home string on the default EventBus and clear the
 * stored cookie set. A failed logout shows the server message and keeps the user here. The screen
 * also finishes when it receives the event_close_settings string.
 */
package com.sytavel.mine;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.LogoutReq;
import com.sytavel.http.service.RequestService;
import com.sytavel.login.LoginActivity;
import com.sytavel.utils.SPUtils;

import de.greenrobot.event.EventBus;
import retrofit2.Call;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Number of taps on the version row that must fall inside DURATION before the hidden toast is
     * shown.
     */
    private final int COUNTS = 10;
    private final long DURATION = 2000; //  连击时间间隔
    /**
     * Rolling window holding the uptime of the last COUNTS taps, oldest at index 0 and newest at
     * the end. It starts as all zeros, which are far in the past once the device has been up
     * longer than DURATION.
     */
    private long[] mHint = new long[COUNTS];    // 用于存放点击事件的数组

    private TextView tvVersionCode;
    private LinearLayout llPwdSettings;
    private LinearLayout llAccountInfo;
    private LinearLayout llExit;
    private LinearLayout ll_version;


    @Override
    protected void initView() {
        tvVersionCode = (TextView) findViewById(R.id.tv_version_code);
        llPwdSettings = (LinearLayout) findViewById(R.id.ll_pwd_settings);
        llAccountInfo = (LinearLayout) findViewById(R.id.ll_account_info);
        llExit = (LinearLayout) findViewById(R.id.ll_exit);
        ll_version = (LinearLayout) findViewById(R.id.ll_version);
    }

    @Override
    protected void initTitle() {
        tvTitle.setText("设置");
    }

    @Override
    protected void initData() {
        // The version text comes from the package info returned by getPackageInfo, not from a
        // resource string.
        String versionName = getPackageInfo(this).versionName;
        tvVersionCode.setText(versionName);

        initListener();
    }

    private void initListener() {
        llPwdSettings.setOnClickListener(this);
        llAccountInfo.setOnClickListener(this);
        llExit.setOnClickListener(this);
        ll_version.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_pwd_settings:
                startActivity(new Intent(this, PwdSettingActivity.class));
                break;
            case R.id.ll_account_info:
                // The stored user_type decides which screen opens. Only the values 1, 2 and 3 are
                // handled; a missing or other value makes the tap do nothing.
                if ("2".equals(SPUtils.get("user_type"))) {// 企业账户
                    startActivity(new Intent(this, CompyAccountInfoActivity.class));
                } else if ("1".equals(SPUtils.get("user_type"))) {//个人账户
                    startActivity(new Intent(this, PersonalAccountInfoActivity.class));
                } else if ("3".equals(SPUtils.get("user_type"))) {//员工账户
                    startActivity(new Intent(this, StaffAccountInfoActivity.class));
                }

                break;
            case R.id.ll_version:
                countClick();
                break;
            case R.id.ll_exit:
                httpLogout();
                break;

        }
    }

    /**
     * 统计点击数
     */
    private void countClick() {

        // Shifts every timestamp one slot toward index 0, dropping the oldest and freeing the last
        // slot for this tap.
        System.arraycopy(mHint, 1, mHint, 0, mHint.length - 1);//数组拷贝
        mHint[mHint.length - 1] = SystemClock.uptimeMillis();// 开机到现在的毫秒数
        // Index 0 now holds the tap from COUNTS taps ago. For example, first tap at 5000 ms and
        // tenth at 6800 ms: 5000 >= 6800 - 2000 = 4800, so the toast shows. A tenth tap at 7100 ms
        // gives 5000 < 5100, so nothing happens until later taps bring the window within 2000 ms.
        if (mHint[0] >= (SystemClock.uptimeMillis() - DURATION)) {
            Toast.makeText(this, "http://www.demo-site.example/", Toast.LENGTH_SHORT).show();
            // Resetting to zeros means the toast needs ten fresh taps again rather than firing on
            // every following tap.
            mHint = new long[COUNTS];
        }
    }

    private void httpLogout() {
        RequestService requestService = RetrofitFactory.getInstance().create(RequestService.class);
        LogoutReq logoutReq = new LogoutReq();
        Call<Result<Void>> call = requestService.logout(logoutReq);
        call.enqueue(new MyCallback<Result<Void>>(mContext) {
            @Override
            protected void onSuccess(Result<Void> result) {
                // Login is started before finishing, so the task is not left empty. The close
                // event is then posted and the stored cookies are cleared, so the next session
                // does not resend them.
                startActivity(new Intent(mContext, LoginActivity.class));
                finish();
                EventBus.getDefault().post("event_close_home");
                SPUtils.putStringSet("pref_cookies", null);
            }

            @Override
            protected void onFail(String message, int code) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onEventMainThread(String event) {
        if ("event_close_settings".equals(event)) {
            finish();
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_settings;
    }
}
