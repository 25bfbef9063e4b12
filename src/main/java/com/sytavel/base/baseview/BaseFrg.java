/*
 * Base fragment that runs a fixed setup order for subclasses. onCreate caches the host activity
 * and calls setupActivityComponent. onCreateView gets the root view from a loadView override,
 * binds ButterKnife, creates and attaches the presenter, then runs initView and initData. Page
 * visibility reaches subclasses through onVisible and onInVisible, fed by onResume,
 * setUserVisibleHint and onHiddenChanged, with isViewInited gating the last two. It also offers a
 * login reminder dialog, activity navigation helpers, slide transitions on the cached activity and
 * no-op defaults for the rest of the view-controller interface.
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
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sytavel.R;
import com.sytavel.login.LoginActivity;
import com.elvivia.lib_comview.impl.IPresenter;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.impl.I_SkipActivity;
import com.elvivia.lib_comview.utils.DialogUtils;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

@SuppressWarnings({"ALL", "unchecked"})
public abstract class BaseFrg extends Fragment implements IViewController, I_SkipActivity {
    // The dialog currently or last shown by showLoginDialog; it is kept so a second call can
    // dismiss the earlier one first, and the button listeners read it when clicked.
    private Dialog dialog;
    // Host activity captured in onCreate and null before then; showLoginDialog and both transition
    // methods use it.
    public Activity frg;
    protected IPresenter presenter;
    // True only from the end of onCreateView until onDestroyView; setUserVisibleHint and
    // onHiddenChanged ignore changes while it is false.
    protected boolean isViewInited = false;
    // Set once onHiddenChanged has run, meaning the fragment is shown and hidden by the fragment
    // manager; onResume then judges visibility with isVisible instead of the user-visible hint.
    private boolean isAddIn = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        frg = getActivity();

        // Runs before any view exists, so it must not touch views.
        setupActivityComponent();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The single-argument loadView is tried first and the two-argument form with a null parent
        // only as a fallback; both base versions return null, so a subclass must override one to
        // supply its layout.
        View rootView = loadView(inflater);
        if (rootView == null) {
            rootView = loadView(inflater, null);
        }
        ButterKnife.bind(this, rootView);        //注册到ButterKnife

        // The presenter is created and attached before initView and initData so both can already
        // use it along with the bound views.
        initPresenter();
        if (presenter != null)
            presenter.attachView(this);

        initView();
        initData();
        // Set last, so visibility changes that arrive during setup do not reach onVisible or
        // onInVisible.
        isViewInited = true;
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Example: a fragment switched with show/hide has isAddIn true and gets onVisible on
        // resume only when not hidden; a fragment never passed through onHiddenChanged relies on
        // getUserVisibleHint instead.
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
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flag stops later hint or hidden changes from calling the hooks for a view
        // that is gone; a recreated view attaches the presenter again in onCreateView.
        isViewInited = false;
        if (presenter != null)
            presenter.detachView();    //注销相关资源
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showLoginDialog() {
        // Does nothing when the fragment is detached or has no activity.
        if (!this.isDetached() && getActivity() != null) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();

            View view = frg.getLayoutInflater().inflate(R.layout.dialog_login_remind, null, false);
            TextView cancelTxt = (TextView) view.findViewById(R.id.id_login_cancel_txt);
            cancelTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            TextView confirmTxt = (TextView) view.findViewById(R.id.id_login_confirm_txt);
            // Confirm closes the dialog and starts LoginActivity from the cached host activity;
            // cancel only closes it.
            confirmTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    showActivity(frg, LoginActivity.class);
                }
            });
            // Assigned before show, so the listeners above find this dialog in the field when
            // clicked.
            dialog = DialogUtils.selfDialog(frg, view, true);
            dialog.show();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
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
        // Any call here marks the fragment as show/hide-managed for every later onResume check.
        isAddIn = true;
        if (this.isViewInited) {
            if (!isHidden()) {
                onVisible();
            } else {
                onInVisible();
            }
        }
    }

    // Empty hooks for subclasses; onVisible can run more than once for the same view, from
    // onResume and from the hint or hidden callbacks.
    protected void onInVisible() {
    }

    protected void onVisible() {
    }

    public void SVProgressHUDDismiss(Context context) {
        // A null context is ignored, and dismiss is called only when a progress HUD is showing for
        // that context.
        if (context == null) return;
        if (SVProgressHUD.isShowing(context)) {
            SVProgressHUD.dismiss(context);
        }
    }

    public boolean isLogin(boolean skipLogin) {
        return false;
    }

    @Override
    public void skipActivity(Activity aty, Class<?> cls) {
        // Each skipActivity overload starts the target through the matching showActivity and then
        // finishes the given activity.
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
        intent.putExtras(extras);
        intent.setClass(aty, cls);
        aty.startActivity(intent);
    }

    public void overridePendingTransitionEnter() {
        // Applies the right-to-left slide pair to the host activity; as with any
        // overridePendingTransition call, it takes effect for the transition just started or
        // finished, so call it right after startActivity or finish.
        frg.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public void String() {
        // Same as above with the reverse slide pair.
        frg.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public boolean hasDataInPage() {
        // Returns false; the methods below are no-op defaults so a subclass overrides only the
        // callbacks it uses.
        return false;
    }

    @Override
    public <T> void updateViewWithLoadMore(T date, boolean isLoadMore, String tag) {
    }

    @Override
    public <T> void updateViewWithLoadMore(T date, boolean isLoadMore, String tag, boolean isEnd, int onPage) {
    }

    @Override
    public void handlerByPage(int nowPage, int maxPage, boolean isCache, int actionId, String storeKey) {
    }

    @Override
    public <T> void updateViewWithTag(T date, String tag) {
    }

    @Override
    public void handlerByPage(int nowPage, int maxPage, boolean isCache, String storeKey) {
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
        return null;
    }

    @Override
    public void setupActivityComponent() {
    }

}
