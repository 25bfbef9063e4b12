/*
 * Runs a YouzanBrowser page and keeps it in step with the app's login and share features. initArgs
 * reads the URL and creates the data invoker. initView binds the views, syncs any stored token,
 * subscribes to the browser's auth and share events and loads the URL. initOther installs a chrome
 * client that turns progress into handler messages (what 1 carries the progress, what 0 means
 * loaded), and handleMessage uses them to drive the progress bar and the loading image. Auth
 * events fetch a fresh token through the invoker, whose success or fault callback saves and syncs
 * it or marks the browser unsynced. The isDispose flag, set in onDestroy, makes late success
 * callbacks do nothing.
 */
package com.example.cmedia.raw.other;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.example.cmedia.R;
import com.fenralia.app.user.model.UserInfo;
import com.youzan.androidsdk.YouzanToken;
import com.youzan.androidsdk.basic.YouzanBrowser;
import com.youzan.androidsdk.event.AbsAuthEvent;
import com.youzan.androidsdk.event.AbsShareEvent;
import com.youzan.androidsdk.model.goods.GoodsShareModel;

/**
 * 有赞module单页
 *
 */
public class YouZanWebFragment extends HqyNavFragment implements DataInvokeCallBack<YouZanMsgReciver> {

    /**
     * Comes from the "url" argument and is written to saved state under the same key.
     */
    protected String url;
    public YouzanBrowser youZanBrowser;
    protected WebBrowser.WebChrome webChrome;
    ProgressBar webPageLoadProgress;
    YouZanDataInvoker youZanDataInvoker;
    /**
     * Set when login is launched; onResume then fetches and syncs the token once and clears it.
     */
    boolean isJump2Login = false;
    /**
     * While true, every progress callback is reported as finished; a progress of 0 clears it.
     */
    protected boolean isComplete = false;
    /**
     * Stays true until the first what-0 message, and while true the progress bar stays hidden so
     * the first load shows only the loading image.
     */
    boolean isFirst = true;
    protected int lastProgress = 0;
    protected SharePopGridWindow sharePopWindow;
    protected ShareGridDataUtil shareGridDataUtil;
    ShareGirdItemListener shareGirdItemListener;
    ImageView share_button;

    @Override
    public int getLayoutResID() {
        return R.layout.youzan_webfragment;
    }

    @Override
    protected void initArgs() {
        super.initArgs();
        url = getFragmentArguments().getString("url");
        youZanDataInvoker = new YouZanDataInvoker(this);
    }

    @Override
    public void initView() {
        youZanBrowser = (YouzanBrowser) findViewById(R.id.youZanBrowser);
        share_button = (ImageView) findViewById(R.id.share_button);
        webPageLoadProgress = (ProgressBar) findViewById(R.id.webPageLoadProgress);
        // The loading image stays visible until handleMessage receives a what-0 message.
        setLoadImageVisible(View.VISIBLE);

        // A user who is already logged in has the stored token pushed into the browser before any
        // page loads.
        if(UserInfo.getUserInfo(getActivity()).isLogin()){
            sysYouZanToken();
        }

        WebBrowser.setWebSetting(youZanBrowser, getActivity().getApplicationContext());
        youZanBrowser.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Matching only ACTION_UP makes one press step back one page instead of two (down
                // and up).
                if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP) { // 表示按返回键
                    if (youZanBrowser.pageCanGoBack() ) {
                        youZanBrowser.pageGoBack();
                        return true;
                    }
                }
                return false;
            }
        });


        /** 设置 Wiget 大小模式是否为宽视图模式（把屏幕宽度作为 Wiget 的宽）
         */
        youZanBrowser.setInitialScale(25);
        youZanBrowser.getSettings().setSupportZoom(true);
        youZanBrowser.getSettings().setBuiltInZoomControls(true);
        youZanBrowser.getSettings().setDisplayZoomControls(false);
        youZanBrowser.getSettings().setUseWideViewPort(true);

        // 用户身份过期 或者未注册的 需要重新登录 以同步登录
        youZanBrowser.subscribe(new AbsAuthEvent() {
            @Override
            public void call(Context arg0, boolean arg1) {
                // A logged-in user gets a fresh token fetched from the server; otherwise the user
                // is prompted, login is launched, and the flag lets onResume fetch the token on
                // return.
                UserInfo userInfo = UserInfo.getUserInfo(arg0);
                if (userInfo.isLogin()) {
                    getYouZanToken(userInfo.getUserid());
                } else {
                    ToastUtil.show(arg0, R.string.please_login);
                    LoginUtils.invokeLogin(getActivity());
                    isJump2Login = true;
                }
            }

        });

        // A null or empty URL leaves the browser blank.
        if(!TextUtils.isEmpty(url)){
            youZanBrowser.loadUrl(url);
        }

        addShareEvent();
    }

    /**
     * 进度条-兼容http静态页资讯
     */
    @Override
    protected void initOther() {
        super.initOther();

        webChrome = new WebBrowser.WebChrome(getActivity(), youZanBrowser){

            String title;

            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // The title is stored in a field and applied by a runnable posted to the
                    // handler; if a newer title arrives before the runnable runs, the newer one is
                    // used.
                    setTitle(title);
                }
            };

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // A progress of 0 marks the start of a new load, which re-enables progress
                // reporting.
                if(newProgress == 0){
                    isComplete = false;
                }

                if(isComplete){
                    getHandler().sendEmptyMessage(0);//正常结束
                    return;
                }else if (newProgress < 100) {
                    Message m = Message.obtain();
                    m.what = 1;
                    m.arg1 = newProgress;

                    getHandler().sendMessage(m);
                } else {
                    getHandler().sendEmptyMessage(0);//正常结束
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);

                this.title = title;
                getHandler().post(runnable);
            }
        };

        youZanBrowser.setWebChromeClient(webChrome);
        youZanBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), youZanBrowser){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("","==KKKKK==="+url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // Share setup lives here so that the popup exists before showShare can be called.
        initShare();
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        super.handleMessage(msg);

        if (msg.what == 1) {
            int progress = msg.arg1;

            // Once progress has reached 25, higher values are dropped because the what-0 message
            // has already been sent; a lower value means a new load. Trace: 10 shows 10; 30 shows
            // 30 and sends what 0; 60 is ignored; a new page's 5 resets lastProgress to 0 and
            // shows 5.
            if (lastProgress >= 25) {
                if (progress > lastProgress) {
                    return false;
                } else if (progress < lastProgress) {
                    lastProgress = 0;
                }
            }

            webPageLoadProgress.setProgress(progress);
            // The first load relies on the loading image; later loads show the progress bar.
            if (!isFirst) {
                webPageLoadProgress.setVisibility(View.VISIBLE);
            } else {
                webPageLoadProgress.setVisibility(View.GONE);
            }

            // Reaching 25 counts as loaded enough: a what-0 message hides the bar and the loading
            // image.
            if (msg.arg1 >= 25) {
                getHandler().sendEmptyMessage(0);
            }

            lastProgress = progress;
        } else if (msg.what == 0) {
            // Clearing isFirst means every later load shows the progress bar.
            isFirst = false;
            webPageLoadProgress.setVisibility(View.GONE);

            setLoadImageVisible(View.GONE);
        }

        return true;
    }

    protected void getYouZanToken(String uid){
        youZanDataInvoker.getYouZanToken(uid);
    }

    protected void addShareEvent(){
        youZanBrowser.subscribe(new AbsShareEvent() {
            @Override
            public void call(Context context, GoodsShareModel goodsShareModel) {

                // Converts the browser's goods share data into an ArticleItem and hands it to the
                // grid listener's share method.
                ArticleItem articleItem = new ArticleItem();
                articleItem.setTitle(goodsShareModel.getTitle());
                articleItem.setSummary(goodsShareModel.getDesc());
                articleItem.setLogo(goodsShareModel.getImgUrl());
                articleItem.setUrl(goodsShareModel.getLink());
                articleItem.setType(4);
                articleItem.setLinkNews(false);

                shareGirdItemListener.share(articleItem);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded only when initOther has already created the chrome client.
        if (webChrome != null)
            webChrome.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("url", url);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        super.onResume();

        if(youZanBrowser != null){
            youZanBrowser.onResume();
        }

        // Runs after a login launched by the auth event or by success; the flag is cleared first
        // so the token is fetched only once per login trip.
        if(UserInfo.getUserInfo(getActivity()).isLogin()
                && isJump2Login && youZanBrowser != null){

            isJump2Login = false;
            getYouZanToken(UserInfo.getUserInfo(getActivity()).getUserid());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(youZanBrowser != null){
            youZanBrowser.onPause();
        }
    }

    @Override
    public void onDestroy() {
        // The flag is set first so that invoker callbacks arriving during or after teardown are
        // ignored by success.
        isDispose = true;
        if(getHandler() != null){
            // Drops pending progress messages so that handleMessage does not touch the progress
            // bar after the browser is destroyed.
            getHandler().removeMessages(0);
            getHandler().removeMessages(1);
        }

        if(youZanBrowser != null){
            youZanBrowser.destroy();
        }

        if (youZanDataInvoker != null){
            youZanDataInvoker.destory();
        }

        youZanDataInvoker = null;

        if(webChrome != null){
            webChrome.destory();
        }

        super.onDestroy();
    }

    protected final void sysYouZanToken(){

        // Builds the token from the access token and cookie fields stored in UserInfo; the browser
        // must already be bound by initView.
        YouzanToken token = new YouzanToken();
        UserInfo userInfo = UserInfo.getUserInfo(getActivity());

        token.setAccessToken(userInfo.getAccess_token());
        token.setCookieKey(userInfo.getCookie_key());
        token.setCookieValue(userInfo.getCookie_value());

        youZanBrowser.sync(token);
    }

    boolean isDispose = false;

    /**
     * True once the page is destroyed.
     */
    public boolean isDispose() {
        return isDispose;
    }

    @Override
    public void success(YouZanMsgReciver youZanMsgReciver) {

        // The invoker can answer after the page is gone, so the result is discarded then.
        if(isDispose())
            return;

        UserInfo userInfo = UserInfo.getUserInfo(getActivity());
        // If the user logged out while the request was running, login is launched again and the
        // token is refetched in onResume.
        if(!userInfo.isLogin()){
            LoginUtils.invokeLogin(getActivity());
            isJump2Login = true;
        }else {

            userInfo.setAccess_token(youZanMsgReciver.access_token);
            userInfo.setCookie_key(youZanMsgReciver.cookie_key);
            userInfo.setCookie_value(youZanMsgReciver.cookie_value);

            // The updated user is persisted in its toString form before the token is synced, so
            // the stored fields and the browser match.
            UserInfo.saveUserInfo(userInfo.toString(), getActivity());

            sysYouZanToken();
        }

    }

    @Override
    public void fault(Object info) {
        if(youZanBrowser != null){
            // A failed token fetch tells the browser that no login token will be synced.
            youZanBrowser.syncNot();
        }
    }

    /**
     * 加载等待图片
     * @param visibility
     */
    protected void setLoadImageVisible(int visibility) {
        // The image view is looked up on every call; hiding it skips loading any image.
        ImageView mLoadingImage = (ImageView) findViewById(R.id.mLoadingImage);
        mLoadingImage.setVisibility(visibility);

        if (visibility == View.GONE) {
            return;
        }

        // A server-configured loading image is used when present, with the default drawable as its
        // placeholder; otherwise the default drawable is loaded through Glide.
        if (!TextUtils.isEmpty(AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getH5LoadImg())) {
            FunKt.load(mLoadingImage, AppFactoryGlobalConfig.getAppServerConfigInfo(getActivity()).getH5LoadImg(), ContextCompat.getDrawable(getActivity(), R.drawable.default_load));

        } else if (getActivity() != null) {
            Glide.with(getActivity()).load(R.drawable.default_load).into(mLoadingImage);
        }
    }

    /**
     * 初始化分享
     */
    protected  void initShare(){
        sharePopWindow = new SharePopGridWindow(getActivity());
        shareGirdItemListener = new ShareGirdItemListener();
        sharePopWindow.setShareGirdListener(shareGirdItemListener);


        shareGridDataUtil = new SBShareUtils();

        shareGridDataUtil.initBaseShareGridData(getActivity());
    }

    public void showShare() {

        if(sharePopWindow != null){
            // Nothing is shown until initShare has created the popup; the grid data comes from the
            // base share data prepared there.
            sharePopWindow.setShareGridAdaptorData(shareGridDataUtil.BaseShareGridData);
            sharePopWindow.show(requireActivity());
        }
    }

    /**
     * Hook called with each page title from the chrome client; subclasses override it to show the
     * title.
     */
    protected void setTitle(String title) {
    }

    //点击分享
    class  ShareGirdItemListener implements  AdapterView.OnItemClickListener{

        /**
         * Stays -1 until a grid item is clicked; the click records the position and asks the
         * browser to share the current page.
         */
        int position = -1;

        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

            this.position = position;
            youZanBrowser.sharePage();
        }

        public void share(ArticleItem item){
        }
    }

    /**
     * 所有的有赞页面是非首页 所以都采用二级页规则
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        SecondFloorHandlerKt.navPaddingTopMatch(this);
    }
}
