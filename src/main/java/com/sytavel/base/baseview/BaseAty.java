/*
 * Builds each screen from aty_base: the view from loadView goes into the content frame, and the
 * title bar above it is driven through the setTitle methods. onCreate runs setupActivityComponent,
 * installs the layout, adds the content, binds views, wires the back text, attaches the presenter
 * and then calls initView and initData. onDestroy undoes the presenter, the dialog and the
 * binding. The IViewController and I_SkipActivity callbacks are empty defaults or plain
 * startActivity calls. A touch outside the focused EditText hides the soft keyboard.
 */
package com.sytavel.base.baseview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytavel.R;
import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.impl.I_SkipActivity;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

/**
 * Base activity that puts a subclass's content into the frame of aty_base, below a shared title
 * bar (back text, title, right text or right icon). onCreate adds the content, binds the views
 * with ButterKnife, attaches the presenter, then calls initView and initData.
 */
public abstract class BaseAty extends AppCompatActivity implements IViewController, I_SkipActivity {

    /**
     * The title setters and finishLeftText use these views directly, so they must be set before
     * those methods are called.
     */
    public LinearLayout mRootViewLL;
    public TextView mTitleLeftTxt;
    public ImageView mLoginImg;
    public ImageView mScanImg;
    public TextView mTitleTxt;
    public LinearLayout mLinearSearch;
    public EditText mEditSearchKey;
    public TextView mTxtRight;
    public RelativeLayout mRightIconImg;
    public ImageView mRightImg;
    public ImageView mRightImg1;
    public ImageView mRightDotImg;
    /**
     * The title bar, for popups anchored below it.
     */
    public View mFrameTitle;

    /**
     * Frame in aty_base that receives the subclass's content view.
     */
    private FrameLayout mFrameContent;
    private Unbinder unbinder;

    /**
     * This activity; cleared in onDestroy.
     */
    public Activity aty;

    protected IPresenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the layout is set, so anything it prepares is ready for loadView and
        // initPresenter.
        setupActivityComponent();
        aty = this;
        setContentView(R.layout.aty_base);
        mFrameContent = (FrameLayout) findViewById(R.id.id_base_content_ll);
        mFrameTitle = findViewById(R.id.id_base_title_ll);
        // The one-argument loadView is asked first; a null answer falls back to loadView(inflater, null).
        View view = loadView(getLayoutInflater());
        // By default the two-argument form returns its second argument, so when neither form is
        // overridden, view stays null and the frame is left empty.
        if (view == null) {
            view = loadView(getLayoutInflater(), null);
        }
        if (view != null && mFrameContent != null) {
            // The content view fills the frame whatever layout params it came with.
            mFrameContent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT));
        }
        // Binding after the content is added lets ButterKnife reach views inside the content as
        // well as in the title bar.
        unbinder = ButterKnife.bind(this);
        // The back text closes the page unless finishLeftText sets another action.
        if (mTitleLeftTxt != null) {
            mTitleLeftTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The presenter is attached before initView and initData so both can use it.
        initPresenter();
        if (presenter != null) {
            presenter.attachView(this);
        }
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Steps run in this order: the presenter is detached, the loading dialog is closed,
            // the views are unbound, and super runs last.
            presenter.detachView();
        }
        SVProgressHUDDismiss();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        aty = null;
        super.onDestroy();
    }

    public void finishLeftText(View.OnClickListener onClickListener) {
        // Replaces the default finish action set in onCreate.
        mTitleLeftTxt.setVisibility(View.VISIBLE);
        mTitleLeftTxt.setOnClickListener(onClickListener);
    }

    protected TextView setTitleText(String titleText) {
        return setTitleText(titleText, null);
    }

    protected TextView setTitleText(String titleText, View.OnClickListener listener) {
        mTitleTxt.setVisibility(View.VISIBLE);
        mTitleTxt.setText(titleText);
        if (listener != null) {
            mTitleTxt.setClickable(true);
            mTitleTxt.setOnClickListener(listener);
        } else {
            mTitleTxt.setClickable(false);
        }
        return mTitleTxt;
    }

    public TextView setTitleRight(String titleText, View.OnClickListener listener) {
        // The right text and the right icon share one slot, so showing one hides the other (see
        // setTitleIcon).
        mRightIconImg.setVisibility(View.GONE);
        mTxtRight.setVisibility(View.VISIBLE);
        mTxtRight.setText(titleText);
        if (listener != null) {
            mTxtRight.setClickable(true);
            mTxtRight.setOnClickListener(listener);
        } else {
            mTxtRight.setClickable(false);
        }
        return mTxtRight;
    }

    /**
     * Shows an icon at the right of the title bar in place of the right text; showDot adds the
     * red dot on it.
     */
    public ImageView setTitleIcon(int drawable, boolean showDot, View.OnClickListener listener) {
        mTxtRight.setVisibility(View.GONE);
        mRightIconImg.setVisibility(View.VISIBLE);
        mRightImg.setImageResource(drawable);
        mRightDotImg.setVisibility(showDot ? View.VISIBLE : View.GONE);
        // A null listener clears the click handler of the icon area.
        mRightIconImg.setOnClickListener(listener);
        return mRightImg;
    }

    public void overridePendingTransitionEnter() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void overridePendingTransitionOut() {
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * 关闭当前正在显示的加载框
     */
    public void SVProgressHUDDismiss() {
        // Dismisses only when a HUD is showing for this activity.
        if (SVProgressHUD.isShowing(this)) {
            SVProgressHUD.dismiss(this);
        }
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

    /**
     * The loading and paging callbacks below are empty defaults; screens that load data override
     * the ones they use, and hasDataInPage answers false unless overridden.
     */
    @Override
    public <T> void updateViewWithTag(T mObject, String mTag) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T mObject, boolean mHasmore, String mTag) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T mObject, boolean mHasmore, String mTag, boolean isOneTime, int mPage) {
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

    @Override
    public void onLoadingStatus(IViewController mView, boolean isNeedLoading, int loadingStatus, int flag, String mTag) {
    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isNeedLoading, int loadingStatus, int flag, String mTag, boolean loadMore) {
    }

    @Override
    public void onLoadingStatus(IViewController mView, boolean isNeedLoading, int loadingStatus, int flag, String mTag, boolean loadMore, int size) {
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        showActivity(aty, cls);
        // Finishes the activity passed in, which need not be this one.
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
        // The extras are copied into a fresh intent that has only the target class set.
        intent.putExtras(extras);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    /**
     * A touch outside the focused EditText hides the soft keyboard.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked only on the down event, so a gesture hides the keyboard at most once, before the
        // children handle it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            // getCurrentFocus may be null; isShouldHideInput then answers false, so v is never
            // null when it is used below.
            if (isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0], top = leftTop[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            // The bounds are strict: for an EditText at window position (100, 200) sized 300 by
            // 80, touches with 100 < x < 400 and 200 < y < 280 keep the keyboard, while a touch at
            // (50, 250) or exactly on an edge hides it.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }
}
