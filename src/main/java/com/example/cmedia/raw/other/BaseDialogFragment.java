/*
 * Builds a bottom-sheet dialog page whose layout is inflated once in onCreate and handed back from
 * onCreateView, which inflates again only when there is no root or the old one is still attached.
 * onStart then sizes the sheet to the display height minus topOffset, expands it and keeps its
 * behavior. The state view is found lazily by id inside mRootView and cached in loadingView.
 * currentState records the last state shown, or "" after closing.
 */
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
    public static final String TYPE_LOADING = "loading";
    public static final String TYPE_NO_CONTENT = "noContent";
    public static final String TYPE_NET_NOT_GIVE_FORCE = "network";
    protected final String TAG = getClass().getSimpleName();
    protected ViewGroup mRootView;
    protected View loadingView;
    protected String currentState = "";
    /**
     * Read only in onStart, so it must be set before the dialog starts; 0 lets the sheet take the
     * whole display height.
     */
    private int topOffset = 0;
    /**
     * The sheet's behaviour, once the dialog has started; null before.
     */
    protected BottomSheetBehavior<View> behavior;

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

    /**
     * The layout is inflated here already, so a subclass may look up its views in onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No parent exists yet, so the root's layout_ attributes are not applied to this view.
        inflateRoot(LayoutInflater.from(requireContext()), null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view can have only one parent, so a root still attached elsewhere is not reused; on
        // the first call the root from onCreate is returned as is.
        if (mRootView == null || mRootView.getParent() != null) {
            inflateRoot(inflater, container);
        }
        // Runs on every onCreateView call, including the first one, which uses the root inflated
        // in onCreate.
        initView();
        return mRootView;
    }

    private void inflateRoot(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(getLayoutResID(), container, false);
        if (view instanceof ViewGroup) {
            mRootView = (ViewGroup) view;
        } else {
            mRootView = new FrameLayout(inflater.getContext());
            mRootView.addView(view);
        }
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
            // If the dialog is not a BottomSheetDialog or the sheet id is absent, behavior stays
            // null.
            View sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                // For example, a 2000 px display with topOffset 300 gives a 1700 px sheet; the
                // peek height is set to the same value, so the collapsed and expanded heights
                // match.
                int height = getResources().getDisplayMetrics().heightPixels - topOffset;
                sheet.getLayoutParams().height = height;
                behavior = BottomSheetBehavior.from(sheet);
                behavior.setPeekHeight(height);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }

    protected void initStateView() {
        if (loadingView == null) {
            // Once found, the view is cached; closeStateView does not look it up, so closing
            // before any show only resets currentState.
            loadingView = findViewById(R.id.mLoadingView);
        }
    }

    public void showStateView(String state, boolean lockScroll) {
        initStateView();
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
