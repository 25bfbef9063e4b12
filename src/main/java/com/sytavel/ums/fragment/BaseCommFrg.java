/*
 * Wraps a subclass page in a common shell with title, content and bottom frames, a full-page
 * status panel, a short-lived banner and a collapsing search bar. Loader reports enter through the
 * onLoadingStatus overloads, which switch on status codes 1000 to 1004. Depending on whether
 * hasDataInPage() says rows are already shown, each report goes to the caller's IViewController,
 * to a progress HUD message, to a banner via showRemindDialog, or to the full-page panel via
 * dataStatus. Both view-changing methods post their work through frg.runOnUiThread, so callers on
 * any thread can use them. One of the initSearchBar overloads must run before scrolling starts,
 * because the scroll callbacks read mSearchTop and the animations it loads without null checks.
 */
package com.sytavel.ums.fragment;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.base.baseview.CheckPermissionsFrg;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.login.LoginActivity;
import com.sytavel.ums.itface.ObservableScrollViewCallbacks;
import com.sytavel.ums.util.ScrollState;
import com.sytavel.ums.view.ObservableListView;
import com.sytavel.ums.view.ObservableRecyclerView;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyGifView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

/**
 * Subclasses put their page body in through loadView's childView, and hasDataInPage() decides
 * whether loading results replace the page or float over it. The class also receives the scroll
 * callbacks that drive the floating search bar.
 */
public abstract class BaseCommFrg extends CheckPermissionsFrg implements ObservableScrollViewCallbacks {

    /**
     * Root of the full-page status panel, which dataStatus flags 0 to 3 show. Tapping it asks
     * mListener for a reload through onClick.
     */
    @BindView(R.id.id_comm_fail_ll)
    View mErrorNetOrData;
    @BindView(R.id.id_comm_fail_txt)
    TextView mTxtError;
    @BindView(R.id.id_comm_fail_img)
    ImageView mImgError;

    /**
     * Holds the subclass view and the floating search bar. It is hidden whenever the status panel
     * takes over the page.
     */
    public FrameLayout mCommContentLl;
    public FrameLayout mRootView;
    /**
     * Banner that showRemindDialog shows for one second over the existing content.
     */
    @BindView(R.id.id_refresh_status_ll)
    RelativeLayout mRefreshErrorLL;
    @BindView(R.id.id_refresh_status_txt)
    TextView mTxtRefreshError;
    /**
     * Set by setOnRefreshDataListener. While it is null, taps on the status panel do nothing.
     */
    IRefreshPageListener mListener;
    /**
     * Header copy of the search bar, created either by the list initSearchBar or by
     * getSearchLayout. The most recent one replaces any earlier one, and removeTopSearch and
     * TopaddSearch act on it.
     */
    private ViewGroup mSearchWrapper;
    private FrameLayout mFrameTtitle;
    private FrameLayout mFrameBottom;
    private SearchBarClick mSearchBarClick;
    /**
     * Floating search bar laid over the content frame. It stays null until initSearchBar runs, and
     * the scroll callbacks dereference it without a check.
     */
    FrameLayout mSearchTop;

    /**
     * Measured height of the floating bar in pixels. Zero means it has not been measured, so only
     * the first initSearchBar call measures it and later calls reuse the value.
     */
    private int searchHeight = 0;
    /**
     * 用来标记是否可以做动画
     */
    private boolean canAnim = false;

    /**
     * Loaded once by initAnim. The out animation leaves the bar INVISIBLE and the in animation
     * makes it VISIBLE again, and onUpOrCancelMotionEvent tests exactly those states.
     */
    private Animation outAnim;
    private Animation inAnim;

    /**
     * The floating bar and the header copy share this one listener, so taps on either go to the
     * same SearchBarClick. A null callback means taps are ignored.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSearchBarClick != null) {
                mSearchBarClick.onSearchBarClick();
            }
        }
    };

    /**
     * Gif overlay. Only dataStatus(5) shows it, and every other dataStatus call hides it.
     */
    @BindView(R.id.id_show_gif)
    RelativeLayout mShowGifView;
    @BindView(R.id.id_gif_view)
    MyGifView myGifView;

    /**
     * Inflates the common shell with no parent and nests childView inside the content frame. The
     * four containers are cached here so setFramTitleView, setFramBottomView and initSearchBar can
     * add to them later. A null childView leaves the content frame empty.
     */
    @Override
    public View loadView(LayoutInflater inflater, View childView) {
        View view = inflater.inflate(R.layout.layout_comm_refresh_data, null, false);
        mFrameTtitle = (FrameLayout) view.findViewById(R.id.id_base_title_ll);
        mCommContentLl = (FrameLayout) view.findViewById(R.id.id_comm_content_ll);
        mFrameBottom = (FrameLayout) view.findViewById(R.id.id_base_bottom_ll);
        mRootView = (FrameLayout) view.findViewById(R.id.id_root_ll);
        if (childView != null && mCommContentLl != null) {
            mCommContentLl.addView(childView);
        }
        return view;
    }

    /**
     * Call this only after loadView, since mFrameTtitle is set there. The layout is inflated with
     * the application context and a null root, so layout params declared on its root are not
     * applied. Each call adds another view to the frame and returns it so the caller can reach its
     * children.
     */
    public View setFramTitleView(int layoutView) {
        View view = LayoutInflater.from(MyApplication.getgAppContext()).inflate(layoutView, null);
        mFrameTtitle.addView(view);
        return view;
    }

    /**
     * Works like setFramTitleView, but for the bottom frame. It has the same precondition on
     * loadView and the same stacking of repeated calls.
     */
    public View setFramBottomView(int layoutView) {
        View view = LayoutInflater.from(MyApplication.getgAppContext()).inflate(layoutView, null);
        mFrameBottom.addView(view);
        return view;
    }

    /**
     * Nothing happens unless frg is set and the fragment is added. The first dataStatus(4) shows
     * the content and hides the panel, so each case only changes that when the page is empty. When
     * isHandler is true and mView is given, mView.handlerByPage receives the code, the flag,
     * loadMore false and the string, and this class adds no view of its own.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string) {

        if (frg != null&&isAdded()) {
            dataStatus(4);
            // Every case first dismisses any HUD that is showing, so a new message replaces the
            // one before it.
            switch (loadingStatus) {
                /**正在加载**/
                case 1000:
                    if (frg != null) {
                        SVProgressHUDDismiss(frg);
                    }
                    // Example: a reload on a list that already shows rows, with an empty string
                    // and no handler, ends at dataStatus(5). That keeps the rows visible and lays
                    // the gif over them instead of blanking the page.
                    if (hasDataInPage()) {//如果列表有数据 就弹框
                        if (isHandler && mView != null) {
                            mView.handlerByPage(loadingStatus, flag, false, string);
                        } else {
                            if (!StringUtils.isEmpty(string) && frg != null&&!isDetached()) {
                                SVProgressHUD.showWithStatus(frg, string);
                            } else {
                                dataStatus(5);
                            }
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else
                            dataStatus(0);
                    }
                    break;
                // Code 1001 uses the no-network texts. Over existing rows it shows
                // showRemindDialog(0, 0), and on an empty page it shows the dataStatus(1) panel. A
                // non-empty string is shown as an error HUD instead of the banner.
                case 1001:
                    if (frg != null) {
                        SVProgressHUDDismiss(frg);
                    }
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else {
                            if (!StringUtils.isEmpty(string) && frg != null&&!isDetached()) {
                                SVProgressHUD.showErrorWithStatus(frg, string);
                            } else {
                                showRemindDialog(0, 0);
                            }
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else
                            dataStatus(1);
                    }
                    break;
                // Code 1002 works like 1001 with the load-failure texts: banner flag 1 and panel
                // flag 2. Here the HUD is also skipped once frg.isFinishing() is true, and the
                // banner is used instead.
                case 1002:
                    if (frg != null) {
                        SVProgressHUDDismiss(frg);
                    }
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else {
                            if (!StringUtils.isEmpty(string) && frg != null&&!isDetached()&&!frg.isFinishing()) {
                                SVProgressHUD.showErrorWithStatus(frg, string);
                            } else {
                                showRemindDialog(1, 0);
                            }
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else
                            dataStatus(2);
                    }
                    break;
                /**加载成功**/
                case 1003:
                    // On success, only a non-empty string produces output, as a success HUD.
                    // Otherwise the page stays as dataStatus(4) left it. On an empty page the HUD
                    // is not shown while SVProgressHUD.isShowing reports one.
                    if (frg != null) {
                        SVProgressHUDDismiss(frg);
                    }
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else {
                            if (!StringUtils.isEmpty(string) && frg != null&&!isDetached()) {
                                SVProgressHUD.showSuccessWithStatus(frg, string);
                            }
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else {
                            if (!StringUtils.isEmpty(string) && !SVProgressHUD.isShowing(frg)) {
                                SVProgressHUD.showSuccessWithStatus(frg, string);
                            }
                        }
                    }
                    break;
                /**暂无数据**/
                case 1004:
                    // With rows present, code 1004 shows an info HUD, or the yellow have_a_rest
                    // banner when there is no string. On an empty page it shows the data_is_null
                    // panel.
                    if (frg != null) {
                        SVProgressHUDDismiss(frg);
                    }
                    if (hasDataInPage()) {//如果列表有数据 就弹框
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else {
                            if (!StringUtils.isEmpty(string) && frg != null&&!isDetached()) {
                                SVProgressHUD.showInfoWithStatus(frg, string);
                            } else {
                                showRemindDialog(2, 0);
                            }
                        }
                    } else {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, false, string);
                        else
                            dataStatus(3);
                    }
                    break;
            }
        }

    }

    /**
     * This paging variant passes loadMore through to handlerByPage. It never dismisses or shows a
     * HUD, so the string only reaches the handler. Without a handler, code 1000 over existing rows
     * and code 1003 in either case leave only the dataStatus(4) result. Failures fall back to the
     * banner or the panel as in the first overload.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean loadMore) {
        if (frg != null&&isAdded()) {
            dataStatus(4);
            switch (loadingStatus) {
                /**正在加载**/
                case 1000:
                    if (hasDataInPage()) {//如果列表有数据 就弹框
                        if (isHandler && mView != null) {
                            mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else
                            dataStatus(0);
                    }
                    break;
                case 1001:
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else {
                            showRemindDialog(0, 0);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else
                            dataStatus(1);
                    }
                    break;
                case 1002:
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else {
                            showRemindDialog(1, 0);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else
                            dataStatus(2);
                    }
                    break;
                /**加载成功**/
                case 1003:
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                    }
                    break;
                /**暂无数据**/
                case 1004:
                    if (hasDataInPage()) {//如果列表有数据 就弹框
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else {
                            showRemindDialog(2, 0);
                        }
                    } else {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, string);
                        else
                            dataStatus(3);
                    }
                    break;
            }
        }
    }

    /**
     * Works like the loadMore variant but also forwards size. Without a handler, its one
     * difference is code 1003, which shows the yellow banner with the count. Example: size 5 shows
     * 5 followed by the have_some_news text, and size 0 shows the have_a_rest text.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String string, boolean loadMore, int size) {
        if (frg != null&&isAdded()) {
            dataStatus(4);
            switch (loadingStatus) {
                /**正在加载**/
                case 1000:
                    if (hasDataInPage()) {//如果列表有数据 就弹框
                        if (isHandler && mView != null) {
                            mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else
                            dataStatus(0);
                    }
                    break;
                case 1001:
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else {
                            showRemindDialog(0, 0);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else
                            dataStatus(1);
                    }
                    break;
                case 1002:
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else {
                            showRemindDialog(1, 0);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else
                            dataStatus(2);
                    }
                    break;
                /**加载成功**/
                case 1003:
                    if (hasDataInPage()) {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else {
                            showRemindDialog(2, size);
                        }
                    } else {//页面没数据就显示在页面div
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else
                            showRemindDialog(2, size);
                    }
                    break;
                /**暂无数据**/
                case 1004:
                    if (hasDataInPage()) {//如果列表有数据 就弹框
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else {
                            showRemindDialog(2, 0);
                        }
                    } else {
                        if (isHandler && mView != null) mView.handlerByPage(loadingStatus, flag, loadMore, size, string);
                        else
                            dataStatus(3);
                    }
                    break;
            }
        }
    }

    /**
     * These shorter overloads pass an empty string and drawable 0. The three-argument form reads
     * those as "use the default image and text for this flag".
     */
    public void dataStatus(int flag) {
        dataStatus(flag, "", 0);
    }

    public void dataStatus(int flag, String str) {
        dataStatus(flag, str, 0);
    }

    public void dataStatus(int flag, int drawable) {
        dataStatus(flag, "", drawable);
    }

    /**
     * Switches the page between content and the full-page panel. The work is posted through
     * frg.runOnUiThread, so on the UI thread it runs at once and otherwise in posting order. That
     * keeps the dataStatus(4) at the top of onLoadingStatus ahead of any later flag. Nothing
     * happens if a bound view is missing or the fragment is detached or not added.
     */
    public void dataStatus(final int flag, final String str, final int drawable) {
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mErrorNetOrData != null && mImgError != null && mTxtError != null && mCommContentLl != null && mShowGifView != null && myGifView != null&&!isDetached()&&isAdded()) {
                    // Every flag starts from this state: panel visible, content and gif hidden.
                    // Flags 4 and 5 then undo it. A flag outside 0 to 5 leaves the panel showing
                    // with whatever image and text it had last.
                    mCommContentLl.setVisibility(View.GONE);
                    mShowGifView.setVisibility(View.GONE);
                    mErrorNetOrData.setVisibility(View.VISIBLE);
                    // Flags 0 to 3 each pick a default image and text. Flag 0 uses the loading
                    // image with data_loading, 1 the net error image with no_net_work, 2 the
                    // loading image with data_load_fail, and 3 the loading image with
                    // data_is_null. A non-zero drawable or a non-empty str overrides either
                    // default.
                    if (flag == 0) {
                        if (drawable == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        } else {
                            mImgError.setBackgroundResource(drawable);
                        }
                        if (StringUtils.isEmpty(str)) {
                            mTxtError.setText(getString(R.string.data_loading));
                        } else {
                            mTxtError.setText(str);
                        }
                    } else if (flag == 1) {
                        if (drawable == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_net_error);
                        } else {
                            mImgError.setBackgroundResource(drawable);
                        }
                        if (StringUtils.isEmpty(str)) {
                            mTxtError.setText(getString(R.string.no_net_work));
                        } else {
                            mTxtError.setText(str);
                        }
                    } else if (flag == 2) {
                        if (drawable == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        } else {
                            mImgError.setBackgroundResource(drawable);
                        }
                        if (StringUtils.isEmpty(str)) {
                            mTxtError.setText(getString(R.string.data_load_fail));
                        } else {
                            mTxtError.setText(str);
                        }
                    } else if (flag == 3) {
                        if (drawable == 0) {
                            mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                        } else {
                            mImgError.setBackgroundResource(drawable);
                        }
                        if (StringUtils.isEmpty(str)) {
                            mTxtError.setText(getString(R.string.data_is_null));
                        } else {
                            mTxtError.setText(str);
                        }
                    } else if (flag == 4) {
                        // Flag 4 is the normal state, with content shown and the panel hidden
                        // again.
                        mErrorNetOrData.setVisibility(View.GONE);
                        mCommContentLl.setVisibility(View.VISIBLE);
                    } else if (flag == 5) {
                        // Flag 5 keeps the content visible and lays the gif view over it.
                        mCommContentLl.setVisibility(View.VISIBLE);
                        mShowGifView.setVisibility(View.VISIBLE);
                        mErrorNetOrData.setVisibility(View.GONE);
                    }
                }
            }
        });

    }


    /**
     * Shows the banner for one second. Flag 0 gives red with no_net_work, 1 gives red with
     * data_load_fail, and 2 gives yellow with size-based text. Any other flag shows the banner
     * with its previous colour and text. The work runs through frg on the UI thread and is skipped
     * when the banner views are unbound or the fragment is detached.
     */
    public void showRemindDialog(final int flag, final int size) {

        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshErrorLL != null && mTxtRefreshError != null&&!isDetached()) {
                    if (flag == 0) {
                        mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                        mTxtRefreshError.setText(getString(R.string.no_net_work));
                    } else if (flag == 1) {
                        mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                        mTxtRefreshError.setText(getString(R.string.data_load_fail));
                    } else if (flag == 2) {
                        mRefreshErrorLL.setBackgroundResource(R.color.color_ffd102);
                        if (size <= 0) {
                            mTxtRefreshError.setText(getString(R.string.have_a_rest));
                        } else {
                            // The count is joined to the resource text by string concatenation, so
                            // 3 gives "3" followed by the text.
                            mTxtRefreshError.setText(size + getString(R.string.have_some_news));
                        }
                    }
                    mRefreshErrorLL.setVisibility(View.VISIBLE);
                    // The Handler is created inside the UI-thread runnable, so it binds to that
                    // thread's looper and the hide runs there. Each call schedules its own hide
                    // 1000 ms later.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mRefreshErrorLL.setVisibility(View.GONE);
                        }
                    }, 1000);
                }
            }
        });
    }

    /**
     * 去登录页面：needcallback 原样交给登录页，宿主页面随即关闭。
     */
    public void toLoginActBase(boolean isNeedCallBack) {
        // frg must be non-null here, because it is both the Intent's context and the host that is
        // finished afterwards.
        Intent i = new Intent(frg, LoginActivity.class);
        i.putExtra("needcallback", isNeedCallBack);
        startActivity(i);
        overridePendingTransitionEnter();
        frg.finish();
    }

    /**
     * Called to reload the page when the user taps the status panel.
     */
    public interface IRefreshPageListener {
        public void refreshPage();
    }

    public void setOnRefreshDataListener(IRefreshPageListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Bound to the status panel root. With no listener set, the tap does nothing.
     */
    @OnClick(R.id.id_comm_fail_ll)
    public void onClick(View mView) {
        if (mListener != null) {
            mListener.refreshPage();
        }
    }

    /**
     * Builds two copies of the search bar layout, each labelled with desc and using the shared
     * click listener. mSearchTop floats over the content frame, and the second copy becomes the
     * list header and mSearchWrapper. Scroll callbacks and animations are set up last, so
     * mSearchTop already exists when the first scroll event reads it.
     */
    protected void initSearchBar(ObservableListView observableListView, SearchBarClick searchBarClick, String desc) {
        this.mSearchBarClick = searchBarClick;
        // Inflated against mCommContentLl without attaching, so the frame's layout params apply
        // before the explicit addView below.
        mSearchTop = (FrameLayout) frg.getLayoutInflater().inflate(R.layout.layout_comm_search_bar, mCommContentLl,
                false);
        TextView searchKey = (TextView) mSearchTop.findViewById(R.id.id_search_key);
        searchKey.setText(desc);
        mSearchTop.setVisibility(View.VISIBLE);
        mSearchTop.setOnClickListener(searchClickListener);
        mCommContentLl.addView(mSearchTop);
        // measure(0, 0) passes unspecified measure specs, which yields the bar's natural height.
        // Only the first measurement is kept.
        if (searchHeight == 0) {
            mSearchTop.measure(0, 0);
            searchHeight = mSearchTop.getMeasuredHeight();
        }

        ViewGroup layoutSearch = (ViewGroup) frg.getLayoutInflater()
                .inflate(R.layout.layout_comm_search_bar, null, false);
        searchKey = (TextView) layoutSearch.findViewById(R.id.id_search_key);
        searchKey.setText(desc);
        layoutSearch.setVisibility(View.VISIBLE);
        layoutSearch.setOnClickListener(searchClickListener);
        this.mSearchWrapper = layoutSearch;
        observableListView.addHeaderView(layoutSearch);
        observableListView.setScrollViewCallbacks(this);
        initAnim();
    }

    /**
     * Hides the floating bar and removes the header copy. Before initSearchBar has run, mSearchTop
     * is null and this does nothing.
     */
    protected void removeTopSearch(ObservableListView observableListView) {
        if (mSearchTop != null) {
            mSearchTop.setVisibility(View.GONE);
            observableListView.removeHeaderView(mSearchWrapper);
        }
    }

    /**
     * Reverses removeTopSearch by showing the floating bar and adding mSearchWrapper back as a
     * header. Before initSearchBar has run it does nothing.
     */
    protected void TopaddSearch(ObservableListView observableListView) {
        if (mSearchTop != null) {
            mSearchTop.setVisibility(View.VISIBLE);
            observableListView.addHeaderView(mSearchWrapper);
        }
    }

    /**
     * Loads both animations only once, with outAnim as the guard. The end listeners set the final
     * visibility because a view animation alone does not change it.
     */
    private void initAnim() {
        if (outAnim == null) {
            outAnim = AnimationUtils.loadAnimation(frg, R.anim.top_out_anim);
            outAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSearchTop.setVisibility(View.INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            inAnim = AnimationUtils.loadAnimation(frg, R.anim.top_in_anim);
            inAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    mSearchTop.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
        }
    }

    /**
     * canAnim becomes true only once the list has scrolled past the bar's height. With
     * searchHeight 120, scrollY 80 keeps it false and scrollY 150 makes it true. At scrollY 0 the
     * floating bar is made transparent and unclickable, and the first non-zero scroll restores it.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {

        canAnim = scrollY > searchHeight;
        if (scrollY == 0) {
            mSearchTop.setAlpha(0);
            mSearchTop.setClickable(false);
        } else {
            // Checking for alpha 0 restores the bar once when leaving the top, not on every scroll
            // event.
            if (mSearchTop.getAlpha() == 0) {
                mSearchTop.setAlpha(1);
                mSearchTop.setClickable(true);
            }
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    /**
     * On ScrollState.UP, outAnim plays only if the bar is visible and past the threshold. On
     * ScrollState.DOWN, inAnim plays only if an earlier outAnim left it INVISIBLE. These
     * visibility checks keep an animation from restarting while the bar is already in its target
     * state.
     */
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
        if (scrollState == ScrollState.UP) {
            if (mSearchTop.getVisibility() == View.VISIBLE && canAnim)
                mSearchTop.startAnimation(outAnim);
        } else if (scrollState == ScrollState.DOWN) {
            if (canAnim) {
                if (mSearchTop.getVisibility() == View.INVISIBLE)
                    mSearchTop.startAnimation(inAnim);
            }
        }
    }

    @Override
    public void requestPermissionResult(boolean allowPermission) {

    }

    /**
     * Receives taps from either copy of the search bar through searchClickListener.
     */
    public interface SearchBarClick {
        public void onSearchBarClick();
    }


    /**
     * Unlike the list version, this adds only the floating bar. Its visibility comes from the
     * layout, and any header copy comes from getSearchLayout. As in the list version, the
     * callbacks and animations are set up after mSearchTop exists.
     */
    protected void initSearchBar(ObservableRecyclerView recycleView, SearchBarClick searchBarClick, String desc) {
        this.mSearchBarClick = searchBarClick;
        mSearchTop = (FrameLayout) frg.getLayoutInflater().inflate(R.layout.layout_comm_search_bar, mCommContentLl,
                false);
        TextView searchKey = (TextView) mSearchTop.findViewById(R.id.id_search_key);
        searchKey.setText(desc);
        mCommContentLl.addView(mSearchTop);
        if (searchHeight == 0) {
            mSearchTop.measure(0, 0);
            Log.d("audio", "searchHeight " + mSearchTop.getMeasuredHeight());
            searchHeight = mSearchTop.getMeasuredHeight();
        }
        mSearchTop.setOnClickListener(searchClickListener);
        recycleView.setScrollViewCallbacks(this);
        initAnim();
    }

    /**
     * 获取列表Header
     */
    protected View getSearchLayout(ViewGroup parent, String desc) {
        // Inflated with parent so its layout params are resolved, but not attached, so the caller
        // adds it. Each call replaces mSearchWrapper, which removeTopSearch and TopaddSearch use.
        ViewGroup layoutSearch = (ViewGroup) frg.getLayoutInflater()
                .inflate(R.layout.layout_comm_search_bar, parent, false);
        this.mSearchWrapper = layoutSearch;
        TextView searchKey = (TextView) layoutSearch.findViewById(R.id.id_search_key);
        searchKey.setText(desc);
        layoutSearch.setVisibility(View.VISIBLE);
        layoutSearch.setOnClickListener(searchClickListener);
        return layoutSearch;
    }
}
