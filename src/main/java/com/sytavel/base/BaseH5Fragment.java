/*
 * Hosts a web page in a WebView for subclasses, which supply the JavaScript bridge object
 * registered as nativeMethod and the onGrant/onDenied permission hooks. initView reads the
 * fragment arguments, rewrites the URL (token substitution, relative paths prefixed with
 * HttpUrl.BASE_URL), installs the chrome client, download listener and navigation client, then
 * loads the page. The navigation client intercepts special URLs such as file downloads, tel:
 * links, payment schemes and a face-verification page, and hands them to native code or other apps
 * instead of the WebView. File inputs in the page go through take(), which opens a chooser or
 * camera; the page's upload callback waits in a field until onActivityResult or a permission
 * refusal answers it. Lifecycle and EventBus events reach the page as calls to global JavaScript
 * functions carrying a small JSON status object.
 */
package com.sytavel.base;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.PermissionChecker;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.BrowserListAdapter;
import com.sytavel.chat.common.utils.ToastUtils;
import com.sytavel.h5.faceid.FaceIdH5Activity;
import com.sytavel.home.util.FileUtil;
import com.sytavel.home.widget.LoadingAnimationView;
import com.sytavel.http.BaseEvent;
import com.sytavel.http.HttpUrl;
import com.sytavel.http.JSHook;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.bean.request.MyMsgDetailsReq;
import com.sytavel.http.bean.response.JDPayResp;
import com.sytavel.http.bean.response.MyMsgDetailsResp;
import com.sytavel.http.service.RequestService;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.pay.PayActivity;
import com.sytavel.push.MyPreferences;
import com.sytavel.ums.fragment.BaseCommFrg;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ShareUtil;
import com.sytavel.utils.UriUtils;
import com.sytavel.utils.netstatelib.NetStateUtils;
import com.sytavel.zxing.CaptureActivity;
import com.elvivia.lib_comgrids.http.GridsBaseEvent;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.statusbarutil.StatusBarUtil;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.utils.ToastUtil;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;
import com.sobot.network.http.SobotOkHttpUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * H5 页面基础fragment
 */
public abstract class BaseH5Fragment extends BaseCommFrg {

    /**
     * ButterKnife-bound view; onResume, onPause and onDestroy guard it against null, while
     * initView and the two clients use it directly.
     */
    @BindView(R.id.id_webview)
    public MyProgressWebView webView;

    /**
     * Shows the empty-link message; initView makes it visible only when the processed path is
     * empty, and then hides the WebView.
     */
    @BindView(R.id.id_error_ulr_txt)
    TextView mTxtErrorUrl;

    @BindView(R.id.loading_animation_view)
    LoadingAnimationView loading_animation_view;

    /**
     * Failure panel holding the reload button; main-frame load errors and SSL errors show it, and
     * every page start hides it again.
     */
    @BindView(R.id.failLinear)
    LinearLayout failLinear;

    @BindView(R.id.reloadBtn)
    Button reloadBtn;

    /**
     * Title from the key_title argument; initTitle copies it to the bar, and onReceivedTitle may
     * later replace the displayed text.
     */
    protected String titleName;
    /**
     * Set through setType, which returns this so the call can be chained.
     */
    protected boolean isFile = false;
    /**
     * Page address taken from key_url in initView and rewritten there; loadKeytop and take() also
     * test its contents, so they rely on initView having run first.
     */
    protected String urlPath = "";
    /**
     * Single-Uri upload callback from the legacy openFileChooser hooks; each stored callback is
     * answered once, with a Uri or null, and then cleared.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * Array upload callback from onShowFileChooser; answered in onActivityResult,
     * onActivityResultAboveL or clearUploadMessage, and set to null afterwards so it is never
     * answered twice.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;
    /**
     * Request code of the chooser started by take(); onActivityResult treats it specially only
     * together with RESULT_OK, so a cancelled chooser ends in the final branch, which answers the
     * callbacks with null.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code of fromCamera's direct capture, handled in its own branch of onActivityResult.
     */
    private static final int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Output target of the last photo request: a file Uri in take()'s image mode, a FileProvider
     * Uri in fromCamera; onActivityResult falls back to it when the result intent carries no data.
     */
    private Uri imageUri;//imageUri
    /**
     * Non-empty once take() has built a chooser: image mode stores only the file name, file mode
     * the absolute capture path; onActivityResult treats a non-empty value as the sign that a
     * camera capture may have produced the result.
     */
    private String mCameraFilePath;//路径

    /**
     * Static, so this flag is shared by every instance of every subclass rather than held per
     * page.
     */
    protected static boolean isShowPermission = false;

    /**
     * Address of the long-pressed image, taken from the hit-test result just before savePic starts
     * on a worker thread.
     */
    private String pic;

    /**
     * Bars around the page, found by id in initView; setTitleBarType shows or hides them.
     */
    private View navigationBarView, statusBarView;

    /**
     * Static like isShowPermission, so one value is shared across all pages.
     */
    protected static boolean mIsZoom = false;

    /**
     * Value of key_fullscreen: "1" selects title bar type 2 in initView, anything else type 1; it
     * stays "0" when the key is absent.
     */
    private String fullScreen = "0";
    /**
     * Set by onPageFinished; the 8-second check posted in onCreate offers the timeout toast only
     * while this is still false.
     */
    private boolean loadingFinish = false;
    /**
     * Value of key_titleStyle: "1", "2" or "3" overrides the fullScreen choice in initView; null
     * or any other value leaves that choice in place.
     */
    private String titleStyle = "1";

    /**
     * webview 如果包含了文件上传时,是上传图片,还是上传文件
     */
    private boolean isUpImg = true;

    /**
     * Title-bar views found by id in initView; they are null before it runs, so setTitleText and
     * onReceivedTitle rely on initView having run.
     */
    protected ImageView ivBack;
    protected TextView tvBack;

    protected ImageView ivClose;

    protected TextView tvTitle;
    protected View vTitleDivider;

    protected ImageView ivRight;
    protected TextView tvRight;
    private View layoutTitle;

    /**
     * 页面状态
     * 1：可见(onResume); 2：不可见(onPause)
     */
    private int viewStatus = 1;

    /**
     * 支付页面请求码
     */
    private static final int PAY_RESULTCODE = 100;

    private static final String TAG = "BaseH5Fragment";

    /**
     * Needs non-null arguments and a tvTitle already assigned by initView; an empty or missing
     * key_title leaves the bar text untouched.
     */
    protected void initTitle() {
        Log.e("BaseH5Aty", "initTitle");
        titleName = getArguments().getString("key_title");
        if (!TextUtils.isEmpty(titleName)) {
            setTitleText(titleName);
        }
    }

    /**
     * Supplies the object exposed to page scripts as nativeMethod; the download script built in
     * shouldOverrideUrlLoading calls processBase64DataV2 and onDownloadError on it.
     */
    protected abstract JSHook getJSClass();

    /**
     * Chrome client installed in initView: drives the loading animation, chooses the title text,
     * sends page file inputs to take() and answers camera or microphone requests from the page.
     */
    private class CustWebChromeClient extends MyProgressWebView.WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Forwards the page's 0–100 progress to the loading animation.
            loading_animation_view.onProgressChanged(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.LogD("BaseH5Aty", "onReceivedTitle：" + title);
            // The page title wins when the static JSHook.type is "1" or the bar is still empty;
            // otherwise the title passed in key_title stays.
            if (TextUtils.equals(JSHook.type, "1") || StringUtils.isEmpty(tvTitle.getText())) {
                tvTitle.setText(title);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtils.LogE("BaseH5Aty", "onShowFileChooser~!@");
            // Kept until onActivityResult or clearUploadMessage answers it; returning true below
            // commits this fragment to calling it, with null to cancel.
            mUploadCallbackAboveL = filePathCallback;
            String[] acceptTypes = fileChooserParams.getAcceptTypes();
            if (acceptTypes != null && acceptTypes.length > 0) {
                // 只有一个类型且为 image/* 时才按图片上传处理
                boolean isImageOnly = false;
                for (String acceptType : acceptTypes) {
                    isImageOnly = acceptTypes.length == 1 && "image/*".equals(acceptType);
                }
                take(isImageOnly);
            } else {
                // No accept types at all: general file mode, which still offers the camera.
                take(false);
            }
            return true;
        }

        /**
         * Chooser hooks for older WebView versions; they store the single-Uri callback instead of
         * the array one, and only the three-argument form overrides
         * MyProgressWebView.WebChromeClient.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            take(false);
        }

        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            Log.e("BaseH5Aty", "onJsAlert: acceptType = " + acceptType);
            if ("image/*".equals(acceptType)) {
                take(true);
            } else {
                take(false);
            }
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            Log.e("BaseH5Aty", "onJsAlert: acceptType = " + acceptType);
            // Same rule as the two-argument form; the capture hint is not used.
            if ("image/*".equals(acceptType)) {
                take(true);
            } else {
                take(false);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e("BaseH5Aty", "onJsAlert: message = " + message);
            Log.e("BaseH5Aty", "onJsAlert: result = " + result);
            // Logs only; super keeps the WebView's default alert handling.
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // The dialog cannot be dismissed without a button, so each request gets exactly
                // one grant or deny; grant passes back every resource the page asked for.
                // PermissionRequest exists only from Lollipop, matching the version check.
                new AlertDialog.Builder(frg)
                        .setMessage(request.getOrigin() + " 请求使用摄像头/麦克风")
                        .setPositiveButton("允许", (d, w) -> request.grant(request.getResources()))
                        .setNegativeButton("拒绝", (d, w) -> request.deny())
                        .setCancelable(false)
                        .show();
            }
        }
    }

    /**
     * 转义JS单引号字符串中的特殊字符
     */
    protected static String escapeJsString(String value) {
        // Backslashes are escaped before quotes; in the opposite order the backslash added before
        // each quote would itself be doubled. Example: a'b\c becomes a\'b\\c. A null input returns
        // null, which string concatenation writes as the text null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'");
    }

    /**
     * Navigation client attached in initView; it keeps the loading animation and failure panel in
     * step with page loads and intercepts URLs that must not load in the WebView.
     */
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            // Every new load hides the failure panel, so a retry that succeeds clears an earlier
            // error.
            loading_animation_view.setVisibility(View.VISIBLE);
            loading_animation_view.startPlay();
            failLinear.setVisibility(View.GONE);

            LogUtils.LogE("BaseH5Aty", "onPageStarted");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();
            // Makes the page visible again after the reload button hid it.
            webView.setVisibility(View.VISIBLE);
            loadingFinish = true;

            LogUtils.LogE("BaseH5Aty", "onPageFinished");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);

            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();

            LogUtils.LogE("BaseH5Aty", "onReceivedError1");

            //android6.0(23) 以上暂不处理
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and later the newer overload below decides about the panel, and its
                // super call passes main-frame errors back into this method, so returning here
                // keeps a single decision; below 23 only this overload runs and every error shows
                // the panel.
                return;
            }
            failLinear.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);

            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();

            LogUtils.LogE("BaseH5Aty", "onReceivedError2");

            // Errors for sub-resources such as images or scripts leave the page shown; only a
            // failed main document brings up the panel.
            if (request.isForMainFrame()) {
                failLinear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.LogE("BaseH5Aty", "onReceivedSslError");

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
            // Cancelling stops the load on a certificate error; the failure panel then offers a
            // reload, which meets the same check again.
            handler.cancel();
            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();
            failLinear.setVisibility(View.VISIBLE);

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.LogE("BaseH5Aty", "shouldOverrideUrlLoading：" + url);

            LogUtils.LogE("true", "shouldOverrideUrlLoading：" + url);

            // Checked first, so the face-verification login page opens in FaceIdH5Activity instead
            // of this WebView.
            if (url.startsWith("https://ida.webank.com/api/web/login")) {
                LogUtils.LogE("devB", "实名认证操作中的人脸识别url，需打开一个新的专用H5页面(FaceIdH5Activity)~!@");
                LogUtils.LogE("devB", "\n\n\n");
                FaceIdH5Activity.startFaceIdH5(frg, url, "实名认证");

                return true;
            }

            // The test is on the end of the whole URL, so a query after the extension, as in
            // a.pdf?v=1, is not matched and the page loads normally; matched files leave the
            // WebView through preDownload or preDownloadV2.
            if (url.endsWith(".png") || url.endsWith(".jpg") || url.endsWith(".docx") || url.endsWith(".doc") || url.endsWith(".pdf") || url.endsWith(".xls") || url.endsWith(".xlsx") || url.endsWith(".txt")) {
                // Links of this download servlet that carry ssoToken are rewritten by
                // preDownloadV2 before being opened.
                if (url.contains("weaver.file.FileDownload") &&
                        url.contains("ssoToken")) {
                    preDownloadV2(url);
                } else {
                    Uri uri = Uri.parse(url);
                    preDownload(uri);
                }
                return true;
            }

            // Downloads on this path are fetched by script inside the page: the XHR runs in the
            // page's own context, the blob becomes a data URL, and the page passes it to
            // nativeMethod.processBase64DataV2 with the name query parameter. A non-200 status or
            // a network error goes to nativeMethod.onDownloadError instead.
            if (url.contains("/mbos/download")) {
                ToastUtils.showToast("开始下载文件");

                String fileName = getKeyValFromUrl(url, "name");
                Log.i("devA", "金蝶-文件名: " + fileName + "  文件类型：" + getKeyValFromUrl(url, "type"));
                // Both values sit inside single-quoted JS literals, so escapeJsString keeps a
                // quote in the URL or name from ending the literal early; a missing name parameter
                // arrives as the text null.
                String jsCode = "javascript:(function() {" +
                        "    var xhr = new XMLHttpRequest();" +
                        "    xhr.open('GET', '" + escapeJsString(url) + "', true);" +
                        "    xhr.responseType = 'blob';" +
                        "    xhr.onload = function() {" +
                        "        if (this.status === 200) {" +
                        "            var blob = this.response;" +
                        "            var reader = new FileReader();" +
                        "            reader.readAsDataURL(blob);" +
                        "            reader.onloadend = function() {" +
                        "                var base64data = reader.result;" +
                        "                nativeMethod.processBase64DataV2(base64data, '" + escapeJsString(fileName) + "');" +
                        "            };" +
                        "        } else {" +
                        "            nativeMethod.onDownloadError('Failed to download: HTTP status ' + this.status);" +
                        "        }" +
                        "    };" +
                        "    xhr.onerror = function() {" +
                        "        nativeMethod.onDownloadError('XHR error occurred');" +
                        "    };" +
                        "    xhr.send();" +
                        "})()";
                // Posted so the script runs after this callback has returned; evaluateJavascript
                // must be called on the UI thread.
                webView.post(() -> {
                    webView.evaluateJavascript(jsCode, null);
                });
                return true;
            }

            // Dial links go to the system handler instead of being loaded as a page.
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }

            // A true result from either helper means it took over the URL; false lets the checks
            // below continue.
            if (loadJDpay(url)) {
                return true;
            }
            if (loadKeytop(url)) {
                return true;
            }
            if (url.startsWith("weixin://")) {
                try {
                    Log.e("devC", "跳转微信支付");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    com.sytavel.utils.ToastUtils.show(frg, "该手机没有安装微信");
                    return true;
                }
            }
            // The second test also matches the first scheme, so any URL with this prefix goes to
            // an outside app; if none handles it, startActivity throws, the exception is caught,
            // and the dialog offers an install link instead.
            if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                } catch (Exception e) {
                    new AlertDialog.Builder(frg)
                            .setMessage("未检测到支付宝客户端，请安装后重试。")
                            .setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Uri alipayUrl = Uri.parse("https://d.alipay.com");
                                    frg.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                                }
                            }).setNegativeButton("取消", null).show();
                    return true;
                }
            }
            // Anything not intercepted is loaded by the WebView itself.
            return false;
        }
    };

    /**
     * Uses PERMISSION_CODE (101) as the request code; onActivityResult has no branch for 101, so
     * the scan result lands in its final branch, which only answers pending upload callbacks with
     * null.
     */
    public void startScan() {
        LogUtils.LogE("BaseH5Aty", "开始二维码扫描1");
        startActivityForResult(new Intent(frg, CaptureActivity.class),
                PERMISSION_CODE);
    }

    /**
     * dp和pd转换
     */
    public static int px2dip(Context context, float pxValue) {
        // Rounds to the nearest whole unit: with density 3.0, 72 px gives 24.0 + 0.5 → 24, and 74
        // px gives 24.67 + 0.5 → 25.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    @Override
    public View loadView(LayoutInflater inflater, View childView) {

        // The shared H5 layout replaces whatever childView the caller passed; it is inflated
        // without a parent and handed to the base class to place.
        View view = inflater.inflate(R.layout.activity_base_h5, null, false);
        return super.loadView(inflater, view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Both keys are read only when key_fullscreen is present; key_titleStyle may then be
        // absent, giving null, which initView's equals checks treat as no override.
        if (getArguments().containsKey("key_fullscreen")) {

            fullScreen = getArguments().getString("key_fullscreen");
            titleStyle = getArguments().getString("key_titleStyle");

            LogUtils.LogE("BaseH5Aty", "收到全屏通知，fullScreen：" + fullScreen + "，titleStyle：" + titleStyle);

        }

        super.onCreate(savedInstanceState);

        int statusBarHeight = StatusBarUtil.getStatusBarHeight(frg);

        LogUtils.LogE("BaseH5Aty", "statusBarHeight:" + statusBarHeight);

        // Saves the status bar height in dp, as a string, under StatusBarHeight; 72 px at density
        // 3.0 is saved as "24".
        SPUtils.save("StatusBarHeight", "" + (px2dip(frg, statusBarHeight)));

        // When getAPNType reports 0 the timeout toast is offered at once, without waiting for the
        // delayed check.
        if (NetStateUtils.getAPNType(frg.getApplicationContext()) == 0) {
            MyApplication.getInstance().canShowTimeoutToast(frg);
        }

        // Eight seconds after creation, if onPageFinished has not yet run, the same timeout toast
        // is offered; the Handler runs on the looper of the thread calling onCreate.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!loadingFinish) {
                    MyApplication.getInstance().canShowTimeoutToast(frg);
                }
            }
        }, 8 * 1000);

        // The board lists four targets; on a click it reads back the share fields that openShare
        // saved under share_title, share_des, share_url and share_img, and dispatches on the
        // target's display word, so these strings must match the board's labels.
        mShareAction = new ShareAction(frg).setDisplayList(SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE).setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {

                String title = SPUtils.get("share_title");
                String des = SPUtils.get("share_des");
                String url = SPUtils.get("share_url");
                String img = SPUtils.get("share_img");

                if (TextUtils.equals(snsPlatform.mShowWord, "QQ")) {

                    shareToQQ(title, des, url, img);

                } else if (TextUtils.equals(snsPlatform.mShowWord, "QQ空间")) {

                    shareToQZone(title, des, url, img);

                } else if (TextUtils.equals(snsPlatform.mShowWord, "微信")) {

                    shareWXSceneSession(title, des, url, img);

                } else if (TextUtils.equals(snsPlatform.mShowWord, "微信朋友圈")) {

                    shareWXSceneTimeline(title, des, url, img);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    /**
     * Last value passed to requestPermissionResult; a field separate from the hasPermission
     * methods below despite the shared name.
     */
    protected boolean hasPermission = false;

    @Override
    public void requestPermissionResult(boolean isGrant) {
        hasPermission = isGrant;
    }

    @Override
    public void initView() {

        Log.e(TAG, "initView");

        // The animation shows at once and is forced off after 800 ms even if the page is still
        // loading; onPageStarted shows it again for later loads.
        loading_animation_view.setVisibility(View.VISIBLE);
        loading_animation_view.startPlay();

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                //         loading 还在显示的话 关闭动画，显示webview
                if (loading_animation_view.getVisibility() == View.VISIBLE) {
                    loading_animation_view.onProgressChanged(100);
                    loading_animation_view.setVisibility(View.GONE);

                    loading_animation_view.stopPlay();
                }

            }
        }, 800);

        ivBack = mRootView.findViewById(R.id.iv_back);
        tvBack = mRootView.findViewById(R.id.tv_back);
        ivClose = mRootView.findViewById(R.id.iv_close);
        tvTitle = mRootView.findViewById(R.id.tv_title);
        vTitleDivider = mRootView.findViewById(R.id.v_title_divider);
        ivRight = mRootView.findViewById(R.id.iv_right);
        tvRight = mRootView.findViewById(R.id.tv_right);
        layoutTitle = mRootView.findViewById(R.id.layout_common_title);
        statusBarView = mRootView.findViewById(R.id.statusBarView);
        navigationBarView = mRootView.findViewById(R.id.navigationBarView);

        // Up to three calls run in a row and the last one wins. Example: fullScreen "1" with
        // titleStyle "3" gives 1, then 2, then 3, leaving the title and status bar shown and the
        // navigation bar hidden; with titleStyle null the fullScreen choice stays.
        setTitleBarType(1);

        if (TextUtils.equals(fullScreen, "1")) {

            setTitleBarType(2);

        } else {

            setTitleBarType(1);

        }

        if (TextUtils.equals(titleStyle, "1")) {

            setTitleBarType(1);

        } else if (TextUtils.equals(titleStyle, "2")) {

            setTitleBarType(2);

        } else if (TextUtils.equals(titleStyle, "3")) {

            setTitleBarType(3);

        }

        urlPath = getArguments().getString("key_url");

        Log.e("BaseH5Aty", "原始urlPath: " + urlPath);

        // When key_isread is true, the message named by detailId and id is reported to the server,
        // and a success posts a notice-list refresh event.
        boolean isReadMsg = getArguments().getBoolean("key_isread", false);

        if (isReadMsg) {

            Log.e("BaseH5Aty", "KEY_ISREAD传true");
            httpGetMyMsgList(getArguments().getString("detailId"), getArguments().getString("id"));

        }

        failLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);

        initWebViewSettings(webView);
        // Registered before the first loadUrl because an added interface appears only in pages
        // loaded after the call.
        webView.addJavascriptInterface(getJSClass(), "nativeMethod");
        WebChromeClient webChromeClient = new CustWebChromeClient();
        webView.setWebChromeClient(webChromeClient);


        //去掉滚动条
        webView.setVerticalScrollBarEnabled(false);
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false); //水平不显示
        webView.setHorizontalScrollbarOverlay(false); //水平不显示

        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Remote debugging of page content is turned on only for debuggable builds.
            WebView.setWebContentsDebuggingEnabled((frg.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }

        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.LogD("devA", "onDownloadStart-------url:" + url
                        + "  userAgent:" + userAgent + "  contentDisposition:" + contentDisposition
                        + "  mimetype:" + mimetype + "  contentLength:" + contentLength);

                if (url == null) {
                    return;
                }

                // The file name is parsed by FileUtil from the Content-Disposition header.
                String fileName = FileUtil.INSTANCE().parseFileNameFromContentDisposition(contentDisposition);

                // A blob: URL exists only inside the page and cannot be handed to another app, so
                // these URLs and /mbos/download links become a FileUtil script run in the page;
                // other downloads go to whichever app handles ACTION_VIEW.
                if (url.startsWith("blob:") || url.contains("/mbos/download")) {
                    String jsCode = FileUtil.INSTANCE().parseBlobUrl(url, mimetype, fileName);
                    webView.post(() -> {
                        webView.evaluateJavascript(jsCode, null);
                    });
                    return;
                }


                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            }

        });

        LogUtils.LogE("BaseH5Aty", "webview1,url = " + urlPath);
        // handleOAUrlPath runs first, so the token substitution below also applies to whatever
        // that step returns.
        urlPath = OAUtils.handleOAUrlPath(urlPath);

        // Every occurrence of the literal text =token becomes = plus the saved token: with token
        // abc, ?t=token&x=1 becomes ?t=abc&x=1, and ?a=tokenize becomes ?a=abcize. A null token
        // inserts the text null.
        urlPath = urlPath.replace("=token", "=" + SPUtils.get("token"));

        Log.e("BaseH5Aty", "最终urlPath: " + urlPath);

        // 实际加载的地址，相对路径时拼接BASE_URL
        String loadUrl = urlPath;

        // Relative paths get HttpUrl.BASE_URL prefixed as-is, with no separator added, so
        // pages/a.html becomes BASE_URL directly followed by pages/a.html; an empty path shows the
        // error text and loads nothing.
        if (StringUtils.isEmpty(urlPath) || !(urlPath.startsWith("http:") || urlPath.startsWith("https:"))) {

            if (StringUtils.isEmpty(urlPath)) {
                mTxtErrorUrl.setText("跳转链接为空");
                mTxtErrorUrl.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
            } else {
                loadUrl = HttpUrl.BASE_URL + urlPath;
                webView.loadUrl(loadUrl);
            }

        } else {

            webView.loadUrl(urlPath);
        }

        webView.setWebViewClient(webViewClient);

        Log.e("BaseH5Fragment", "H5 Url: " + loadUrl);

        // Reload hides the page and the failure panel; onPageStarted brings the animation back and
        // onPageFinished shows the page again.
        reloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
                loading_animation_view.setVisibility(View.VISIBLE);
                loading_animation_view.startPlay();

                webView.setVisibility(View.GONE);
                failLinear.setVisibility(View.GONE);
            }
        });

        // Only image hits open the save dialog; returning true consumes the long press, so the
        // WebView shows no menu of its own for it.
        webView.setOnLongClickListener((v) -> {

            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result)
                return false;
            int type = result.getType();
            if (type != WebView.HitTestResult.IMAGE_TYPE && type != WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE)
                return false;

            if (type == WebView.HitTestResult.IMAGE_TYPE || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                //弹出保存图片的对话框
                new android.app.AlertDialog.Builder(frg)
                        .setItems(new String[]{"保存图片到本地"}, (di, i) -> {
                            // savePic uses Glide's blocking get(), which must not run on the main
                            // thread, hence the worker thread.
                            pic = result.getExtra();
                            if (i == 0) {
                                new Thread(() -> savePic(pic)).start();
                            }
                        }).show();
                return true;
            }
            return true;
        });
    }

    /**
     * Accepts a data URL or bare Base64: with a data:image/ prefix only the text after the first
     * comma is decoded, so data:image/png;base64,AAAA decodes AAAA. Null input throws, invalid
     * Base64 makes decode throw IllegalArgumentException, and bytes that are not an image make
     * decodeByteArray return null.
     */
    public static Bitmap base64ToBitmap(String base64Data) {

        if (base64Data.startsWith("data:image/")) {

            LogUtils.LogE("BaseH5Aty", "带前缀: data:image/");
            byte[] bytes = Base64.decode(base64Data.split(",")[1], Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        } else {

            LogUtils.LogE("BaseH5Aty", "不带前缀: data:image/");
            byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);

        }

    }

    /**
     * Runs on the worker thread started from the long-press dialog: Glide loads the image
     * synchronously and save2Album writes it. A load failure shows a toast on the UI thread; an
     * interrupt is only printed.
     */
    public void savePic(String pic) {
        try {
            //这里是Glide的使用，也可以换成别的Image Load框架
            final Bitmap bmp = Glide.with(frg).asBitmap().load(pic).submit().get();
            save2Album(bmp);
        } catch (ExecutionException e) {
            SobotOkHttpUtils.runOnUiThread(() -> com.sytavel.utils.ToastUtils.show(frg, "保存失败"));
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * H5保存图片
     *
     * @param bitmap
     */
    public void saveImageForH5(final Bitmap bitmap) {
        // Writes on the calling thread; save2Album posts its own toasts to the UI thread, so a
        // worker thread may call this.
        LogUtils.LogE("BaseH5Aty", "saveImageForH5");
        save2Album(bitmap);
    }

    /**
     * The file is named after the current second (yyyyMMddHHmmss), so two saves within one second
     * share a name and the second overwrites the first. The stream is closed in finally even if
     * compress throws, and the success path then notifies the media scanner.
     */
    private void save2Album(Bitmap bitmap) {
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
        if (!file.exists()) {
            file.mkdirs();
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new java.util.Date();
        String dateVal = sdf.format(date);
        final File jpgFile = new File(file, dateVal + ".jpg"); // Save local image
        try {
            FileOutputStream outputStream = new FileOutputStream(jpgFile);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.flush();
            } finally {
                outputStream.close();
            }
            // Send broadcast to update the gallery
            onSaveSuccess(jpgFile);
        } catch (IOException e) {
            SobotOkHttpUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    com.sytavel.utils.ToastUtils.show(frg, "保存失败");
                }
            });
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts ACTION_MEDIA_SCANNER_SCAN_FILE so gallery apps pick up the new file, then
     * confirms with a toast; both run on the UI thread because save2Album may be called from a
     * worker.
     */
    private void onSaveSuccess(final File jpgFile) {
        SobotOkHttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                frg.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.fromFile(jpgFile)));
                com.sytavel.utils.ToastUtils.show(frg, "保存成功");
            }
        });
    }

    /**
     * Handles URLs containing #/payMent/pay: after URL decoding, the last path segment is Base64
     * JSON describing the bill. On success PayActivity opens with the bill id under PAY_RESULTCODE
     * while the WebView moves to the orders page; any decode or parse failure returns false so the
     * WebView loads the URL itself.
     */
    private boolean loadJDpay(String url) {
        if (url.contains("#/payMent/pay")) {
            try {
                url = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String[] split = url.split("/");
            String json = split[split.length - 1];
            JDPayResp resp;
            try {
                // URL decoding turns + into a space, which Base64 does not accept, so spaces are
                // put back as +: ab c becomes ab+c before decoding.
                byte[] decoder = Base64.decode(json.replace(' ', '+').getBytes(), Base64.DEFAULT);
                json = new String(decoder);
                resp = new Gson().fromJson(json, JDPayResp.class);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (resp == null) {
                return false;
            }
            Intent intent = new Intent(frg, PayActivity.class);
            intent.putExtra("id", resp.getBillId());
            startActivityForResult(intent, PAY_RESULTCODE);
            webView.loadUrl("https://jfd-m.jd.com/fuli_page_my-orders");
            return true;
        }
        return false;
    }

    /**
     * getQueryParameter already decodes the value and Uri.decode decodes it once more, so
     * name=a%2541 yields a%41 and then aA; an absent parameter gives null.
     */
    public String getFileNameFromUrl(String url) {
        Uri uri = Uri.parse(url);
        String fileName = uri.getQueryParameter("name");
        if (fileName != null) {
            fileName = Uri.decode(fileName);
        }

        return fileName;
    }

    /**
     * Same double decoding as getFileNameFromUrl, for any key; returns null when the key is
     * absent.
     */
    public String getKeyValFromUrl(String url, String key) {
        Uri uri = Uri.parse(url);
        String val = uri.getQueryParameter(key);
        if (val != null) {
            val = Uri.decode(val);
        }

        return val;
    }

    /**
     * Joins everything before the last ssoToken with everything after the last ?, without a
     * separator: .../weaver.file.FileDownload?ssoToken=t?n=a.pdf gives
     * .../weaver.file.FileDownload?n=a.pdf. The caller has already checked that ssoToken is
     * present.
     */
    private void preDownloadV2(String url) {
        int index = url.lastIndexOf("ssoToken");
        String httpUrl = url.substring(0, index);
        String end = url.substring(url.lastIndexOf("?") + 1);
        Log.i(TAG, "preDownloadV2---: " + httpUrl + end);
        preDownload(Uri.parse(httpUrl + end));
    }

    /**
     * Several browsers: the user picks one; exactly one: an implicit ACTION_VIEW is sent; none, or
     * the null list getBrowserList returns below API 23: a toast.
     */
    private void preDownload(Uri uri) {
        List<ResolveInfo> browserResolveInfos = getBrowserList();
        if (browserResolveInfos != null && browserResolveInfos.size() > 0) {
            if (browserResolveInfos.size() > 1) {
                showSelectDialog(browserResolveInfos, uri);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(uri);
                startActivity(intent);
            }
        } else {
            Toast.makeText(frg, "暂无可用浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The adapter and the click handler share resolveInfoList, so a row position maps straight to
     * the browser launched; the dialog closes after the launch or on cancel.
     */
    private void showSelectDialog(List<ResolveInfo> resolveInfoList, Uri uri) {
        View dialogView = LayoutInflater.from(frg).inflate(R.layout.dialog_browser_layout, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(frg).setView(dialogView).create();

        ListView browserListView = dialogView.findViewById(R.id.browser_list);
        browserListView.setAdapter(new BrowserListAdapter(frg, resolveInfoList));
        browserListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResolveInfo resolveInfo = resolveInfoList.get(position);
                String pkg = resolveInfo.activityInfo.packageName;
                String cls = resolveInfo.activityInfo.name;
                toBrowser(pkg, cls, uri);
                dialog.dismiss();
            }
        });

        dialogView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private List<ResolveInfo> getBrowserList() {
        PackageManager pm = getContext().getPackageManager();
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.setData(Uri.parse("http://"));
        List<ResolveInfo> browserResolveInfos = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            browserResolveInfos =
                    pm.queryIntentActivities(it, PackageManager.MATCH_ALL);
        }
        return browserResolveInfos;
    }

    /**
     * An explicit component skips the system chooser, so the browser picked in the dialog opens
     * the file URL.
     */
    private void toBrowser(String pkg, String cls, Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        intent.setClassName(pkg, cls);
        startActivity(intent);
    }

    boolean firstVisitWXH5PayUrl = true;

    boolean isKeyTo = true;

    /**
     * Chooses the Referer origin for payment URLs: the default host is kept unless urlPath lacks
     * it and names one of the two other origins tested below.
     */
    private boolean loadKeytop(String url) {

        String referer = "https://cloud.keytop.cn";
        if (!urlPath.contains("https://cloud.keytop.cn")) {
            if (urlPath.contains("http://www.portal.example")) {
                referer = "http://www.portal.example";
            } else if (urlPath.contains("https://www.portal.example")) {
                referer = "https://www.portal.example";
            }
        }

        // The scheme is launched at most once until the app returns with
        // WX_PAY_KEYTO_REQUEST_CODE; a repeat before then returns true with nothing started.
        // Either way the WebView does not try to load the scheme itself.
        if (url.startsWith("weixin://")) {
            try {
                Log.e("BaseH5Aty", "跳转微信支付");
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (isKeyTo && firstVisitWXH5PayUrl) {
                    startActivityForResult(intent, WX_PAY_KEYTO_REQUEST_CODE);
                    firstVisitWXH5PayUrl = false;
                }
                return true;
            } catch (Exception e) {
                com.sytavel.utils.ToastUtils.show(frg, "该手机没有安装微信");
                return true;
            }
        } else if (url.contains("wx.tenpay.com")) {
            // On these two Android releases the redirect goes through a tiny HTML page loaded with
            // the referer as its base URL, once until the flag is reset, and the method then
            // returns false.
            if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                if (firstVisitWXH5PayUrl) {
                    String html = "<script>window.location.href=\"" + url + "\";</script>";
                    webView.loadDataWithBaseURL(referer, html, "text/html", "utf-8", null);
                    firstVisitWXH5PayUrl = false;
                }
            } else {
                Log.e("BaseH5Aty", "firstVisitWXH5PayUrl = " + firstVisitWXH5PayUrl);
                Log.e("BaseH5Aty", "referer = " + referer);
                // Elsewhere, while the flag is true, the URL is loaded with an explicit Referer
                // header and true is returned; while it is false, false is returned and the
                // WebView loads the URL without the header.
                if (firstVisitWXH5PayUrl) {
                    Map<String, String> extraHeaders = new HashMap<>(1);
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(url, extraHeaders);
                    firstVisitWXH5PayUrl = true;
                    return true;
                } else {
                    firstVisitWXH5PayUrl = false;
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 初始化WebView设置
     */
    private void initWebViewSettings(WebView webView) {
        // Settings are applied in sequence, so later calls override earlier ones: on KitKat and
        // later the layout algorithm ends as NARROW_COLUMNS, replacing TEXT_AUTOSIZING, and
        // automatic image loading ends true there but false below KitKat.
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        settings.setLoadsImagesAutomatically(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setBlockNetworkImage(false);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLoadsImagesAutomatically(true);
        } else {
            settings.setLoadsImagesAutomatically(false);
        }

        settings.setUseWideViewPort(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false); //不显示webview缩放按钮

        settings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android5.0开始,如果webview里面放http的视频或者图片，https版本的h5则无法加载资源。
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // JavaScript is required by the nativeMethod bridge, the injected download scripts and the
        // viewStatusChange, appStatusChange and doorOpenBTOpenStatus calls.
        settings.setJavaScriptEnabled(true); //启用js

        settings.setDomStorageEnabled(true);
        // 设置可以访问文件
        settings.setAllowFileAccess(true);
        // File URLs may be opened, but scripts in file pages may reach neither other file URLs nor
        // other origins.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);

        // Fixed at 100% so the system font scale does not resize page text.
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        // Database and cache live in app-private directories; getDir creates a directory when it
        // is missing, so the cache call needs no result.
        settings.setDatabasePath(frg.getApplicationContext().getDir("db",
                Context.MODE_PRIVATE).getPath());
        // 创建缓存目录
        frg.getApplicationContext().getDir("cache", Context.MODE_PRIVATE);

        noZoom(settings);

        // 通过反射再次关闭 setAllowUniversalAccessFromFileURLs
        try {
            // The same flag is set again through reflection; any failure is only printed, leaving
            // the direct call above in effect.
            settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs",
                    Boolean.TYPE).invoke(settings, false);

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

    }

    /**
     * webViewOnResume
     */
    @Override
    public void onResume() {

        // Marks the page visible and calls the page's global viewStatusChange with {"status":"1"};
        // the JSON holds only double quotes, so it fits the single-quoted JS literal. A page
        // without that function only gets a script error. The zoom density is applied again
        // afterwards.
        super.onResume();

        Log.e("BaseH5Aty", "BaseH5Aty onResume");

        viewStatus = 1;

        if (webView != null) {


            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "1");

            String msg = JSON.toJSONString(map);

            Log.e("BaseH5Aty", "viewStatusChange: msg = " + msg);

            webView.loadUrl("javascript:viewStatusChange('" + msg + "')");

        }

        if (webView != null) {
            noZoom(webView.getSettings());
        }

    }

    @Override
    public void onPause() {
        super.onPause();

        Log.e("BaseH5Aty", "BaseH5Aty onPause");

        // State 2 means paused; the page receives {"status":"2"} the same way as in onResume.
        viewStatus = 2;

        if (webView != null) {
            Map<String, String> map = new HashMap<String, String>();
            map.put("status", "2");

            String msg = JSON.toJSONString(map);

            Log.e("BaseH5Aty", "viewStatusChange: msg = " + msg);

            webView.loadUrl("javascript:viewStatusChange('" + msg + "')");
        }

    }

    /**
     * Maps screen density to a default zoom: 120 dpi gives CLOSE, 160 dpi MEDIUM, and any other
     * value, such as 240 or 480, FAR; the MEDIUM assigned before the switch is always replaced.
     */
    private void noZoom(WebSettings settings) {
        int screenDensity = getResources().getDisplayMetrics().densityDpi;
        WebSettings.ZoomDensity zoomDensity = WebSettings.ZoomDensity.MEDIUM;
        switch (screenDensity) {
            case DisplayMetrics.DENSITY_LOW:
                zoomDensity = WebSettings.ZoomDensity.CLOSE;
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                zoomDensity = WebSettings.ZoomDensity.MEDIUM;
                break;
            default:
                zoomDensity = WebSettings.ZoomDensity.FAR;
                break;
        }
        settings.setDefaultZoom(zoomDensity);
    }

    @Override
    public void onDestroy() {
        // The WebView is released before the base class tears down; calls on it after this point
        // are not valid.
        if (webView != null) {
            webView.destroy();
        }
        super.onDestroy();
    }

    /**
     * Fluent setter for isFile.
     */
    protected BaseH5Fragment setType(boolean type) {
        this.isFile = type;
        return this;
    }

    /**
     * Runtime permissions start at API 23, so below it onGrant runs at once and true is returned;
     * otherwise requestPermissions decides.
     */
    public boolean hasPermission(String permission) {
        if (Build.VERSION.SDK_INT < 23) {
            onGrant();
            return true;
        }
        return hasPermission(new String[]{permission});
    }

    public boolean hasPermission(String[] permissions) {
        if (Build.VERSION.SDK_INT < 23) {
            onGrant();
            return true;
        }
        return requestPermissions(frg, permissions);
    }

    public boolean requestPermission(Context activity, String permission) {
        return requestPermissions(activity, new String[]{permission});
    }

    /**
     * The type doubles as the request code, so passing 123, 124, 125 or 126 routes the answer to
     * the matching branch of onRequestPermissionsResult.
     */
    public void requestPermission(int type, String... permissions) {
        ActivityCompat.requestPermissions(frg, permissions, type);
    }

    /**
     * Collects each permission that is not granted or for which the platform would show a
     * rationale; when none remain, onGrant runs and true is returned. Otherwise the request goes
     * out under PERMISSION_CODE (101), false is returned, and the answer reaches
     * onRequestPermissionsResult, which has no branch for 101.
     */
    public boolean requestPermissions(Context aty, String[] permissions) {
        List<String> list = new ArrayList<>();
        for (String permission : permissions) {
            //针对单一权限是否给予 || Android 系统中存在被静止再次提示请求的权限的时候，调用此方法
            if ((PermissionChecker.checkSelfPermission(aty, permission) != PackageManager.PERMISSION_GRANTED) || ActivityCompat.shouldShowRequestPermissionRationale(frg, permission)) {
                list.add(permission);
            }
        }
        if (list.isEmpty()) {
            onGrant();
            return true;
        } else {
            LogUtils.LogD("devC", " request");
            ActivityCompat.requestPermissions(frg, list.toArray(new String[list.size()]), PERMISSION_CODE);
            return false;
        }
    }

    /**
     * Called when the requested permissions are already held, on devices below API 23, and after a
     * camera grant under request code 124.
     */
    protected abstract void onGrant();

    /**
     * Called after the camera request (124) is refused.
     */
    protected abstract void onDenied();

    /**
     * 显示需要权限的对话框
     *
     * @param isNeverAsk 为true时才显示
     **/
    protected void showRequestPermissionDialog(boolean isNeverAsk) {

        // Shown only when isNeverAsk is true; the settings button opens this app's detail page,
        // where the permission can be changed by hand.
        if (!isNeverAsk) return;

        new androidx.appcompat.app.AlertDialog.Builder(frg)

                .setTitle(R.string.permission_remind)

                .setMessage(R.string.permission_msg)

                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();

                    }

                })

                .setPositiveButton(R.string.settings, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        showAppSettings();

                    }

                })

                .setCancelable(false)

                .show();

    }

    /**
     * 打开应用详情进行权限设置
     */

    private void showAppSettings() {

        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        // The package: scheme makes the settings screen open on this app's own page.
        intent.setData(Uri.parse("package:" + frg.getPackageName()));

        startActivity(intent);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtils.LogE("BaseH5Aty", "onRequestPermissionsResult:" + requestCode);

        if (requestCode == 124) { // 相机

            LogUtils.LogE("BaseH5Aty", "相机...<回调>");

            // The agreement flag is stored whatever the outcome; each of the other codes does the
            // same for its permission.
            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyCamera(true);

            // On grant the chooser is retried, always in file mode through take(false), since the
            // earlier image or file choice is not passed on. On refusal both pending upload
            // callbacks receive null, which cancels the page's file request.
            if (verifyPermissions(grantResults)) {

                LogUtils.LogE("BaseH5Aty", "同意了授权：相机");

                onGrant();

                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }

                take(false);

            } else {

                LogUtils.LogE("BaseH5Aty", "没有同意授权：相机");

                onDenied();
                clearUploadMessage();

            }

        } else if (requestCode == 125) { // 文件写

            LogUtils.LogE("BaseH5Aty", "文件写...<回调>");

            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);

            // Every result is scanned; any denied permission makes isAllGrant false, and only a
            // full grant closes the shared alertAuth dialog.
            if (grantResults.length > 0) {

                boolean isAllGrant = true;
                List<String> failList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        isAllGrant = false;
                        failList.add(permissions[i]);
                    }
                }

                if (isAllGrant) {

                    LogUtils.LogE("BaseH5Aty", "onRequestPermissionsResult...<全部已授权>");

                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }

                } else {

                    LogUtils.LogE("BaseH5Aty", "onRequestPermissionsResult...<至少有一项未授权>");

                }
            }

        } else if (requestCode == 126) { // 文件读

            LogUtils.LogE("BaseH5Aty", "文件读...<回调>");

            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyRead(true);

            // Only the first result is checked, the only one when a single permission was
            // requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                LogUtils.LogE("BaseH5Aty", "同意了授权：文件读");

                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }

            } else {

                LogUtils.LogE("BaseH5Aty", "没有同意授权：文件读");

                // A false rationale after a refusal indicates the user chose not to be asked
                // again; here it is only logged.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(frg, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    LogUtils.LogE("BaseH5Aty", "用户选择了\"不再询问\"");
                }

            }

        } else if (requestCode == 123) { // 定位

            LogUtils.LogE("BaseH5Aty", "定位...<回调>");

            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyLocation(true);

            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                LogUtils.LogE("BaseH5Aty", "同意了授权：定位");

                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }

            } else {

                LogUtils.LogE("BaseH5Aty", "没有同意授权：定位");

                if (!ActivityCompat.shouldShowRequestPermissionRationale(frg, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LogUtils.LogE("BaseH5Aty", "用户选择了\"不再询问\"");
                }

            }

        }
    }

    /**
     * An empty array, which the platform delivers when the request is interrupted, counts as
     * refused; otherwise a single non-granted entry makes the result false.
     */
    @Override
    public boolean verifyPermissions(int[] grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        // 遍历所有申请的权限结果，如果有一个失败了，直接返回false
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        Log.e("BaseH5Aty", "resultCode = " + resultCode + "; requestCode = " + requestCode);

        // Only a successful chooser result enters here; a cancelled chooser (code 1 with
        // RESULT_CANCELED) passes every branch but the last, which answers the callbacks with
        // null.
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == Activity.RESULT_OK) {
            if (mUploadMessage == null && mUploadCallbackAboveL == null)
                return;

            Uri result = null;
            if (intent != null && resultCode == Activity.RESULT_OK)
                result = intent.getData();
            // No data Uri while a capture path is known means the camera entry was used. In image
            // mode imageUri is turned into a content Uri by ImageUtils and delivered, through
            // onActivityResultAboveL for the array callback; in file mode the capture file is
            // taken when it exists and announced to the media scanner.
            if (result == null && !TextUtils.isEmpty(mCameraFilePath)) {
                if (isUpImg) {
                    imageUri = ImageUtils.file2Uri(frg, new File(ImageUtils.transformForMiUI(frg, imageUri)));
                    if (mUploadCallbackAboveL != null) {
                        onActivityResultAboveL(requestCode, resultCode, intent);
                    } else if (mUploadMessage != null) {
                        if (result != null) {
                            mUploadMessage.onReceiveValue(ImageUtils.transformForMiUIbyUri(frg, result));
                        } else {
                            mUploadMessage.onReceiveValue(imageUri);
                        }
                        mUploadMessage = null;
                    }
                } else {
                    File file = new File(mCameraFilePath);
                    if (file.exists()) {
                        result = Uri.fromFile(file);
                        frg.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
            }

            // A Uri that resolves to an existing regular file is re-expressed as a file Uri and
            // delivered; anything else falls through to clearUploadMessage, which answers what is
            // still pending with null. After the image camera path the callback is already
            // answered and nulled, so that call does nothing.
            if (result != null) {
                String filePath = UriUtils.getFileAbsolutePath(frg, result);
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    if (file.exists() && file.isFile()) {
                        result = Uri.fromFile(file);
                        // On Lollipop and later only the array callback is served here, below it
                        // only the legacy one; a callback of the other kind falls through to
                        // clearUploadMessage and receives null.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (mUploadCallbackAboveL != null && result != null) {
                                mUploadCallbackAboveL.onReceiveValue(new Uri[]{result});
                                mUploadCallbackAboveL = null;
                                return;
                            }
                        } else {
                            if (mUploadMessage != null && result != null) {
                                mUploadMessage.onReceiveValue(result);
                                mUploadMessage = null;
                                return;
                            }
                        }
                    }
                }
            }

            clearUploadMessage();
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            Log.i(TAG, "onActivityResult-imageUri: " + imageUri);
            Log.i(TAG, "onActivityResult-data: " + intent);

            Uri[] results = null;
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {

                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = ImageUtils.file2Uri(frg, new File(ImageUtils.transformForMiUI(frg, item.getUri())));
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{ImageUtils.file2Uri(frg, new File(ImageUtils.transformForMiUI(frg, Uri.parse(dataString))))};
                }
            }
            if (results == null) {
                results = new Uri[]{imageUri};
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else if (requestCode == PAY_RESULTCODE) {
            // The page reloads after PayActivity returns, whatever its result code, so it shows
            // what changed there.
            webView.reload();
        } else if (requestCode == WX_PAY_KEYTO_REQUEST_CODE) {
            // Re-arms loadKeytop so the next payment URL is handled as a first visit again.
            firstVisitWXH5PayUrl = true;
        } else {
            // Any other result, including cancels and request codes without a branch of their own,
            // releases pending upload callbacks with null.
            if (mUploadMessage != null) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;
            }
            if (mUploadCallbackAboveL != null) {
                mUploadCallbackAboveL.onReceiveValue(null);
                mUploadCallbackAboveL = null;
            }
        }
    }

    /**
     * Answers each pending callback with null and clears it, which cancels the page's file request
     * as the WebView expects and keeps either callback from being answered twice.
     */
    private void clearUploadMessage() {
        if (mUploadCallbackAboveL != null) {
            mUploadCallbackAboveL.onReceiveValue(null);
            mUploadCallbackAboveL = null;
        }
        if (mUploadMessage != null) {
            mUploadMessage.onReceiveValue(null);
            mUploadMessage = null;
        }
    }

    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        // Acts only for the chooser request while an array callback is pending; onActivityResult
        // calls it only after RESULT_OK.
        if (requestCode != FILECHOOSER_RESULTCODE
                || mUploadCallbackAboveL == null) {
            return;
        }

        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (intent == null) {
                results = new Uri[]{imageUri};
            } else {

                // When both are present the data string wins and replaces the clip array: two clip
                // items plus a data string deliver one Uri. With no usable data imageUri is
                // delivered instead, so the callback is answered in every case that passes the
                // guard.
                String dataString = intent.getDataString();
                ClipData clipData = intent.getClipData();

                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = ImageUtils.file2Uri(frg, new File(ImageUtils.transformForMiUI(frg, item.getUri())));
                    }
                }

                if (dataString != null) {
                    results = new Uri[]{ImageUtils.file2Uri(frg, new File(ImageUtils.transformForMiUI(frg, Uri.parse(dataString))))};
                }
            }
        }

        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            Log.e("BaseH5Aty", "imageUri = " + imageUri);
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * 打开相册跟相机
     */
    private void take(boolean isUpImg) {

        // Records the mode for onActivityResult. Without the camera permission it requests it
        // under code 124, shows the settings dialog and stops, and the grant branch later retries
        // in file mode; for pages whose urlPath contains the marker tested below the camera opens
        // directly through fromCamera; otherwise a chooser is built.
        LogUtils.LogE("BaseH5Aty", "H5页面拍照操作:" + isUpImg);

        this.isUpImg = isUpImg;

        // 检查相机权限是否已经被赋予
        if (ContextCompat.checkSelfPermission(frg, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // 请求相机权限
            requestPermissions(new String[]{Manifest.permission.CAMERA}, 124);

            MyApplication.showPermissionSettingsDialog(1, frg);
            return;
        }

        // fxiaoke 页面直接调用相机
        if (urlPath.contains("fxiaoke")) {
            fromCamera();
            return;
        }

        if (isUpImg) {

            File picFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "MyApp");
            if (!picFolder.exists()) {
                picFolder.mkdirs();
            }
            File imageFile = new File(picFolder + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis()) + ".jpg");
            imageUri = Uri.fromFile(imageFile);
            // Only the name is kept; onActivityResult uses it as a non-empty marker and reads the
            // photo through imageUri.
            mCameraFilePath = imageFile.getName();

            List<Intent> cameraIntents = new ArrayList<>();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> listCam = frg.getPackageManager().queryIntentActivities(captureIntent, 0);
            for (ResolveInfo res : listCam) {
                String packageName = res.activityInfo.packageName;
                Intent intent = new Intent(captureIntent);
                intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
                intent.setPackage(packageName);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.file2Uri(frg, imageFile));
                cameraIntents.add(intent);
            }

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("image/*");
            Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[]{}));
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);

        } else {

            Intent i = new Intent(Intent.ACTION_GET_CONTENT);
            i.addCategory(Intent.CATEGORY_OPENABLE);
            i.setType("*/*");

            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // File mode: any content type may be picked, or a photo taken to a timestamped file in
            // the external storage root, whose absolute path is kept for onActivityResult.
            mCameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(frg, "com.sytavel.fileProvider", new File(mCameraFilePath)));
            } else {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            }
            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        }

    }

    /**
     * The prefix is JPEG_ plus a yyyyMMdd_HHmmss stamp plus an underscore; createTempFile appends
     * random digits and .jpg, so two files made in the same second still get different names. The
     * folder is the app-specific external Pictures directory.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = frg.getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        File imageFile = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        return imageFile;
    }

    /**
     * Starts the capture only when some app handles ACTION_IMAGE_CAPTURE and the target file was
     * created; imageUri then holds a FileProvider content Uri that the REQUEST_IMAGE_CAPTURE
     * branch reads back.
     */
    public void fromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(frg.getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                imageUri = FileProvider.getUriForFile(frg, "com.sytavel.fileProvider", photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * H5设置cookie为token
     */
    private void setCookie(String url) {

        // With a saved token, sets token=<value> for the url and flushes the cookie store. Without
        // one, clears every cookie and sets the saved pref_cookies entries that contain token,
        // appended together as stored; a failed cast or read is only printed. The length check
        // also catches an empty token.
        LogUtils.LogE("BaseH5Aty", "setCookie:" + url);
        LogUtils.LogE("BaseH5Aty", "before setCookie: " + CookieManager.getInstance().getCookie(url));

        String cookieToken = SPUtils.get("token");

        if (cookieToken != null && cookieToken != "" && cookieToken.length() > 0) {

            String cookie = "token" + "=" + cookieToken;
            LogUtils.LogE("BaseH5Aty", "tokenCookie set");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookie);

            cookieManager.flush();

            LogUtils.LogE("BaseH5Aty", "after setCookie: " + CookieManager.getInstance().getCookie(url));

        } else {

            // 根据保存的cookie设置cookie值
            try {
                HashSet<String> cookies = (HashSet<String>) SPUtils.getStringSet("pref_cookies");

                if (cookies != null) {
                    StringBuilder cookieBuilder = new StringBuilder();

                    for (String cookie : cookies) {
                        if (cookie.contains("token")) {
                            cookieBuilder.append(cookie);
                            LogUtils.LogE("BaseH5Aty", "Adding Header");
                        }
                    }

                    CookieManager cookieManager = CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.removeAllCookies(null);
                    cookieManager.setCookie(url, cookieBuilder.toString());
                    cookieManager.flush();

                    LogUtils.LogE("BaseH5Aty", "after setCookie: " + CookieManager.getInstance().getCookie(url));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Like the token branch of setCookie, but all cookies are removed first, so only token=<value>
     * remains for the url; without a token nothing changes.
     */
    private void setOvuCookie(String url) {

        LogUtils.LogE("BaseH5Aty", "setOvuCookie:" + url);

        LogUtils.LogE("BaseH5Aty", "before setOvuCookie: " + CookieManager.getInstance().getCookie(url));

        String cookieToken = SPUtils.get("token");

        if (cookieToken != null && cookieToken != "" && cookieToken.length() > 0) {

            String cookie = "token" + "=" + cookieToken;
            LogUtils.LogE("BaseH5Aty", "tokenCookie set");

            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.setCookie(url, cookie);

            cookieManager.flush();

            LogUtils.LogE("BaseH5Aty", "after setOvuCookie: " + CookieManager.getInstance().getCookie(url));

        }
    }


    /**
     * tvTitle is assigned in initView, so calling this earlier throws a NullPointerException.
     */
    public void setTitleText(String title) {
        tvTitle.setText(title);
    }

    /**
     * 1 after onResume, 2 after onPause; the field starts at 1.
     */
    public int getViewStatus() {
        return viewStatus;
    }

    /**
     * Calls the page's global appStatusChange with {"status":status}; onEventMainThread passes 1
     * for background and 2 for foreground, the opposite numbering to viewStatusChange.
     */
    private void updateAppStatus(String status) {

        Log.e("BaseH5Aty", "updateAppStatus：" + status);

        Map<String, String> map = new HashMap<String, String>();
        map.put("status", status);

        String msg = JSON.toJSONString(map);

        Log.e("BaseH5Aty", "appStatusChange: msg = " + msg);

        webView.loadUrl("javascript:appStatusChange('" + msg + "')");

    }

    /**
     * @param type 1-标题栏、状态栏、导航栏均显示
     *             2-隐藏标题栏
     *             其他-显示标题栏与状态栏，隐藏导航栏
     */
    public void setTitleBarType(int type) {

        // Type 2 only hides the title bar and leaves the status and navigation bars as the
        // previous call set them.
        Log.e("BaseH5Aty", "setTitleBarType: " + type);

        if (type == 1) {

            layoutTitle.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            navigationBarView.setVisibility(View.VISIBLE);

        } else if (type == 2) {

            layoutTitle.setVisibility(View.GONE);

        } else {

            layoutTitle.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            navigationBarView.setVisibility(View.GONE);

        }

    }

    /**
     * 跳转到发现页搜索
     */
    public void goToSearchV() {

        Log.e("BaseH5Aty", "goToSearchV: ");

        Intent intent = new Intent(frg, SearchAllActivity.class);
        intent.putExtra("onlyStaff", false);
        startActivity(intent);

    }

    /**
     * Share board built in onCreate; it is null before that, so openShare depends on onCreate
     * having run.
     */
    public ShareAction mShareAction;

    /**
     * Reports the outcome of every share started from this class with a toast; onStart does
     * nothing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(frg, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(frg, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

            Toast.makeText(frg, "取消了", Toast.LENGTH_LONG).show();
        }
    };

    public void openShare(String title, String des, String url, String img) {

        // Checks title, description and link in that order and stops at the first empty one with a
        // toast; the image may be empty. The four values are saved before the board opens because
        // its click callback in onCreate reads them back from SPUtils.
        if (TextUtils.isEmpty(title)) {

            ToastUtil.showToast(frg, "分享标题不能为空");

        } else if (TextUtils.isEmpty(des)) {

            ToastUtil.showToast(frg, "分享描述不能为空");

        } else if (TextUtils.isEmpty(url)) {

            ToastUtil.showToast(frg, "分享链接不能为空");

        } else {

            SPUtils.save("share_title", title);
            SPUtils.save("share_des", des);
            SPUtils.save("share_url", url);
            SPUtils.save("share_img", img);

            ShareBoardConfig config = new ShareBoardConfig();
            config.setIndicatorVisibility(false);

            mShareAction.open(config);

        }

    }


    public void openShare(String title, String des, String url, String img, String userName, String miniprogramType, String path) {

        if (TextUtils.isEmpty(title)) {

            ToastUtil.showToast(frg, "分享标题不能为空");

        } else if (TextUtils.isEmpty(des)) {

            ToastUtil.showToast(frg, "分享描述不能为空");

        } else if (TextUtils.isEmpty(url)) {

            ToastUtil.showToast(frg, "分享链接不能为空");

        } else {

            // Builds a mini-program card for SHARE_MEDIA.WEIXIN, with the link as its fallback
            // page and userName and path selecting the target page. Without an image the app logo
            // is loaded through Glide's blocking get(), and any exception there leaves the card
            // without a thumbnail.
            UMMin umMin = new UMMin(url);
            // 小程序消息封面图片
            if (TextUtils.isEmpty(img)) {
                try {
                    Bitmap myPic = Glide.with(frg).asBitmap().load(R.drawable.iv_logo).submit().get();
                    umMin.setThumb(new UMImage(frg, myPic));
                } catch (Exception e) {
                }
            } else {
                umMin.setThumb(new UMImage(frg, img));
            }
            // 小程序消息title
            umMin.setTitle(title);
            // 小程序消息描述
            umMin.setDescription(des);
            // 小程序页面路径
            umMin.setPath(path);
            // 小程序原始id
            umMin.setUserName(userName);
            new ShareAction(frg)
                    .withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)
                    .setCallback(shareListener)
                    .share();

        }

    }

    /**
     * Subscribes to every event type on the main thread and filters by class: GridsBaseEvent
     * payment redirects load the URL in data, String events report app background or foreground to
     * the page, and a BaseEvent whose data is blue_return_code reports the door-open result.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event) {

        Log.e("BaseH5Aty", "onEventMainThread:" + event);

        if (event instanceof GridsBaseEvent) {

            GridsBaseEvent baseMessageEvent = (GridsBaseEvent) event;

            if (TextUtils.equals(baseMessageEvent.id, "event_pay_redirect_h5_order")) {

                String url = baseMessageEvent.data;
                webView.loadUrl(url);

            } else if (TextUtils.equals(baseMessageEvent.id, "event_pay_redirect_h5_home")) {

                String url = baseMessageEvent.data;
                webView.loadUrl(url);

            }
        }

        if (event instanceof String) {

            String id = (String) event;

            if (TextUtils.equals(id, "event_app_background")) {

                Log.e("BaseH5Aty", "app生命周期状态：进入后台");
                updateAppStatus("1");

            } else if (TextUtils.equals(id, "event_app_foreground")) {

                Log.e("BaseH5Aty", "app生命周期状态：进入前台");
                updateAppStatus("2");

            }

        }

        if (event instanceof BaseEvent) {

            BaseEvent baseEvent = (BaseEvent) event;

            if (TextUtils.equals(baseEvent.data, "blue_return_code")) {

                //开门状态返回
                frg.runOnUiThread(() -> {

                    com.sytavel.utils.ToastUtils.show(frg, baseEvent.desc);

                    //调用js方法，回传开门提示信息
                    Map<String, String> map = new HashMap<String, String>();

                    // Flag 0 sends status "1"; any other flag sends the event's desc as the
                    // status, so the page receives the message text itself.
                    if (baseEvent.flag == 0) {

                        map.put("status", "1");
                        String msg = JSON.toJSONString(map);

                        webView.loadUrl("javascript:doorOpenBTOpenStatus('" + msg + "')");

                    } else {

                        map.put("status", baseEvent.desc);
                        String msg = JSON.toJSONString(map);

                        webView.loadUrl("javascript:doorOpenBTOpenStatus('" + msg + "')");
                    }

                });
            }
        }
    }

    public void httpGetMyMsgList(String detailId, String id) {

        Log.e("BaseH5Aty", "httpGetMyMsgList~!@");

        // Reports the message as read; success posts the event_refresh_notice_list string event
        // and a failure is ignored.
        RequestService service = RetrofitFactory.getInstance(frg).create(RequestService.class);

        MyMsgDetailsReq req = new MyMsgDetailsReq();

        req.setDetailId(detailId);
        req.setId(id);

        service.getMyMsgDetails(req).enqueue(new MyCallback<Result<MyMsgDetailsResp>>(frg) {

            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> result) {

                EventBus.getDefault().post("event_refresh_notice_list");

            }

            @Override
            protected void onFail(String msg, int code) {

            }
        });
    }

    public void shareToQQ(String title, String des, String url, String img) {
        // This method and shareToQZone check that the package named here is installed; the two
        // WEIXIN share methods below start sharing without such a check.
        if (!ShareUtil.isAppInstalled(frg, "com.tencent.mobileqq")) {
            Toast.makeText(frg, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        // Builds a web card from the four values; the share's outcome is reported through
        // shareListener.
        UMImage image = new UMImage(frg, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(des);
        new ShareAction(frg)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QQ)
                .setCallback(shareListener)
                .share();
    }

    public void shareToQZone(String title, String des, String url, String img) {
        if (!ShareUtil.isAppInstalled(frg, "com.tencent.mobileqq")) {
            Toast.makeText(frg, "您还未安装QQ客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        UMImage image = new UMImage(frg, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(des);
        new ShareAction(frg)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.QZONE)
                .setCallback(shareListener)
                .share();
    }

    public void shareWXSceneSession(String title, String des, String url, String img) {
        Log.e("BaseHomeBackActivity", "shareWXSceneSession:");
        Log.e("BaseHomeBackActivity", "title:" + title);
        Log.e("BaseHomeBackActivity", "des:" + des);
        Log.e("BaseHomeBackActivity", "url:" + url);
        Log.e("BaseHomeBackActivity", "img:" + img);
        // Same web card as shareToQQ, sent to SHARE_MEDIA.WEIXIN.
        UMImage image = new UMImage(frg, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(des);
        new ShareAction(frg)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener)
                .share();
    }

    public void shareWXSceneTimeline(String title, String des, String url, String img) {
        Log.e("BaseHomeBackActivity", "shareWXSceneTimeline:");
        Log.e("BaseHomeBackActivity", "title:" + title);
        Log.e("BaseHomeBackActivity", "des:" + des);
        Log.e("BaseHomeBackActivity", "url:" + url);
        Log.e("BaseHomeBackActivity", "img:" + img);
        // Same web card again, sent to SHARE_MEDIA.WEIXIN_CIRCLE.
        UMImage image = new UMImage(frg, img);
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setThumb(image);
        web.setDescription(des);
        new ShareAction(frg)
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(shareListener)
                .share();
    }

    /**
     * 微信支付跳转请求码，返回后重置 firstVisitWXH5PayUrl
     */
    private static final int WX_PAY_KEYTO_REQUEST_CODE = 512;

    /**
     * 权限请求及扫码请求code
     */
    private static final int PERMISSION_CODE = 101;

}
