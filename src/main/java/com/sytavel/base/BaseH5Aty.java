/*
 * Hosts a web page in a WebView and connects it to native features. The launching Intent supplies
 * the URL, title and layout flags; the URL is rewritten, loaded, and given the subclass's JSHook
 * as the JavaScript object nativeMethod. The WebViewClient sends some navigations to downloads,
 * the dialer, payment apps or a separate face-check screen instead of loading them. The
 * WebChromeClient hands file inputs to camera or picker intents, and onActivityResult later
 * delivers the picked file to the stored ValueCallback. Photos started through getImageForH5
 * return to the page as a base64 data URL, and lifecycle or EventBus events reach the page through
 * javascript: URLs.
 */
package com.sytavel.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.provider.MediaStore;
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
import android.webkit.RenderProcessGoneDetail;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.sytavel.MyApplication;
import com.sytavel.R;
import com.sytavel.adapter.BrowserListAdapter;
import com.sytavel.dialog.AddPhotoDialog;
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
import com.sytavel.utils.AppUtils;
import com.sytavel.utils.Constants;
import com.sytavel.utils.OAUtils;
import com.sytavel.utils.SPUtils;
import com.sytavel.utils.ToastUtils;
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
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.shareboard.ShareBoardConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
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
import org.json.JSONObject;

/**
 * Subclasses only have to provide getJSClass; everything else is shared. The class also implements
 * AddPhotoDialog.OnActionListener, so the dialog's shoot, preview and album buttons call back into
 * onShootClick, onPreviewClick and onOpenPhotoAlbumClick below.
 */
public abstract class BaseH5Aty extends CheckPermissionActivity implements AddPhotoDialog.OnActionListener {
    private final String tag = "BaseH5Aty";
    @BindView(R.id.failLinear)
    LinearLayout failLinear;
    @BindView(R.id.loading_animation_view)
    LoadingAnimationView loading_animation_view;//转圈动画
    @BindView(R.id.id_error_ulr_txt)
    TextView mTxtErrorUrl;
    @BindView(R.id.reloadBtn)
    Button reloadBtn;

    @BindView(R.id.id_webview)
    public MyProgressWebView webView;

    protected boolean isFile = false; //false:taken, true:album
    protected String titleName;
    protected String urlPath = ""; //路径 http
    //打开的页面的完整地址
    private String urlForH5;
    /**
     * Set from the key_fullscreen extra in onCreate. Only the exact value "1" hides the title bar
     * in initView, and titleStyle can still override it afterwards.
     */
    private String fullScreen = "0"; //是否全屏
    /**
     * Set only by onPageFinished. The 8-second check posted in onCreate shows the timeout toast
     * only while this is still false, so a page that never finishes loading gets the toast.
     */
    private boolean loadingFinish = false;
    /**
     * Target file written by takePhoto. The CODE_TAKE_PHOTO result reads it back, and if it is
     * null or the file does not exist that branch returns without telling the page anything.
     */
    private File mCurrentPhotoFile;
    /**
     * Created in initData and also created on demand in getImageForH5. onDestroy dismisses it and
     * sets it back to null.
     */
    private AddPhotoDialog mAddPhotoDialog;

    /**添加layoutTitle全局属性，因为需要根据传过来的状态，来控制哪个控件显示或隐藏**/
    private View layoutTitle;

    /**添加自定义状态栏，来实现webview全屏**/
    private View statusBarView;
    /**
     * Hidden only by title bar type 3 and shown again by type 1; type 2 leaves it as it was.
     */
    private View navigationBarView;

    /**title样式类型**/
    private String titleStyle = "1";

    /**
     * Single-Uri callback from the openFileChooser overloads. Every branch that answers it sets it
     * back to null, so a later result cannot answer it a second time.
     */
    private ValueCallback<Uri> mUploadMessage;//5.0以前
    /**
     * Callback from onShowFileChooser. Like mUploadMessage, it is set to null right after
     * onReceiveValue; clearUploadMessage answers it with null when nothing usable was picked.
     */
    private ValueCallback<Uri[]> mUploadCallbackAboveL; //5.0以后
    /**
     * Request code for the photo dialog's album pick. Its result goes to handleImage and not to
     * the file-chooser callbacks.
     */
    static final int CODE_OPEN_PHOTO_ALBUM = 10001;
    /**
     * Request code shared by takePhoto and fromCameraForH5. Its onActivityResult branch reads
     * mCurrentPhotoFile and sends the image to the page as base64.
     */
    static final int CODE_TAKE_PHOTO = 10002;
    /**
     * Request code used only by fromCamera. It is answered through mUploadCallbackAboveL, using
     * imageUri when the camera returns no Intent.
     */
    private final static int REQUEST_IMAGE_CAPTURE = 99;
    /**
     * Output URI of the last capture intent. It is set by take's album branch, fromCamera and
     * fromCameraForH5, and onActivityResult reads it back when the result Intent has no data URI.
     */
    private Uri imageUri;
    /**
     * "1" adds the front-camera extras in getTakePickIntent and fromCameraForH5. getImageForH5
     * resets it to empty each time it runs.
     */
    private String cameraTypeForH5;
    /**
     * "1" picks the compress quality of 80 instead of 100 in uriToBase64. getImageForH5 resets it
     * each time it runs.
     */
    private String imgCompress;
    /**
     * Result code for PayActivity. Any result for it reloads the WebView.
     */
    private static final int PAY_RESULTCODE = 100;
    private static final int WX_PAY_KEYTO_REQUEST_CODE = 512;
    /**
     * Non-empty means a capture intent was offered. onActivityResult uses it to look for a
     * captured image when the result has no data URI. The album branch of take stores only the
     * file name here, while the camera branch stores an absolute path that onActivityResult opens
     * as a File.
     */
    private String mCameraFilePath;
    /**
     * Copied from take's argument. onActivityResult uses it to decide whether a data-less result
     * is read through imageUri (true) or through mCameraFilePath (false).
     */
    private boolean isUpImg = true;//true:相册，false:相机
    /**
     * Set to 1 in onResume and 2 in onPause; getViewStatus exposes it.
     */
    private int viewStatus = 1;//1:进入前台，2:进入后台
    protected static boolean mIsZoom = false;

    //微信H5支付是否首次访问支付链接
    boolean firstVisitWXH5PayUrl = true;
    boolean isKeyTo = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_base_h5;
    }

    /**
     * The two extras are read before super.onCreate, so fullScreen and titleStyle already hold
     * their values during any view setup done inside that call. titleStyle is read only when
     * key_fullscreen is present. If key_fullscreen is present but key_titleStyle is not,
     * titleStyle becomes null, none of its branches in initView match, and the fullScreen choice
     * stands.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.e("BaseH5Aty", "onCreate");

        if (getIntent().hasExtra("key_fullscreen")) {
            fullScreen = getIntent().getStringExtra("key_fullscreen");
            titleStyle = getIntent().getStringExtra("key_titleStyle");
            LogUtils.LogE(tag, "收到全屏通知，fullScreen："+ fullScreen + "，titleStyle：" + titleStyle);
        }

        super.onCreate(savedInstanceState);

        // The pixel height is stored in dp as a string. For example, 72 px at density 3.0 becomes
        // (int)(24 + 0.5) = 24, saved as "24".
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(mContext);
        LogUtils.LogE(tag, "statusBarHeight:"+statusBarHeight);

        //全局保存状态栏高度
        SPUtils.save("StatusBarHeight", px2dip(mContext, statusBarHeight) + "");

        // When getAPNType reports 0, the timeout toast is offered right away without waiting for
        // the page.
        if (NetStateUtils.getAPNType(this.getApplicationContext()) == 0) {
            MyApplication.getInstance().canShowTimeoutToast(this);
        }

        //用于处理H5加载不出来一直转圈儿问题
        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        if(!loadingFinish){
                            MyApplication.getInstance().canShowTimeoutToast(BaseH5Aty.this);
                        }
                    }
                },
                8000);
    }

    @SuppressLint("JavascriptInterface")
    @Override
    protected void initView() {
        // Starts the spinner and hides it after 800 ms whatever the load state, after first
        // pushing progress to 100. onPageStarted shows it again for each new page, and
        // onPageFinished hides it.
        Log.e("BaseH5Aty", "initView");

        //处理转圈动画
        loading_animation_view.setVisibility(View.VISIBLE);
        loading_animation_view.startPlay();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run(){
                if (loading_animation_view.getVisibility() == View.VISIBLE) {
                    loading_animation_view.onProgressChanged(100);
                    loading_animation_view.setVisibility(View.GONE);
                    loading_animation_view.stopPlay();
                }
            }
        }, 800);

        //添加layoutTitle全局属性，因为需要根据传过来的状态，来控制哪个控件显示或隐藏
        layoutTitle = findViewById(R.id.layout_common_title);

        //添加自定义状态栏，来实现webview全屏
        statusBarView = findViewById(R.id.statusBarView);

        //添加自定义底部导航栏
        navigationBarView = findViewById(R.id.navigationBarView);

        // Type 1 first makes all three bars visible. The fullScreen rule and then the titleStyle
        // rule override it, so titleStyle wins whenever it is "1", "2" or "3". For example,
        // fullScreen "1" with titleStyle "1" ends with the title shown. Type 2 only hides the
        // title, so the status and navigation bars keep the visibility set here.
        setTitleBarType(1);

        if (TextUtils.equals(fullScreen, "1")) {
            //隐藏掉自定义状态栏，即隐藏掉标题
            setTitleBarType(2);
        } else {
            //显示出自定义状态栏，即显示出标题
            setTitleBarType(1);
        }

        //根据扩展1来控制是否展示titleBar
        if (TextUtils.equals(titleStyle, "1")) {
            //显示出自定义状态栏，即显示出标题
            setTitleBarType(1);
        } else if (TextUtils.equals(titleStyle, "2")) {
            //隐藏掉自定义状态栏，即隐藏掉标题
            setTitleBarType(2);
        } else if (TextUtils.equals(titleStyle, "3")) {
            //隐藏掉自定义底部导航条
            setTitleBarType(3);
        }

        urlPath = getIntent().getStringExtra("key_url");
        Log.e("BaseH5Aty", "原始urlPath: " + urlPath);

        //推送信息已读
        if(getIntent().getBooleanExtra("key_isread",false)){
            Log.e("BaseH5Aty", "KEY_ISREAD传true");
            httpGetMyMsgList(getIntent().getStringExtra("detailId"), getIntent().getStringExtra("id"));
        }

        failLinear.setVisibility(View.GONE);
        webView.setVisibility(View.VISIBLE);
        initWebViewSettings(webView);

        //将JS注入Android客户端
        webView.addJavascriptInterface(getJSClass(), "nativeMethod");

        webView.setWebViewClient(webViewClient);
        // CustWebChromeClient handles progress, titles, permission requests and file inputs. The
        // file inputs all end in take(), whose results come back through onActivityResult.
        webView.setWebChromeClient(new CustWebChromeClient());

        //取消滚动条
        webView.setVerticalScrollBarEnabled(false);
        //是否在固定区域内绘制滚动条，这个函数必须与setScrollBarStyle(int)一起使用，才有效果
        webView.setVerticalScrollbarOverlay(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setHorizontalScrollbarOverlay(false);
        webView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        //处理文件下载
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                LogUtils.LogD("wangw", "onDownloadStart-------"+
                        "url:"+url+
                        "  userAgent:"+userAgent+
                        "  contentDisposition:"+contentDisposition+
                        "  mimetype:"+mimetype+
                        "  contentLength:"+contentLength);

                if (url != null) {
                    String fileName = FileUtil.INSTANCE().parseFileNameFromContentDisposition(contentDisposition);
                    if (url.startsWith("blob:") || url.contains("/mbos/download")) {
                        String jsCode = FileUtil.INSTANCE().parseBlobUrl(url, mimetype, fileName);
                        // The script is posted to the WebView's thread so that evaluateJavascript
                        // runs there, not inside the download callback.
                        webView.post(() -> {
                            webView.evaluateJavascript(jsCode, null);
                        });
                    } else {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                    }
                }
            }
        });

        LogUtils.LogE("BaseH5Aty", "webview1,url = " + urlPath);
        // handleOAUrlPath rewrites the path first. Then every literal "=token" becomes "=" plus
        // the stored token; for example "a?t=token" becomes "a?t=abc" when the token is "abc".
        // Because this is a plain substring replace, "=tokenX" also becomes "=abcX".
        urlPath = OAUtils.handleOAUrlPath(urlPath);
        urlPath = urlPath.replace("=token","=" + SPUtils.get("token"));
        Log.e("BaseH5Aty", "最终urlPath: " + urlPath);

        // Three cases: an http: or https: URL loads as given; an empty path shows the error text
        // and hides the WebView; anything else is treated as relative and prefixed with
        // HttpUrl.BASE_URL, e.g. "h5/a.html" becomes BASE_URL + "h5/a.html". urlForH5 keeps the
        // final form because onPermissionRequest checks origins against it.
        urlForH5 = urlPath;
        if(!StringUtils.isEmpty(urlPath) && (urlPath.startsWith("http:") || urlPath.startsWith("https:"))) {
            webView.loadUrl(urlPath);
        }else if(StringUtils.isEmpty(urlPath)) {
            mTxtErrorUrl.setText("跳转链接为空");
            mTxtErrorUrl.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }else {
            urlForH5 = HttpUrl.BASE_URL+urlPath;
            webView.loadUrl(HttpUrl.BASE_URL+urlPath);
        }
        Log.e("BaseH5Aty", "H5 Url: " + urlForH5);

        // Hides the WebView and the failure layout while reloading. onPageFinished makes the
        // WebView visible again, and onReceivedError brings back failLinear if the main frame
        // fails again.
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

        //webView的长按事件监听
        webView.setOnLongClickListener(v -> {
            WebView.HitTestResult result = webView.getHitTestResult();
            if (null == result) {
                return false;
            }
            int type = result.getType();
            if (type == WebView.HitTestResult.UNKNOWN_TYPE) {
                return false;
            }

            // 保存图片
            if (type == WebView.HitTestResult.IMAGE_TYPE
                || type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {

                if (result.getType() == WebView.HitTestResult.IMAGE_TYPE || result.getType() == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE) {
                    new AlertDialog.Builder(mContext)
                        .setItems(new String[] {"保存图片到本地"}, (di, i) -> {
                            // The image address from getExtra goes into the pic field and is then
                            // saved on a new thread, because savePic blocks on Glide's future
                            // until the image is loaded.
                            pic = result.getExtra();
                            switch (i) {
                                case 0:
                                //4.0以上要新开一个线程
                                    new Thread(() -> savePic(pic)).start();
                                    break;
                                default:
                                    break;
                            }
                        })
                        .show();
                    return true;
                }
                return false;
            }
            return false;
        });
    }

    @Override
    protected void initTitle() {
        Log.e("BaseH5Aty", "initTitle");
        titleName = getIntent().getStringExtra("key_title");
        if (!TextUtils.isEmpty(titleName)) {
            setTitleText(titleName);
        }
        setH5OnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webView.canGoBack() && !TextUtils.equals(titleName, "停车缴费")) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void initData() {
        Log.e("BaseH5Aty", "initData");
        mAddPhotoDialog = new AddPhotoDialog(this);
        mAddPhotoDialog.setOnActionListener(this);
    }

    /**
     * webview禁止缩放，按屏幕密度设置默认缩放
     */
    private void noZoom(WebSettings webSettings) {
        // Picks the default zoom from screen density: low density gives CLOSE, medium gives
        // MEDIUM, and every higher density gives FAR. It is applied in initWebViewSettings and
        // again on each onResume.
        switch (getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_LOW:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
                break;
            case DisplayMetrics.DENSITY_MEDIUM:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
                break;
            default:
                webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.e("BaseH5Aty", "onResume");

        viewStatus = 1;

        if (webView != null) {
            Map<String, String> map = new HashMap<>();
            map.put("status", "1");
            String msg = JSON.toJSONString(map);
            Log.e("BaseH5Aty", "viewStatusChange: msg = " + msg);
            webView.loadUrl("javascript:viewStatusChange('" + msg + "')");
        }

        //webView禁止缩放
        if (webView != null) {
            noZoom(webView.getSettings());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("BaseH5Aty", "onPause");

        viewStatus = 2;

        if (webView != null) {
            Map<String, String> map = new HashMap<>();
            map.put("status", "2");
            String msg = JSON.toJSONString(map);
            Log.e("BaseH5Aty", "viewStatusChange: msg = " + msg);
            webView.loadUrl("javascript:viewStatusChange('" + msg + "')");
        }
    }

    @Override
    public void onDestroy() {
        Log.e("BaseH5Aty", "onDestroy");
        if (webView != null) {
            webView.destroy();
        }
        if (mAddPhotoDialog != null) {
            mAddPhotoDialog.dismiss();
            mAddPhotoDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onGrant() {
        // Only records the result in the inherited hasPermission flag. The permission result
        // handler calls this and then decides the next step itself.
        hasPermission = true;
    }

    @Override
    protected void onDenied() {
        hasPermission = false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
    }

    /**
     * picType "1" selects the front camera and photoType "1" turns on compression; any other value
     * clears them. The compression check also needs picType to be non-null, so a null picType
     * always clears imgCompress. The dialog is shown through runOnUiThread, so callers on other
     * threads can use this method.
     */
    public void getImageForH5(String picType, String photoType) {
        LogUtils.LogE(tag, "getImageForH5");
        LogUtils.LogE(tag, "type:"+picType);
        LogUtils.LogE(tag, "compress:"+photoType);
        cameraTypeForH5 = "";
        if (picType != null && TextUtils.equals(picType, "1")) {
            cameraTypeForH5 = "1";
        }

        imgCompress = "";
        if (picType != null && TextUtils.equals(photoType, "1")) {
            imgCompress = "1";
        }

        if (mAddPhotoDialog == null) {
            mAddPhotoDialog = new AddPhotoDialog(this);
            mAddPhotoDialog.setOnActionListener(this);
        }

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAddPhotoDialog.show();
            }
        });
    }


    private String pic;
    /** 解析base64 转换bitmap

     */
    public static Bitmap base64ToBitmap(String base64Data) {

        // With a data URL prefix, only the text after the first comma is decoded. For example,
        // "data:image/png;base64,QUJD" decodes "QUJD". Input without the prefix is decoded whole.
        // BitmapFactory returns null when the bytes are not an image.
        if (base64Data.startsWith("data:image/")) {//带前缀
            // 将Base64字符串解码为字节数组
            LogUtils.LogE("BaseH5Aty", "带前缀: data:image/");
            String base64String = base64Data.split(",")[1];
            byte[] decodedBytes = android.util.Base64.decode(base64String, android.util.Base64.DEFAULT);

            // 使用BitmapFactory将字节数组解码为Bitmap对象
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        } else {
            LogUtils.LogE("BaseH5Aty", "不带前缀: data:image/");
            byte[] decodedBytes = android.util.Base64.decode(base64Data, android.util.Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }

    }

    //长按保存webview点击的图片
    public void savePic(String pic) {
        try {
            //这里是保存加载过的图片
            Bitmap bm = Glide.with(mContext)
                    .asBitmap()
                    .load(pic)
                    .submit()
                    .get();

            save2Album(bm);
        } catch (ExecutionException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    //h5调保存图片
    public void saveImageForH5(Bitmap b) {
        LogUtils.LogE("BaseH5Aty", "saveImageForH5");
        save2Album(b);
    }

    /**
     * Writes a quality-100 JPEG into Pictures/MyApp, named by the time to the second
     * (yyyyMMddHHmmss). Two saves within the same second get the same name, so the later one
     * replaces the earlier. Both outcomes show their toast through runOnUiThread because savePic
     * calls this off the main thread.
     */
    private void save2Album(Bitmap b) {
        File imageFileFolder = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "MyApp");
        if (!imageFileFolder.exists()) {
            imageFileFolder.mkdirs();
        }

        // Save the image to external storage
        String timeStamp = new java.text.SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
        File imageFile = new File(imageFileFolder, timeStamp + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
            onSaveSuccess(imageFile);
        } catch (IOException e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show(mContext, "保存失败");
                }
            });
            return;
        }
    }

    /**
     * The media-scanner broadcast lets gallery apps list the new file without a rescan; the toast
     * goes out on the UI thread together with it.
     */
    private void onSaveSuccess(final File file) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Notify the gallery app that a new file has been added
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                ToastUtils.show(mContext, "保存成功");
            }
        });
    }

    /**
     * Handles only URLs containing "#/payMent/pay". The URL is decoded, and its last path segment
     * is taken as Base64-encoded JSON for JDPayResp. URL decoding turns '+' into a space, so
     * spaces are turned back into '+' before Base64 decoding; for example "ab cd" becomes "ab+cd".
     * Any failure to decode or parse returns false, and the normal navigation rules go on. On
     * success, PayActivity opens with the bill id and the WebView moves to the fixed orders page.
     */
    private boolean loadJDpay(String url){
        if(url.contains("#/payMent/pay")){
            try {
                url=URLDecoder.decode(url,"UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String[] s= url.split("/");
            String str=s[s.length-1];
            JDPayResp resp;
            try {
                String code=new String(Base64.decode(str.replace(' ', '+').getBytes(), Base64.DEFAULT));
                resp = new Gson().fromJson(code, JDPayResp.class);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
            if (resp == null) {
                return false;
            }
            Intent intent=new Intent(mContext, PayActivity.class);
            intent.putExtra("id",resp.getBillId());
            startActivityForResult(intent,PAY_RESULTCODE);
            webView.loadUrl("https://jfd-m.jd.com/fuli_page_my-orders");
            return true;
        }

        return false;
    }

    /**
     * getQueryParameter already decodes the value, and Uri.decode decodes it a second time. For
     * example, "%2520" becomes "%20" and then " ". A URL with no name parameter returns null.
     */
    public String getFileNameFromUrl(String urlString) {
        String fileName = null;
        Uri uri = Uri.parse(urlString);

        // 获取"name"属性的值
        fileName = uri.getQueryParameter("name");
        if (fileName != null) {
            fileName = Uri.decode(fileName);
        }
        return fileName;
    }
    /**
     * Same double decoding as getFileNameFromUrl, for any key. shouldOverrideUrlLoading uses it to
     * read name and type from download URLs.
     */
    public String getKeyValFromUrl(String urlString, String key) {
        String value = null;
        Uri uri = Uri.parse(urlString);
        // 获取"key"属性的值
        value = uri.getQueryParameter(key);
        if (value != null) {
            value = Uri.decode(value);
        }
        return value;
    }

    /**
     * 下载地址中带有ssoToken参数时，去掉地址中从ssoToken到末尾的部分，再拼接问号后的参数进行下载
     * @param url
     */
    private void preDownloadV2(String url) {
        // The caller only gets here for URLs containing "ssoToken", so index is never -1. If the
        // URL has no "?", index2 is -1 and url2 is the whole URL.
        int index = url.lastIndexOf("ssoToken");
        int index2 = url.lastIndexOf("?");
        String url1 = url.substring(0, index);
        String url2 = url.substring(index2 + 1);

        Log.i(tag, "preDownloadV2---: " + url1+url2);

        preDownload(Uri.parse(url1 + url2));

    }

    /**
     * 文件下载使用系统浏览器进行
     * @param uri
     */
    private void preDownload(Uri uri) {
        //获取可用浏览器列表
        List<ResolveInfo> browserList = getBrowserList();
        if (browserList != null && browserList.size() > 0) {
            if (browserList.size() > 1) {
                //选择浏览器
                showSelectDialog(browserList, uri);
            } else {
                //单个浏览器，直接打开
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        } else {
            Toast.makeText(mContext, "暂无可用浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each list row maps by position back to resolveInfoList and starts that exact browser
     * activity. The dialog closes after a pick or on cancel.
     */
    private void showSelectDialog(final List<ResolveInfo> resolveInfoList, final Uri uri) {
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_browser_layout, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext).setView(view).create();
        ListView listView = (ListView) view.findViewById(R.id.browser_list);
        BrowserListAdapter adapter = new BrowserListAdapter(mContext, resolveInfoList);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ResolveInfo resolveInfo = resolveInfoList.get(position);
                String packageName = resolveInfo.activityInfo.packageName;
                String className = resolveInfo.activityInfo.name;
                toBrowser(packageName, className, uri);
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        view.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    private List<ResolveInfo> getBrowserList() {
        PackageManager pm = getPackageManager();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("http://"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return pm.queryIntentActivities(intent, PackageManager.MATCH_ALL);
        }
        return null;
    }

    /**
     * An explicit package and class skip the system chooser and open the URI in the browser picked
     * in the dialog.
     */
    private void toBrowser(String packageName, String className, final Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(uri);
        intent.setClassName(packageName, className);
        startActivity(intent);
    }



    /**
     * Built when the field is initialised but attached in initView. Its callbacks run only after a
     * load has started, by which point the bound views it touches exist.
     */
    WebViewClient webViewClient = new WebViewClient() {
        /**
         * 通知应用程序页面开始了加载
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            LogUtils.LogE(tag, "onPageStarted");
            loading_animation_view.setVisibility(View.VISIBLE);
            loading_animation_view.startPlay();

            failLinear.setVisibility(View.GONE);
        }

        /**
         * 页面加载结束
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            LogUtils.LogE(tag, "onPageFinished");
            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();

            webView.setVisibility(View.VISIBLE);

            loadingFinish = true;

        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            LogUtils.LogE(tag, "onReceivedError1");
            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 在 API 23+ 中，使用 onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
                return;
            }
            failLinear.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
            LogUtils.LogE(tag, "onReceivedError2");
            loading_animation_view.setVisibility(View.GONE);
            loading_animation_view.stopPlay();
            // 如果是主框架的错误
            if (request.isForMainFrame()) {
                failLinear.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            LogUtils.LogE(tag, "onReceivedSslError");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.LogE(tag, "shouldOverrideUrlLoading：" + url);

            // This face-check login URL opens in FaceIdH5Activity instead of this WebView.
            if (url.startsWith("https://ida.webank.com/api/web/login")) {
                LogUtils.LogE("missmo", "实名认证操作中的人脸识别url，需打开一个新的专用H5页面(FaceIdH5Activity)~!@");
                LogUtils.LogE("missmo", "\n\n\n");
                FaceIdH5Activity.startFaceIdH5(BaseH5Aty.this, url, "实名认证");
                return true;
            }

            // The extension test runs on the whole URL with endsWith. So ".../a.pdf" matches, but
            // ".../a.pdf?x=1" does not and falls through to the later rules.
            if (url.endsWith(".png") || url.endsWith(".jpg") ||
                url.endsWith(".docx") || url.endsWith(".doc") ||
                url.endsWith(".pdf") ||
                url.endsWith(".xls") || url.endsWith(".xlsx") ||
                url.endsWith(".txt")) {

                //处理文件下载的情况
                if (url.contains("weaver.file.FileDownload") && url.contains("ssoToken")) {
                    preDownloadV2(url);
                } else{
                    Uri mUrl = Uri.parse(url);
                    preDownload(mUrl);
                }
            } else if (url.contains("/mbos/download")) {
                showToast("开始下载文件");
                String filename = getKeyValFromUrl(url, "name");
                String typeval = getKeyValFromUrl(url, "type");
                Log.i("wangw","金蝶-文件名: " + filename +"  文件类型："+ typeval);

                String jsCode = "javascript:(function() { " +
                        "    var xhr = new XMLHttpRequest(); " +
                        "    xhr.open('GET', " + JSONObject.quote(url) + ", true); " +
                        "    xhr.responseType = 'blob'; " +
                        "    xhr.onload = function() { " +
                        "        if (this.status === 200) { " +
                        "            var blob = this.response; " +
                        "            var reader = new FileReader(); " +
                        "            reader.readAsDataURL(blob); " +
                        "            reader.onloadend = function() { " +
                        "                var base64data = reader.result; " +
                        "                nativeMethod.processBase64DataV2(base64data, " + JSONObject.quote(String.valueOf(filename)) + "); " +
                        "            }; " +
                        "        } else { " +
                        "            nativeMethod.onDownloadError('Failed to download: HTTP status ' + this.status); " +
                        "        } " +
                        "    }; " +
                        "    xhr.onerror = function() { " +
                        "        nativeMethod.onDownloadError('XHR error occurred'); " +
                        "    }; " +
                        "    xhr.send(); " +
                        "})()";


                webView.post(() -> {
                    webView.evaluateJavascript(jsCode, null);

                });
            } else if (url.startsWith("tel:")) {
                // 拨号时 在url里带有号码 ，
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
            } else if (loadJDpay(url)) {
                return true;
            } else if (loadKeytop(url)){
                return true;
            } else if (url.startsWith("weixin://")) {
                try {
                    Log.e("DDW", "跳转微信支付");
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    ToastUtils.show(mContext, "该手机没有安装微信");
                    return true;
                }
            } else if (url.startsWith("alipays://") || url.startsWith("alipay")) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                } catch (Exception e) {
                    new AlertDialog.Builder(mContext).setMessage("未检测到支付宝客户端，请安装后重试。").setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Uri alipayUrl = Uri.parse("https://d.alipay.com");
                            mContext.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
                        }
                    }).setNegativeButton("取消", null).show();
                    return true;
                }
            } else {
                return false;
            }
            return true;
        }

        @Override
        public boolean onRenderProcessGone(WebView view, RenderProcessGoneDetail detail) {
            Log.e(tag, "\uD83D\uDE80~ onRenderProcessGone: ");
            Log.e(tag, "WebView　url: " + view.getUrl());
            view.reload();
            return true;
        }
    };

    private boolean loadKeytop(String url){
        String referer = "https://cloud.keytop.cn";
        if (!urlPath.contains(referer)) {
            if (urlPath.contains("http://www.ovupark.com")) {
                referer = "http://www.ovupark.com";
            } else if (urlPath.contains("https://www.ovupark.com")) {
                referer = "https://www.ovupark.com";
            }
        }
        if (url.startsWith("weixin://")) {
            try {
                Log.e(tag, "跳转微信支付");
                if (isKeyTo && firstVisitWXH5PayUrl) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), WX_PAY_KEYTO_REQUEST_CODE);
                    firstVisitWXH5PayUrl = false;
                }
                return true;
            } catch (Exception e) {
                ToastUtils.show(mContext, "该手机没有安装微信");
                return true;
            }
        } else if (url.contains("wx.tenpay.com")) {
            // On those two Android releases, the payment URL is opened once through a small HTML
            // page whose base URL is the referer, which then redirects itself with
            // window.location.
            if ("4.4.3".equals(Build.VERSION.RELEASE) || "4.4.4".equals(Build.VERSION.RELEASE)) {
                if (firstVisitWXH5PayUrl) {
                    webView.loadDataWithBaseURL(referer, "<script>window.location.href=\"" + url + "\";</script>", "text/html", "utf-8", null);
                    firstVisitWXH5PayUrl = false;
                }
            } else {
                Log.e(tag, "firstVisitWXH5PayUrl = " + firstVisitWXH5PayUrl);
                Log.e(tag, "referer = " + referer);
                // On other releases, the first visit reloads the URL with an explicit Referer
                // header and consumes the navigation. Once the flag is false, false is returned
                // and the WebView loads the URL normally.
                if (firstVisitWXH5PayUrl) {
                    HashMap<String, String> extraHeaders = new HashMap<String, String>(1);
                    extraHeaders.put("Referer", referer);
                    webView.loadUrl(url, extraHeaders);
                    firstVisitWXH5PayUrl = true;
                    return true;
                } else {
                    firstVisitWXH5PayUrl = false;
                }
            }
        }
        return false;
    }

    /**
     * Extends MyProgressWebView's chrome client, so the super calls keep that view's own progress
     * behaviour, and the loading animation is updated as well.
     */
    private class CustWebChromeClient extends MyProgressWebView.WebChromeClient {

        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // 只授予打开的页面所在源（协议、域名、端口）
                if (FaceIdH5Activity.isSameOrigin(Uri.parse(urlForH5), request.getOrigin())) {
                    request.grant(request.getResources());
                } else {
                    request.deny();
                }
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            loading_animation_view.onProgressChanged(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            LogUtils.LogD(tag, "onReceivedTitle：" + title);

            if (TextUtils.equals(JSHook.type, "1") || StringUtils.isEmpty(tvTitle.getText())) {
                tvTitle.setText(title);//网页传递的title
            }
        }



        // >= 5.0
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            LogUtils.LogE(tag, "onShowFileChooser~!@");
            mUploadCallbackAboveL = valueCallback;
            boolean isAlbum = false;
            String[] types = fileChooserParams.getAcceptTypes();
            if (types != null && types.length > 0) {
                for (String type : types) {
                    if (types.length == 1 && "image/*".equals(type)) {
                        isAlbum = true;
                    }
                }
                take(isAlbum);
            } else {
                take(isAlbum);
            }
            return true;
        }

        // < 3.0
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            boolean isAlbum = false;
            take(isAlbum);
        }

        // >= 3.0
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            Log.e(tag, "onJsAlert: acceptType = " + acceptType);
            boolean isAlbum;
            if ("image/*".equals(acceptType)) {
                isAlbum = true;
            } else {
                isAlbum = false;
            }
            take(isAlbum);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType,
                String capture) {
            // Same handling as the two-argument form; the capture hint is ignored.
            mUploadMessage = valueCallback;
            Log.e(tag, "onJsAlert: acceptType = " + acceptType);
            boolean isAlbum;
            if ("image/*".equals(acceptType)) {
                isAlbum = true;
            } else {
                isAlbum = false;
            }
            take(isAlbum);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            Log.e(tag, "onJsAlert: message = " + message);
            Log.e(tag, "onJsAlert: result = " + result);
            return super.onJsAlert(view, url, message, result);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LogUtils.LogE(tag, "onRequestPermissionsResult:"+requestCode);

        if (requestCode == 124) {
            LogUtils.LogE(tag, "相机...<回调>");
            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyCamera(true);
            if (verifyPermissions(grantResults)) {
                LogUtils.LogE(tag, "同意了授权：相机");
                onGrant();
                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }
                take(false);
            } else {
                LogUtils.LogE(tag, "没有同意授权：相机");
                onDenied();
                clearUploadMessage();
            }
        }

        // Code 160 belongs to the photo-dialog path. A grant goes straight back into takePhoto. A
        // denial touches no file callback, because that path reports through handleImage instead.
        if (requestCode == 160) {
            LogUtils.LogE(tag, "相机H5...<回调>");
            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyCamera(true);
            if (verifyPermissions(grantResults)) {
                LogUtils.LogE(tag, "同意了授权：相机");
                onGrant();
                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }
                LogUtils.LogE(tag, "开始拍照");
                takePhoto();
            } else {
                LogUtils.LogE(tag, "没有同意授权：相机");
                onDenied();
            }
        } else if (requestCode == 125) {
            LogUtils.LogE(tag, "文件写...<回调>");

            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyWrite(true);

            // The permission dialog is dismissed only when every requested permission was granted.
            // mPopupLayout is closed whatever the outcome.
            if (grantResults.length > 0) {
                List<String> deniedPermissionList = new ArrayList<>();
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                        deniedPermissionList.add(permissions[i]);
                    }
                }
                if (deniedPermissionList.isEmpty()) {
                    LogUtils.LogE(tag, "onRequestPermissionsResult...<全部已授权>");
                    if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                        MyApplication.alertAuth.dismiss();
                    }
                } else {
                    LogUtils.LogE(tag, "onRequestPermissionsResult...<至少有一项未授权>");
                }
            }
            if (mPopupLayout != null) {
                mPopupLayout.dismiss();
                mPopupLayout = null;
            }
        } else if (requestCode == 126) {
            LogUtils.LogE(tag, "文件读...<回调>");
            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyRead(true);
            // For codes 126 and 123, only the first result is checked. After a denial,
            // shouldShowRequestPermissionRationale returning false is logged as the user having
            // chosen not to be asked again.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.LogE(tag, "同意了授权：文件读");
                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }
            } else {
                LogUtils.LogE(tag, "没有同意授权：文件读");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseH5Aty.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    LogUtils.LogE(tag, "用户选择了\"不再询问\"");
                }
            }
        } else if (requestCode == 123) {
            LogUtils.LogE(tag, "定位...<回调>");
            MyPreferences.getInstance(MyApplication.getInstance()).setAgreePrivacyLocation(true);
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                LogUtils.LogE(tag, "同意了授权：定位");
                if (MyApplication.alertAuth != null && MyApplication.alertAuth.isShowing()) {
                    MyApplication.alertAuth.dismiss();
                }
            } else {
                LogUtils.LogE(tag, "没有同意授权：定位");
                if (!ActivityCompat.shouldShowRequestPermissionRationale(BaseH5Aty.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                    LogUtils.LogE(tag, "用户选择了\"不再询问\"");
                }
            }
        }
    }

    private void initWebViewSettings(WebView mWebView) {
        // Later calls override earlier ones. The layout algorithm set to TEXT_AUTOSIZING here is
        // replaced further down, so on KitKat and later the final value is NARROW_COLUMNS.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDomStorageEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            //开启硬件加速
            mWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }

        webSettings.setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        }

        //兼容https和http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setBlockNetworkImage(false);//解决图片不显示
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //noinspection deprecation
            webSettings.setLoadsImagesAutomatically(true);
        } else {
            webSettings.setLoadsImagesAutomatically(false);
        }

        //禁止缩放，不显示缩放按钮
        webSettings.setUseWideViewPort(true);
        // Wide viewport with overview mode fits the page to the screen width, and zoom and its
        // controls are turned off. noZoom at the end of this method then sets a default zoom based
        // on density.
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        // 布局自适应
        webSettings.setDisplayZoomControls(false);//去掉缩放按钮
        webSettings.setLoadWithOverviewMode(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        }else{
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 支持ＪＳ
        webSettings.setJavaScriptEnabled(true);

        // 允许访问文件
        webSettings.setAllowFileAccess(true);

        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);

        // Fixing text zoom at 100 keeps the page's font sizes independent of the system font-size
        // setting.
        webSettings.setTextZoom(100);

        //启用数据库
        webSettings.setDatabaseEnabled(true);
        //设置数据库路径
        String dir = this.getApplicationContext().getDir("db", Context.MODE_PRIVATE).getPath();
        webSettings.setDatabasePath(dir);

        String cacheDirPath = this.getApplicationContext().getDir("cache", Context.MODE_PRIVATE).getPath();

        //禁止缩放
        noZoom(webSettings);

        try {
            webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", new Class[]{Boolean.TYPE}).invoke(webSettings, new Object[]{Boolean.valueOf(false)});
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
     * Returns this so calls can be chained; isFile is only stored here.
     */
    protected BaseH5Aty setType(boolean album) {
        isFile = album;
        return this;
    }

    /**
     * Answers whichever callback is pending with null and drops it. A file input whose callback
     * never gets a value can stop the page from opening the chooser again.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(tag, "onActivityResult: resultCode = " + resultCode + "; requestCode = " + requestCode);
        if (requestCode == FILECHOOSER_RESULTCODE && resultCode == RESULT_OK) {
            if (null == mUploadMessage && null == mUploadCallbackAboveL) {
                return;
            }

            Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
            // No data URI but a capture was offered means the image may be in the file passed as
            // EXTRA_OUTPUT. In album mode, imageUri is rebuilt through transformForMiUI and
            // delivered, through onActivityResultAboveL when the array callback is pending. In
            // camera mode, an existing file at mCameraFilePath becomes the result and is announced
            // to the media scanner.
            if (result == null && !TextUtils.isEmpty(mCameraFilePath)) {
                if (isUpImg) {
                    imageUri = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, imageUri)));
                    if (null != mUploadCallbackAboveL) {//5.0以上处理方式
                        onActivityResultAboveL(requestCode, resultCode, data);
                    } else {//5.0以下处理方式
                        if (null != mUploadMessage) {
                            if (result != null) {
                                result = ImageUtils.transformForMiUIbyUri(mContext, result);
                                mUploadMessage.onReceiveValue(result);
                            } else {
                                mUploadMessage.onReceiveValue(imageUri);
                            }
                            mUploadMessage = null;
                        }
                    }
                } else {
                    File cameraFile = new File(mCameraFilePath);
                    if (cameraFile.exists()) {
                        result = Uri.fromFile(cameraFile);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, result));
                    }
                }
            }
            // After album-mode delivery, result is still null, but the callbacks were already set
            // to null, so clearUploadMessage sends nothing more.
            if (result == null) {
                clearUploadMessage();
            } else {
                String mCompressPath = UriUtils.getFileAbsolutePath(this, result);
                if (!TextUtils.isEmpty(mCompressPath)) {
                    File file = new File(mCompressPath);
                    if (file != null && file.exists() && file.isFile()) {
                        Uri uri = Uri.fromFile(file);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (mUploadCallbackAboveL != null && uri != null) {
                                mUploadCallbackAboveL.onReceiveValue(new Uri[] {uri});
                                mUploadCallbackAboveL = null;
                            } else {
                                clearUploadMessage();
                            }
                        } else {
                            if (mUploadMessage != null && uri != null) {
                                mUploadMessage.onReceiveValue(uri);
                                mUploadMessage = null;
                            } else {
                                clearUploadMessage();
                            }
                        }
                    } else {
                        clearUploadMessage();
                    }
                } else {
                    clearUploadMessage();
                }
            }
        } else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            Log.e(tag, "onActivityResult-imageUri: " + imageUri);
            Log.e(tag, "onActivityResult-data: " + data);

            Uri[] results;
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // 获取多个选定文件的 URI
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        uri = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, uri)));
                        results[i] = uri;
                    }
                } else{
                    results = null;
                }
                if (dataString != null) {
                    // 处理用户选择了一个文件的情况
                    Uri uri = Uri.parse(dataString);
                    uri = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, uri)));
                    results = new Uri[]{uri};
                }
            }
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else if (requestCode == PAY_RESULTCODE) {
            webView.reload();
        } else if (requestCode == WX_PAY_KEYTO_REQUEST_CODE) {
            firstVisitWXH5PayUrl = true;
        } else if (requestCode == CODE_TAKE_PHOTO) {
            LogUtils.LogE(tag, "🚀~ 相机返回");

            if (null == mCurrentPhotoFile || !mCurrentPhotoFile.exists()) {
                return;
            }

            Uri imageUri = Uri.fromFile(new File(mCurrentPhotoFile.toString()));

            LogUtils.LogE(tag, "已拍照: " + imageUri.getPath());

            handleImage(imageUri);
        } else if (requestCode == CODE_OPEN_PHOTO_ALBUM) {
            LogUtils.LogE(tag, "🚀~ 相册返回");

            if (data == null) {
                return;
            }

            Uri imageUri = data.getData();

            LogUtils.LogE(tag, "已选择图片: " + imageUri.getPath());
            handleImage(imageUri);
        } else {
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
     * At its only call site the result had no data URI, so the data string is also null. The
     * outcome is the ClipData URIs when present, otherwise imageUri. A null data gives imageUri as
     * well.
     */
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILECHOOSER_RESULTCODE || mUploadCallbackAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == RESULT_OK) {
            if (data == null) {
                results = new Uri[]{imageUri};
            } else {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                if (clipData != null) {
                    // 获取多个选定文件的 URI
                    results = new Uri[clipData.getItemCount()];
                    for (int i = 0; i < clipData.getItemCount(); i++) {
                        ClipData.Item item = clipData.getItemAt(i);
                        Uri uri = item.getUri();
                        uri = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, uri)));
                        results[i] = uri;
                    }
                } else{
                    results = null;
                }
                if (dataString != null) {
                    // 处理用户选择了一个文件的情况
                    Uri uri = Uri.parse(dataString);
                    uri = ImageUtils.file2Uri(mContext, new File(ImageUtils.transformForMiUI(mContext, uri)));
                    results = new Uri[]{uri};
                }
            }
        }
        if (results != null) {
            mUploadCallbackAboveL.onReceiveValue(results);
            mUploadCallbackAboveL = null;
        } else {
            Log.e(tag, "imageUri = " + imageUri);
            mUploadCallbackAboveL.onReceiveValue(new Uri[]{imageUri});
            mUploadCallbackAboveL = null;
        }
    }

    /**
     * The camera permission is checked first. If it is missing, request 124 is sent and the
     * settings dialog shown, and the page's callback stays pending until
     * onRequestPermissionsResult answers it. A urlPath containing "fxiaoke" skips the chooser and
     * goes to fromCamera.
     */
    private void take(boolean isAlbum) {
        LogUtils.LogE(tag, "H5页面拍照操作:" + isAlbum);
        isUpImg = isAlbum;
        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[] {Manifest.permission.CAMERA}, 124);
            MyApplication.showPermissionSettingsDialog(1, this);
            return;
        }
        if (urlPath.contains("fxiaoke")) {//fxiaoke直接拍照
            fromCamera();
            return;
        }
        if (isAlbum) {
            LogUtils.LogE(tag, "相册");
            File imageFilePath = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_PICTURES), "MyApp");
            if (!imageFilePath.exists()) {
                imageFilePath.mkdirs();
            }
            File imageFile = new File(imageFilePath + File.separator + "IMG_"
                    + String.valueOf(System.currentTimeMillis()) + ".jpg");
            imageUri = Uri.fromFile(imageFile);
            mCameraFilePath = imageFile.getName();

            List<Intent> pickIntentList = new ArrayList<>();
            Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            List<ResolveInfo> resolveInfoList = getPackageManager().queryIntentActivities(pickIntent, 0);
            for (ResolveInfo resolveInfo : resolveInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent appCaptureIntent = new Intent(pickIntent);
                appCaptureIntent.setComponent(new ComponentName(resolveInfo.activityInfo.packageName,
                        resolveInfo.activityInfo.name));
                appCaptureIntent.setPackage(packageName);
                appCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, ImageUtils.file2Uri(mContext, imageFile));
                pickIntentList.add(appCaptureIntent);
            }

            Intent documentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            documentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            documentIntent.setType("image/*");

            Intent chooserIntent = Intent.createChooser(documentIntent, "Image Chooser");
            Intent[] pickIntents = pickIntentList.toArray(new Intent[0]);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, pickIntents);
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        } else {
            LogUtils.LogE(tag, "相机");
            Intent documentIntent = new Intent(Intent.ACTION_GET_CONTENT);
            documentIntent.addCategory(Intent.CATEGORY_OPENABLE);
            documentIntent.setType("*/*"); //两者设置setType和addCategory才能筛选相册

            Intent pickIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCameraFilePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + System.currentTimeMillis() + ".jpg";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.sytavel.fileProvider", new File(mCameraFilePath)));
            } else {
                pickIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mCameraFilePath)));
            }

            Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
            chooserIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser");
            chooserIntent.putExtra(Intent.EXTRA_INTENT, documentIntent);
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {pickIntent});
            startActivityForResult(chooserIntent, FILECHOOSER_RESULTCODE);
        }
    }

    /**
     * Puts the file in the app's own external pictures folder. createTempFile adds random
     * characters between prefix and suffix, so names stay unique within the same second.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        return image;
    }

    /**
     * Launches only when a camera app resolves and the file could be created. The FileProvider URI
     * is kept in imageUri, because the REQUEST_IMAGE_CAPTURE result falls back to it when the
     * camera returns no Intent.
     */
    public void fromCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                imageUri = FileProvider.getUriForFile(this,
                        "com.sytavel.fileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);
            }
        }
    }

    /**
     * With a stored token, a single "token=..." cookie is set for url. Without one, the saved
     * cookie set is filtered to entries containing "token" and joined with no separator; for
     * example, {"token=a", "sid=b"} gives "token=a". All cookies are removed first. A stored value
     * that is not a HashSet throws ClassCastException, which the catch only prints.
     */
    private void setCookie(String url) {
        LogUtils.LogE(tag, "setCookie:" + url);
        // sync cookie from App to webview
        LogUtils.LogE(tag, "before setCookie: " + CookieManager.getInstance().getCookie(url));
        String token = SPUtils.get("token");
        if (token != null && token != "" && token.length() > 0) {
            String tokenCookie = "token=" + token;
            LogUtils.LogE(tag, "tokenCookie set");
            android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, tokenCookie);
            cookieManager.flush();
            LogUtils.LogE(tag, "after setCookie: " + CookieManager.getInstance().getCookie(url));
        } else { //此处处理登录的cookie
            try {
                HashSet<String> cookies = (HashSet<String>) SPUtils.getStringSet("pref_cookies");
                if (cookies != null) {
                    StringBuilder cookieStr = new StringBuilder();
                    for (String cookie : cookies) {
                        if (cookie.contains("token")) {
                            cookieStr.append(cookie);
                            LogUtils.LogE(tag, "Adding Header");
                        }
                    }
                    android.webkit.CookieManager cookieManager = android.webkit.CookieManager.getInstance();
                    cookieManager.setAcceptCookie(true);
                    cookieManager.removeAllCookies(null);
                    cookieManager.setCookie(url, cookieStr.toString());
                    cookieManager.flush();
                    LogUtils.LogE(tag, "after setCookie: " + CookieManager.getInstance().getCookie(url));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * 将token保存到cookie中
     *
     * @param url
     */
    private void setOvuCookie(String url) {
        LogUtils.LogE(tag, "setOvuCookie:" + url);
        // sync cookie from App to webview
        LogUtils.LogE(tag, "before setOvuCookie: " + CookieManager.getInstance().getCookie(url));
        String token = SPUtils.get("token");
        if (token != null && token != "" && token.length() > 0) {
            String tokenCookie ="token=" + token;
            LogUtils.LogE(tag, "tokenCookie set");
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.removeAllCookies(null);
            cookieManager.setCookie(url, tokenCookie);
            cookieManager.flush();

            LogUtils.LogE(tag, "after setOvuCookie: " + CookieManager.getInstance().getCookie(url));
        }
    }

    public void setTitleText(String titleName) {
        tvTitle.setText(titleName);
    }

    /**
     * Called once in initView. The returned object becomes window.nativeMethod for the page's
     * whole lifetime.
     */
    @SuppressLint("JavascriptInterface")
    protected abstract JSHook getJSClass();

    /**
     * Opens the scanner with request code 101. onActivityResult has no branch for 101, so its
     * result lands in the final else.
     */
    public void startScan() {
        LogUtils.LogE(tag, "开始二维码扫描1");
        Intent intent = new Intent(mContext, CaptureActivity.class);
        startActivityForResult(intent, 101);
    }

    /**
     * Convert Pixel to Dip
     */
    public static int px2dip(Context context, float pxValue){

        final float scale = context.getResources().getDisplayMetrics().density;

        return (int) (pxValue / scale + 0.5f);

    }

    public int getViewStatus(){
        return viewStatus;
    }

    /**app生命周期状态变化通知H5
     * 1:进入后台
     * 2:进入前台
     * @param vStatus
     */
    private void updateAppStatus(String vStatus){
        Log.e(tag, "updateAppStatus：" + vStatus);
        Map<String, String> map = new HashMap<>();
        map.put("status", vStatus);
        String msg = JSON.toJSONString(map);
        Log.e(tag, "appStatusChange: msg = " + msg);
        webView.loadUrl("javascript:appStatusChange('" + msg + "')");
    }

    /**
     * titleType:1:标题显示；2：标题隐藏，用于全面屏；3：底部导航条隐藏
     */
    public void setTitleBarType(int type) {
        Log.e(tag, "setTitleBarType: " + type);
        if (type == 1) {//标题显示
            layoutTitle.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            navigationBarView.setVisibility(View.VISIBLE);
        } else if (type == 2) {//标题隐藏，用于全面屏
            layoutTitle.setVisibility(View.GONE);
        } else {//底部导航条隐藏
            layoutTitle.setVisibility(View.VISIBLE);
            statusBarView.setVisibility(View.VISIBLE);
            navigationBarView.setVisibility(View.GONE);
        }
    }

    public void goToSearchV() {
        Log.e(tag, "goToSearchV: ");
        Intent intent = new Intent(mContext, SearchAllActivity.class);
        intent.putExtra("onlyStaff", false);
        startActivity(intent);
    }

    //*****分享
    public void openShare(String title, String des, String url, String logo) {
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(mContext, "分享标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(des)) {
            ToastUtil.showToast(mContext, "分享描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(mContext, "分享链接不能为空");
            return;
        }
        SPUtils.save("share_title", title);
        SPUtils.save("share_des", des);
        SPUtils.save("share_url", url);
        SPUtils.save("share_img", logo);
        ShareBoardConfig shareboardConfig = new ShareBoardConfig();
        shareboardConfig.setIndicatorVisibility(false);//隐藏指示器
        mShareAction.open(shareboardConfig);
    }

    /**
     * Shares a mini-program card. With no logo, the app icon is loaded through Glide's blocking
     * get. Glide refuses that call on the main thread, and the empty catch then sends the card
     * without a thumbnail.
     */
    public void openShare(String title, String des, String url, String logo, String userName, String miniprogramType, String path) {
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showToast(mContext, "分享标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(des)) {
            ToastUtil.showToast(mContext, "分享描述不能为空");
            return;
        }
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showToast(mContext, "分享链接不能为空");
            return;
        }

        UMMin umMin = new UMMin(url);

        if(TextUtils.isEmpty(logo)){
            try {
                Bitmap bitmap = Glide.with(mContext)
                        .asBitmap()
                        .load(R.drawable.iv_logo)
                        .submit()
                        .get();
                UMImage thumb =  new UMImage(mContext, bitmap);
                umMin.setThumb(thumb);
            } catch (Exception e) {
            }
        } else{
            //设置小程序页面封面
            UMImage thumb =  new UMImage(mContext, logo);
            umMin.setThumb(thumb);
        }

        umMin.setTitle(title);
        umMin.setDescription(des);
        umMin.setPath(path);//小程序页面路径
        umMin.setUserName(userName);//小程序原始id

        new ShareAction(this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(shareListener).share();
    }

    /**
     * Reports the share result with a long toast; a failure toast includes the exception message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "成功了", Toast.LENGTH_LONG).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(mContext, "失败" + t.getMessage(), Toast.LENGTH_LONG).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mContext, "取消了", Toast.LENGTH_LONG).show();
        }
    };

//    *************EventBus
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(Object event){
        Log.e(tag, "onEventMainThread:" + event);

        if (event instanceof GridsBaseEvent) {
            GridsBaseEvent baseEvent = (GridsBaseEvent) event;
            if(TextUtils.equals(baseEvent.id, "event_pay_redirect_h5_order")){
                String uri=baseEvent.data;
                webView.loadUrl(uri);
            }else if(TextUtils.equals(baseEvent.id, "event_pay_redirect_h5_home")){
                String uri=baseEvent.data;
                webView.loadUrl(uri);
            }
        }

        if (event instanceof String) {
            String eventFlag = (String) event;
            if(TextUtils.equals(eventFlag, "event_app_background")){
                Log.e(tag, "app生命周期状态：进入后台");
                updateAppStatus("1");
            }else if(TextUtils.equals(eventFlag, "event_app_foreground")){
                Log.e(tag, "app生命周期状态：进入前台");
                updateAppStatus("2");
            }
        }

        if (event instanceof BaseEvent) {
            BaseEvent baseEvent = (BaseEvent) event;
            if(TextUtils.equals(baseEvent.data, "blue_return_code")){
                aty.runOnUiThread(()->{
                    ToastUtils.show(aty, baseEvent.desc);
                    Map<String, String> map = new HashMap<>();
                    if (baseEvent.flag == 0) {//成功
                        map.put("status", "1");
                        String msg = JSON.toJSONString(map);
                        webView.loadUrl("javascript:doorOpenBTOpenStatus('" + msg + "')");
                    } else {//失败
                        map.put("status", baseEvent.desc);
                        String msg = JSON.toJSONString(map);
                        webView.loadUrl("javascript:doorOpenBTOpenStatus('" + msg + "')");
                    }
                });
            }
        }
    }

    //推送信息已读
    public void httpGetMyMsgList(String detailId, String id){
        Log.e(tag, "httpGetMyMsgList~!@");
        RequestService service = RetrofitFactory.getInstance(mContext).create(RequestService.class);
        MyMsgDetailsReq req = new MyMsgDetailsReq();
        req.setDetailId(detailId);
        req.setId(id);
        service.getMyMsgDetails(req).enqueue(new MyCallback<Result<MyMsgDetailsResp>>(mContext) {
            @Override
            protected void onSuccess(Result<MyMsgDetailsResp> respBean) {
                EventBus.getDefault().post("event_refresh_notice_list");
            }
            @Override
            protected void onFail(String msg, int code) {
            }
        });
    }

    //相机
    @Override
    public void onShootClick() {
        Log.e(tag, "相机~!@");

        if (mAddPhotoDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAddPhotoDialog.dismiss();
                }
            });
        }

        takePhoto();
    }

    //预览
    @Override
    public void onPreviewClick() {
        Log.e(tag, "预览~!@");
    }

    //相册
    @Override
    public void onOpenPhotoAlbumClick() {
        Log.e(tag, "相册~!@");
        if (mAddPhotoDialog != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mAddPhotoDialog.dismiss();
                }
            });
        }
        Intent intent = getPhotoPickIntent();
        startActivityForResult(intent, CODE_OPEN_PHOTO_ALBUM);
    }

    //打开相册
    public static Intent getPhotoPickIntent() {
        return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
    }

    /**
     * mkdirs makes sure the photo folder exists before the file is named. Starting
     * ACTION_IMAGE_CAPTURE throws SecurityException when the app declares the camera permission
     * but does not hold it. That case leads to requestForH5CameraPermission, while no camera app
     * at all only shows a toast.
     */
    private void takePhoto() {
        Log.e(tag, "开始拍照~!@");
        try {
            // Launch camera to take photo for selected contact
            Constants.PHOTO_DIR.mkdirs();// 创建照片的存储目录
            mCurrentPhotoFile = new File(Constants.PHOTO_DIR, getPhotoFileName());// 给新照的照片文件命名
            final Intent intent = getTakePickIntent(mCurrentPhotoFile);
            startActivityForResult(intent, CODE_TAKE_PHOTO);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(mContext, R.string.photo_picker_error);
        } catch (SecurityException se) {
            Log.e(tag, "请求相机权限");
            requestForH5CameraPermission();
        }
    }

    /**
     * Uses the literal 'OVU' followed by an underscore, the date, a space, the time with colons,
     * and ".png". Names are unique only to the second.
     */
    private String getPhotoFileName() {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'OVU'_yyyy-MM-dd HH:mm:ss");
        return dateFormat.format(date) + ".png";
    }

    /**
     * Same flow as fromCamera, plus the front-camera extras when cameraTypeForH5 is "1". The
     * result comes back under CODE_TAKE_PHOTO instead of REQUEST_IMAGE_CAPTURE.
     */
    public void fromCameraForH5() {
        Log.e(tag, "fromCameraForH5");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                imageUri = FileProvider.getUriForFile(this,
                        "com.sytavel.fileProvider",
                        photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);

                //前置摄像头
                if (cameraTypeForH5 != null && TextUtils.equals(cameraTypeForH5, "1")) {
                    // Different camera apps read different extra keys for the front camera, so all
                    // three are set; an app may ignore all of them.
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
                    takePictureIntent.putExtra("android.intent.extras.CAMERA_FACING", 1);
                    takePictureIntent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
                }

                startActivityForResult(takePictureIntent, CODE_TAKE_PHOTO);
            }
        }
    }

    /**
     * 构造拍照的intent，照片输出到指定文件
     */
    public Intent getTakePickIntent(File f) {
        // AppUtils.file2Uri builds the URI given to the camera as EXTRA_OUTPUT. The front-camera
        // extras are added only when cameraTypeForH5 is "1".
        Log.e(tag, "file url:" + AppUtils.file2Uri(mContext, f));

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null)
            .putExtra(MediaStore.EXTRA_OUTPUT, AppUtils.file2Uri(mContext, f));

        //前置摄像头
        if (cameraTypeForH5 != null && TextUtils.equals(cameraTypeForH5, "1")) {
            intent.putExtra("android.intent.extras.CAMERA_FACING_FRONT", 1);
            intent.putExtra("android.intent.extras.CAMERA_FACING", 1);
            intent.putExtra("android.intent.extra.USE_FRONT_CAMERA", true);
        }

        return intent;
    }

    /**
     * Always encodes as PNG and adds the "data:image/png;base64," prefix, so base64ToBitmap can
     * read the result back. Any failure, including an unreadable URI or bytes that do not decode
     * to a bitmap, is caught and returns null, and handleImage turns that into a toast.
     */
    public String uriToBase64(Context context, Uri imageUri) {
        try {
            // 从 Uri 加载 Bitmap
            InputStream inputStream = context.getContentResolver().openInputStream(imageUri);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);

            // 将 Bitmap 转换为 Base64 字符串
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            if (imgCompress != null && TextUtils.equals(imgCompress, "1")) {
                Log.e(tag, "需要压缩");
                // 压缩图像，这里假设压缩质量为80%
                bitmap.compress(Bitmap.CompressFormat.PNG, 80, outputStream);
            } else {
                Log.e(tag, "不需要压缩");
                // 不需要压缩，保持原始质量
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            }

            // 获取Base64字符串并添加前缀
            String base64Image = android.util.Base64.encodeToString(outputStream.toByteArray(), android.util.Base64.DEFAULT);

            // 添加前缀
            String base64ImageWithPrefix = "data:image/png;base64," + base64Image;

            return base64ImageWithPrefix;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 另外一种方式
     * @param photoUri
     * @return
     * @throws IOException
     */
    public String uriToBase64New(Uri photoUri) throws IOException {
        File file = new File(photoUri.getPath());
        FileInputStream fis = new FileInputStream(file);
        byte[] bytes = new byte[(int) file.length()];
        fis.read(bytes);
        String base64Image = android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
        fis.close();
        return base64Image;
    }

    /**
     * Bare Base64 of a lossless PNG, without the data URL prefix that uriToBase64 adds.
     */
    public String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        String base64Image = android.util.Base64.encodeToString(
            outputStream.toByteArray(), android.util.Base64.DEFAULT);

        return base64Image;
    }

    /**
     * Converts the image and sends it to the page's callBack4GetImageNew inside a single-quoted
     * javascript: URL. A failed conversion shows a toast, and the page gets no call.
     */
    private void handleImage(Uri imageUri) {

        Log.e(tag, "🚀~ handleImage: " + imageUri);

        String base64ForImage = uriToBase64(mContext, imageUri);
        Log.e(tag,"base64ForImage: " + base64ForImage);

        if (base64ForImage == null) {
            ToastUtils.show(mContext, "获取图片失败");
            return;
        }

        if (webView != null) {
            Log.e(tag, "结果回传H5~!@");
            webView.loadUrl("javascript:callBack4GetImageNew('" + base64ForImage + "')");
        }
    }



    /**
     * Request code shared by both choosers in take. onActivityResult and onActivityResultAboveL
     * both check it before touching the file callbacks.
     */
    private static final int FILECHOOSER_RESULTCODE = 1;


}
