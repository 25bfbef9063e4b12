/*
 * Shows one full-screen startup ad image for about three seconds, then moves on to login or home.
 * The image URL, the ad's H5 link and the service URL come from stored preferences, and a missing
 * image falls back to a bundled drawable chosen by app name. A Timer counts down the label on the
 * skip text while a Handler runnable navigates after 3000 ms; skipping, finishing and destroying
 * set isCancelled and stop the timer. Tapping the ad when it has a link opens the H5 page and sets
 * isBack, so returning to this screen continues to login or home.
 */
package com.sytavel.login;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.sytavel.HomeActivity;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseActivity;
import com.sytavel.bean.AllService;
import com.sytavel.utils.SPUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StartupAdvActivity2 extends BaseActivity implements View.OnClickListener {

    private ImageView iv_adv;
    private TextView tv_right_now;
    private boolean isGif;
    private String photo;
    private String appH5Url;
    private String appServiceUrl;
    private String parkName;
    private Handler handler;
    private Runnable runnable;

    @Override
    protected int getContentView() {
        // Sets the full-screen window flag as a side effect of supplying the layout, hiding the
        // status bar for the ad.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        return R.layout.activity_startup_adv2;
    }

    @Override
    protected void initView() {
        iv_adv = findViewById(R.id.iv_adv);
        tv_right_now = findViewById(R.id.tv_right_now);

        // timer and task are field initializers, so they exist here. The first tick comes after 1
        // s and then one every second. From secondsLeft 3 the label shows "(2秒)", then "(1秒)", then
        // plain text at 0. At -1 the timer is cancelled and the button hidden.
        timer.schedule(task, 1000, 1000);        // timeTask

        // The Handler is created on the thread that runs initView, so the runnable later runs on
        // that same thread.
        handler = new Handler();
        runnable = new Runnable() {
            @Override
            public void run() {
                // isCancelled is set once the user has left another way (skip, an ad tap with a link,
                // or finish), so this delayed runnable does not navigate a second time.
                if (!isCancelled) {
                    startLoginOrHome();
                }
            }
        };
        // 3000 ms matches the three-second countdown that starts at secondsLeft 3.
        handler.postDelayed(runnable, 3000);
    }

    @Override
    protected void initData() {
        photo = SPUtils.get("photo");
        appH5Url = SPUtils.get("appH5Url");
        appServiceUrl = SPUtils.get("appServiceUrl");
        parkName = SPUtils.get("park_name");
        isGif = SPUtils.getBoolean("isGif");

        // Both branches show a default drawable when no photo is stored; they differ only in how
        // the network image is loaded.
        if (isGif) {
            if (StringUtils.isEmpty(photo)) {
                if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                    iv_adv.setImageDrawable(getResources().getDrawable(com.sytavel.R.drawable.wellcome_default2));//删除的显示广告，然后显示默认的大集团图
                } else {
                    iv_adv.setImageDrawable(getResources().getDrawable(com.sytavel.R.drawable.wellcome_default));//删除的显示广告，然后显示默认的大集团图
                }
                LogUtils.LogD("showAdvImg", "没开定位，静态图，显示默认集团图");
            } else {//管理员换广告了
                // 获取配置对象 缓存赋值。
                RequestOptions options = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA);
                // Glide.with(this) ties the load to this activity's lifecycle.
                Glide.with(this)
                        .load(photo).apply(options)
                        .into(iv_adv);
                LogUtils.LogD("showAdvImg", "显示网络动态图:" + photo);
            }
        } else {
            if (StringUtils.isEmpty(photo)) {
                if (MyApplication.APP_NAME.equals("智慧双创") || MyApplication.APP_NAME == "智慧双创") {
                    iv_adv.setImageDrawable(ContextCompat.getDrawable(mContext, com.sytavel.R.drawable.wellcome_default2));//删除的显示广告，然后显示默认的大集团图
                } else {
                    iv_adv.setImageDrawable(ContextCompat.getDrawable(mContext, com.sytavel.R.drawable.wellcome_default));//删除的显示广告，然后显示默认的大集团图
                }
                LogUtils.LogD("showAdvImg", "没开定位，动态图，显示默认集团图");
            } else {
                Glide.with(this)
                        .load(photo)
                        .into(iv_adv);
                LogUtils.LogD("showAdvImg", "显示网络静态图:" + photo);
            }
        }
        initListener();
    }

    private void initListener() {
        iv_adv.setOnClickListener(this);
        tv_right_now.setOnClickListener(this);
    }

    /**
     * isCancelled guards the delayed runnable; isBack tells onResume to continue once the user
     * comes back after tapping the ad.
     */
    private boolean isCancelled = false;
    private boolean isBack = false;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_adv:
                // Any ad tap sets isBack, so the next onResume goes on to login or home. Without a
                // link isCancelled stays false and the 3 s runnable still fires.
                isBack = true;
                if (!StringUtils.isEmpty(appH5Url)) {
                    isCancelled = true;
                    timer.cancel();
                    task.cancel();
                    LogUtils.LogD("showAdvImg", "跳转H5:" + appH5Url);
                    toH5Page();
                } else {
                    isCancelled = false;
                    LogUtils.LogD("showAdvImg", "没有可跳转H5:");
                }
                break;
            case R.id.tv_right_now:
                // The skip tap stops the countdown and neutralises the pending runnable before
                // navigating, so only this path moves on.
                isCancelled = true;
                timer.cancel();
                task.cancel();
                startLoginOrHome();
                break;
            default:
                break;
        }
    }

    @Override
    protected void initTitle() {

    }

    private int secondsLeft = 3;
    Timer timer = new Timer();

    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // A TimerTask runs on the Timer's background thread, so the label update is posted to
            // the UI thread.
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    secondsLeft--;
                    if (secondsLeft > 0) {
                        tv_right_now.setText("立即进入(" + secondsLeft + "秒)");
                    }
                    if (secondsLeft == 0) {
                        tv_right_now.setText("立即进入");
                    }
                    if (secondsLeft < 0) {
                        // Cancelling the Timer stops further ticks, because this task is scheduled
                        // only on this timer.
                        timer.cancel();
                        tv_right_now.setVisibility(View.GONE);
                    }
                }
            });
        }
    };

    private void startLoginOrHome() {
        Log.d("DDW", "startLoginOrHome : PARK_USER_ID = " + SPUtils.get("park_user_id"));
        // A null or empty stored user id goes to login, otherwise home, with the same slide-in
        // animation either way.
        if (TextUtils.isEmpty(SPUtils.get("park_user_id"))) {
            startActivity(new Intent(mContext, LoginActivity.class));
            overridePendingTransition(R.anim.dialog_slide_right_enter,
                    R.anim.dialog_slide_right_exit);
        } else {
            startActivity(new Intent(mContext, HomeActivity.class));
            overridePendingTransition(R.anim.dialog_slide_right_enter,
                    R.anim.dialog_slide_right_exit);
        }
        // finish also sets isCancelled and cancels the timer, so the pending runnable does nothing
        // afterwards.
        finish();
    }

    private void toH5Page() {
        // Hands the stored service URL and H5 link to AllService with the title 详情.
        new AllService(mContext).toNextPageByAppUrl(1, appServiceUrl, "详情", appH5Url);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String eventStr) {
        if ("event_startup_adv3_finish".equals(eventStr)) {
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // isBack is set only by an ad tap, so the first resume after launch does nothing; a resume
        // after the tap, such as returning from the H5 page, navigates and finishes.
        if (isBack)
            startLoginOrHome();
    }


    @Override
    public void finish() {
        super.finish();
        isCancelled = true;
        if (timer != null) {
            timer.cancel();
        }
        if (task != null) {
            task.cancel();
        }
    }

    @Override
    public void onDestroy() {
        // Cancels again in case the activity is destroyed without finish being called, since
        // repeated Timer.cancel calls have no effect; removing the callbacks drops the runnable if
        // it has not run yet.
        isCancelled = true;
        timer.cancel();
        task.cancel();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }
}
