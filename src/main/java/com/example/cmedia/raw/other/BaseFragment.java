package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.example.cmedia.R;
import com.example.cmedia.view.view.LoadingView;

/**
 * The base of the sub-app's pages: onCreateView inflates getLayoutResID() into mRootView and runs
 * initArgs() and initView(); onViewCreated runs initOther(). createBundle is the saved state, or
 * else the arguments, the page was created with. The state view (R.id.mLoadingView) shows
 * loading, no content or a network error: showStateView(state) and closeStateView().
 * A page that makes its own view (HqyNavFragment overrides onCreateView) gets initArgs() and
 * initView() in onViewCreated, before initOther().
 */
public abstract class BaseFragment extends Fragment {
    public static final String TYPE_LOADING = "loading";
    public static final String TYPE_NO_CONTENT = "noContent";
    public static final String TYPE_NET_NOT_GIVE_FORCE = "network";

    protected final String TAG = getClass().getSimpleName();
    protected ViewGroup mRootView;
    protected Bundle createBundle;
    protected View loadingView;
    protected View mLoadingView;
    /** The picture of the state view (tapped to retry). */
    protected android.widget.ImageView loadingImage;
    protected String currentState = "";
    // this fragment's tag, which the screens it opens give back with their result
    public final FragmentTag FGTag = new FragmentTag();
    private boolean viewInitialized;

    public int getLayoutResID() {
        return 0;
    }

    /**
     * Reads the arguments, before the layout is inflated.
     */
    protected void initArgs() {
    }

    protected void initView() {
    }

    /**
     * Work after the view is created (loading data).
     */
    protected void initOther() {
    }

    /**
     * A key that the hosting activity hands on first; true when the page consumed it.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public Bundle getFragmentArguments() {
        return getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            createBundle = savedInstanceState;
        } else if (getArguments() != null) {
            createBundle = getArguments();
        }
        initArgs();
        if (getLayoutResID() != 0) {
            View view = inflater.inflate(getLayoutResID(), container, false);
            if (view instanceof ViewGroup) {
                mRootView = (ViewGroup) view;
            } else {
                mRootView = new FrameLayout(inflater.getContext());
                mRootView.addView(view);
            }
        } else {
            mRootView = new FrameLayout(inflater.getContext());
        }
        initView();
        viewInitialized = true;
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!viewInitialized) {
            initArgs();
            initView();
        }
        viewInitialized = false;
        initOther();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        loadingView = null;
        loadingImage = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            outState.putAll(getArguments());
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return mRootView != null ? (T) mRootView.findViewById(id) : null;
    }

    /**
     * The outermost fragment this one is nested in (itself when it is not nested).
     */
    public Fragment getRootFragment() {
        Fragment fragment = this;
        while (fragment.getParentFragment() != null) {
            fragment = fragment.getParentFragment();
        }
        return fragment;
    }

    protected void initStateView() {
        if (loadingView == null) {
            loadingView = mLoadingView != null ? mLoadingView : findViewById(R.id.mLoadingView);
        }
        if (loadingImage == null && loadingView != null) {
            loadingImage = loadingView.findViewById(R.id.imageLoading);
        }
    }

    /**
     * Shows the state view in a state: TYPE_LOADING, TYPE_NO_CONTENT or TYPE_NET_NOT_GIVE_FORCE.
     */
    public void showStateView(String state, boolean lockScroll) {
        initStateView();
        currentState = state;
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setClickable(true);
        if (loadingView instanceof LoadingView) {
            ((LoadingView) loadingView).setState(state);
        }
    }

    public void closeStateView() {
        initStateView();
        currentState = "";
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
