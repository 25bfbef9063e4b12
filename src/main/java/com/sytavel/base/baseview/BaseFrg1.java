/*
 * Base fragment with the same setup order and visibility reporting as BaseFrg. onCreate caches the
 * host activity and calls setupActivityComponent, onCreateView builds the view, binds ButterKnife,
 * attaches the presenter and runs initView and initData, and onVisible and onInVisible are fed by
 * onResume, the user-visible hint and hidden changes. Unlike BaseFrg, every navigation method here
 * is an empty stub, there is no login dialog or transition helper, and the three onLoadingStatus
 * overloads are added as no-ops.
 */
package com.sytavel.base.baseview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.impl.I_SkipActivity;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

@SuppressWarnings({"ALL", "unchecked"})
public abstract class BaseFrg1 extends Fragment implements IViewController, I_SkipActivity {
    private Dialog dialog;
    public Activity frg;
    protected IPresenter presenter;
    protected boolean isViewInited = false;
    // Becomes true on the first onHiddenChanged call and switches onResume from the user-visible
    // hint to isVisible.
    private boolean isAddIn = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frg = getActivity();

        setupActivityComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fallback passes a null parent, and the base two-argument version returns its parent
        // unchanged, so the root stays null unless a subclass overrides one of the two.
        View rootView = loadView(inflater);
        if (rootView == null) {
            rootView = loadView(inflater, null);
        }
        ButterKnife.bind(this, rootView);        //注册到ButterKnife

        // The presenter is attached before initView and initData, and isViewInited is set last so
        // hint and hidden changes during setup are ignored.
        initPresenter();
        if (presenter != null)
            presenter.attachView(this);

        initView();
        initData();
        isViewInited = true;
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isAddIn) {
            if (isVisible()) {
                onVisible();
            }
        } else {
            if (getUserVisibleHint()) {
                onVisible();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops later hint or hidden changes from firing the hooks after the
        // view is gone; onCreateView attaches the presenter again if the view is recreated.
        isViewInited = false;
        if (presenter != null)
            presenter.detachView();    //注销相关资源
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reported only once the view exists: visible maps to onVisible, not visible to
        // onInVisible.
        if (this.isViewInited) {
            if (getUserVisibleHint()) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isAddIn = true;
        if (this.isViewInited) {
            if (!isHidden()) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    // Empty hooks to override for reacting when the page is shown or hidden; they may fire
    // repeatedly for the same view.
    protected void onInVisible() {
    }

    protected void onVisible() {
    }

    public void SVProgressHUDDismiss(Context context) {
        // A null context is ignored, and dismiss is called only while a progress HUD is showing
        // for it.
        if (context == null) return;
        if (SVProgressHUD.isShowing(context)) {
            SVProgressHUD.dismiss(context);
        }
    }

    @Override
    public boolean hasDataInPage() {
        return false;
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

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater) {
        return null;
    }

    @Nullable
    @Override
    public View loadView(LayoutInflater inflater, View parentView) {
        return parentView;
    }

    @Override
    public void handlerByPage(int nowPage, int maxPage, boolean isCache, int actionId, String storeKey) {
    }

    @Override
    public void handlerByPage(int nowPage, int maxPage, boolean isCache, String storeKey) {
    }

    @Override
    public void setupActivityComponent() {
    }

    // Navigation methods are empty: calling any of them neither starts nor finishes an activity,
    // so a subclass that navigates must override them.
    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
    }

    @Override
    public void skipActivity(Activity aty, Intent it) {
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls, Bundle extras) {
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls) {
    }

    @Override
    public void showActivity(Activity aty, Intent it) {
    }

    @Override
    public void showActivity(Activity aty, Class<?> cls, Bundle extras) {
    }

    @Override
    public <T> void updateViewWithTag(T date, String tag) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T date, boolean isLoadMore, String type) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T date, boolean isLoadMore, String type, boolean isEnd, int page) {
    }

    // Loading-status callbacks ignore all arguments; subclasses override the overloads they
    // receive.
    @Override
    public void onLoadingStatus(IViewController view, boolean status, int type, int action, String msg) {
    }

    @Override
    public void onLoadingStatus(IViewController view, boolean status, int type, int action, String msg, boolean isRefresh) {
    }

    @Override
    public void onLoadingStatus(IViewController view, boolean status, int type, int action, String msg, boolean isRefresh, int page) {
    }

}
