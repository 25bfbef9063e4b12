package com.example.cmedia.raw.other;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.cmedia.R;
import com.example.cmedia.view.view.LoadingView;

import org.json.JSONObject;

/**
 * A screen with the sub-app's title bar (back button, title, a "more" button or texts on either
 * side) over the layout getLayoutResID() names. mRootView holds both. The state view
 * (R.id.mLoadingView in the layout) shows loading, no content or a network error over the
 * content: showStateView(state) and closeStateView().
 */
public abstract class BaseBackActivity extends FragmentActivity4ChangeTheme {
    public static final String TYPE_LOADING = "loading";
    public static final String TYPE_NO_CONTENT = "noContent";
    public static final String TYPE_NET_NOT_GIVE_FORCE = "network";

    protected View mRootView;
    protected View mTitileBar;
    protected TextView mTitlebar_name;
    protected ImageButtonX mTop_back;
    protected View mTop_backContainer;
    protected TextView mBackText;
    protected ImageButtonX mTitlebar_More;
    protected View mTitlebar_MoreContainer;
    protected TextView mMoreText;
    protected View mTop_CloseContainer;
    protected ImageButtonX nTopCloseBtn;
    protected View textSizeCtl;
    protected View mLoadingView;
    protected View loadingView;
    protected String currentState = "";

    public abstract int getLayoutResID();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup root = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.aappfactory_base_back_activity, null);
        FrameLayout content = root.findViewById(R.id.baseBackContent);
        LayoutInflater.from(this).inflate(getLayoutResID(), content, true);
        mRootView = root;
        setContentView(root);
        root.setFitsSystemWindows(getFitSystemWindow());

        mTitileBar = root.findViewById(R.id.mTitileBar);
        mTitlebar_name = root.findViewById(R.id.mTitlebar_name);
        mTop_back = root.findViewById(R.id.mTop_back);
        mTop_backContainer = root.findViewById(R.id.mTop_backContainer);
        mBackText = root.findViewById(R.id.mBackText);
        mTitlebar_More = root.findViewById(R.id.mTitlebar_More);
        mTitlebar_MoreContainer = root.findViewById(R.id.mTitlebar_MoreContainer);
        mMoreText = root.findViewById(R.id.mMoreText);
        mTop_CloseContainer = root.findViewById(R.id.mTop_CloseContainer);
        nTopCloseBtn = root.findViewById(R.id.nTopCloseBtn);
        textSizeCtl = root.findViewById(R.id.textSizeCtl);
        mLoadingView = root.findViewById(R.id.mLoadingView);

        View.OnClickListener back = v -> backHandle();
        mTop_backContainer.setOnClickListener(back);
        mTop_back.setOnClickListener(back);
        mTop_CloseContainer.setOnClickListener(v -> finish());
        nTopCloseBtn.setOnClickListener(v -> finish());
        mTitlebar_MoreContainer.setOnClickListener(v -> moreClicked());
        mTitlebar_More.setOnClickListener(v -> moreClicked());

        int barColor = getTitleBarColor();
        mTitileBar.setBackgroundColor(barColor);
        if (!showTitleBar()) {
            mTitileBar.setVisibility(View.GONE);
        }
        if (needLoadTopSecondBgSkin()) {
            loadSecondSkinBg();
        } else if (needLoadTopBgSkin()) {
            loadTopSkinBg();
        }
        renderTitleBarIconColor();
        CharSequence title = getTitle();
        if (!TextUtils.isEmpty(title) && !title.toString().equals(getApplicationInfo().loadLabel(getPackageManager()).toString())) {
            mTitlebar_name.setText(title);
        }
    }

    protected boolean getFitSystemWindow() {
        return true;
    }

    /**
     * The title bar's color: the configured top color of detail pages, else the main color.
     */
    protected int getTitleBarColor() {
        String top = getContent_show_top_color();
        if (!TextUtils.isEmpty(top)) {
            try {
                return Color.parseColor(top);
            } catch (Exception e) {
                // fall back to the main color
            }
        }
        return DefaultBgUtil.getTintColor(this);
    }

    @Override
    public int getStatusBarColor() {
        return getTitleBarColor();
    }

    protected String getContent_show_top_color() {
        return AppFactoryGlobalConfig.getAppServerConfigInfo(this).getContent_show_top_color();
    }

    /**
     * Title, texts and icons in white on a dark bar and dark grey on a light one.
     */
    protected void renderTitleBarIconColor() {
        int color = isLightColor(getTitleBarColor()) ? 0xFF333333 : Color.WHITE;
        mTitlebar_name.setTextColor(color);
        mBackText.setTextColor(color);
        mMoreText.setTextColor(color);
        mTop_back.setTint(color, color);
        mTitlebar_More.setTint(color, color);
        nTopCloseBtn.setTint(color, color);
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        if (mTitlebar_name != null) {
            mTitlebar_name.setText(title);
        }
    }

    /**
     * Title type 0 of the configuration: the app's name as the title.
     */
    protected void setFrameTypeTitle() {
        setTitle(getApplicationInfo().loadLabel(getPackageManager()));
    }

    /**
     * The detail pages' common entry animation: the new page slides in from the right.
     */
    protected void showPageTransition() {
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * A text instead of the back arrow.
     */
    protected void setBackText(String text, int color) {
        mBackText.setText(text);
        mBackText.setTextColor(color);
        mBackText.setVisibility(View.VISIBLE);
        mTop_back.setVisibility(View.GONE);
        mBackText.setOnClickListener(v -> backHandle());
    }

    /**
     * A text in place of the "more" button.
     */
    protected void setMoreText(String text, int color) {
        mMoreText.setText(text);
        mMoreText.setTextColor(color);
        mMoreText.setVisibility(View.VISIBLE);
        mMoreText.setOnClickListener(v -> moreClicked());
    }

    /**
     * A text in place of the "more" button, in the title bar's text colour.
     */
    protected void setMoreText(int resId) {
        setMoreText(getString(resId));
    }

    protected void setMoreText(String text) {
        setMoreText(text, mMoreText.getCurrentTextColor());
    }

    /** Whether the page shows the title bar; a full-screen player page hides it. */
    public boolean showTitleBar() {
        return true;
    }

    protected void backHandle() {
        finish();
    }

    protected void moreClicked() {
    }

    /**
     * The detail-page title the server configuration sets, or "".
     */
    protected String getServerConfigTitle() {
        JSONObject data = AppFactoryGlobalConfig.getAppServerConfigInfo(this).orginData;
        return data != null ? data.optString("detail_title", "") : "";
    }

    /**
     * Whether the configuration asks detail pages to show their catalog's name as the title.
     */
    protected boolean isNavigateTitle() {
        JSONObject data = AppFactoryGlobalConfig.getAppServerConfigInfo(this).orginData;
        return data != null && data.optInt("is_navigate_title", 0) == 1;
    }

    /**
     * Whether the screen shows the configured second-level background in its title bar.
     */
    protected boolean needLoadTopSecondBgSkin() {
        return false;
    }

    /**
     * Whether the title bar shows the configured skin picture (the style's header) behind it.
     */
    protected boolean needLoadTopBgSkin() {
        return true;
    }

    /**
     * Puts the configured header picture, if any, behind the title bar.
     */
    protected void loadTopSkinBg() {
        String header = AppFactoryGlobalConfig.getAppServerConfigInfo(this).header;
        if (TextUtils.isEmpty(header) || mTitileBar == null) {
            return;
        }
        com.bumptech.glide.Glide.with(this).load(header).into(new com.bumptech.glide.request.target.CustomTarget<android.graphics.drawable.Drawable>() {
            @Override
            public void onResourceReady(android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
                mTitileBar.setBackground(resource);
            }

            @Override
            public void onLoadCleared(android.graphics.drawable.Drawable placeholder) {
            }
        });
    }

    /**
     * Whether a second-level background is configured at all.
     */
    protected boolean subClassgetNeedTopSecondBgSkin() {
        AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle style = getNewsDetailNavigateBarStyle();
        return style != null && !TextUtils.isEmpty(style.getBackgroundImage());
    }

    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // none by default; a screen with a second-level bar style names it
        return null;
    }

    /**
     * Colors the title bar with the style of getNewsDetailNavigateBarStyle().
     */
    protected void loadSecondSkinBg() {
        AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle style = getNewsDetailNavigateBarStyle();
        if (style == null || mTitileBar == null) {
            return;
        }
        mTitileBar.setBackgroundColor(style.getBackgroundColor());
        mTitlebar_name.setTextColor(style.getTextColor());
        mTop_back.setTint(style.getTextColor(), style.getTextColor());
        mTitlebar_More.setTint(style.getTextColor(), style.getTextColor());
    }

    /**
     * Whether a page may recolor its top with a color it loads (a self-media theme color).
     */
    protected boolean needSetTopBgColor() {
        return TextUtils.isEmpty(getContent_show_top_color());
    }

    public int getStatusbar_height() {
        return StatusBarUtil.getStatusBarHeight(this);
    }

    /**
     * Whether the page closes when the user signs out.
     */
    protected boolean whenOfflineFinishPage() {
        return false;
    }

    public void hideKeyBroad() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View focus = getCurrentFocus();
        if (imm != null) {
            imm.hideSoftInputFromWindow(focus != null ? focus.getWindowToken() : mRootView.getWindowToken(), 0);
        }
    }

    /**
     * Finds the state view when the screen has not set one.
     */
    protected void initStateView() {
        if (loadingView == null) {
            loadingView = mLoadingView != null ? mLoadingView : mRootView.findViewById(R.id.mLoadingView);
        }
    }

    /**
     * Shows the state view in a state: TYPE_LOADING, TYPE_NO_CONTENT or TYPE_NET_NOT_GIVE_FORCE.
     * lockScroll keeps touches from reaching the content under it; a state view with its own click
     * listener (a retry tap) stays tappable.
     */
    public void showStateView(String state, boolean lockScroll) {
        initStateView();
        currentState = state;
        if (loadingView == null) {
            return;
        }
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setClickable(lockScroll || loadingView.hasOnClickListeners());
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
