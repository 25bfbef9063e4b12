/*
 * Shows a bar chart of staff movement in a WebView, plus five values for one period: date, entry,
 * mobilizeIn, dimission and mobilize. The chart page is loaded from assets with zoom off, and its
 * onPageFinished starts the request, so data goes only to a loaded page. On success the list is
 * filled, the first period is shown, and the list is passed as JSON to the page's refreshData
 * function. The page reports a selected bar through the nativeMethod bridge. That call is posted
 * to the main thread and shows the matching period from the same list.
 */
package com.sytavel.home.widget;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sytavel.R;
import com.sytavel.home.bean.InflowAndOutflowInfo;
import com.sytavel.http.MyCallback;
import com.sytavel.http.Result;
import com.sytavel.http.RetrofitFactory;
import com.sytavel.http.service.RequestService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InflowAndOutflowYearView extends LinearLayout {
    private static final String TAG = "chartview";
    private Context mContext;
    private WebView bar_chart_wv;
    private TextView b_bizdate_tv, b_entry_tv, b_dimission_tv, b_mobilizeIn_tv, b_mobilize_tv;
    /**
     * Shared by the response handler and the bridge; page indexes are positions in this list.
     */
    private List<InflowAndOutflowInfo> curYearUserInflowAndOutflowList = new ArrayList<>();

    public InflowAndOutflowYearView(Context context) {
        super(context);
        init(context);
    }

    public InflowAndOutflowYearView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        inflate(mContext, R.layout.inflow_and_outflow_year_layout, this);
        bar_chart_wv = findViewById(R.id.bar_chart_wv);
        b_bizdate_tv = findViewById(R.id.b_bizdate_tv);
        b_entry_tv = findViewById(R.id.b_entry_tv);
        b_mobilizeIn_tv = findViewById(R.id.b_mobilizeIn_tv);
        b_dimission_tv = findViewById(R.id.b_dimission_tv);
        b_mobilize_tv = findViewById(R.id.b_mobilize_tv);
        initWebView();
    }

    private void loadData() {
        getCurYearUserInflowAndOutflow();
    }


    /**
     * 获取人员流入与流出数据
     */
    private void getCurYearUserInflowAndOutflow() {
        // Cleared at the start of each request, so a repeated page load replaces the periods
        // instead of appending; until the response arrives, bar selections are ignored.
        curYearUserInflowAndOutflowList.clear();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .curYearUserInflowAndOutflow()
                .enqueue(new MyCallback<Result<List<InflowAndOutflowInfo>>>(mContext) {
                    // Unlike the other requests here, this one passes no token argument.
                    @Override
                    protected void onSuccess(Result<List<InflowAndOutflowInfo>> resp) {
                        if (resp != null && resp.getData() != null) {
                            curYearUserInflowAndOutflowList.addAll(resp.getData());
                            // Shows the first period at once; an empty response leaves the views
                            // unchanged because index 0 fails the bounds check.
                            refreshBView(0);
                            // 转义后作为 JS 单引号字符串传入
                            String jsonStr = JSON.toJSONString(curYearUserInflowAndOutflowList)
                                    .replace("\\", "\\\\").replace("'", "\\'");
                            // The escaping above doubles backslashes before escaping single
                            // quotes, so the backslash added for a quote is not doubled again; a
                            // value it's reaches the script as it\'s inside the quoted argument.
                            bar_chart_wv.loadUrl("javascript:refreshData('" + jsonStr + "')");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    private void initWebView() {
        WebSettings webSettings = bar_chart_wv.getSettings();
        //设置为自适应大小
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        //设置自动适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Layout algorithm is chosen by API level: NARROW_COLUMNS from KitKat on, NORMAL below
            // it.
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        } else {
            webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // setMixedContentMode exists only from Lollipop, hence the guard; NEVER_ALLOW stops a
            // secure page from loading insecure subresources.
            bar_chart_wv.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webSettings.setJavaScriptEnabled(true);
        // DOM storage and the database API are turned on so the chart page's script can use them.
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        // Scripts running from file URLs may not reach other origins or read other local files.
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
        //通过反射调用 setAllowUniversalAccessFromFileURLs
        try {
            // The same flag is set again through reflection; any lookup or invocation failure is
            // printed and setup continues.
            Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            m.invoke(webSettings, false);
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException |
                InvocationTargetException e) {
            e.printStackTrace();
        }
        // Registered before the asset page loads, so the page script can call
        // nativeMethod.sendBottomDataIndex.
        bar_chart_wv.addJavascriptInterface(new JsonObject(), "nativeMethod");
        bar_chart_wv.loadUrl("file:///android_asset/echart.html");
        bar_chart_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page load starts a fresh request.
                loadData();
            }
        });
    }


    /**
     * 刷新人员流动数据
     */
    private void refreshBView(int dataIndex) {
        // With twelve periods, indexes 12 and -1 are ignored, so a stale or bad index from the
        // page cannot throw.
        if (dataIndex < 0 || dataIndex >= curYearUserInflowAndOutflowList.size()) {
            return;
        }
        b_bizdate_tv.setText(curYearUserInflowAndOutflowList.get(dataIndex).getBizDate());
        b_entry_tv.setText(curYearUserInflowAndOutflowList.get(dataIndex).getEntry());
        b_mobilizeIn_tv.setText(curYearUserInflowAndOutflowList.get(dataIndex).getMobilizeIn());
        b_dimission_tv.setText(curYearUserInflowAndOutflowList.get(dataIndex).getDimission());
        b_mobilize_tv.setText(curYearUserInflowAndOutflowList.get(dataIndex).getMobilize());
    }

    private class JsonObject {
        @JavascriptInterface
        public void sendBottomDataIndex(int dataIndex) {
            Log.i(TAG, "sendBottomDataIndex: " + dataIndex);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refreshBView(dataIndex);
                }
            });
        }
    }

}
