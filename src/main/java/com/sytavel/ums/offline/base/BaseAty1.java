/*
 * Abstract base activity that puts a subclass's page inside a shared title-bar layout, runs a
 * fixed setup order, and turns loading-status codes into progress-HUD messages. onCreate inflates
 * aty_base1 and adds the view from loadView to its content frame. It then binds the title-bar
 * fields, creates and attaches the presenter, and calls initView and initData; the hooks it calls
 * are empty here for subclasses to override. onLoadingStatus either hands work to a view's
 * handlerByPage or shows a HUD. A tap outside the focused EditText hides the soft keyboard.
 */
package com.sytavel.ums.offline.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sytavel.R;
import com.sytavel.login.LoginActivity;
import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.impl.I_SkipActivity;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

public abstract class BaseAty1 extends AppCompatActivity implements IViewController, I_SkipActivity {
    /**
     * These three fields are filled by ButterKnife.bind in onCreate, so the title helpers below
     * must not be called before that point.
     */
    @BindView(R.id.id_titlebar_back_txt)
    Button mTitleBarBackTxt;
    @BindView(R.id.id_titlebar_title_txt)
    TextView mTitleTxt;
    @BindView(R.id.id_titlebar_right_txt)
    TextView mTxtRight;
    private FrameLayout mFrameContent;


    /**
     * Set to this in onCreate; onLoadingStatus returns early while it is null.
     */
    public Activity aty;

    protected IPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so an override here cannot reach any view yet.
        setupActivityComponent();
        aty = this;
        setContentView(R.layout.aty_base1);
        mFrameContent = (FrameLayout) findViewById(R.id.id_base_content_ll_1);
        View view = loadView(getLayoutInflater());

        // The one-argument loadView is tried first. The fallback passes null as viewTemp, which
        // the default overload returns unchanged, so without an override no page view is added.
        if (null == view) {
            view = loadView(getLayoutInflater(), null);
        }
        if (view != null) {
            LogUtils.LogD("huang", "111111111111111");
            if (mFrameContent != null) {
                mFrameContent.addView(view);
                LogUtils.LogD("huang", "2222222222222");
            } else {
                LogUtils.LogD("huang", "33333333333");
            }
        } else {
            LogUtils.LogD("huang", "44444444444444");
        }


        // Binding comes after the page view is added, so the title-bar ids from aty_base1 are in
        // the hierarchy when they are looked up.
        ButterKnife.bind(this);
        initPresenter();
        // A presenter is attached only if initPresenter assigned one, and this happens before
        // initView and initData, so both can use it.
        if (null != presenter)
            presenter.attachView(this);
        initView();
        initData();

    }

    public void finishLeftText(View.OnClickListener onClickListener) {
        mTitleBarBackTxt.setVisibility(View.VISIBLE);
        mTitleBarBackTxt.setOnClickListener(onClickListener);
    }

    protected TextView setTitleText(String titleText) {
        return setTitleText(titleText, null);
    }

    /**
     * A null listener makes the title non-clickable, and any earlier listener stays set. The
     * TextView is returned so the caller can style it further.
     */
    protected TextView setTitleText(String titleText, View.OnClickListener listener) {
        mTitleTxt.setVisibility(View.VISIBLE);
        mTitleTxt.setText(titleText);
        if (null != listener) {
            mTitleTxt.setClickable(true);
            mTitleTxt.setOnClickListener(listener);
        } else {
            mTitleTxt.setClickable(false);
        }
        return mTitleTxt;
    }

    /**
     * Works like setTitleText but on the right-hand text; it is public, unlike the title setters.
     */
    public TextView setTitleRight(String titleText, View.OnClickListener listener) {
        mTxtRight.setVisibility(View.VISIBLE);
        mTxtRight.setText(titleText);
        if (null != listener) {
            mTxtRight.setClickable(true);
            mTxtRight.setOnClickListener(listener);
        } else {
            mTxtRight.setClickable(false);
        }
        return mTxtRight;
    }

    @Override
    public void setupActivityComponent() {

    }

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater) {
        return null;
    }

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater, View viewTemp) {
        return viewTemp;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public <T> void updateViewWithTag(T mObject, String mTag) {

    }

    @Override
    public <T> void updateViewWithLoadMore(T mObject, boolean mHasmore, String mTag) {

    }

    @Override
    public <T> void updateViewWithLoadMore(T mObject, boolean mHasmore, String mTag, boolean isOneTime, int mPage) {

    }

    /**
     * 关闭当前正在显示的加载框
     */
    public void SVProgressHUDDismiss() {
        // Checks isShowing first, so it can be called when no HUD is up.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
    }

    @Override
    public void handlerByPage(int loadingStatus, int flag, boolean isNeedLoading, int pageIndex, String mTag) {

    }

    @Override
    public void handlerByPage(int loadingStatus, int flag, boolean isNeedLoading, String mTag) {

    }

    @Override
    public boolean hasDataInPage() {
        return false;
    }

    /**
     * 根据加载状态关闭加载框，交给页面处理或弹出对应的提示
     */
    @Override
    public void onLoadingStatus(final IViewController mView, final boolean isNeedLoading, final int loadingStatus, final int flag, final String mTag) {
        // The work is posted with runOnUiThread, so callers on any thread can report status. Every
        // known code first dismisses the HUD. If hasDataInPage() is true, isNeedLoading is set and
        // mView is non-null, it delegates with isNeedLoading false; otherwise a non-empty tag
        // becomes the HUD text. Example: code 1001 with the default hasDataInPage() false,
        // isNeedLoading true and a view gives a dismissed HUD and a call to
        // mView.handlerByPage(1001, flag, false, tag). Codes not listed do nothing.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            if (aty == null) return;
            switch (loadingStatus) {
                case 1000:
                    if (aty!=null)
                    	SVProgressHUDDismiss();
                    // hasDataInPage() returns false in this class, so the HUD branches run only
                    // when a subclass overrides it.
                    if (hasDataInPage()) {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                        else if (!StringUtils.isEmpty(mTag)) {
                            // The HUD is skipped while the activity is finishing; break leaves the
                            // switch with nothing shown.
                            if (aty == null || isFinishing()) {
                                break;
                            }
                            SVProgressHUD.showWithStatus(aty, mTag);
                        }
                    } else {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                    }
                    break;
                case 1001:
                    if (aty!=null)
                    	SVProgressHUDDismiss();
                    if (hasDataInPage()) {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                        else if (!StringUtils.isEmpty(mTag)) {
                            if (aty == null || isFinishing()) {
                                break;
                            }
                            SVProgressHUD.showErrorWithStatus(aty, mTag);
                        }
                    } else {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                    }
                    break;
                case 1002:
                    if (aty!=null)
                    	SVProgressHUDDismiss();
                    if (hasDataInPage()) {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                        else if (!StringUtils.isEmpty(mTag)) {
                            if (aty == null || isFinishing()) {
                                break;
                            }
                            // This code already runs on the UI thread, and runOnUiThread runs the
                            // task at once there, so the error HUD appears just as it does for
                            // 1001.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    SVProgressHUD.showErrorWithStatus(aty, mTag);
                                }
                            });
                        }
                    } else {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                    }
                    break;
                case 1003:
                    if (aty!=null)
                    	SVProgressHUDDismiss();
                    if (hasDataInPage()) {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                        else if (!StringUtils.isEmpty(mTag)) {
                            if (aty == null || isFinishing()) {
                                break;
                            }
                            SVProgressHUD.showSuccessWithStatus(aty, mTag);
                        }
                    } else {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                        else if (!StringUtils.isEmpty(mTag)) {
                            // 1003 is the only code that shows a HUD when the page has no data. It
                            // shows a success HUD unless isShowing still reports one after the
                            // dismiss above.
                            if (aty == null || SVProgressHUD.isShowing(aty)) {
                                break;
                            } else {
                                SVProgressHUD.showSuccessWithStatus(aty, mTag);
                            }
                        }
                    }
                    break;
                case 1004:
                    if (aty!=null)
                    	SVProgressHUDDismiss();
                    if (hasDataInPage()) {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                        else if (!StringUtils.isEmpty(mTag)) {
                            if (aty == null || isFinishing()) {
                                break;
                            }
                            SVProgressHUD.showInfoWithStatus(aty, mTag);
                        }
                    } else {
                        if (isNeedLoading && mView != null)
                            mView.handlerByPage(loadingStatus, flag, false, mTag);
                    }
                    break;
            }
            }
        });

    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isNeedLoading, int loadingStatus, int flag, String mTag, boolean objectTemp) {

    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isNeedLoading, int loadingStatus, int flag, String mTag, boolean objectTemp, int pageIndex) {

    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        // The activity passed in is finished, not necessarily this one; it is finished right after
        // the new one is started.
        showActivity(aty, cls);
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Intent it) {
        showActivity(aty, it);
        aty.finish();
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
        showActivity(aty, cls, extras);
        aty.finish();
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
        Intent intent = new Intent();
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    @Override
    public void showActivity(Activity aty, Intent it) {
        aty.startActivity(it);
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
        Intent intent = new Intent();
        // The extras are added before the target class is set; the intent then starts an explicit
        // activity.
        intent.putExtras(extras);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    // 去登录页面：needcallback 原样交给登录页，本页随即关闭
    public void toLoginActBase(boolean isNeedCallBack) {
        Intent i = new Intent(aty, LoginActivity.class);
        i.putExtra("needcallback", isNeedCallBack);
        startActivity(i);
        // The slide transition is applied between starting the login page and finishing this one,
        // so it animates that switch.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        finish();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the keyboard is hidden when the tap lands outside the focused EditText,
        // and the event then takes the normal Activity path.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        // 必不可少，否则所有的组件都不会有TouchEvent了
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lies outside its bounds
     * in window coordinates. The comparisons are strict, so a touch on the border counts as
     * outside. Example: an EditText at (20,100) sized 200x50 covers 20<x<220 and 100<y<150, so a
     * tap at (50,300) returns true and a tap at (50,120) returns false. A null or non-EditText
     * focus returns false.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
