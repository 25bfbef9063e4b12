/*
 * Hosts a web page inside a navigation fragment. initView reads the url, newsType, data and tag
 * arguments, wires the JavaScript bridges and the clients, then loads the page either directly or
 * through getLoginInfo, depending on the tag. Page progress from the chrome client is posted to
 * the fragment's handler, where handleMessage drives the progress bar and closes the loading
 * state. Login state lives in flag, delayLoginTag, isInvokedLogin and beforePauseIsLogin; onPause,
 * the LoginEvent subscriber, the login dialog and goTologin read and update these fields.
 * checkWeiMeng rewrites or hands off URLs with certain fixed prefixes and can leave a redirect URL
 * that onResume loads once.
 */
package com.example.cmedia.raw.other;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import permissions.dispatcher.PermissionUtils;

public class WebViewFragment extends HqyNavFragment {
    /**
     * Broadcast locally by setLoadImageGone each time the loading state closes.
     */
    public static String ACTION = "com.fenralia.app.thiscontainerisvisible";
    public static String TITLEACTION = "com.fenralia.app.resetnametitle";
    public static final String GETMFSIGN = "mfsign";
    public static final String H5PAY = "H5APP";
    /**
     * Random for each instance, so every fragment gets a distinct id.
     */
    protected final String ViewId = UUID.randomUUID().toString();
    protected WebBrowser mWebBrowser;
    protected ArticleItem articleItem;
    protected String locationUrl = null;
    /**
     * When flag is set and the user is logged out, getLoginInfo shows the login dialog; tag 1 sets
     * it.
     */
    protected boolean flag = false, componentFirst = true;
    /**
     * When this is set and the user is logged out, getLoginInfo opens the login screen directly;
     * the LoginEvent handler clears it for tag 2.
     */
    protected boolean delayLoginTag = false;
    protected InnerDialogView dialogView;
    /**
     * Read from the tag argument, default 2. With 1, login is required. With 2, the page loads
     * with user info when logged in and without it otherwise. Any other value loads the URL
     * without checking login.
     */
    protected int needToken;
    /**
     * Request code passed to LoginUtils.invokeLogin.
     */
    protected final int LOGIN_CODE = 999;
    /**
     * goTologin sets this to block repeated launches; it is cleared when a LoginEvent arrives.
     */
    protected boolean isInvokedLogin;
    protected int invokeShouldLoaderUrlTimes = 0;
    /**
     * Captured in onPause; if the user was already logged in then, the LoginEvent handler skips
     * reloading.
     */
    protected boolean beforePauseIsLogin = false;
    protected ProgressBar webPageLoadProgress;
    /**
     * URL last loaded after user or contract parameters were applied.
     */
    protected String afterMgSignUrlOrgin;
    public String newsType = "";
    public static final String ANDROID = "android";
    /**
     * Redirect target that checkWeiMeng takes from the custom-scheme URL; onResume loads it once
     * and then empties it.
     */
    private String lastRedirectUrl = "";
    /**
     * True once onResume has loaded lastRedirectUrl; checkWeiMeng resets it before launching the
     * external intent.
     */
    private boolean isLoadPayRedirectUrl = false;
    /**
     * While true, onProgressChanged drops updates until a progress of 0 is reported.
     */
    protected boolean isComplete = false;
    /**
     * Toggled in checkWeiMeng. A second hit on the app-launch branch without a rewrite in between
     * navigates back instead of launching again.
     */
    private boolean isNeedPay = true;

    @Override
    public int getLayoutResID() {
        return R.layout.aappfactory_fragment_link_webview;
    }

    /**
     * Placeholder view that closeStateView hides together with the state view.
     */
    View broccoli;

    @Override
    public void initView() {
        webPageLoadProgress = (ProgressBar) findViewById(R.id.webPageLoadProgress);
        mWebBrowser = (WebBrowser) findViewById(R.id.mWebBrowser);

        loadingView = Utility.findViewById(mRootView, R.id.mLoadingView);
        broccoli = Utility.findViewById(mRootView, R.id.broccoli);

        initStateView();

        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry on tap: reloads locationUrl unless a load is already showing.
                if (!"loading".equals(currentState)) {
                    showStateView("loading", false);
                    mWebBrowser.loadUrl(locationUrl);
                }
            }
        });


        // The same bridge object is exposed under two JavaScript names; onDestroy removes both,
        // along with H5PAY.
        MJavaScriptInterface mJavaScriptInterface =
                new MJavaScriptInterface(getActivity(), mWebBrowser);
        //  配置js调用java本地方法，mfsign为别名。
        mWebBrowser.addJavascriptInterface(mJavaScriptInterface, GETMFSIGN);
        mWebBrowser.addJavascriptInterface(mJavaScriptInterface, ANDROID);

        H5PayJavaScriptInterface payJavaScriptInterface =new H5PayJavaScriptInterface(getActivity());
        mWebBrowser.addJavascriptInterface(payJavaScriptInterface, H5PAY);

        setWebViewParam();

        setLoadImage();

        // Arguments are read after the WebView is configured but before initWebViewClient and any
        // load, so the first request already has the clients installed.
        locationUrl = getFragmentArguments().getString("url");

        newsType = getFragmentArguments().getString("newsType", "");

        articleItem = getFragmentArguments().getParcelable("data");

        initWebViewClient();


        needToken = getFragmentArguments().getInt("tag", 2);

        // Tag 1 sets flag so a logged-out user gets the login dialog; tag 2 lets getLoginInfo fall
        // back to a load without user info.
        if (needToken == 1) {
            flag = true;
            getLoginInfo();
        } else if (needToken == 2) {
            getLoginInfo();
        } else if (!TextUtils.isEmpty(locationUrl)) {
            if (!newsType.equals("100861")) {
                locationUrl = WebUrlContractParam.getContract(locationUrl, getActivity());
            }

            afterMgSignUrlOrgin = locationUrl;
            mWebBrowser.loadUrl(afterMgSignUrlOrgin);
        }
    }


    /**
     * Progress last drawn by handleMessage; once it reaches 25 or more, further rising values are
     * ignored.
     */
    protected int lastProgress = 0;

    protected void setWebViewParam() {
        // Starts at a 25 percent scale with a wide viewport, and allows pinch zoom while hiding
        // the on-screen zoom buttons.
        mWebBrowser.setInitialScale(25);
        mWebBrowser.getSettings().setSupportZoom(true);
        mWebBrowser.getSettings().setBuiltInZoomControls(true);
        mWebBrowser.getSettings().setDisplayZoomControls(false);
        mWebBrowser.getSettings().setUseWideViewPort(true);

    }


    /**
     * Returns true when the URL matches one of four fixed prefixes and is handled here. Returns
     * false otherwise, including for an empty URL and for a rewrite candidate that has no
     * redirect_url.
     */
    public boolean checkWeiMeng(String url, WebView mWebview) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        boolean isWeiMeng = false;

        // A URL that already carries wmReqModify=1 was produced by the rewrite branch below, so
        // the WebView steps back instead of showing it.
        if (url.startsWith("https://wx.tenpay.com/") && url.contains("wmReqModify=1")) {
            isWeiMeng = true;
            if (mWebview.canGoBack()) {
                mWebview.goBack();
            }
        } else if (url.startsWith("https://wx.tenpay.com/") && !url.contains("wmReqModify=1")) {
            isWeiMeng = true;
            // Keeps the part before the first '?'. split always returns at least one element, so
            // httpUrl gets the base URL.
            String[] beforeArray = url.split("\\?");
            String httpUrl = beforeArray != null && beforeArray.length > 0 ? beforeArray[0] : "";
            Map map = AnalysisURLUti.getUrlParam(url, false);
            // Without a redirect_url there is nothing to rewrite, so the URL is left unhandled.
            String redirect_urls = (String) map.get("redirect_url");
            if (redirect_urls == null) {
                return false;
            }

            if (map != null) {
                try {
                    // The original redirect is prefixed with the custom scheme and URL-encoded so
                    // that the fourth branch can recognise and capture it; wmReqModify=1 marks the
                    // URL as already rewritten.
                    String wmsdkUrl = "wmsdk.n.weimob.com://" + redirect_urls;
                    map.put("redirect_url", URLEncoder.encode(wmsdkUrl, "utf-8"));
                    map.put("wmReqModify", "1");
                    // If the rebuilt query is empty, the untouched URL is reloaded instead.
                    String httpApp = AnalysisURLUti.insertParam(map);
                    if (!TextUtils.isEmpty(httpApp)) {
                        httpUrl = httpUrl + "?" + httpApp;
                    } else {
                        httpUrl = url;
                    }
                    Map<String, String> header = new HashMap<>();
                    // The Referer header carries the decoded original redirect URL.
                    header.put("Referer", URLDecoder.decode(redirect_urls, "utf-8"));
                    mWebview.loadUrl(httpUrl, header);
                    isNeedPay = true;
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } else if (url.startsWith("weixin://")) {
            // isNeedPay is false only after a previous launch from this branch. In that case the
            // page goes back and the flag resets, so a repeated link does not start the external
            // app twice.
            if (!isNeedPay) {
                mWebview.goBack();
                isNeedPay = true;
                return true;
            }
            isWeiMeng = true;
            isLoadPayRedirectUrl = false;
            isNeedPay = false;
            try {
                // Clearing the component and selector and adding CATEGORY_BROWSABLE means the
                // system resolves the parsed URI only among activities that accept browsable
                // intents, not a class named inside the URI.
                Intent intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                getActivity().startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (url.startsWith("wmsdk.n.weimob.com://")) {
            isWeiMeng = true;
            try {
                // Decodes the whole URL and strips the scheme prefix. For example, the prefix
                // followed by x%2Fy gives lastRedirectUrl x/y, which onResume loads later.
                String finalUrl = URLDecoder.decode(url, "utf-8");
                int length = "wmsdk.n.weimob.com://".length();
                lastRedirectUrl = finalUrl.substring(length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (isWeiMeng) {
            return true;
        }
        return false;
    }

    protected void initWebViewClient() {

        // The SDK hook is optional; each call site checks for a null detail object first.
        if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail() != null) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().init(mWebBrowser);
        }


        mWebBrowser.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of BACK is consumed, and only when the WebView has history to go
                // back to; otherwise the event passes on.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && mWebBrowser.canGoBack()) {
                    //点击返回按钮的时候判断有没有上一页
                    mWebBrowser.goBack(); //后退
                    return true;  // 已处理
                }
                return false;
            }
        });


        mWebBrowser.setWebChromeClient(new WebBrowser.WebChrome(getActivity(), mWebBrowser, this) {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A progress of 0 marks a fresh load, clearing isComplete so the new load's
                // updates are not swallowed.
                if(newProgress == 0){
                    isComplete = false;
                }
                if(isComplete){
                    return;
                }
                // 加载中
                if (newProgress < 100) {
                    // Progress below 100 goes to the handler as what=1 with the percentage in
                    // arg1; 100 sends what=0, which hides the bar.
                    Message data = Message.obtain();
                    data.what = 1;
                    data.arg1 = newProgress;
                    getHandler().sendMessage(data);
                }
                // 网页加载完成
                else {
                    getHandler().sendEmptyMessage(0);
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                Log.i("test", "onReceivedTitle:" + title);
                super.onReceivedTitle(view, title);
                // Passes the page title to onSetTitle, which does nothing here and can be
                // overridden by subclasses.
                onSetTitle(title);
            }
        });
        mWebBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), mWebBrowser) {


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                setLoadImageGone();
                // Also sends what=0, so the progress bar is hidden even if no 100 percent update
                // arrived.
                getHandler().sendEmptyMessage(0);
                if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail() != null) {
                    KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onPageFinished(view);
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Clears isComplete so progress for the new page is reported.
                isComplete = false;
            }

            @Override
            protected void pageError() {
                super.pageError();
                // On a load error the loading state is closed as well.
                setLoadImageGone();

            }
        });
    }

    protected void onSetTitle(String conetn) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mWebBrowser != null) {
            // Every result is forwarded to the browser and, when present, to the SDK hook; nothing
            // here filters by request code.
            mWebBrowser.onActivityResult(requestCode, resultCode, data);
        }

        if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail() != null) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail() != null) {
            KunMingXinHuaSDK.SingleInstance.getKunMingXinHuaSheSDKDetail().onPause();
        }
        if (mWebBrowser != null) {
            mWebBrowser.onPause();
        }
        // Recorded after pausing, so the LoginEvent handler can tell whether the login happened
        // while the fragment was away.
        beforePauseIsLogin = UserInfo.getUserInfo(getActivity()).isLogin();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWebBrowser != null) {
            mWebBrowser.onResume();
        }
        // Loads the captured redirect once. isLoadPayRedirectUrl then stays true until
        // checkWeiMeng launches the external app again.
        if (!isLoadPayRedirectUrl) {
            if (!TextUtils.isEmpty(lastRedirectUrl)) {
                if (mWebBrowser != null) {
                    mWebBrowser.loadUrl(lastRedirectUrl);
                    lastRedirectUrl = "";
                    isLoadPayRedirectUrl = true;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultOrResumeHandle(LoginEvent loginEvent) {
        // Clears the goTologin guard so a later login prompt can launch again.
        isInvokedLogin = false;
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        // Tag 0 pages, and pages whose user was already logged in before the last pause, are left
        // as they are.
        if (needToken == 0)
            return;
        if (beforePauseIsLogin)
            return;

        // With beforePauseIsLogin already false, this reduces to: tag 1 always re-runs the login
        // check, tag 2 only when the user is now logged in. For example, tag 2 with the user still
        // logged out skips the reload.
        if (needToken != 2 || beforePauseIsLogin || userInfo.isLogin()) {
            if (dialogView != null) {

                dialogView.dismiss();
                dialogView = null;
            }
            if (needToken == 1) {
                flag = true;
                getLoginInfo();
            } else if (needToken == 2) {
                delayLoginTag = false;
                getLoginInfo();
            }

        }
    }

    @Override
    public void onDestroy() {
        // Pending progress messages are removed before the WebView is destroyed, so handleMessage
        // does not update views afterwards.
        if (getHandler() != null) {
            getHandler().removeMessages(0);
            getHandler().removeMessages(1);
        }

        // The JavaScript names are removed and a blank page is loaded before destroy(), since
        // removed interfaces only disappear from pages loaded afterwards.
        if (mWebBrowser != null) {
            mWebBrowser.removeJavascriptInterface(GETMFSIGN);
            mWebBrowser.removeJavascriptInterface(ANDROID);
            mWebBrowser.removeJavascriptInterface(H5PAY);
            mWebBrowser.loadUrl("about:blank");
            mWebBrowser.stopLoading();
            mWebBrowser.destroy();
        }
        if (dialogView != null) {
            dialogView.dismiss();
            // Dropping the listener means the dialog no longer refers back to this fragment.
            dialogView.dialogListener = null;
            dialogView = null;
        }

        super.onDestroy();
    }

    @Override
    public boolean handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            int progress = msg.arg1;
            // Once 25 percent has been drawn, higher values are ignored and a lower value resets
            // the baseline as a new load. Example: 10 shows the bar; 30 draws it and immediately
            // hides it via what=0; 50 is ignored; a new page at 5 is below 30, so lastProgress
            // resets and 5 is shown.
            if(lastProgress >= 25){
                if(progress > lastProgress){
                    return false;
                }else if (progress < lastProgress){
                    lastProgress = 0;
                }
            }
            webPageLoadProgress.setProgress(progress);
            webPageLoadProgress.setVisibility(View.VISIBLE);
            if (msg.arg1 >= 25) {
                getHandler().sendEmptyMessage(0);
            }
            lastProgress = progress;
        } else if (msg.what == 0) {
            webPageLoadProgress.setVisibility(View.GONE);
            setLoadImageGone();
        }
        // Returns false only when a rising update past 25 was ignored.
        return true;
    }

    /**
     * Chooses by login state. Logged in, it loads the URL with user info. Logged out, it shows the
     * dialog if flag is set, otherwise opens login if delayLoginTag is set, otherwise for tag 2
     * loads with contract parameters only. Other cases load nothing.
     */
    protected void getLoginInfo() {
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        if (userInfo.isLogin()) {
            if (!TextUtils.isEmpty(locationUrl)) {
                String realUrl = locationUrl;
                // newsType 100861 keeps the URL unchanged in both loading branches.
                if (!newsType.equals("100861")) {
                    //生成带有用户信息的链接
                    realUrl = WebUrlContractParam.getContractUserInfoUrl(userInfo,
                            locationUrl, getActivity());
                }
                afterMgSignUrlOrgin = realUrl;
                mWebBrowser.loadUrl(realUrl);
            }
        } else if (flag) {
            showLoginDialog();
        } else if (delayLoginTag) {
            goTologin();
        } else if (needToken == 2 && !TextUtils.isEmpty(locationUrl)) {
            String realUrl = locationUrl;
            if (!newsType.equals("100861")) {
                realUrl = WebUrlContractParam.getContract(locationUrl, getActivity());
            }
            mWebBrowser.loadUrl(realUrl);
        }
    }

    protected void showLoginDialog() {
        setLoadImageGone();
        // Any earlier dialog is dismissed and detached first, so only one login prompt is attached
        // to the content view.
        if (dialogView != null) {
            dialogView.dismiss();
            dialogView.dialogListener = null;
            dialogView = null;
        }
        if (getActivity() != null) {
            dialogView = new InnerDialogView(getActivity());
        } else {
            dialogView = new InnerDialogView(getContext());
        }
        dialogView.attachView(getRealyContentView());
        dialogView.setTitle(getContext().getResources().getString(R.string.mediacloudapp_no_login_msg));
        dialogView.setOkayLabel(R.string.go_to_login);
        dialogView.setCancelLabel(R.string.cancel);
        dialogView.setDialogContent(R.string.mediacloudapp_no_login_msg);
        // OK opens login. Cancel re-runs getLoginInfo for NavigateLinkFragment, which shows the
        // dialog again if the user is still logged out and flag is set; in any other fragment it
        // finishes the activity.
        dialogView.dialogListener = new InnerDialogView.InnerDialogListener() {
            @Override
            public void innerDialogOkAction() {
                //进入登录界面
                dialogView.dismiss();
                dialogView = null;
                goTologin();
            }

            @Override
            public void innerDialogCancelAction() {
                FragmentActivity activity = getActivity();
                //NavigateLinkFragment 重新判断登录态，否则直接finish
                if (WebViewFragment.this instanceof NavigateLinkFragment) {
                    dialogView.dismiss();
                    dialogView = null;
                    getLoginInfo();
                } else {
                    activity.finish();
                }

            }
        };
    }

    /**
     * synchronized together with isInvokedLogin, so only one login screen opens per prompt until a
     * LoginEvent clears the guard.
     */
    synchronized protected void goTologin() {
        if (isInvokedLogin) {
            return;
        }
        isInvokedLogin = true;
        Intent intentLogin = new Intent();
        intentLogin.putExtra("id", FGTag.TagID);
        LoginUtils.invokeLogin(getActivity(), intentLogin, LOGIN_CODE);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Stored under the same keys that initView reads from the fragment arguments.
        outState.putInt("tag", needToken);
        outState.putString("url", locationUrl);
        super.onSaveInstanceState(outState);
    }

    public void setLoadImage() {
        showStateView("loading",false);
    }

    public void setLoadImageGone() {
        // Each close also broadcasts ACTION through LocalBroadcastManager, so local receivers
        // registered for it are notified.
        closeStateView();
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getActivity());
        lbm.sendBroadcast(new Intent(ACTION));
    }

    public void setLoadImageVisible() {
        // Posted to the root view so the loading state is shown on the UI thread, which lets
        // callers run off the UI thread.
        mRootView.post(new Runnable() {
            @Override
            public void run() {
                setLoadImage();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (mWebBrowser == null) return;
        // Any exception from pausing or resuming is swallowed.
        try {
            if (hidden) {
                mWebBrowser.onPause();
            } else {
                mWebBrowser.onResume();
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void choosed() {
        super.choosed();
        // Tab selection is mapped onto the hidden-state handling: choosed resumes the WebView and
        // unChosoed pauses it.
        onHiddenChanged(false);
    }

    @Override
    public void unChosoed() {
        super.unChosoed();
        onHiddenChanged(true);
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (getActivity() == null) {
            return;
        }
        // Counts as granted only when every requested permission is held.
        if (PermissionUtils.hasSelfPermissions(getActivity(), permissions)) {
            if (mWebBrowser != null) {
                mWebBrowser.alllowedCameraPermissons();
            }
            return;
        }

        if (PermissionUtils.shouldShowRequestPermissionRationale(getActivity(), permissions)) {
            // If a rationale may still be shown, the request is repeated with the permission count
            // as its request code. Otherwise the browser is told of the refusal and a dialog
            // points to the app settings.
            ActivityCompat.requestPermissions(getActivity(), permissions, permissions.length);
        } else {
            if (mWebBrowser != null) {
                mWebBrowser.rejectCameraPermissons();
                showRationaleDialog(R.string.note_give_permission);

            }
        }
    }


    final void showRationaleDialog(@StringRes int messageResId) {
        // Not cancelable, so the user must choose: Allow opens the app's detail settings, and Deny
        // just closes the dialog.
        new AlertDialog.Builder(getActivity())
                .setPositiveButton(R.string.button_allow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Utility.getAppDetailSettingIntent(getActivity());
                    }
                })
                .setNegativeButton(R.string.button_deny, null)
                .setCancelable(false)
                .setTitle(R.string.help)
                .setMessage(messageResId)
                .show();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }

    @Override
    public void closeStateView() {
        super.closeStateView();
        // broccoli is null until initView runs, hence the check.
        if (broccoli != null) {
            broccoli.setVisibility(View.GONE);
        }
    }
}
