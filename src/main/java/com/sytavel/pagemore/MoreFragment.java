/*
 * Hosts a web page inside a fragment and bridges it to native features. initView loads the
 * configured url, either absolute or relative to HttpUrl.BASE_URL, with a stored token cookie. The
 * WebViewClient switches between a Lottie loading view, a failure layout and outside apps for some
 * schemes. Page scripts call in through the "nativeMethod" interface to open native screens, read
 * stored user data (only on the base or configured host), start QR scanning and ask for a location
 * fix. Results arrive later through onActivityResult, the AMap listener and permission callbacks,
 * and each answers the page by running a named JavaScript function through loadUrl.
 */
package com.sytavel.pagemore;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.MapsInitializer;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.base.BaseFragment;
import com.sytavel.bean.AllService;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.bean.LocationInfo;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.h5.approval.ApprovalListH5Aty;
import com.sytavel.h5.epidemicregister.EpidemicRegisterH5Aty;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.http.LocationWebChromeClient;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pagemine.enterprise.AdvDetailsActivity;
import com.sytavel.pagemine.enterprise.FieldDetailsActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.sytavel.xymeeting.XyMeetingActivity;
import com.sytavel.zxing.CaptureActivity;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MoreFragment extends BaseFragment {
    /**
     * Request code used by requestPermissions. onRequestPermissionsResult only tells 123 and 124
     * apart, so a result with this code goes to the chrome client listener and is otherwise just
     * received.
     */
    private static final int PERMISSION_CODE = 101;

    LinearLayout topFixLinear;

    private View statusBarView;

    MyProgressWebView webView;
    TextView mTxtErrorUrl;
    LottieAnimationView lottieAnimationView;
    TextView titleTv;//标题栏
    LinearLayout failLinear;
    Button reloadBtn;

    /**
     * Kept in a field so onDestroy can remove exactly the listener that initView registered.
     */
    private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    private TextView unusedTextView;
    /**
     * Set to true by onPageFinished and read by the delayed check in initView to decide on the
     * timeout toast. Nothing here sets it back to false, so only the first finished load counts.
     */
    private boolean loadingFinish = false;
    private String mouldId;
    /**
     * initView reads this once, so setUrl must be called before the view is created for the page
     * to load it. receiveMessage reads it on every call as the second trusted host. An empty value
     * means nothing is loaded.
     */
    private String url = "";
    private String title = "";
    //当前页面的域名，外部站点拿不到用户信息
    private volatile String mPageHost;

    protected boolean hasPermission = false;

    //定位
    public AMapLocationClient mLocationClient = null;
    //鉴权点击
    private LocationWebChromeClient mLocationWebChromeClient;

    /**
     * Always true below API 23, where permissions are granted at install. Otherwise it may start a
     * request and return false until the user answers.
     */
    public boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return hasPermission(new String[]{permission});
    }

    public boolean hasPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return requestPermissions(mContext, permissions);

    }

    public boolean requestPermission(Context context, String permission) {
        return requestPermissions(context, new String[]{permission});
    }

    /**
     * Collects each permission that is not granted, or for which the system reports a rationale
     * should be shown, and requests only that subset with PERMISSION_CODE. Returns true only when
     * the subset is empty. The request is asynchronous, so false means the answer will arrive
     * later in onRequestPermissionsResult.
     */
    public boolean requestPermissions(Context context, String[] permissions) {
        List<String> permissionList = new ArrayList<>();
        for (String permissionItem : permissions) {
            if (PermissionChecker.checkSelfPermission(context, permissionItem) != PermissionChecker.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), permissionItem)) {
                permissionList.add(permissionItem);
            }
        }

        if (permissionList.isEmpty()) {
            return true;
        }
        LogUtils.LogD("MoreFragment", " request");
        ActivityCompat.requestPermissions(getActivity(), permissionList.toArray(new String[permissionList.size()]), PERMISSION_CODE);

        return false;
    }

    /**
     * Arguments survive fragment recreation, and goNativeService reads "modelId" back from them.
     * The page url and title are not in the bundle and must be set through setUrl and setTitle.
     */
    public static MoreFragment newInstance(String modelId, String serverName) {

        Bundle bundle = new Bundle();
        bundle.putString("serverName", serverName);
        bundle.putString("modelId", modelId);
        MoreFragment moreFragment = new MoreFragment();
        moreFragment.setArguments(bundle);
        return moreFragment;
    }

    /**
     * Converts pixels to density-independent pixels with rounding. Density 3.0 and 75 px give 75 /
     * 3 + 0.5 = 25.5, which truncates to 25. At density 2.75, 80 px gives 29.09 + 0.5, which
     * truncates to 29.
     */
    public static int px2dip(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    protected void initView(View mView) {

        // Stores the status bar height in dp as a string. receiveMessage reads this key to fill
        // the statusBarH value it hands to the page.
        SPUtils.save("StatusBarHeight", "" + px2dip(mContext, StatusBarUtil.getStatusBarHeight(mContext)));

        mTxtErrorUrl = mView.findViewById(R.id.id_error_ulr_txt);
        topFixLinear = mView.findViewById(R.id.topFixLinear);
        webView = mView.findViewById(R.id.id_webview);
        lottieAnimationView = mView.findViewById(R.id.lottieAnimationView);
        titleTv = mView.findViewById(R.id.titleTv);
        failLinear = mView.findViewById(R.id.failLinear);
        reloadBtn = mView.findViewById(R.id.reloadBtn);
        statusBarView = mView.findViewById(R.id.statusBarView);
//        设置状态栏高度和通知栏一致
        ViewGroup.LayoutParams statesbarParams = statusBarView.getLayoutParams();
        // Sizes the placeholder view to the real status bar height in pixels. setStatusBarColor
        // later paints this same view.
        statesbarParams.height = StatusBarUtil.getStatusBarHeight(mContext);
        statusBarView.setLayoutParams(statesbarParams);
        Log.i(TAG, "initView: " + statusBarView.getHeight() + "    ==" + StatusBarUtil.getStatusBarHeight(mContext));

        // The title only shows when setTitle was called before initView. Otherwise the title view
        // keeps the visibility from its layout.
        if (!TextUtils.isEmpty(title)) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
        //8秒后仍未加载完成则提示超时
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the main looper 8000 ms after initView. If onPageFinished has not fired
                // by then, MyApplication is asked to show the timeout toast for the current
                // activity.
                if (!loadingFinish) {
                    MyApplication.getInstance().canShowTimeoutToast(getActivity());
                }
            }
        }, 8000);

        initAnimation();
        failLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        initWebViewSettings(webView);
        // Exposes CustJSHook to page scripts as window.nativeMethod. Its @JavascriptInterface
        // methods run on a WebView background thread, which is why view work inside them is posted
        // with runOnUiThread.
        webView.addJavascriptInterface(new CustJSHook(getActivity()), "nativeMethod");

        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);

        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        webView.setDownloadListener(new DownloadListener() {

            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {

                // Only http and https downloads are handed to another app through ACTION_VIEW.
                // Downloads with other schemes are dropped without notice.
                if (null != url && (url.startsWith("http:") || url.startsWith("https:"))) {

                    startActivity(
                            new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }

            }
        });

        // Must run before loadUrl below, so the stored token cookie is already in CookieManager
        // when the first request goes out.
        setCookie(url); //add cookie

        LogUtils.LogE("devkim", "webview3,url = " + url);
        // Three cases. An absolute http(s) url loads as is. An empty url shows the error text and
        // hides the WebView. Anything else is treated as a path and appended to HttpUrl.BASE_URL,
        // with no leading slash removed, unlike the H5 branches in sendMessage.
        if (!StringUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            webView.loadUrl(url);
        } else {
            if (StringUtils.isEmpty(url)) {
                mTxtErrorUrl.setText("跳转链接为空");
                mTxtErrorUrl.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                webView.loadUrl(HttpUrl.BASE_URL + url);
            }
        }

        webView.setWebViewClient(webViewClient);
        // The chrome client keeps its own listener. onRequestPermissionsResult and
        // onActivityResult forward to that listener so geolocation prompts raised by the page can
        // complete.
        mLocationWebChromeClient = new LocationWebChromeClient(getActivity());
        webView.setWebChromeClient(mLocationWebChromeClient);
        // A reload hides both the WebView and the failure layout and shows the loading animation.
        // onPageFinished makes the WebView visible again, and onReceivedError shows the failure
        // layout if the reload fails too.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                if (lottieAnimationView != null) {
                    lottieAnimationView.setVisibility(View.VISIBLE);
                } else {
                    initAnimation();
                }
                webView.setVisibility(View.GONE);
                failLinear.setVisibility(View.GONE);
            }
        });

        // 注册监听
        globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (topFixLinear != null) {
                    // Runs on every layout pass and sets the top padding back to 0 while keeping
                    // the other three sides. Any top inset applied to this bar is therefore undone
                    // at each layout.
                    topFixLinear.setPadding(
                            topFixLinear.getPaddingLeft(),
                            0,
                            topFixLinear.getPaddingRight(),
                            topFixLinear.getPaddingBottom()
                    );
                }
            }
        };
        topFixLinear.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
    }

    /**
     * The composition loads asynchronously from assets, so playAnimation and the visibility change
     * run first. The frames appear once onCompositionLoaded sets them. Each call starts a new
     * asset load.
     */
    private void initAnimation() {
        LottieComposition.Factory.fromAssetFileName(mContext, "lottie_loading.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(@Nullable LottieComposition composition) {
                lottieAnimationView.setComposition(composition);
            }
        });
        lottieAnimationView.playAnimation();
        lottieAnimationView.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_more;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.LogE(TAG, "onResume");
        if (webView != null) {
            // Tells the page about visibility by calling its viewStatusChange function: 1 on
            // resume, 2 on pause. The call is a javascript: load, so it only has an effect if the
            // current page defines that function.
            webView.loadUrl("javascript:viewStatusChange(1)");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.LogE(TAG, "onPause");
        if (webView != null) {
            webView.loadUrl("javascript:viewStatusChange(2)");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.LogE(TAG, "onDestroy");
        // Teardown runs in this order: unregister and drop the listener, stop locating, then
        // destroy the client. The finally clears the field even when onDestroy throws, so
        // getCurrentLocation sees null and builds a new client rather than touching the destroyed
        // one.
        if (mLocationClient != null) {
            mLocationClient.unRegisterLocationListener(mAMapLocationListener);
            mAMapLocationListener = null;
        }
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        if (null != mLocationClient) {
            try {
                mLocationClient.onDestroy();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                mLocationClient = null;
            }
        }

        // 移除监听
        if (null != topFixLinear && null != topFixLinear.getViewTreeObserver()) {
            // Removal uses the same listener instance that initView registered on this view's tree
            // observer.
            topFixLinear.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            globalLayoutListener = null;
        }

        if (webView != null) {
            // Releases the WebView's resources. The field still holds the reference afterwards.
            webView.destroy();
        }
    }

    private void initWebViewSettings(WebView webView) {
        WebSettings settings = webView.getSettings();

        settings.setUseWideViewPort(true); // 将图片调整到适合webView的大小
        settings.setSupportZoom(false); // 不支持缩放
        settings.setBuiltInZoomControls(false); // 设置内置的缩放控件。若为false，则该WebView不可缩放
        settings.setDisplayZoomControls(false); // 隐藏原生的缩放控件
        settings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

        // 设置自适应屏幕，两者合用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //设置以恰当的比例进行加载
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        //允许混合内容
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // MIXED_CONTENT_ALWAYS_ALLOW lets an https page load http subresources. On API 21 and
            // up these loads are blocked by default.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // JavaScript has to be on for the nativeMethod bridge and for the javascript: callbacks
        // this fragment sends back.
        settings.setJavaScriptEnabled(true); // 启用JavaScript
        settings.setDomStorageEnabled(true); // 开启DOM storage API
        settings.setAllowFileAccess(true); //设置可以访问文件
        // The WebView may read files, but pages loaded from file URLs get no universal or
        // cross-file access.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setTextZoom(100); // 防止手机设置变化导致网页字体变化

        // 开启数据库存储
        settings.setDatabaseEnabled(true);
        // 设置数据库缓存路径
        settings.setDatabasePath(getActivity().getDir("db", Context.MODE_PRIVATE).
                getPath());
        // 创建缓存目录
        getActivity().getDir("cache", Context.MODE_PRIVATE).getPath();


        // Calls the same setter again through reflection with false. Any reflective failure is
        // only printed, and the direct call above has already applied the value.
        try {
            Method m = settings.getClass().getMethod(
                    "setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
            m.invoke(settings,
                    new Object[]{false});
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }

        //允许地理位置权限
        settings.setGeolocationEnabled(true);
    }

    //设置Cookie
    private void setCookie(String url) {
        // Concatenates, with no separator, every stored cookie string containing "token". For the
        // set {"a=1", "token=x"} the result is "token=x". Nothing is written when no entry matches
        // or the url is empty.
        HashSet<String> stringSet = (HashSet<String>) SPUtils.getStringSet("pref_cookies");
        StringBuilder cookie = new StringBuilder();
        for (String value : stringSet) {
            if (value.contains("token")) {
                cookie.append(value);
            }
        }
        if (!TextUtils.isEmpty(cookie.toString()) && !TextUtils.isEmpty(url)) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setCookie(url, cookie.toString()); //设置
        }
    }

    /**
     * One client serves every load in this WebView. It drives the loading animation, the failure
     * layout and mPageHost.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Records the host at every page start, including redirects and links followed inside
            // the page. It is written on the UI thread and read by receiveMessage on the bridge
            // thread, which is why the field is volatile. A url without a host, such as
            // about:blank, records null.
            mPageHost = Uri.parse(url).getHost();

            /**         默认加一些加载动画**/
            if (lottieAnimationView != null) {
                // The animation is shown for every page start, not only the first. onPageFinished
                // or an error callback hides it again.
                lottieAnimationView.setVisibility(View.VISIBLE);
            } else {
                initAnimation();
            }
            failLinear.setVisibility(View.GONE);

            LogUtils.LogE("MoreFragment","onPageStarted");

        }

        @Override
        public void onPageFinished(WebView view, String url)//结束
        {
            super.onPageFinished(view, url);
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(View.GONE);
            }
            // Makes the WebView visible again after the reload button hid it.
            view.setVisibility(View.VISIBLE);
            // Marks the first finished load for the timeout check. Later pages leave it true.
            loadingFinish = true;

            LogUtils.LogE("MoreFragment","onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(View.GONE);
            }

            // On API 23 and up, the framework's default request-based overload forwards main-frame
            // errors here through super. This branch only hides the animation and leaves the
            // failure layout to that overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //do in onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                return;
            }
            LogUtils.LogE("MoreFragment","onReceivedError1");

            failLinear.setVisibility(View.VISIBLE);
        }

        @TargetApi(Build.VERSION_CODES.M)
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            if (lottieAnimationView != null) {
                lottieAnimationView.setVisibility(View.GONE);
            }

            LogUtils.LogE("MoreFragment","onReceivedError2");
            // Only main-frame failures show the failure layout. A failed image or script leaves
            // the page in place.
            if (request.isForMainFrame()) {
                failLinear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.LogE("MoreFragment", "shouldOverrideUrlLoading");

            // The suffix check covers the whole url. A query string after the extension, as in
            // file.pdf?x=1, skips this branch, and the WebView loads that url itself.
            if (url.endsWith(".docx") || url.endsWith(".doc") ||
                    url.endsWith(".pdf") ||
                    url.endsWith(".xls") || url.endsWith(".xlsx")) {
                Uri uri = Uri.parse(url);
                // 调用系统自带的浏览器
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                return true;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("weixin://")) {
                // startActivity throws when no app handles the scheme, and the toast reports this.
                // True is still returned, so the WebView never tries to load the scheme itself.
                try {
                    Log.e("MoreFragment", "跳转微信支付");
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(mContext, "该手机没有安装微信");
                }
                return true;
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(url));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(mContext, "该手机没有安装支付宝");
                }
                return true;
            } else {
                return false;
            }
        }
    };

    /**
     * True when host matches, ignoring case, either the host of HttpUrl.BASE_URL or the host of
     * url. A null host always fails. With url empty, its parsed host is null, so only the base
     * host is accepted.
     */
    public static boolean isTrustedHost(String host, String url) {
        if (host == null) {
            return false;
        }
        return host.equalsIgnoreCase(Uri.parse(HttpUrl.BASE_URL).getHost())
                || host.equalsIgnoreCase(Uri.parse(url).getHost());
    }

    /**
     * An inner class, so the bridge can reach the fragment's views, url and location helpers
     * directly.
     */
    private class CustJSHook extends JSHook {

        public CustJSHook(Activity context) {
            //uses the super ctor
            super(context);
        }

        @Override
        @JavascriptInterface
        public void sendMessage(final String msg) {
            Log.e("MoreFragment", "sendMessage : msg = " + msg);

            /**跳转到原生页面**/
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Parsing runs on the UI thread. Gson returns null for an empty message, and
                    // that case just returns. Malformed JSON makes fromJson throw.
                    H5MessageBean h5MessageBean = new Gson().fromJson(msg, H5MessageBean.class);
                    if (h5MessageBean == null) {
                        return;
                    }
                    Log.e("MoreFragment", "getNextPage : " + h5MessageBean.getNextPage());
                    // A non-empty nextPage selects a native target. Without one, the final else
                    // branch treats the message as a plain H5 link.
                    if (!TextUtils.isEmpty(h5MessageBean.getNextPage())) {
                        Intent intent = null;
                        if ("reserveYard".equals(h5MessageBean.getNextPage())) {//园区预定
                            intent = new Intent(mContext, FieldDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);
                        } else if ("reserveAd".equals(h5MessageBean.getNextPage())) {//广告位预定
                            intent = new Intent(mContext, AdvDetailsActivity.class);
                            intent.putExtra("data", msg);
                            intent.putExtra("type", true);

                        } else if ("cloudMeeting".equals(h5MessageBean.getNextPage())) {//云会议
                            LogUtils.LogE(TAG, "云会议（原生页面）");
                            intent = new Intent(mContext, XyMeetingActivity.class);

                        } else if ("signIn".equals(h5MessageBean.getNextPage())) {//考勤打卡
                            LogUtils.LogE(TAG, "考勤打卡（原生页面）");

                            // Sign-in opens directly when location is granted. If hasPermission
                            // returns false it has already requested with code 101, and this
                            // branch requests again with 123 and shows the settings dialog. It
                            // then returns early because no intent is built.
                            if (hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)) {
                                mContext.startActivity(new Intent(mContext, SignInActivity.class));
                            } else {
                                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);
                                MyApplication.showPermissionSettingsDialog(0, (Activity) mContext);
                            }
                            return;
                        } else if ("APPROVAL_H5_URL".equals(h5MessageBean.getNextPage())) { //审批h5H5
                            // Relative urls lose one leading slash and get HttpUrl.BASE_URL
                            // prepended, so "/approval/list" becomes BASE_URL + "approval/list".
                            // The default branch and the no-nextPage branch apply the same steps.
                            String url = h5MessageBean.getUrl();
                            String title = h5MessageBean.getTitle();
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                if (url.startsWith("/")) {
                                    url = url.substring(1);
                                }
                                url = HttpUrl.BASE_URL + url;
                            }
                            ApprovalListH5Aty.startH5(mActivity, url, title);
                        } else if ("EPIDEMIC_REGISTER_H5".equals(h5MessageBean.getNextPage())) {
                            // Here BASE_URL is prepended directly, without the http check or the
                            // slash removal used by the approval branch.
                            EpidemicRegisterH5Aty.startH5(mActivity, HttpUrl.BASE_URL + h5MessageBean.getUrl(), h5MessageBean.getTitle());
                        } else if ("FaceId".equals(h5MessageBean.getNextPage())) { //实名认证H5
                            LogUtils.LogE(TAG, "实名认证H5");
                            String url = h5MessageBean.getUrl();
                            String title = h5MessageBean.getTitle();
                            // Opens the H5 container with the url exactly as sent, with no
                            // BASE_URL prefix. key_fullscreen and key_titleStyle copy the
                            // message's status-bar and title-style flags.
                            intent = new Intent(mActivity, CommH5WithTitleAty.class);
                            intent.putExtra("key_title", title);
                            intent.putExtra("key_url", url);
                            intent.putExtra("key_fullscreen", h5MessageBean.getHideSatusBar());
                            intent.putExtra("key_titleStyle", h5MessageBean.getTitleStyle());
                        } else if ("default" .equals(h5MessageBean.getNextPage())) {
                            String url = h5MessageBean.getUrl();
                            String title = h5MessageBean.getTitle();
                            // An empty url only shows the unsupported-feature toast and leaves
                            // intent null, so no screen starts.
                            if (!StringUtils.isEmpty(url)) {
                                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                    if (url.startsWith("/")) {
                                        url = url.substring(1);
                                    }
                                    url = HttpUrl.BASE_URL + url;
                                }
                                Log.e("MoreFragment", "appH5Url: " + url);
                                intent = new Intent(mActivity, CommH5WithTitleAty.class);
                                intent.putExtra("key_title", title);
                                intent.putExtra("key_url", url);
                                intent.putExtra("key_fullscreen", h5MessageBean.getHideSatusBar());
                                intent.putExtra("key_titleStyle", h5MessageBean.getTitleStyle());
                            } else {
                                ToastUtil.showToast(mContext, "该版本不支持该功能");
                            }

                        }
                        // intent stays null for three cases: the approval and epidemic-register
                        // branches, which start their own screens; a default message with an empty
                        // url; and any nextPage value not matched above.
                        if (intent != null) {
                            mActivity.startActivity(intent);
                        }
                    } else {
                        //appH5
                        String url = h5MessageBean.getUrl();
                        String title = h5MessageBean.getTitle();
                        if (!StringUtils.isEmpty(url)) {
                            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                                if (url.startsWith("/")) {
                                    url = url.substring(1);
                                }
                                url = HttpUrl.BASE_URL + url;
                            }
                            Log.e("MoreFragment", "appH5Url: " + url);
                            Intent appH5Intent = new Intent(mActivity, CommH5WithTitleAty.class);
                            appH5Intent.putExtra("key_title", title);
                            appH5Intent.putExtra("key_url", url);
                            appH5Intent.putExtra("key_fullscreen", h5MessageBean.getHideSatusBar());
                            appH5Intent.putExtra("key_titleStyle", h5MessageBean.getTitleStyle());
                            mActivity.startActivity(appH5Intent);
                        } else {
                            ToastUtil.showToast(mContext, "该版本不支持该功能");
                        }
                    }
                }
            });
        }

        @Override
        @JavascriptInterface
        public void goNativeService(String h5path, String name, String path) {
            LogUtils.LogD("devkim", "path:" + path + ",name:" + name + ",h5path:" + h5path);
            LogUtils.LogD("devtom", "path:" + path + ",name:" + name + ",h5path:" + h5path);

            // Reads the modelId written by newInstance. getArguments returns null when no
            // arguments were set.
            String modelId = getArguments().getString("modelId");
            AllService allService = new AllService(mActivity);
            allService.toNextPageByAppUrl(1, path, name, h5path, modelId);
        }

        @Override
        @JavascriptInterface
        public String receiveMessage() {
            // Stored user data, including the token, is only returned while the current page host
            // passes isTrustedHost. Any other page gets an empty string.
            if (!isTrustedHost(mPageHost, url)) {
                return "";
            }
            Gson gson = new Gson();
            H5MessageBean msgInit = new H5MessageBean();
            // Every value is read from stored preferences or Session at call time, so each call
            // reflects the current login state. A few setters run twice with the same value, which
            // leaves the result unchanged.
            msgInit.setToken(SPUtils.get("token"));
            msgInit.setParkId(SPUtils.get("park_id"));
            msgInit.setParkName(SPUtils.get("park_name"));
            msgInit.setParkUserId(SPUtils.get("park_user_id"));
            msgInit.setPhone(SPUtils.get("phone"));
            msgInit.setUserType(SPUtils.get("user_type"));

            msgInit.setNickName(SPUtils.get("nick_name"));
            msgInit.setLoginName(SPUtils.get("login_name"));
            msgInit.setCompanyName(SPUtils.get("company_name"));

            msgInit.setUserId(SPUtils.get("customer_user_id"));
            msgInit.setUrl(HttpUrl.BASE_URL);
            msgInit.setCompanyId(SPUtils.get("enterpriseId"));
            msgInit.setAppCode("acmepark-theme");

            msgInit.setRoleIds(SPUtils.get("roleId"));
            msgInit.setAppCode("acmepark-theme");
            msgInit.setModuleId(SPUtils.get("module_id"));
            msgInit.setUserIcon(SPUtils.get("user_icon"));
            msgInit.setUserId(SPUtils.get("customer_user_id"));
            msgInit.setEmsDepartmentId(Session.getDeptId());
            msgInit.setEmsDepartmentName(Session.getDeptName());
            msgInit.setEmsParkId(Session.getProjectId()); //emsParkId
            msgInit.setEmsParkName(Session.getProjectName());//展示专用
            msgInit.setEmsPersonId(SPUtils.get("emsPersonId"));
            msgInit.setEmsUserId(SPUtils.get("emsUserId"));
            msgInit.setYqtPersonId(SPUtils.get("user_id"));
            msgInit.setDomainId(SPUtils.get("domain_id"));

            //向H5传statusBar值
            msgInit.setStatusBarH(SPUtils.get("StatusBarHeight"));


            msgInit.setPersonId(SPUtils.get("person_id"));
            msgInit.setYqtPersonId(SPUtils.get("user_id"));

            msgInit.setVersionName(AppUtils.getVersionName(mContext));
            msgInit.setVersionCode(AppUtils.getVersionCode(mContext));

            msgInit.setIdInfo(XCardUserInfoUtil.getUserInfo(mContext));

            //主题颜色
            Map<String, Object> themeInfo = new HashMap<>();
            // Theme "1" maps to t01 and "2" maps to t02. Any other value leaves out themeId and
            // themeName, so the map holds only colorInfo.
            if (SPUtils.getStringNotClear("theme").equals("1")) {
                themeInfo.put("themeId", "t01");
                themeInfo.put("themeName", "默认");
            } else if (SPUtils.getStringNotClear("theme").equals("2")) {
                themeInfo.put("themeId", "t02");
                themeInfo.put("themeName", "雅蓝");
            }

            // Each colour is copied exactly as stored under its theme key, with no parsing or
            // defaulting.
            Map<String, Object> colorInfo = new HashMap<>();
            colorInfo.put("themeColor", SPUtils.getStringNotClear("themeColor"));
            colorInfo.put("themeSub0Color", SPUtils.getStringNotClear("themeSub0Color"));
            colorInfo.put("themeSub1Color", SPUtils.getStringNotClear("themeSub1Color"));
            colorInfo.put("themeSub2Color", SPUtils.getStringNotClear("themeSub2Color"));
            colorInfo.put("themeSub3Color", SPUtils.getStringNotClear("themeSub3Color"));
            colorInfo.put("themeSub4Color", SPUtils.getStringNotClear("themeSub4Color"));
            colorInfo.put("themeSub5Color", SPUtils.getStringNotClear("themeSub5Color"));
            colorInfo.put("themeSub6Color", SPUtils.getStringNotClear("themeSub6Color"));
            colorInfo.put("themeSub7Color", SPUtils.getStringNotClear("themeSub7Color"));
            colorInfo.put("themeSub8Color", SPUtils.getStringNotClear("themeSub8Color"));
            colorInfo.put("themeSub9Color", SPUtils.getStringNotClear("themeSub9Color"));
            colorInfo.put("themeSub10Color", SPUtils.getStringNotClear("themeSub10Color"));

            //中性色
            colorInfo.put("greyColor", SPUtils.getStringNotClear("greyColor"));
            colorInfo.put("greySub0Color", SPUtils.getStringNotClear("greySub0Color"));
            colorInfo.put("greySub1Color", SPUtils.getStringNotClear("greySub1Color"));
            colorInfo.put("greySub2Color", SPUtils.getStringNotClear("greySub2Color"));
            colorInfo.put("greySub3Color", SPUtils.getStringNotClear("greySub3Color"));
            colorInfo.put("greySub4Color", SPUtils.getStringNotClear("greySub4Color"));
            colorInfo.put("greySub5Color", SPUtils.getStringNotClear("greySub5Color"));
            colorInfo.put("greySub6Color", SPUtils.getStringNotClear("greySub6Color"));
            colorInfo.put("greySub7Color", SPUtils.getStringNotClear("greySub7Color"));
            colorInfo.put("greySub8Color", SPUtils.getStringNotClear("greySub8Color"));
            colorInfo.put("greySub9Color", SPUtils.getStringNotClear("greySub9Color"));

            themeInfo.put("colorInfo", colorInfo);

            msgInit.setThemeInfo(themeInfo);

            String msg = gson.toJson(msgInit);
            // 消息中含有token，不打印内容
            Log.e("Acme", "receiveMessage : msg length = " + msg.length());
            Log.e("Acme-MODULE_ID", "receiveMessage - : msg = " + SPUtils.get("module_id"));
            return msg;
        }

        //设置状态栏颜色
        @Override
        @JavascriptInterface
        public void setStatusBarColor(String obj) {
            Log.i("devjane", "setStatusBarColor: " + obj);
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The page sends the colour without a leading '#', so "1A73E8" becomes
                    // "#1A73E8". With the '#' added, Color.parseColor accepts only 6 or 8 hex
                    // digits and throws IllegalArgumentException on anything else.
                    statusBarView.setBackgroundColor(Color.parseColor("#" + obj));
                }
            });
        }

        //启动扫码 > 根据返回值跳转页面
        @Override
        @JavascriptInterface
        public void startScan() {
            //扫描二维码
            if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // Without camera permission this requests it with code 124 and returns without
                // scanning. onRequestPermissionsResult only logs 124, so the page must call
                // startScan again after the user grants it.
                ActivityCompat.requestPermissions(mActivity,
                        new String[]{Manifest.permission.CAMERA}, 124);

                // Read right after the asynchronous request, so it shows the state from before the
                // user answers. False covers both never-asked and don't-ask-again, and the stored
                // camera privacy flag tells them apart. The tip is shown except when that flag is
                // set.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(mActivity, Manifest.permission.CAMERA)) {
                    LogUtils.LogE(TAG, "用户选择了\"不再询问\" or 默认未请求授权状态");
                    if (MyPreferences.getInstance(MyApplication.getInstance()).hasAgreePrivacyCamera()) {
                        // -> "不再询问" ， 要权限就要自己手动添加
                        LogUtils.LogE(TAG, "申请权限拒绝，并且是永久，不会再弹窗");
                    } else {
                        LogUtils.LogE(TAG, "默认未请求授权状态");
                        mActivity.runOnUiThread(() -> showCameraAuthTip());
                    }
                } else {
                    mActivity.runOnUiThread(() -> showCameraAuthTip());
                }

                return;
            }

            //得到扫描的结果
            startActivityForResult(new Intent(mActivity, CaptureActivity.class), 101);
        }

        @Override
        @JavascriptInterface
        //获取当前位置
        public void getLocation() {
            Log.e(TAG, "获取手机定位信息");

            // The fix is not a return value. It reaches the page later through callBack4Location
            // once the AMap listener fires.
            checkLocationAuth();

        }


    }

    //摄像头权限拒绝后提示
    private void showCameraAuthTip() {
        // Shows the camera explanation as a popup at the top and keeps it in the static
        // MyApplication.mPopupLayout, where code outside this fragment can reach it.
        View inflate = View.inflate(mContext, R.layout.view_toast_custom, null);
        final PopupLayout popupLayout = PopupLayout.init(mContext, inflate);
        popupLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(TAG, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayout.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayout = popupLayout;

        TextView msgTv = inflate.findViewById(R.id.toastMsg);
        msgTv.setText("园区通对相机权限的申请说明：用于扫描二维码（完成访客登记、会议室预定、员工资产登记、查看资产详情、园区活动报名等功能），请开启该权限。");
    }

    /**
     * Takes effect only if called before initView, which reads url once. The isTrustedHost check
     * in receiveMessage uses the current value on every call.
     */
    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Read only by initView, so it must be set before the view is created.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    //刷新h5页面
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String event) {
        // EventBus delivers this on the main thread. Only the exact string "refresh_reload_h5"
        // reloads the page, and other strings are ignored.
        if (TextUtils.equals(event, "refresh_reload_h5")) {
            webView.reload();
        }
    }

    //定位监听
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            LogUtils.LogE(TAG, "onLocationChanged");
            // A null location or any non-zero error code ends the callback silently, so the page
            // gets no callBack4Location call on failure.
            if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                LogUtils.LogE(TAG, "定位失败");
                return;
            }
            String longitude = String.valueOf(aMapLocation.getLongitude());
            String latitude = String.valueOf(aMapLocation.getLatitude());
            //定位完成过后，进行回传到html
            LogUtils.LogE("AcmePark", "longitude:" + longitude);
            LogUtils.LogE("AcmePark", "latitude:" + latitude);
            // The last successful fix stays in preferences under longitude and latitude, saved as
            // strings, before it is sent to the page.
            SPUtils.save("longitude", longitude);
            SPUtils.save("latitude", latitude);

            sendLocation(longitude, latitude);
        }
    };

    //鉴权点击回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Every result goes to the chrome client's listener first, whatever its code. Codes 124
        // and 123 are only logged, so granting camera or location here does not by itself start a
        // scan or a fix.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mLocationWebChromeClient != null) {
            if (mLocationWebChromeClient.getLocationWebChromeClientListener() != null) {
                mLocationWebChromeClient.getLocationWebChromeClientListener().onReqPermissionsResult(requestCode, permissions, grantResults);
            }
        }
        if (requestCode == 124) {// 扫码权限
            LogUtils.LogE("MoreFragment", "摄像头~!@");
        } else if (requestCode == 123) {//定位权限
            LogUtils.LogE("MoreFragment", "定位~!@");
        }
    }

    //鉴权点击回调
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, including a scan result, is also forwarded to the chrome client listener
        // with its request code.
        if (resultCode == Activity.RESULT_OK) { //返回webView定位
            if (mLocationWebChromeClient != null) {
                if (mLocationWebChromeClient.getLocationWebChromeClientListener() != null) {
                    mLocationWebChromeClient.getLocationWebChromeClientListener().onReturnFromLocationSetting(requestCode);
                }
            }
        }


        // Code 101 is the CaptureActivity scan. Its "result" extra goes back to the page through
        // sendCode.
        if (requestCode == 101 && data != null) {
            String result = data.getStringExtra("result");
            LogUtils.LogE("MoreFragment", result);
            //返回json 到h5
            sendCode(result);
        }
        if (requestCode == 306 && data != null) {  /**     选择园区      **/
            String parkName = data.getStringExtra("parkName");
            String parkId = data.getStringExtra("parkId");
            if (webView != null) {
                // Backslashes are escaped before quotes. In the reverse order, the backslash added
                // before each quote would itself be doubled and the quote would end the string. Id
                // 7 and name A'B give 7,A\'B.
                String park = (parkId + "," + parkName).replace("\\", "\\\\").replace("'", "\\'");
                webView.loadUrl("javascript:selectPark('" + park + "')");
            }
        }


    }

    //扫码反馈信息到h5
    public void sendCode(String result) {
        if (webView != null) {
            // 转义扫码内容，防止其作为脚本执行
            String safeResult = result == null ? null : result.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            // Uses the same escaping plus line breaks, since a raw newline would end the
            // JavaScript string literal. A null result is concatenated as the word null, so the
            // page receives 'null'.
            webView.loadUrl("javascript:scanCodeBack('" + safeResult + "')");
        }
    }

    //定位-反馈信息到h5
    public void sendLocation(String longitude, String latitude) {
        Log.e(TAG, "sendLocation: 1");
        if (webView != null) {
            Log.e(TAG, "sendLocation: 2");
            LocationInfo locationInfo = new LocationInfo();

            locationInfo.setLongitude(longitude);
            locationInfo.setLatitude(latitude);

            Gson gson = new Gson();
            final String msg = gson.toJson(locationInfo);
            Log.e(TAG, "location: msg = " + msg);

            /**建议在UI线程中执行该方法**/
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // WebView calls must run on its UI thread, so the callback is posted there
                    // from the location listener.
                    webView.loadUrl("javascript:callBack4Location('" + msg + "')");
                }
            });
        }
    }


    //定位ing
    public void getCurrentLocation() {

        //定位
        Log.e(TAG, "getCurrentLocation");

        // 需要地图持有的Activity的上下文，和一个参数表示是否满足地图SDK的隐私声明提示机制。
        // 需要地图持有的Activity的上下文，和一个参数表示是否满足地图SDK的隐私声明弹窗机制。
        MapsInitializer.updatePrivacyShow(getActivity(), true, true);
        // Privacy show and agree flags are recorded with the AMap SDK before any client is
        // created, and both are set to true here.
        MapsInitializer.updatePrivacyAgree(getActivity(), true);

        // 初始化高德定位
        try {
            //初始化高德定位
            AMapLocationClientOption locationOption = new AMapLocationClientOption();
            //设置定位模式为高精度模式
            locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            //签到定位
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.SignIn);
            // One fix only, with a 3000 ms network timeout, so each getLocation call yields at
            // most one listener callback.
            locationOption.setOnceLocation(true);//单次定位
            locationOption.setHttpTimeOut(3000);//设置网络请求超时时间
            // Any earlier client is stopped, unregistered and destroyed before a new one is made.
            // Repeated getLocation calls therefore do not leave several clients reporting to the
            // same listener.
            if (mLocationClient != null) {
                mLocationClient.stopLocation();
                mLocationClient.unRegisterLocationListener(mAMapLocationListener);
                mLocationClient.onDestroy();
            }
            //初始化client
            mLocationClient = new AMapLocationClient(mContext);
            //设置定位回调监听
            mLocationClient.setLocationListener(mAMapLocationListener);

            //设置定位参数
            mLocationClient.setLocationOption(locationOption);
            //启动定位
            mLocationClient.startLocation();
        } catch (Exception e) {
            // Failures while creating or starting the client are only printed, and the page then
            // gets no location callback.
            e.printStackTrace();
        }
    }


    //定位
    public void checkLocationAuth() {
        LogUtils.LogE(TAG, "checkLocationAuth");
        // With fine location granted, the fix starts at once. Otherwise permission is requested
        // with code 123 and the tip logic below runs.
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            LogUtils.LogE(TAG, "有定位权限，开始定位~!@");
            getCurrentLocation();
        } else {
            LogUtils.LogE(TAG, "无定位权限，弹框让用户授权~!@");

            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 123);

            // Read right after the asynchronous request, so it shows the state from before the
            // user answers. Together with the stored location privacy flag it decides whether the
            // tip appears, following the same scheme as startScan.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                LogUtils.LogE(TAG, "用户选择了\"不再询问\" or 默认未请求授权状态");
                if (MyPreferences.getInstance(mContext).hasAgreePrivacyLocation()) {
                    // -> "不再询问" ， 要权限就要自己手动添加
                    LogUtils.LogE(TAG, "申请权限拒绝，并且是永久，不会再弹窗");
                } else {
                    LogUtils.LogE(TAG, "默认未请求授权状态");
                    //没有权限，给一个弹窗告知用户
                    getActivity().runOnUiThread(() -> showLocationAuthTip());
                }
            } else {
                //没有权限，给一个弹窗告知用户
                getActivity().runOnUiThread(() -> showLocationAuthTip());
            }
        }
    }

    //展示定位权限点击弹窗
    public void showLocationAuthTip() {

        LogUtils.LogE(TAG, "showLocationAuthTip");
        // Uses the same popup layout as the camera tip but is kept in its own static field,
        // MyApplication.mPopupLayoutLocation.
        View inflate = View.inflate(mContext, R.layout.view_toast_custom, null);
        final PopupLayout popupLayoutLocation = PopupLayout.init(mContext, inflate);
        popupLayoutLocation.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
                LogUtils.LogE(TAG, "popupLayout-弹出窗口关闭");
            }
        });
        popupLayoutLocation.show(PopupLayout.POSITION_TOP);
        MyApplication.mPopupLayoutLocation = popupLayoutLocation;

        TextView msgTv = inflate.findViewById(R.id.toastMsg);
        msgTv.setText("园区通对定位权限的申请说明：用于获取当前位置，以便为您提供更精准的园区服务（如：考勤打卡、园区活动、会议室预定等），请开启该权限。");
    }


}
