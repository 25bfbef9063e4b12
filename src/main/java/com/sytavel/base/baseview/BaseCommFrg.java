/*
 * Provides a fragment base that wraps a subclass's content view in a shared frame with title,
 * bottom, refresh-banner and full-page status panels, and switches between them as loading results
 * arrive. loadView builds that frame. The onLoadingStatus overloads first restore content through
 * dataStatus(4), then hand the result to an IViewController for paged lists, show an SVProgressHUD
 * message, flash the top banner through showRemindDialog, or pick a full-page state through
 * dataStatus. Which branch runs depends on hasDataInPage(): with data on screen, failures only
 * flash the banner, and with none, a status panel replaces the content. Tapping the status panel
 * calls the registered IRefreshPageListener.
 */
package com.sytavel.base.baseview;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytavel.MyApplication;
import com.sytavel.R;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyGifView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

/**
 * 有刷新数据的状态
 */
public abstract class BaseCommFrg extends CheckPermissionsFrg {
    /**
     * Set through setOnRefreshDataListener; while it is null, taps on the failure panel do
     * nothing.
     */
    BaseCommFrg.IRefreshPageListener mListener;

    @BindView(R.id.id_refresh_status_ll)
    RelativeLayout mRefreshErrorLL;

    @BindView(R.id.id_refresh_status_txt)
    TextView mTxtRefreshError;

    /**
     * Both are assigned only in loadView; mCommContentLl holds the subclass view and is hidden
     * whenever a full-page status panel shows.
     */
    public FrameLayout mRootView, mCommContentLl;

    private ViewGroup mSearchWrapper;
    FrameLayout mSearchTop;
    /**
     * Assigned in loadView, so setFramTitleView and setFramBottomView must only be called after
     * it.
     */
    private FrameLayout mFrameTtitle, mFrameBottom;

    @BindView(R.id.id_comm_fail_ll)
    View mErrorNetOrData;

    @BindView(R.id.id_comm_fail_img)
    ImageView mImgError;

    @BindView(R.id.id_comm_fail_txt)
    TextView mTxtError;

    @BindView(R.id.id_show_gif)
    RelativeLayout mShowGifView;

    @BindView(R.id.id_gif_view)
    MyGifView myGifView;

    /**
     * Left empty, so permission results change nothing here unless a subclass overrides it.
     */
    @Override
    public void requestPermissionResult(boolean isRequest) {

    }

    @Override
    public View loadView(LayoutInflater inflater, View commView) {
        // Inflated with a null parent and attach false, so the caller decides where this whole
        // frame goes.
        View view = inflater.inflate(R.layout.layout_comm_refresh_data, null, false);
        mFrameTtitle = (FrameLayout) view.findViewById(R.id.id_base_title_ll);
        mCommContentLl = (FrameLayout) view.findViewById(R.id.id_comm_content_ll);
        mFrameBottom = (FrameLayout) view.findViewById(R.id.id_base_bottom_ll);
        mRootView = (FrameLayout) view.findViewById(R.id.id_root_ll);
        // A null commView leaves the content frame empty rather than failing.
        if (commView != null && mCommContentLl != null) {
            mCommContentLl.addView(commView);
        }
        return view;
    }

    public View setFramTitleView(int index) {
        // index is a layout resource id; each call inflates a fresh copy with the application
        // context and appends it, so two calls stack two title views.
        View view = LayoutInflater.from(MyApplication.getgAppContext()).inflate(index, null);
        mFrameTtitle.addView(view);
        return view;
    }

    /**
     * Same as setFramTitleView but appends to the bottom frame, which is also assigned only in
     * loadView.
     */
    public View setFramBottomView(int index) {
        View view = LayoutInflater.from(MyApplication.getgAppContext()).inflate(index, null);
        mFrameBottom.addView(view);

        return view;
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isByPage, int status, int code, String msg) {
        // Results that arrive after the fragment left its host are ignored, since every later
        // update needs frg and an added fragment.
        if (frg == null || !isAdded()) {
            return;
        }
        // Content is restored first. Each dataStatus call is posted through runOnUiThread in call
        // order, so a later dataStatus in the same case overrides this one.
        dataStatus(4);
        // Each case clears any HUD, then branches on hasDataInPage(). A paging controller takes
        // the result and nothing else changes here; otherwise a message goes to a HUD, or, with no
        // message, the banner or a full-page panel shows. For example, 1001 with data shown,
        // isByPage false and an empty msg ends in showRemindDialog(0, 0), the red no_net_work
        // banner.
        switch (status) {
            case 1000:
                if (frg != null) {
                    SVProgressHUDDismiss(frg);
                }
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // A non-empty message goes to the HUD instead, and returning here keeps the
                    // content view restored by dataStatus(4).
                    if (!StringUtils.isEmpty(msg) && frg != null && !isDetached()) {
                        SVProgressHUD.showWithStatus(frg, msg);
                        return;
                    }
                    // With no message, state 5 shows the content with the gif layer over it.
                    dataStatus(5);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // With no page data and no paging controller, the full-page loading panel
                    // (ic_bg_loading, data_loading) replaces the content.
                    dataStatus(0);
                }
                break;
            case 1001:
                if (frg != null) {
                    SVProgressHUDDismiss(frg);
                }
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    if (!StringUtils.isEmpty(msg) && frg != null && !isDetached()) {
                        SVProgressHUD.showErrorWithStatus(frg, msg);
                        return;
                    }
                    showRemindDialog(0, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // Full-page network state: ic_bg_net_error with no_net_work text.
                    dataStatus(1);
                }
                break;
            case 1002:
                if (frg != null) {
                    SVProgressHUDDismiss(frg);
                }
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    if (!StringUtils.isEmpty(msg) && frg != null && !isDetached()) {
                        SVProgressHUD.showErrorWithStatus(frg, msg);
                        return;
                    }
                    showRemindDialog(1, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // Full-page failure panel with data_load_fail text.
                    dataStatus(2);
                }
                break;
            case 1003:
                if (frg != null) {
                    SVProgressHUDDismiss(frg);
                }
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // For 1003 with page data, an empty msg changes nothing beyond the content
                    // view restored above.
                    if (!StringUtils.isEmpty(msg) && frg != null && !isDetached()) {
                        SVProgressHUD.showSuccessWithStatus(frg, msg);
                    }
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // Without page data, the success HUD is skipped while another HUD is showing,
                    // so that one is left as it is.
                    if (!StringUtils.isEmpty(msg) && !SVProgressHUD.isShowing(frg)) {
                        SVProgressHUD.showSuccessWithStatus(frg, msg);
                    }
                }
                break;
            case 1004:
                if (frg != null) {
                    SVProgressHUDDismiss(frg);
                }
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    if (!StringUtils.isEmpty(msg) && frg != null && !isDetached()) {
                        SVProgressHUD.showInfoWithStatus(frg, msg);
                        return;
                    }
                    showRemindDialog(2, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, false, msg);
                        return;
                    }
                    // Full-page panel with data_is_null text.
                    dataStatus(3);
                }
                break;
        }
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isByPage, int status, int code, String msg, boolean relyOnErrCode) {
        if (frg == null || !isAdded()) {
            return;
        }
        dataStatus(4);
        switch (status) {
            case 1000:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    dataStatus(0);
                }
                break;
            case 1001:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    showRemindDialog(0, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    dataStatus(1);
                }
                break;
            case 1002:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    showRemindDialog(1, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    dataStatus(2);
                }
                break;
            // Here 1003 only forwards to a paging controller; otherwise only the content view from
            // dataStatus(4) remains.
            case 1003:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                }
                break;
            case 1004:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    showRemindDialog(2, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, msg);
                        return;
                    }
                    dataStatus(3);
                }
                break;
        }
    }

    @Override
    public void onLoadingStatus(IViewController controller, boolean isByPage, int status, int code, String msg, boolean relyOnErrCode, int dataSize) {
        if (frg == null || !isAdded()) {
            return;
        }
        dataStatus(4);
        switch (status) {
            case 1000:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    dataStatus(0);
                }
                break;
            case 1001:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    showRemindDialog(0, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    dataStatus(1);
                }
                break;
            case 1002:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    showRemindDialog(1, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    dataStatus(2);
                }
                break;
            case 1003:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    // Flashes the yellow banner: with dataSize 3 its text is "3" followed by
                    // have_some_news; with 0 or less it is have_a_rest.
                    showRemindDialog(2, dataSize);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    showRemindDialog(2, dataSize);
                }
                break;
            case 1004:
                if (hasDataInPage()) {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    showRemindDialog(2, 0);
                } else {
                    if (isByPage && controller != null) {
                        controller.handlerByPage(status, code, relyOnErrCode, dataSize, msg);
                        return;
                    }
                    dataStatus(3);
                }
                break;
        }
    }

    /**
     * An empty msg and a bg of 0 select each state's default text and drawable.
     */
    public void dataStatus(int status) {
        dataStatus(status, "", 0);
    }

    public void dataStatus(int status, String msg) {
        dataStatus(status, msg, 0);
    }

    /**
     * bg is a drawable resource id that replaces the default image; 0 keeps the default.
     */
    public void dataStatus(int status, int bg) {
        dataStatus(status, "", bg);
    }

    public void dataStatus(final int status, final String msg, final int bg) {
        // Posted to the UI thread so worker threads can report status. The whole update is skipped
        // if any view is unbound or the fragment is detached or not added.
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mErrorNetOrData == null
                        || mImgError == null
                        || mTxtError == null
                        || mCommContentLl == null
                        || mShowGifView == null
                        || myGifView == null
                        || isDetached()
                        || !isAdded()) {
                    return;
                }
                // These lines run for every status, so an unlisted value such as 6 hides content
                // and gif and shows the panel with whatever image and text it last held.
                mCommContentLl.setVisibility(View.GONE);
                mShowGifView.setVisibility(View.GONE);
                mErrorNetOrData.setVisibility(View.VISIBLE);
                // States 0 to 3 differ only in their defaults: dataStatus(1) shows ic_bg_net_error
                // and no_net_work, while dataStatus(1, "x") keeps that image but shows the text x.
                if (status == 0) {
                    if (bg == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                    } else {
                        mImgError.setBackgroundResource(bg);
                    }
                    if (StringUtils.isEmpty(msg)) {
                        mTxtError.setText(getString(R.string.data_loading));
                    } else {
                        mTxtError.setText(msg);
                    }
                } else if (status == 1) {
                    if (bg == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_bg_net_error);
                    } else {
                        mImgError.setBackgroundResource(bg);
                    }
                    if (StringUtils.isEmpty(msg)) {
                        mTxtError.setText(getString(R.string.no_net_work));
                    } else {
                        mTxtError.setText(msg);
                    }
                } else if (status == 2) {
                    if (bg == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                    } else {
                        mImgError.setBackgroundResource(bg);
                    }
                    if (StringUtils.isEmpty(msg)) {
                        mTxtError.setText(getString(R.string.data_load_fail));
                    } else {
                        mTxtError.setText(msg);
                    }
                } else if (status == 3) {
                    if (bg == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_bg_loading);
                    } else {
                        mImgError.setBackgroundResource(bg);
                    }
                    if (StringUtils.isEmpty(msg)) {
                        mTxtError.setText(getString(R.string.data_is_null));
                    } else {
                        mTxtError.setText(msg);
                    }
                } else if (status == 4) {
                    // State 4 hides the panel and shows the content; the gif layer stays hidden
                    // from the lines above.
                    mErrorNetOrData.setVisibility(View.GONE);
                    mCommContentLl.setVisibility(View.VISIBLE);
                } else if (status == 5) {
                    // State 5 shows the content with the gif layer on top of it.
                    mCommContentLl.setVisibility(View.VISIBLE);
                    mShowGifView.setVisibility(View.VISIBLE);
                    mErrorNetOrData.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * status == 0 时下拉刷新网络错误
     * status == 1 时下拉刷新数据加载失败
     * status == 2 时下拉刷新数据更新
     * dataSize 大于零有新数据，否则无新数据
     */
    public void showRemindDialog(final int status, final int dataSize) {
        // Posted to the UI thread; if the banner views are unbound or the fragment is detached, it
        // returns before showing anything or scheduling a hide.
        frg.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mRefreshErrorLL == null || mTxtRefreshError == null || isDetached()) {
                    return;
                }
                // A status other than 0, 1 or 2 keeps the banner's previous colour and text but
                // still shows it.
                if (status == 0) {
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                    mTxtRefreshError.setText(getString(R.string.no_net_work));
                } else if (status == 1) {
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                    mTxtRefreshError.setText(getString(R.string.data_load_fail));
                } else if (status == 2) {
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ffd102);
                    if (dataSize <= 0) {
                        mTxtRefreshError.setText(getString(R.string.have_a_rest));
                    } else {
                        mTxtRefreshError.setText(dataSize + getString(R.string.have_some_news));
                    }
                }
                mRefreshErrorLL.setVisibility(View.VISIBLE);
                // The Handler is created inside the UI-thread runnable, so the hide runs on that
                // thread about 1000 ms later. Each call schedules its own hide, so an earlier
                // call's timer can hide a banner shown again within that second.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // views may have been unbound during the delay
                        if (mRefreshErrorLL != null) {
                            mRefreshErrorLL.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null stops refreshes on tap.
     */
    public void setOnRefreshDataListener(BaseCommFrg.IRefreshPageListener listener) {
        mListener = listener;
    }

    @OnClick(R.id.id_comm_fail_ll)
    public void onClick(View view) {
        if (mListener != null) {
            mListener.refreshPage();
        }
    }

    /**
     * Called from onClick when the user taps the full-page status panel.
     */
    public interface IRefreshPageListener {
        void refreshPage();
    }

    // -------------------------以下是搜索要用到的东东--------------------//

    private int searchHeight = 0;

    private Animation outAnim, inAnim;

    private boolean canAnim = false;

    private SearchBarClick mSearchBarClick;

    /**
     * Receives taps routed through searchClickListener.
     */
    public interface SearchBarClick {
        void onSearchBarClick();
    }

    /**
     * Forwards a click only when mSearchBarClick is set; otherwise the click is dropped.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mSearchBarClick != null) {
                mSearchBarClick.onSearchBarClick();
            }
        }
    };
}
