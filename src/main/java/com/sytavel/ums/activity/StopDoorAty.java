/*
 * Hosts three door-opening tabs in a view pager: Bluetooth, QR code and dynamic password. A scan
 * icon in the title opens CaptureActivity. A scanned string is wrapped into nested JSON by
 * returnJson and sent by openQRCode to open the door. If no project is selected, the screen shows
 * a notice, waits 500 ms and opens project selection with isJump set. onResume then either
 * finishes or builds the tabs. Each tab fragment gets a reference back to this activity, and the
 * Bluetooth lock helper is shared through getLockHelper.
 */
package com.sytavel.ums.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;

import com.sytavel.R;
import com.sytavel.base.baseview.BaseCommAty;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagehome.SelectProjectNewActivity2;
import com.sytavel.ums.blue.QrCodeModel;
import com.sytavel.ums.fragment.BlueOpenDoorFrg;
import com.sytavel.ums.fragment.DycodeOpenDoorFrg;
import com.sytavel.ums.fragment.QrCodeOpenDoorFrg;
import com.sytavel.ums.session.Session;
import com.sytavel.ums.util.LockHelper;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.PagerSliding.APSTSViewPager;
import com.elvivia.lib_comview.view.PagerSliding.AdvancedPagerSlidingTabStrip;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 智能开门
 */

public class StopDoorAty extends BaseCommAty {

    /**
     * These fields are assigned by StopDoorAty_ViewBinding, which is why they are not private.
     */
    @BindView(R.id.id_comm_pager_tab) AdvancedPagerSlidingTabStrip mCircleTab;
    @BindView(R.id.id_comm_viewpager) APSTSViewPager mCricleVp;
    private CircleVpAdapter mCircleVpAdapter;

    /**
     * title
     */
    public static final String[] titles = {"蓝牙开门", "二维码开门", "动态密码开门"};
    /**
     * Created in initView. getLockHelper recreates it if it is null.
     */
    private LockHelper lockHelper;
    /**
     * onActivityResult matches this code to recognise results from the scanner.
     */
    public static final int REQUEST_CODE = 1000;

    @Override
    public View loadView(LayoutInflater inflater, View view) {
        return super.loadView(inflater, inflater.inflate(R.layout.aty_stop_door, null, false));
    }

    @Override
    public void initView() {
        lockHelper = new LockHelper(aty);
        setTitleText("智能开门");
        // Opens the scanner for a result; the answer comes back in onActivityResult under
        // REQUEST_CODE.
        setTitleIcon(R.drawable.ic_scan_code, false, view -> {
            startActivityForResult(new Intent(aty, CaptureActivity.class), REQUEST_CODE);
            overridePendingTransitionEnter();
        });


        // With no project id, the tabs are not built here. The user is sent to project selection,
        // and onResume decides what happens on return.
        if (StringUtils.isEmpty(Session.getProjectId())) {
            SVProgressHUD.showInfoWithStatus(aty, "您还没有选择项目，请去选择项目后再来操作");
            // After the 500 ms delay the notice has been visible. isJump is set only when the
            // redirect actually runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isJump = true;
                    Intent intent = new Intent(aty, SelectProjectNewActivity2.class);
                    intent.putExtra("key_title", "门禁");
                    showActivity(aty, intent);
                }
            }, 500);

        } else {
            initTab();
        }
    }

    /**
     * Stays false until the redirect, so onResume re-checks the project only after returning from
     * selection.
     */
    private boolean isJump ;
    @Override
    protected void onResume() {
        super.onResume();
        StatusBarUtil.setStatusBarColor(aty,R.color.bk);
        SVProgressHUDDismiss();
        // After a redirect, an empty project id closes the screen; otherwise the tabs are built.
        // isJump is never reset, so each later resume rebuilds the pager adapter.
        if(isJump){
            if (StringUtils.isEmpty(Session.getProjectId())){
                finish();
            }else {
              initTab();
            }
        }
    }

    /**
     * 蓝牙锁
     *
     * @return
     */
    public LockHelper getLockHelper() {
        // Lazily creates the helper, so callers always receive a non-null instance.
        if (lockHelper == null) lockHelper = new LockHelper(aty);
        return lockHelper;
    }

    public void initTab() {
        mCircleTab.setShouldExpand(true);
        // With three pages, a limit of 3 keeps every tab's fragment alive while switching.
        mCricleVp.setOffscreenPageLimit(3);
        mCircleVpAdapter = new CircleVpAdapter(getSupportFragmentManager());
        mCricleVp.setAdapter(mCircleVpAdapter);
        mCircleTab.setViewPager(mCricleVp);
    }

    /**
     * Flag 1 means the call came from a scan, so success shows a door-opened message. For flag 2
     * only the loading text differs, and success shows nothing here.
     */
    private void openQRCode(String qr, int flag) {
        // int falg  1:扫码进来页面 2:上传生成动态二维码地址,用来打开二维码页面
        if (flag == 1) {
            onLoadingStatus((IViewController) aty, false, 1000, 1000, "正在开门");
        } else {
            onLoadingStatus((IViewController) aty, false, 1000, 1000, "正在生成二维码图片");
        }
        RetrofitFactory.getInstance(aty)
                .create(RequestService.class)
                .openQRCode(SPUtils.get("token"), qr, "true")
                .enqueue(new MyCallback<Result<QrCodeModel>>(aty) {
                    @Override
                    protected void onSuccess(Result resp) {

                        if (flag == 1) {
                            SVProgressHUD.showSuccessWithStatus(aty, "开门成功");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {
                        // On failure the loading status is replaced with a failure message that
                        // matches the flag.
                        if (flag == 1) {
                            onLoadingStatus((IViewController) aty, false, 1002, 1002, "开门失败");
                        } else {
                            onLoadingStatus((IViewController) aty, false, 1002, 1002, "生成二维码图片失败");
                        }
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result_type 1 carries the scanned text and 2 reports a failed scan; other values are
        // ignored. A null Intent, such as after cancelling, is ignored.
        if (requestCode == REQUEST_CODE) {
            //处理扫描结果（在界面上显示）
            if (null != data) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");

                    // An empty scan asks the user to scan again and sends no request.
                    if(StringUtils.isEmpty(result)){
                        ToastUtils.show(aty,"请重新扫描");
                    }else {
                        openQRCode(returnJson(result), 1);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    ToastUtils.show(aty,"扫描二维码失败");
                }
            }
        }
    }

    /**
     * 构造二维码参数
     *
     * @param result
     * @return
     */
    public String returnJson(String result) {
        // Builds a payload like {"deviceOsType":"02","data":{"appType":"2","parkId":<project
        // id>,"device":{"deviceQrMac":"ABC","isFrontScan":"1"}}} for the scanned value "ABC".
        try {
            /**
             * 装载外面大括号
             */
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceOsType", "02");

            /**
             * 下面一层
             */
            JSONObject jsonObject1 = new JSONObject();
            jsonObject1.put("appType", "2");
            jsonObject1.put("parkId", Session.getProjectId());

            /**
             * 装载设备二维码
             */
            JSONObject jsonDevice = new JSONObject();
            jsonDevice.put("deviceQrMac", result);
            jsonDevice.put("isFrontScan", "1");

            jsonObject1.put("device", jsonDevice);

            jsonObject.put("data", jsonObject1);

            // Removes every backslash, so an escaped "\/" becomes "/". It also removes every
            // space, including spaces inside the scanned value: "A B" is sent as "AB".
            return jsonObject.toString().replaceAll("\\\\","").trim().replaceAll(" ","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only if a JSONException occurs; the empty string is then sent as the QR
        // argument.
        return "";
    }


    @Override
    public <T> void updateViewWithTag(T data, String TAG) {
        // A null result is ignored. Only the "qr_code_open" tag shows the door-opened message.
        if (null == data) return;
        if (TextUtils.equals(TAG, "qr_code_open")) {
            SVProgressHUD.showSuccessWithStatus(aty, "开门成功");
        }

    }

    public void toLoginAct(boolean isneedcallback) {
        // A public pass-through to the base class login jump.
        toLoginActBase(isneedcallback);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the lock helper after the base teardown.
        lockHelper.onDestroy();
    }

    /**
     * Position 0 gives the Bluetooth fragment and 1 the QR fragment; any other position gives the
     * dynamic-password fragment. Each new fragment gets this activity through its setter.
     */
    private class CircleVpAdapter extends FragmentStatePagerAdapter {

        public CircleVpAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                BlueOpenDoorFrg blueLockFrg = BlueOpenDoorFrg.newInstance();
                blueLockFrg.setmStopDoorAty(StopDoorAty.this);
                return blueLockFrg;
            } else if (position == 1) {
                QrCodeOpenDoorFrg qrCodeFrg = QrCodeOpenDoorFrg.newInstance();
                qrCodeFrg.setmStopDoorAty(StopDoorAty.this);
                return qrCodeFrg;
            } else {
                DycodeOpenDoorFrg dycodeOpenDoorFrg = DycodeOpenDoorFrg.newInstance();
                dycodeOpenDoorFrg.setmStopDoorAty(StopDoorAty.this);
                return dycodeOpenDoorFrg;
            }

        }

        @Override
        public int getCount() {
            // The page count comes from titles, so titles and the branches in getItem must stay in
            // the same order.
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }

    @Override
    public boolean hasDataInPage() {
        // Always reports that the page has data.
        return true;
    }
}
