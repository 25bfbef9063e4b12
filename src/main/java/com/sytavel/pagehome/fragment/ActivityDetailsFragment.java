/*
 * Shows an activity's detail page in a WebView, with an enroll button below it. The fragment
 * arguments supply the activity id and whether to hide the button. The page loads with that id and
 * reloads on a refresh event. Page script can call toActivity through the object registered as
 * nativeMethod. An ActivityDetailsResp posted over EventBus sets the button's label and enabled
 * state.
 */
package com.sytavel.pagehome.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.sytavel.R;
import com.sytavel.pagehome.activities.dialog.ActivityEnrollDialog;
import com.sytavel.base.BaseFragment;
import com.sytavel.pagemine.enterprise.HodPeopleListActivity;
import com.sytavel.http.bean.response.ActivityDetailsResp;

public class ActivityDetailsFragment extends BaseFragment implements View.OnClickListener {


    private static final String TAG = "ADF";
    private WebView webView;
    private TextView tvEnroll;
    private String mActivityId;

    @Override
    protected int getContentView() {
        return R.layout.fragment_activity_details;
    }

    @Override
    protected void initView(View view) {
        webView = (WebView) view.findViewById(R.id.web_view);
        tvEnroll = (TextView) view.findViewById(R.id.tv_enroll);
        tvEnroll.setOnClickListener(this);
    }

    @Override
    protected void initData() {
        // getArguments must be non-null and carry activityId. A missing hideBottom reads as false,
        // so the button shows by default.
        mActivityId = getArguments().getString("activityId");
        boolean hideBottom = getArguments().getBoolean("hideBottom");
        if (hideBottom) {
            tvEnroll.setVisibility(View.GONE);
        } else {
            tvEnroll.setVisibility(View.VISIBLE);
        }

        WebSettings webSettings = webView.getSettings();
        // JavaScript must be enabled for the page to call the registered interface, and DOM
        // storage lets the page use local storage.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDomStorageEnabled(true);//开启DomStorag
        // Only methods marked @JavascriptInterface, here just toActivity, can be called from the
        // page, as nativeMethod.toActivity().
        webView.addJavascriptInterface(this, "nativeMethod");

        webView.setWebViewClient(new MyWebViewClient());
        loadH5();
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before super.onDestroy and must not be used after this.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onEventMainThread(String msg) {
        if ("event_refresh_hod_details".equals(msg)) {
            loadH5();
        }
    }

    private void loadH5() {
        String url =
                "http://www.company.example/wx/activity-detail.html?" + "id=" + mActivityId;
        webView.loadUrl(url);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Passing pause and resume to the WebView makes the page's processing follow the
        // fragment's visibility.
        webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    /**
     * Page script calls this on a WebView background thread, not the main thread. It opens the
     * enrolled-people screen for this activity.
     */
    @JavascriptInterface
    public void toActivity() {
        Intent intent = new Intent(getActivity(), HodPeopleListActivity.class);
        intent.putExtra("id", mActivityId);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enroll:
                ActivityEnrollDialog activityEnrollDialog = new ActivityEnrollDialog(getContext());
                activityEnrollDialog.setActivityId(mActivityId);
                activityEnrollDialog.show();
                break;
        }
    }

    @Override
    public void onEventMainThread(Object obj) {
        ActivityDetailsResp resp = null;
        // Objects of any other type are ignored.
        if (obj instanceof ActivityDetailsResp) {
            resp = (ActivityDetailsResp) obj;
        }
        if (resp == null) {
            return;
        }
        // 判断是否已经报名了 有就改为已报名
        if (TextUtils.equals("1", resp.getIsEnroll())) {
            tvEnroll.setEnabled(false);
            tvEnroll.setText("已报名");
        } else {
            if (ActivityDetailsResp.ENROLL_STATUS1.equals(resp.getEnrollStatus())) {
                tvEnroll.setEnabled(true);
                tvEnroll.setText("我要报名");
            } else {
                tvEnroll.setEnabled(false);
                tvEnroll.setText("我要报名");
            }
        }
    }

    /**
     * Answers favicon requests with an image response that has no data, so the WebView does not
     * fetch one. Returning null lets any other request load normally.
     */
    public class MyWebViewClient extends WebViewClient {
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Older string-based overload: it matches any URL containing the favicon path,
            // ignoring case.
            if (url.toLowerCase().contains("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null,
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Newer request-based overload: it skips main-frame loads, so a page's own URL is
            // never replaced.
            if (!request.isForMainFrame() && request.getUrl().getPath()
                    .endsWith("/favicon.ico")) {
                try {
                    return new WebResourceResponse("image/png", null,
                            null);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            Log.e(TAG, "onPageStarted: ");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.e(TAG, "onPageFinished: " + "view.title=" + view.getTitle() + ",url="
                    + url);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request,
                                    WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request,
                                        WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            Log.e(TAG, "onReceivedHttpError:errorResponse");
        }
    }
}
