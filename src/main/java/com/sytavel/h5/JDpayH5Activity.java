/*
 * Shows a web page in a WebView with a title bar and a loading animation, and sends phone links,
 * payment-app links and in-page payment links to native screens. startJDpayH5 turns the address
 * into an absolute one and passes it with the title in Intent extras; initView reads them, sets up
 * the WebView, stores the saved token cookie and loads the page. The WebViewClient stores the
 * current page host in mPageHost, which the JavaScript bridge named nativeMethod checks before
 * giving user and theme data to the page. File uploads go through take(), which stores a camera
 * output Uri in imageUri and starts a chooser; onActivityResult later completes whichever upload
 * callback the chrome client stored.
 */
package com.sytavel.h5;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.google.gson.Gson;
import com.sytavel.R;
import com.sytavel.base.CheckPermissionActivity;
import com.sytavel.bean.H5MessageBean;
import com.sytavel.http.HttpUrl;
import com.sytavel.pagemore.MoreFragment;
import com.sytavel.http.JSHook;
import com.sytavel.http.bean.response.JDPayResp;
import com.sytavel.pay.PayActivity;
import com.sytavel.ums.session.Session;
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
import com.solmedex.ovucomponents.util.XCardUserInfoUtil;
import com.elvivia.lib_comgrids.utils.ImageUtils;
import com.elvivia.lib_comview.utils.LogUtils;
import com.elvivia.lib_comview.utils.StringUtils;
import com.elvivia.lib_comview.view.selview.MyProgressWebView;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * 内部H5页面容器
 */
public class JDpayH5Activity extends CheckPermissionActivity {

    /**
     * Request code for the chooser started by take(). If this code comes back without RESULT_OK,
     * the first branch of onActivityResult fails, neither of the other codes matches, and the
     * final else branch hands null to any pending upload callback.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;
    /**
     * Request code for PayActivity, started from loadJDpay; any result with this code reloads the
     * page, whatever the resultCode.
     */
    private static final int PAY_RESULTCODE = 100;//支付返回code
    /**
     * onActivityResult resets firstVisitWXH5PayUrl to true when a result arrives with this code.
     */
    private static final int WX_PAY_KEYTO_REQUEST_CODE = 512;
    /**
     * File Uri the camera app is told to write to, set in take() before the chooser opens; it is
     * the fallback upload when the picker returns no content Uri.
     */
    private Uri imageUri;
    @BindView(R.id.lottieAnimationView)
    LottieAnimationView lottieAnimationView;
    @BindView(R.id.id_webview)
    MyProgressWebView webView;

    @BindView(R.id.id_error_ulr_txt)
    TextView mTxtErrorUrl;

    /**
     * Static, so startJDpayH5 can set it before the activity exists; initWebViewSettings reads it.
     * Every instance shares it, so the most recent start call decides zoom for the next page set
     * up.
     */
    protected static boolean mIsZoom;

    /**
     * Single-Uri callback from the openFileChooser overloads; it is set to null once a value has
     * been delivered, so each request is answered only once.
     */
    private ValueCallback<Uri> mUploadMessage;

    private View layoutTitle;

    private View statusBarView;
    private View navigationBarView;

    protected String titleName;
    //当前页面的域名，打开的页面以外的站点拿不到用户信息
    private volatile String mPageHost;

    /**
     * Same as the four-argument overload with zoom turned off.
     */
    public static void startJDpayH5(Context context, String url, String titleName) {
        startJDpayH5(context, url, titleName, false);
    }

    /**
     * 启动时需要传入地址和标题；地址要么是绝对地址，要么是相对地址
     *
     * @param context
     * @param url
     * @param titleName
     */
    public static void startJDpayH5(Context context, String url, String titleName, boolean isZoom) {
        // A null or empty url starts nothing. Example: "/pay/index" loses its leading slash and
        // becomes HttpUrl.BASE_URL + "pay/index", while "https:..." is kept as it is.
        if (!StringUtils.isEmpty(url)) {
            // 链接合法直接使用;
            if (!(url.startsWith("http:") || url.startsWith("https:"))) {
                // 相对地址拼接服务器地址
                if (url.startsWith("/")) {
                    // Only one leading slash is removed, so "//a" still keeps one slash before it
                    // is appended to the base address.
                    url = url.substring(1);
                }
                url = HttpUrl.BASE_URL + url;
            }
            // Must be set before startActivity, because the new activity reads it while setting up
            // the WebView.
            mIsZoom = isZoom;
            Intent intent = new Intent(context, JDpayH5Activity.class);
            intent.putExtra("key_url", url);
            intent.putExtra("key_title", titleName);
            context.startActivity(intent);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        lottieAnimationView.setVisibility(View.GONE);
        // The composition loads asynchronously and is attached when the listener fires; the view
        // stays hidden until onPageStarted makes it visible.
        LottieComposition.Factory.fromAssetFileName(this, "lottie_loading.json", new OnCompositionLoadedListener() {
            @Override
            public void onCompositionLoaded(LottieComposition composition) {
                lottieAnimationView.setComposition(composition);
            }
        });
        lottieAnimationView.playAnimation();

        // With no title, setTitleBarType(2) hides the title layout. That method uses layoutTitle,
        // which initView assigns, so initView must have run before this branch is taken.
        titleName = getIntent().getStringExtra("key_title");
        if (!StringUtils.isEmpty(titleName)) {
            setTitleText(titleName);
        } else {
            setTitleBarType(2);
        }
        // The title-bar back button walks back through web history first and closes the activity
        // only when there is none left.
        setH5OnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same rule as the title-bar back button: go back in web
        // history first, then leave.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void initView() {
        // These three views are used only by setTitleBarType.
        layoutTitle = findViewById(R.id.layout_common_title);
        statusBarView = findViewById(R.id.statusBarView);
        navigationBarView = findViewById(R.id.navigationBarView);
        // Already absolute when started through startJDpayH5, but the check below also copes with
        // a relative value from other callers.
        String url = getIntent().getStringExtra("key_url");
        webView.setVisibility(View.VISIBLE);

        // Settings, the bridge and the chrome client are all attached before any loadUrl, so the
        // first page already has JavaScript and the bridge.
        initWebViewSettings(webView);
        // Exposes CustJSHook to page scripts as window.nativeMethod; its sendMessage and
        // receiveMessage are the only ways the page reaches native code here.
        webView.addJavascriptInterface(getJSClass(), "nativeMethod");
        webView.setWebChromeClient(new CustWebChromeClient());
        webView.setVerticalScrollBarEnabled(false);//垂直不显示
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);//水平不显示
        webView.setHorizontalScrollbarOverlay(false);
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Downloads are not handled inside the app: http and https download links are handed to
        // whatever app handles ACTION_VIEW, and any other scheme is only logged.
        webView.setDownloadListener(new DownloadListener() {
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                if (url != null && (url.startsWith("http:") || url.startsWith("https:"))) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                LogUtils.LogE("missmo", "url00000 = " + url);
            }
        });
        // The token cookie is set for this url before loadUrl, so the first request already
        // carries it.
        setCookie(url);
        LogUtils.LogE("missmo", "webview2," + "url = " + url);
        // Three cases: an absolute http or https url loads directly, an empty one shows an error
        // text and hides the WebView, and anything else is prefixed with HttpUrl.BASE_URL. In that
        // last case no leading slash is removed, unlike startJDpayH5.
        if (!StringUtils.isEmpty(url) && (url.startsWith("http:") || url.startsWith("https:"))) {
            webView.loadUrl(url);
        } else if (StringUtils.isEmpty(url)) {
            mTxtErrorUrl.setText("跳转链接为空");
            mTxtErrorUrl.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        } else
            webView.loadUrl(HttpUrl.BASE_URL + url);

        webView.setWebViewClient(webViewClient);
    }

    /**
     * Set back to true by onActivityResult when WX_PAY_KEYTO_REQUEST_CODE returns.
     */
    boolean firstVisitWXH5PayUrl = true;
    /**
     * Keeps the loading animation in step with page loads, records the host of each page and sends
     * special links to native handlers.
     */
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Updated at every page start, redirects included, so the bridge's host check always
            // sees the page that is loading now.
            mPageHost = Uri.parse(url).getHost();
            lottieAnimationView.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            lottieAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            //证书校验失败时取消加载
            handler.cancel();
            // The load is abandoned, so the animation that onPageStarted showed is hidden here.
            lottieAnimationView.setVisibility(View.GONE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            // Hides the animation on load errors as well, because onPageFinished is not relied on
            // for this.
            lottieAnimationView.setVisibility(View.GONE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String tempUrl) {
            // Checks run in order: tel, payment page, then the two payment-app schemes. Returning
            // true means the WebView does not load the link; false lets it load normally.
            LogUtils.LogE("missmo", "tempUrl=================>:" + tempUrl);
            // tel links open in the dialer through ACTION_VIEW.
            if (tempUrl.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl));
                startActivity(intent);
                return true;
            }
            // Runs before the scheme checks so that http payment-page links are caught first.
            if (loadJDpay(tempUrl)) return true;
            //weixin://
            if (tempUrl.startsWith("weixin://")) {
                // startActivity throws when no installed app handles the scheme; the toast then
                // tells the user the app is missing.
                try {
                    LogUtils.LogE("missmo", "跳转微信支付");
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(mContext, "该手机没有安装微信");//没有安装微信
                    return true;
                }
                return true;
            }
            if (tempUrl.startsWith("alipays://") || tempUrl.startsWith("alipay")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(tempUrl));
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.show(mContext, "该手机没有安装支付宝");
                }
                return true;
            }
            return false;
        }


    };

    /**
     * 如果是支付链接则跳转到支付页
     *
     * @return
     */

    private boolean loadJDpay(String url) {
        {
            // Example: a URL containing "#/payMent/pay" is URL-decoded and split on "/". Its last
            // segment is Base64-decoded into JSON, and the bill id from that JSON opens
            // PayActivity.
            if (url.contains("#/payMent/pay")) {
                String[] paths = null;

                try {
                    // If decoding fails, the exception is printed and the raw url is split
                    // instead.
                    url = URLDecoder.decode(url, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // split drops trailing empty strings, so for a url ending in "/" the last element
                // is the segment before that slash.
                paths = url.split("/");
                String jdpayString = paths[paths.length - 1];

                JDPayResp payRes;
                try {
                    //Base64解码
                    jdpayString = new String(Base64.decode(jdpayString.replace(' ', '+').getBytes(), Base64.DEFAULT));
                    payRes = new Gson().fromJson(jdpayString, JDPayResp.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a Base64 or JSON failure the link is not consumed, and the WebView loads
                    // it normally.
                    return false;
                }
                // Gson returns null for empty input, which is also left to the WebView.
                if (payRes == null) {
                    return false;
                }
                Intent intent = new Intent(mContext, PayActivity.class);
                intent.putExtra("id", payRes.getBillId());
                // The result comes back as PAY_RESULTCODE, and onActivityResult then reloads the
                // page.
                startActivityForResult(intent, PAY_RESULTCODE);

                // 跳转返回后失败界面隐藏掉，直接跳转所有订单
                webView.loadUrl("https://jfd-m.jd.com/fuli_page_my-orders");
                return true;
            }
            return false;
        }
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void initWebViewSettings(WebView webView) {
        // Wide viewport with overview mode fits the page to the screen width; zoom depends on the
        // static mIsZoom.
        WebSettings settings = webView.getSettings();
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(mIsZoom);//支持缩放
        settings.setBuiltInZoomControls(mIsZoom);//缩放
        settings.setDisplayZoomControls(false);
        settings.setLoadWithOverviewMode(true);//webviw加载网页时，调整至页面宽度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // NARROW_COLUMNS is used from KitKat on, NORMAL before.
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // From Lollipop on, http resources are not loaded inside https pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        settings.setJavaScriptEnabled(true);// h5界面
        settings.setDomStorageEnabled(true);//====设置h5缓存数据为true
        // File URLs may be opened, but scripts on file pages may not read other files or other
        // origins.
        settings.setAllowFileAccess(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setDatabaseEnabled(true);
        // Web database files go in the app-private "db" directory.
        settings.setDatabasePath(getApplicationContext().getDir("db", 0).getPath());//Context.MODE_PRIVATE
        // The returned path is discarded; getDir creates the "cache" directory if it does not
        // exist yet.
        getApplicationContext().getDir("cache", 0).getPath();

        try {
            // Sets the same flag as above again, this time through reflection; any reflection
            // failure is only printed.
            Method m = settings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{boolean.class});
            m.invoke(settings, new Object[]{false});
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is destroyed after super.onDestroy, and only if view binding has set it.
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        // Results are sent on by request code: upload, payment or payment-key return; anything
        // else cancels any pending upload.
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.LogE("missmo", "resultCode = " + resultCode + "; requestCode = " + requestCode);
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            // With no pending upload callback there is nothing to answer, so the result is
            // ignored.
            if (null == mUploadMessage && mUploadCallbackAboveL == null) return;
            Uri result = null;
            if (data != null && resultCode == RESULT_OK) {
                result = data.getData();
            }
            // imageUri was set by take() before the chooser opened. It is run through
            // transformForMiUI and file2Uri so that a camera capture can be delivered as the
            // fallback.
            imageUri = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, imageUri)));
            //避免空指针异常
            // 需要兼容5.0
            if (mUploadCallbackAboveL != null) {
                // The Uri-array callback is served first; the single-Uri callback is used only
                // when it is absent.
                onActivityResultAboveL(requestCode, resultCode, data);
            } else if (mUploadMessage != null) {
                if (result != null) {
                    // A picked item comes back as data.getData(); without one, the camera file is
                    // delivered instead.
                    mUploadMessage.onReceiveValue(ImageUtils.transformForMiUIbyUri(mContext, result));
                } else {
                    mUploadMessage.onReceiveValue(imageUri);
                }
                mUploadMessage = null;
            }
        } else if (requestCode == PAY_RESULTCODE) {
            //刷新重新加载
            webView.reload();
        } else if (requestCode == WX_PAY_KEYTO_REQUEST_CODE) {
            firstVisitWXH5PayUrl = true;
        } else {
            if (mUploadMessage != null) {
                // Delivering null ends the pending request, which lets the page open a new chooser
                // later.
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
     * Called only on RESULT_OK from onActivityResult. With no data, the camera file is delivered.
     * A ClipData of three picked images gives three Uris, but a non-null data string then replaces
     * them with one Uri. If data is present but yields nothing, imageUri is the fallback.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        results[i] = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, item.getUri())));
                    }
                }
                if (dataString != null) {
                    Uri mUri = Uri.parse(dataString);
                    results = new Uri[]{ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, mUri)))};
                }
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            LogUtils.LogE("missmo", "imageUri = " + imageUri);
            results = new Uri[]{imageUri};
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * Uri-array callback from onShowFileChooser; it is set to null after every delivery.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL;

    /**
     * Creates Pictures/MyApp if needed and names the photo by the current milliseconds. One
     * capture intent is added for each camera app, each told to write to that file, and these are
     * offered next to an image picker in one chooser.
     */
    private void take() {
        File imageStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageStorageDir.exists()) {
            imageStorageDir.mkdirs();
        }
        File file = new File(imageStorageDir + File.separator + "IMG_" + String.valueOf(System.currentTimeMillis())
                + ".jpg");
        imageUri = Uri.fromFile(file);

        final List<Intent> cameraIntents = new ArrayList<Intent>();
        final Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        final PackageManager packageManager = getPackageManager();
        final List<ResolveInfo> listCam = packageManager.queryIntentActivities(captureIntent, 0);
        for (ResolveInfo res : listCam) {
            final String packageName = res.activityInfo.packageName;
            final Intent intent = new Intent(captureIntent);
            intent.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
            intent.setPackage(packageName);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
            cameraIntents.add(intent);
        }
        final Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        final Intent chooserIntent = Intent.createChooser(i, "Image Chooser");
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, cameraIntents.toArray(new Parcelable[0]));
        startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
    }

    /**
     * Every file-chooser entry point stores its callback and opens the same chooser through
     * take().
     */
    private class CustWebChromeClient extends MyProgressWebView.WebChromeClient {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Returning true promises the WebView that filePathCallback will be answered later,
            // from onActivityResult.
            mUploadCallbackAboveL = filePathCallback;
            take();
            return true;
        }

        /**
         * These overloads have no framework method to override; they serve the single-Uri callback
         * path.
         */
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            mUploadMessage = uploadMsg;
            take();
        }

        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            mUploadMessage = uploadMsg;
            take();
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
            mUploadMessage = uploadMsg;
            take();
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e("DDW", "onJsAlert: message = " + message);
            Log.e("DDW", "onJsAlert: result = " + result);

            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * 设置包含token的cookies
     *
     * @param url 请求地址
     */
    private void setCookie(String url) {
        // Only stored cookie strings containing "token" are kept, joined with no separator.
        // Example: {"token=a;", "lang=x"} gives "token=a;". An empty set gives an empty cookie
        // string.
        HashSet<String> cookies = (HashSet<String>) SPUtils.getStringSet("pref_cookies");
        StringBuilder builder = new StringBuilder();
        for (String string : cookies) {
            if (string.contains("token")) {
                builder.append(string);
            }
        }
        CookieManager.getInstance().setCookie(url, builder.toString());
    }

    /**
     * Protected, so a subclass can expose a different bridge under the same nativeMethod name.
     */
    protected JSHook getJSClass() {
        return new CustJSHook(this);
    }

    private class CustJSHook extends JSHook {
        public CustJSHook(Activity context) {
            super(context);
        }

        @JavascriptInterface
        @Override
        public void sendMessage(final String msg) {
            LogUtils.LogE("missmo", "sendMessage : msg = " + msg);
            // Bridge calls arrive off the UI thread, so the Intent is built and started inside
            // runOnUiThread.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    H5MessageBean h5MessageBean = new Gson().fromJson(msg, H5MessageBean.class);
                    Intent intent = null;
                    // Only a nextPage value of "default" opens CommH5WithTitleAty with the
                    // message's title and url; any other value, or an empty one, does nothing.
                    if (h5MessageBean != null && !TextUtils.isEmpty(h5MessageBean.getNextPage())) {
                        if ("default".equals(h5MessageBean.getNextPage())) {
                            intent = new Intent(mActivity, CommH5WithTitleAty.class);
                            intent.putExtra("key_title", h5MessageBean.getTitle());
                            intent.putExtra("key_url", h5MessageBean.getUrl());
                        }
                    }
                    if (intent != null) {
                        mActivity.startActivity(intent);
                    }
                }
            });
        }

        @JavascriptInterface
        @Override
        public String receiveMessage() {
            // Returns an empty string unless MoreFragment.isTrustedHost accepts the current page
            // host together with the launch url. Otherwise it returns one JSON string of stored
            // session, user and theme data.
            if (!MoreFragment.isTrustedHost(mPageHost, getIntent().getStringExtra("key_url"))) {
                return "";
            }
            Gson gson = new Gson();
            String string;
            H5MessageBean h5MessageBean = new H5MessageBean();
            h5MessageBean.setToken(SPUtils.get("token"));
            h5MessageBean.setParkId(SPUtils.get("park_id"));
            h5MessageBean.setParkName(SPUtils.get("park_name"));
            h5MessageBean.setParkUserId(SPUtils.get("park_user_id"));
            h5MessageBean.setPhone(SPUtils.get("phone"));
            h5MessageBean.setUserType(SPUtils.get("user_type"));
            h5MessageBean.setNickName(SPUtils.get("nick_name"));
            h5MessageBean.setLoginName(SPUtils.get("login_name"));
            h5MessageBean.setCompanyName(SPUtils.get("company_name"));
            h5MessageBean.setUserId(SPUtils.get("customer_user_id"));
            h5MessageBean.setUrl(HttpUrl.BASE_URL);
            h5MessageBean.setCompanyId(SPUtils.get("enterpriseId"));
            // A fixed app code, not read from storage like the fields around it.
            h5MessageBean.setAppCode("ovupark-theme");//theme
            h5MessageBean.setRoleIds(SPUtils.get("roleId"));
            h5MessageBean.setModuleId(SPUtils.get("module_id"));
            h5MessageBean.setUserIcon(SPUtils.get("user_icon"));
            h5MessageBean.setDomainId(SPUtils.get("domain_id"));//domainId
            h5MessageBean.setEmsDepartmentId(Session.getDeptId());
            h5MessageBean.setEmsDepartmentName(Session.getDeptName());
            h5MessageBean.setEmsParkId(Session.getProjectId());
            h5MessageBean.setEmsParkName(Session.getProjectName());
            h5MessageBean.setEmsPersonId(SPUtils.get("emsPersonId"));
            h5MessageBean.setEmsUserId(SPUtils.get("emsUserId"));
            h5MessageBean.setStatusBarH(SPUtils.get("StatusBarHeight"));
            h5MessageBean.setPersonId(SPUtils.get("person_id"));
            h5MessageBean.setYqtPersonId(SPUtils.get("user_id"));
            h5MessageBean.setVersionName(AppUtils.getVersionName(JDpayH5Activity.this.mContext));
            h5MessageBean.setVersionCode(AppUtils.getVersionCode(JDpayH5Activity.this.mContext));
            h5MessageBean.setIdInfo(XCardUserInfoUtil.getUserInfo(JDpayH5Activity.this.mContext));

            Map<String, Object> themeInfo = new HashMap<>();
            // Theme "1" maps to t01 and "2" to t02; any other value leaves out themeId and
            // themeName, but colorInfo is still added.
            if (SPUtils.getStringNotClear("theme").equals("1")) {
                themeInfo.put("themeId", "t01");
                themeInfo.put("themeName", "默认");
            } else if (SPUtils.getStringNotClear("theme").equals("2")) {
                themeInfo.put("themeId", "t02");
                themeInfo.put("themeName", "雅蓝");
            }
            // Every color is read with getStringNotClear, the same reader used for the theme value
            // above.
            Map<String, String> colorInfo = new HashMap<>();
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
            h5MessageBean.setThemeInfo(themeInfo);
            // The whole bean, with themeInfo nested as a map, becomes the JSON string the page
            // receives.
            string = gson.toJson(h5MessageBean);
            Log.e("OVU", "receiveMessage : msg length = " + string.length());
            Log.e("OVU-MODULE_ID", "receiveMessage - : msg = " + SPUtils.get("module_id"));
            return string;
        }
    }

    public void setTitleText(String name) {
        // tvTitle comes from the base activity.
        tvTitle.setText(name);
    }

    /**
     * 设置title 类型，1:全部显示，2:隐藏标题栏，其他:隐藏导航栏
     */
    private void setTitleBarType(int type) {
        // Type 2 hides only the title layout and leaves the status and navigation bar views as
        // they are. This class calls it only with 2.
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

    @Override
    protected void onGrant() {

    }

    @Override
    protected void onDenied() {

    }

    @Override
    protected int getContentView() {
        // The layout must contain the ids bound and looked up above, such as id_webview and
        // layout_common_title.
        return R.layout.activity_base_h5;
    }
}
