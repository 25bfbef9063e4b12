/*
 * Keeps the context from onAttach for the fragment's whole life. Views are inflated and bound on
 * every onCreateView and unbound in onDestroyView, while the EventBus registration lasts from the
 * first onCreateView until onDestroy. One loading dialog is created on first use and reused by
 * both loading method pairs.
 */
package com.sytavel.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytavel.R;
import com.sytavel.pagemine.dialog.LoadingDialogIOS;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base fragment. onCreateView inflates getContentView(), binds the views with ButterKnife,
 * registers with EventBus, then calls initView(root) and initData() in that order.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Set in onAttach and not cleared on detach.
     */
    protected Context mContext;

    //分页查询相关
    protected int mPageIndex;
    /**
     * The defaults are only starting values; subclasses advance mPageIndex themselves.
     */
    protected int mPageSize = 10;

    //下拉刷新颜色
    protected int mRefreshColor = R.color.text0063f3;
    protected int mDSRefreshColor = R.color.text0063f3;

    /**
     * The inflated content view; set before initView runs.
     */
    protected View rootView;

    /**
     * Set per instance, so it holds the concrete subclass's name.
     */
    protected String TAG = getClass().getSimpleName();

    private Unbinder unbinder;
    private LoadingDialogIOS loadingDialogIOS;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(getContentView(), container, false);
        // Binding comes before initView, so the bound fields are ready there.
        unbinder = ButterKnife.bind(this, rootView);
        // onCreateView can run again for one instance, and EventBus refuses a second register
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView(rootView);
        initData();
        return rootView;
    }

    protected abstract int getContentView();

    protected abstract void initView(View rootView);

    protected abstract void initData();

    public void showLoading() {
        showLoadingIOS();
    }

    public void hideLoading() {
        hideLoadingIOS();
    }

    public void showLoadingIOS() {
        // Nothing is shown when the fragment has no activity or its activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        if (loadingDialogIOS == null) {
            // Created with the activity present at the first call and reused afterwards.
            loadingDialogIOS = new LoadingDialogIOS(getActivity());
            loadingDialogIOS.setText("加载中");
        }
        // Repeated calls while the dialog is showing do not stack dialogs.
        if (!loadingDialogIOS.isShowing()) {
            loadingDialogIOS.show();
        }
    }

    public void hideLoadingIOS() {
        if (loadingDialogIOS != null && loadingDialogIOS.isShowing()) {
            loadingDialogIOS.dismiss();
        }
    }

    /**
     * These empty handlers give every subclass subscriber methods, which EventBus needs for
     * register to succeed. A posted String reaches both this handler and the Object one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
    }

    /**
     * Receives every event posted to the default bus; subclasses may override it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {
    }

    @Override
    public void onDestroyView() {
        // The dialog is dismissed together with the view, so it does not outlive the screen.
        hideLoadingIOS();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering only here keeps events arriving while the view is gone but the fragment
        // lives, e.g. on a back stack.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
