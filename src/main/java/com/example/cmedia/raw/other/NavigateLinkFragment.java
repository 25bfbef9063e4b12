package com.example.cmedia.raw.other;

import android.text.TextUtils;

/**
 * A navigation tab that is a web page (navigation types 9 and 18). Its address is the "url"
 * argument or, as AppModuleUtils gives a tab only its catalog ("id"), the address of the catalog's
 * first content item. As a tab it stays open when the user declines to sign in (see
 * WebViewFragment.showLoginDialog).
 */
public class NavigateLinkFragment extends WebViewFragment implements DataInvokeCallBack<ArticleListData> {

    private NewsListDataInvoker linkInvoker;

    @Override
    public void initView() {
        super.initView();
        String catalogId = getFragmentArguments() != null ? getFragmentArguments().getString("id") : null;
        if (TextUtils.isEmpty(locationUrl) && !TextUtils.isEmpty(catalogId)) {
            linkInvoker = new NewsListDataInvoker(this);
            linkInvoker.getArticleListById(catalogId, 1, 1);
        }
    }

    @Override
    public void success(ArticleListData data) {
        if (data == null || !data.state || data.articleList == null || data.articleList.isEmpty()
                || TextUtils.isEmpty(data.articleList.get(0).getUrl()) || mWebBrowser == null) {
            fault(null);
            return;
        }
        articleItem = data.articleList.get(0);
        locationUrl = articleItem.getUrl();
        getFragmentArguments().putString("url", locationUrl);
        // As initView does for an address it has from the start.
        if (needToken == 1 || needToken == 2) {
            getLoginInfo();
        } else {
            afterMgSignUrlOrgin = WebUrlContractParam.getContract(locationUrl, getActivity());
            mWebBrowser.loadUrl(afterMgSignUrlOrgin);
        }
    }

    @Override
    public void fault(Object reason) {
        setLoadImageGone();
    }

    @Override
    public void onDestroy() {
        if (linkInvoker != null) {
            linkInvoker.destory();
        }
        super.onDestroy();
    }
}
