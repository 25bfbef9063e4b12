/*
 * Base activity that wraps each page's own content in a shared frame. The frame holds a full-page
 * status panel, a GIF overlay and a one-second refresh banner. loadView places the subclass root
 * inside the content frame. The onLoadingStatus overloads take a numeric status and first reset
 * the page to content-visible with dataStatus(4). When isHandler is set and a controller is given,
 * they hand the status to IViewController.handlerByPage. Otherwise they choose a full-page state
 * with dataStatus or a banner with showRemindDialog, depending on hasDataInPage(). Tapping the
 * status panel calls the IRefreshPageListener registered through setOnRefreshDataListener.
 */
package com.sytavel.base.baseview;

import android.content.Intent;
import android.os.Handler;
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

import com.sytavel.R;
import com.sytavel.login.LoginActivity;
import com.elvivia.lib_comview.impl.IViewController;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyGifView;
import com.elvivia.lib_comview.view.svprogress.SVProgressHUD;

/**
 * The single onClick serves only the status panel, which initView registers.
 */
public class BaseCommAty extends CheckPermissionsAty implements View.OnClickListener {

    /**
     * Loaded lazily by initAnim. Their end listeners make mSearchTop visible or invisible.
     */
    private Animation inAnim;
    private Animation outAnim;

    /********CommActivity************************/
    public FrameLayout                        mCommContentLl;//数据内容区域
    /**
     * Full-page panel that dataStatus shows with an image and text for flags 0 to 3 and hides for
     * flags 4 and 5.
     */
    @BindView(R.id.id_comm_fail_ll)
    View                                      mErrorNetOrData;//加载失败页面
    /**
     * Banner shown by showRemindDialog and hidden again 1000 ms later.
     */
    @BindView(R.id.id_refresh_status_ll)
    RelativeLayout                              mRefreshErrorLL;//刷新
    @BindView(R.id.id_refresh_status_txt)
    TextView                                    mTxtRefreshError;
    @BindView(R.id.id_comm_fail_img)
    ImageView                                   mImgError;//加载失败图标
    @BindView(R.id.id_comm_fail_txt)
    TextView                                    mTxtError; //加载失败提示语

    /**
     * Shown only by dataStatus(5). Every other dataStatus call hides it.
     */
    @BindView(R.id.id_show_gif)
    RelativeLayout                              mShowGifView;
    @BindView(R.id.id_gif_view)
    MyGifView                                   myGifView;



    /**
     * Null until setOnRefreshDataListener is called. Until then, taps on the status panel do
     * nothing.
     */
    IRefreshPageListener                        mListener;

    private int                                 searchHeight = 0;
    private boolean                             canAnim = false;
    private SearchBarClick                      mSearchBarClick;

    private ViewGroup                           mSearchWrapper;
    FrameLayout                                 mSearchTop;

    public interface IRefreshPageListener {
        public void refreshPage();

    }

    /**
     * Called through searchClickListener only when mSearchBarClick is non-null.
     */
    public interface SearchBarClick {
        public void onSearchBarClick();

    }

    @Override
    public View loadView(LayoutInflater inflater, View root) {
        // A fresh copy of the shared frame is inflated on every call, and the subclass root goes
        // into its content frame.
        View topView = inflater.inflate(R.layout.layout_comm_refresh_data, null, false);
        /********CommActivity************************/
        mCommContentLl = (FrameLayout) topView.findViewById(R.id.id_comm_content_ll);
        // A null root still returns the frame, with an empty content area. A layout lacking
        // id_comm_content_ll also skips the add and leaves mCommContentLl null.
        if (root != null && mCommContentLl != null) {
            mCommContentLl.addView(root);
        }

        return topView;
    }

    /**
     * Ignores the permission outcome, so nothing changes at this level whether or not all
     * permissions were granted.
     */
    @Override
    public void requestPermissionResult(boolean allPermission) {

    }

    @Override
    public void initView() {
        /********CommActivity************************/
        mErrorNetOrData.setOnClickListener(this);

    }

//======================================================================================================================================//

    @Override
    public void onLoadingStatus(final IViewController mView, final boolean isHandler, final int loadingStatus, final int flag, final String message) {
        // The whole decision runs on the UI thread, including the handlerByPage calls, so this
        // overload may be called from any thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (aty == null) {
                    return;
                }

                // Already on the UI thread, so this reset to content-visible runs immediately and
                // before any branch below can replace it with a status panel.
                dataStatus(4);

                // When the page has no data and nothing is delegated, 1000 to 1002 and 1004 map to
                // dataStatus flags 0, 1, 2 and 3. 1003 never shows the panel. Any other value only
                // dismisses nothing and leaves the reset from dataStatus(4).
                switch (loadingStatus) {
                    case 1000:
                        if (aty != null) {
                            SVProgressHUDDismiss();
                        }
                        // With content already on the page, failures are not allowed to replace
                        // it. A message appears as a HUD or banner over the existing content
                        // instead.
                        if (hasDataInPage()) {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && aty != null
                                        && !isFinishing()) {
                                    SVProgressHUD.showWithStatus(aty, message);
                                }
                            }
                         } else {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                dataStatus(0);
                            }
                        }
                        break;

                    case 1001:
                        if (aty != null) {
                            SVProgressHUDDismiss();
                        }
                        if (hasDataInPage()) {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && aty != null
                                        && !isFinishing()) {
                                    SVProgressHUD.showErrorWithStatus(aty, message);
                                } else {
                                    // With no message, falls back to the red no-network banner.
                                    showRemindDialog(0, 0);
                                }
                            }
                        } else {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                dataStatus(1);
                            }
                        }
                        break;

                    case 1002:
                        if (aty != null) {
                            SVProgressHUDDismiss();
                        }
                        if (hasDataInPage()) {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && aty != null
                                        && !isFinishing()) {
                                         runOnUiThread(new Runnable() {
                                             @Override
                                             public void run() {
                                                 SVProgressHUD.showErrorWithStatus(aty, message);
                                             }
                                         });
                                } else {
                                    showRemindDialog(1, 0);
                                }
                            }
                        } else {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                dataStatus(2);
                            }
                        }
                        break;

                    case 1003:
                        if (aty != null) {
                            SVProgressHUDDismiss();
                        }
                        if (hasDataInPage()) {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && aty != null
                                        && !isFinishing()) {
                                            SVProgressHUD.showSuccessWithStatus(aty, message);
                                } else {
                                    if (StringUtils.isEmpty(message) && aty != null
                                            && !isFinishing()) {
                                        SVProgressHUDDismiss();
                                    }
                                }
                            }
                        } else {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                // Success on an empty page shows only a HUD, and only when the
                                // message is non-empty and no HUD is already up. The panel stays
                                // hidden after the reset.
                                if (!StringUtils.isEmpty(message) && !SVProgressHUD.isShowing(aty)) {
                                            SVProgressHUD.showSuccessWithStatus(aty, message);
                                }
                            }
                        }
                        break;

                    case 1004:
                        if (aty != null) {
                            SVProgressHUDDismiss();
                        }
                        if (hasDataInPage()) {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                if (!StringUtils.isEmpty(message) && aty != null
                                        && !isFinishing()) {
                                            SVProgressHUD.showInfoWithStatus(aty, message);
                                } else {
                                    showRemindDialog(2, 0);
                                }
                            }
                        } else {
                            if (isHandler && mView != null) {
                                mView.handlerByPage(loadingStatus, flag, false, message);
                            } else {
                                dataStatus(3);
                            }
                        }
                        break;
                    default:
                        break;

                }
            }
        });
    }

    /**
     * Same mapping as the first overload but runs on the calling thread, passes loadMore to the
     * controller, and shows no HUD. dataStatus and showRemindDialog post their view changes to the
     * UI thread themselves.
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String message, boolean loadMore) {
        if (aty == null) {
            return;
        }

        dataStatus(4);
        switch (loadingStatus) {
            case 1000:
                // With data on the page and no controller, status 1000 changes nothing beyond the
                // reset.
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        // The message becomes the panel text. An empty message falls back to the
                        // default loading string.
                        dataStatus(0, message);
                    }
                }
                break;

            case 1001:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        showRemindDialog(0, 0);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        dataStatus(1, message);
                    }
                }
                break;

            case 1002:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        showRemindDialog(1, 0);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        dataStatus(2, message);
                    }
                }
                break;

            // Status 1003 only reaches the controller. Without one, the page just keeps the
            // content-visible reset.
            case 1003:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    }
                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    }
                }
                break;

            case 1004:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        showRemindDialog(2, 0);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, message);
                    } else {
                        dataStatus(3, message);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * @param size 变动的条目数
     */
    @Override
    public void onLoadingStatus(IViewController mView, boolean isHandler, int loadingStatus, int flag, String message, boolean loadMore, int size) {
        // Like the six-argument overload, but passes size to the controller, and dataStatus gets
        // no message, so the panel shows default strings. For status 1003 without a controller,
        // size drives the yellow banner whether or not the page has data.
        if (aty == null) {
            return;
        }

        dataStatus(4);
        switch (loadingStatus) {
            case 1000:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        dataStatus(0);
                    }
                }
                break;

            case 1001:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        showRemindDialog(0, 0);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        dataStatus(1);
                    }
                }
                break;

            case 1002:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        showRemindDialog(1, 0);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        dataStatus(2);
                    }
                }
                break;

            case 1003:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        // For example, size 3 shows "3" followed by the have_some_news string,
                        // while size 0 shows have_a_rest.
                        showRemindDialog(2, size);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        showRemindDialog(2, size);
                    }
                }
                break;

            case 1004:
                if (hasDataInPage()) {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        showRemindDialog(2, 0);
                    }

                } else {
                    if (isHandler && mView != null) {
                        mView.handlerByPage(loadingStatus, flag, loadMore, size, message);
                    } else {
                        dataStatus(3);
                    }
                }
                break;
            default:
                break;

        }
    }

    /**
     * dataStatus(1) becomes dataStatus(1, "", 0). Drawable 0 then selects ic_bg_net_error, and the
     * empty message selects the no_net_work string.
     */
    public void dataStatus(int flag) {
        dataStatus(flag, "", 0);
    }

    public void dataStatus(int flag, String errorMessage) {
        dataStatus(flag, errorMessage, 0);
    }

    /**
     * Passing 0 means "use the default icon", so resource id 0 can never act as a custom icon.
     */
    public void dataStatus(int flag, int drawable) {
        dataStatus(flag, "", drawable);
    }

    /**
     * 页面展示各种状态
     */
    public void dataStatus(final int flag, final String errorMessage, final int drawable) {

        // Posted to the UI thread so any thread may call it. The checks below run inside the post,
        // at the time the change is applied.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Returns silently if any view is still unbound, for example before loadView
                // assigns mCommContentLl.
                if (mErrorNetOrData == null || mImgError == null || mTxtError == null || mCommContentLl == null || mShowGifView == null || myGifView == null) {
                    return;
                }
                if (isFinishing()) {
                    return;

                }

                // Every call starts by hiding content and GIF and showing the panel. Flags 4 and 5
                // undo this. A flag outside 0 to 5 leaves the panel visible with its previous
                // image and text.
                mCommContentLl.setVisibility(View.GONE);
                mShowGifView.setVisibility(View.GONE);
                mErrorNetOrData.setVisibility(View.VISIBLE);

                if (flag == 0) { //加载中
                    // Flags 0, 2 and 3 share the same default icon, and only flag 1 has its own. A
                    // non-zero drawable overrides the default for any of them.
                    if (drawable == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_more_function);
                    } else {
                        mImgError.setBackgroundResource(drawable);
                    }
                    if (StringUtils.isEmpty(errorMessage)) {
                        mTxtError.setText(getString(R.string.data_loading));
                    } else {
                        mTxtError.setText(errorMessage);
                    }
                } else if (flag == 1) { //无法连接网络
                    if (drawable == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_bg_net_error);
                    } else {
                        mImgError.setBackgroundResource(drawable);
                    }
                    if (StringUtils.isEmpty(errorMessage)) {
                        mTxtError.setText(getString(R.string.no_net_work));
                    } else {
                        mTxtError.setText(errorMessage);
                    }
                } else if (flag == 2) { //加载失败
                    if (drawable == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_more_function);
                    } else {
                        mImgError.setBackgroundResource(drawable);
                    }
                    if (StringUtils.isEmpty(errorMessage)) {
                        mTxtError.setText(getString(R.string.data_load_fail));
                    } else {
                        mTxtError.setText(errorMessage);
                    }
                } else if (flag == 3) { //暂无数据
                    if (drawable == 0) {
                        mImgError.setBackgroundResource(R.drawable.ic_more_function);
                    } else {
                        mImgError.setBackgroundResource(drawable);
                    }
                    if (StringUtils.isEmpty(errorMessage)) {
                        mTxtError.setText(getString(R.string.data_is_null));
                    } else {
                        mTxtError.setText(errorMessage);
                    }

                } else if (flag == 4) { //数据加载成功

                    mErrorNetOrData.setVisibility(View.GONE);
                    mCommContentLl.setVisibility(View.VISIBLE);

                } else if (flag == 5) { //数据根据网络加载
                    // Content and GIF overlay are both visible while the panel is hidden.
                    mCommContentLl.setVisibility(View.VISIBLE);
                    mShowGifView.setVisibility(View.VISIBLE);
                    mErrorNetOrData.setVisibility(View.GONE);
                }
            }
        });

    }

    public void showRemindDialog(final int flag, final int size) {

        // These checks run on the calling thread before posting. The views are only changed later,
        // inside the posted runnable.
        if (mRefreshErrorLL == null || mTxtRefreshError == null || isFinishing()) {
            return;

        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (flag == 0) { //无法连接网络
                    // Flags 0 and 1 share the red background and differ only in text. A flag
                    // outside 0 to 2 keeps the previous background and text but still shows the
                    // banner.
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                    mTxtRefreshError.setText(getString(R.string.no_net_work));

                } else if (flag == 1) { //加载失败
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ff6060);
                    mTxtRefreshError.setText(getString(R.string.data_load_fail));

                } else if (flag == 2) { //刷新结果条数提示
                    mRefreshErrorLL.setBackgroundResource(R.color.color_ffd102);
                    if (size <= 0) {
                        mTxtRefreshError.setText(getString(R.string.have_a_rest));
                    } else {
                        // Size is prepended as a number, for example 5 gives "5" followed by the
                        // have_some_news text.
                        mTxtRefreshError.setText(size + getString(R.string.have_some_news));
                    }

                }

                mRefreshErrorLL.setVisibility(View.VISIBLE);

                // The Handler is created inside the UI-thread runnable, so the hide also runs on
                // the UI thread. Each call schedules its own hide, so a banner shown again within
                // the second is hidden by the earlier call's timer.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshErrorLL.setVisibility(View.GONE);
                    }
                }, 1000L);
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null makes panel taps do nothing.
     */
    public void setOnRefreshDataListener(IRefreshPageListener mListener) {

        LogUtils.LogD("刷新","---------111");
        this.mListener = mListener;

    }

    @Override
    public void onClick(View v) {
        // Ignores which view was tapped, because initView registers only the status panel.
        LogUtils.LogD("刷新","---------");
        if (mListener != null) {
            mListener.refreshPage();
        }
    }

    private void initAnim() {
        // The null check on outAnim alone guards loading both animations, so each is loaded at
        // most once. mSearchTop must be non-null by the time either animation ends.
        if (null == outAnim) {
            outAnim = AnimationUtils.loadAnimation(aty, R.anim.top_out_anim);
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

            inAnim = AnimationUtils.loadAnimation(aty, R.anim.top_in_anim);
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

    // 去登录页面
    public void toLoginActBase(boolean isNeedCallBack){
        Intent i = new Intent(aty, LoginActivity.class);
        // The boolean is passed to the login screen under the "needcallback" extra.
        i.putExtra("needcallback", isNeedCallBack);
        startActivity(i);
        overridePendingTransitionEnter();
        // Finishing removes this screen from the back stack, so returning from login does not come
        // back here.
        finish();
    }


    /**
     * Forwards the tap to mSearchBarClick only when one has been set. Otherwise the tap is
     * ignored.
     */
    private View.OnClickListener searchClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 执行搜索跳转
            if (mSearchBarClick != null)
                mSearchBarClick.onSearchBarClick();
        }
    };


}
