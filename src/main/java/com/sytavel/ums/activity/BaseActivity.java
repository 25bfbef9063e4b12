/*
 * Base for the app's activities. onCreate fixes the startup order and calls the abstract hooks in
 * turn: setupActivityComponent, initLayout, view binding, initView, initData and initListener, so
 * subclasses only fill in those steps. It records the activity in the shared ActivityManager on
 * create and finishes it there on destroy. It also swaps in a skinnable AppCompat delegate and
 * offers slide transitions plus a login shortcut that uses them.
 */
package com.sytavel.ums.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.app.SkinAppCompatDelegateImpl;

import butterknife.ButterKnife;

import cn.finalteam.toolsfinal.ActivityManager;

import com.sytavel.R;
import com.sytavel.login.LoginActivity;
import com.umeng.message.PushAgent;

import org.reactivestreams.Subscription;

/**
 * 功能: 所有activity的基类
 */
public abstract class BaseActivity extends AppCompatActivity {
    public String TAG; // 当前类名称
    public String DETAILTAG; // 当前类包名+类名
    public Context mContext; // 上下文
    public Activity mActivity;
    public LayoutInflater inflater; // 布局填充器

    public Subscription subscription;

    // 支持换肤功能
    @Override
    public AppCompatDelegate getDelegate() {
        // Every getDelegate call goes through the skin library, so AppCompat view inflation for
        // this activity uses its delegate.
        return SkinAppCompatDelegateImpl.get(this, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 初始化组件 -- 保留此顺序
        setupActivityComponent();

        // 设置全局配置
        TAG = getActName(); // 当前activity名
        // These fields are set only after setupActivityComponent has run, so that hook must not
        // rely on mContext, mActivity, inflater or TAG.
        inflater = getLayoutInflater();
        mActivity = this;
        mContext = this;

        //将状态栏改为深色模式
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // On API 23 and later this requests dark status bar icons and lays content out behind
            // the status bar; older versions keep the default.
            mActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        // 第一步 -- initLayout()中可处理setContentView之前的逻辑
        initLayout();

        // 第二步
        ButterKnife.bind(this); // 在setContentView与initView()之间调用
        // Registered after binding and before initView; onDestroy passes this same instance back
        // to the manager.
        ActivityManager.getActivityManager().addActivity(mActivity);
        // 第三步
        initView(savedInstanceState);
        // 第四步
        initData();
        // 第五步
        initListener();

        // 友盟推送
        PushAgent.getInstance(this).onAppStart();
    }

    public abstract void setupActivityComponent();

    public abstract void initLayout();

    /**
     * 初始化view控件、实例化Menu等
     */
    public abstract void initView(Bundle savedInstanceState);

    public abstract void initData();

    public abstract void initListener();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityManager.getActivityManager().finishActivity(mActivity);
    }

    //物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-press event finishes the activity and is consumed. Repeats while the
        // key is held, and all other keys, return false.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return false;
    }
    /**
     * 获取类名
     */
    public String getActName() {
        return getClass().getSimpleName();
    }

    /**
     * 获取类名包名
     */
    public String getActDetailName() {
        return getClass().getName();
    }

    // 切换页面动画
    public void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void overridePendingTransitionOut() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 检查给定引用是否为空，为空时抛出NullPointerException
     */
    public static <T> T checkNotNull(T reference) {
        // Throws an exception with no message when the reference is null; otherwise it returns the
        // same reference so the check can be used inline.
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * 登录
     * @param needCallback 是否需要回调
     */
    public void toLoginActBase(boolean needCallback) {
        Intent intent = new Intent(mContext, LoginActivity.class);
        // The flag travels under the key "needcallback", and the slide-in animation is applied
        // right after the start.
        intent.putExtra("needcallback", needCallback);
        startActivity(intent);
        overridePendingTransitionEnter();
    }
}
