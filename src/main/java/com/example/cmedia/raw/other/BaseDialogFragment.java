package com.example.cmedia.raw.other;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.cmedia.R;
import com.example.cmedia.view.view.LoadingView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * A page shown as a bottom sheet (comments, replies): the layout getLayoutResID() names, opened
 * fully, leaving topOffset pixels of the screen above it. Like BaseFragment it runs initView()
 * after inflating and initOther() once the view exists, and has the same state view.
 */
public abstract class BaseDialogFragment extends BottomSheetDialogFragment {
    protected final String TAG = getClass().getSimpleName();
    protected ViewGroup mRootView;
    protected View loadingView;
    protected String currentState = "";
    private int topOffset = 0;

    public abstract int getLayoutResID();

    protected void initView() {
    }

    protected void initOther() {
    }

    public void setTopOffset(int topOffset) {
        this.topOffset = topOffset;
    }

    public Bundle getFragmentArguments() {
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        if (view instanceof ViewGroup) {
            mRootView = (ViewGroup) view;
        } else {
            mRootView = new FrameLayout(inflater.getContext());
            mRootView.addView(view);
        }
        initView();
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initOther();
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog instanceof BottomSheetDialog) {
            View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                int height = getResources().getDisplayMetrics().heightPixels - topOffset;
                sheet.getLayoutParams().height = height;
                BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(sheet);
                behavior.setPeekHeight(height);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }

    public void showStateView(String state, boolean lockScroll) {
        if (loadingView == null) {
            loadingView = findViewById(R.id.mLoadingView);
        }
        currentState = state;
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        if (loadingView instanceof LoadingView) {
            ((LoadingView) loadingView).setState(state);
        }
    }

    public void closeStateView() {
        currentState = "";
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
