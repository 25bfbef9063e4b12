/*
 * Hosts a YouzanBrowser page inside this screen's layout and ties the page to the title bar and
 * back handling. onCreate reads the catalog and article parcelables from the intent, then picks a
 * title, attaches the fragment subclass with the intent's URL, and reveals the "more" button. Back
 * presses and the back handler first step back through the browser's page history and only fall
 * through to the default behaviour when there is none. The "more" button opens the fragment's
 * share popup, and finish removes the fragment at once.
 */
package com.example.cmedia.raw.other;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.cmedia.R;
import com.youzan.androidsdk.basic.web.plugin.ChromeClientWrapper;

public class YouZanWebActivity extends BaseBackActivity {

    YouZanWebFragmentStub fragment;
    /**
     * Static, so every instance shares it, and each onCreate overwrites it, with null when the
     * intent has no "catalog" extra.
     */
    static CatalogItem catalogItem;
    protected ArticleItem articleItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both items are read before setNewsTitle and initFragment because both of those use them.
        catalogItem = getIntent().getParcelableExtra("catalog");
        articleItem = getIntent().getParcelableExtra("data");
        setNewsTitle();
        initFragment();
        initShare();
    }

    protected void initShare() {
        if (mTitlebar_MoreContainer != null) {
            mTitlebar_MoreContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The key is consumed only when the page has history to go back to; otherwise the
            // activity's default back handling runs.
            if (fragment != null && fragment.youZanBrowser != null && fragment.youZanBrowser.pageCanGoBack()) {
                fragment.youZanBrowser.pageGoBack();
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void moreClicked() {
        super.moreClicked();
        if (fragment != null) {
            try {
                fragment.showShare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    protected void initFragment() {
        // setActivity returns the fragment itself, so it chains here and gives the fragment the
        // back-reference it uses for titles and the close button.
        fragment = new YouZanWebFragmentStub() .setActivity(this);

        Bundle b = new Bundle();
        b.putParcelable("data", articleItem);
        // The fragment reads this "url" argument in initArgs and loads it once its view is bound.
        b.putString("url", this.getIntent().getStringExtra("url"));
        fragment.setArguments(b);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction tranx = fm.beginTransaction();
        tranx.replace(R.id.webFragment, fragment);
        tranx.show(fragment);

        // Commits synchronously, so the fragment is attached before onCreate goes on to initShare.
        tranx.commitNowAllowingStateLoss();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.youzan_webactivity;
    }

    /**
     * 设置标题栏
     */
    protected void setNewsTitle() {
        if (needLoadTopSecondBgSkin()) {
            return;
        }

        // Order of precedence: server-configured title, then catalog name when isNavigateTitle
        // holds, then article title; for example, an empty config title with navigation titles off
        // and an article present gives the article title.
        if (!TextUtils.isEmpty(getServerConfigTitle())) {
            setTitle(getServerConfigTitle());
        } else if (isNavigateTitle() && catalogItem != null) {
            setTitle(catalogItem.getCatname());
        } else if (articleItem != null) {
            setTitle(articleItem.getTitle());
        }
    }

    @Override
    protected void backHandle() {
        // canGoBack has a side effect: when it returns true it has already moved the page back, so
        // super only runs when there is no page history.
        if (!canGoBack()) {
            super.backHandle();
        }
    }

    protected boolean canGoBack() {
        if (fragment != null && fragment.youZanBrowser != null && fragment.youZanBrowser.pageCanGoBack()) {
            fragment.youZanBrowser.pageGoBack();
            return true;
        }
        return false;
    }

    @Override
    protected AppFactoryGlobalConfig.ServerAppConfigInfo.NavigateBarStyle getNewsDetailNavigateBarStyle() {
        // A null article is treated like link news and gets the link-news bar; any other article
        // gets null.
        return  articleItem == null || articleItem.isLinkNews() ?
                AppFactoryGlobalConfig.getAppServerConfigInfo(this).getLinkNewsBar() : null;
    }

    public static class YouZanWebFragmentStub extends YouZanWebFragment {

        YouZanWebActivity activity;

        public YouZanWebFragmentStub setActivity(YouZanWebActivity activity) {
            this.activity = activity;
            return this;
        }

        @Override
        protected void initOther() {
            super.initOther();
            // This replaces the web client set by the parent's initOther, so that any URL
            // navigation reveals the activity's close button.
            youZanBrowser.setWebViewClient(new WebBrowser.WebClient(getActivity(), youZanBrowser){
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    activity.mTop_CloseContainer.setVisibility(View.VISIBLE);
                    return super.shouldOverrideUrlLoading(view, url);
                }
            });
            // The parent's webChrome is set as the wrapper's delegate, and the wrapper becomes the
            // browser's chrome client.
            ChromeClientWrapper clientWrapper = new ChromeClientWrapper(youZanBrowser);
            clientWrapper.setDelegate(webChrome);
            youZanBrowser.setWebChromeClient(clientWrapper);
        }

        @Override
        protected void setTitle(String newsTitle) {
            super.setTitle(newsTitle);
            // Page titles are passed on to the activity's title bar; the null check matters
            // because onDestroy clears the reference.
            if (activity != null) {
                activity.setTitle(newsTitle);
            }
        }

        public String getUrl(){
            return this.youZanBrowser.getUrl();
        }

        public String getTitle(){
            return this.youZanBrowser.getTitle();
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            activity = null;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Removes the fragment synchronously once finishing begins, whether or not state has been
        // saved.
        if (fragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tranx = fm.beginTransaction();
            tranx.remove(fragment);

            tranx.commitNowAllowingStateLoss();
        }
    }
}
