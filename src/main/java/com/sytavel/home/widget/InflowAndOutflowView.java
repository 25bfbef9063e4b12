/*
 * Shows a line chart in a WebView and, beneath it, the date, inflow and outflow of one data point.
 * The chart page is loaded from assets first, and its onPageFinished starts the request, so data
 * is not pushed before the page has loaded. On success the list is filled, the first point is
 * shown, and the whole list goes to the page's getData function as JSON. The page reports a chosen
 * point back through the nativeMethod bridge, which switches to the main thread and shows that
 * point from the same list.
 */
package com.sytavel.home.widget;

import android.content.Context;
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
import com.sytavel.utils.SPUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class InflowAndOutflowView extends LinearLayout {
    private static final String TAG = "chartview";
    private Context mContext;
    private WebView line_chart_wv;
    private TextView t_bizdate_tv, t_inflow_tv, t_outflow_tv;
    /**
     * Shared by the response handler and the bridge; indexes sent by the page are positions in
     * this list.
     */
    private List<InflowAndOutflowInfo> inflowAndOutflowInfoList = new ArrayList<>();

    public InflowAndOutflowView(Context context) {
        super(context);
        init(context);
    }

    public InflowAndOutflowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext =context;
        View.inflate(context, R.layout.inflow_and_outflow_layout, this);
        line_chart_wv =findViewById(R.id.line_chart_wv);
        t_bizdate_tv = findViewById(R.id.t_bizdate_tv);
        t_inflow_tv = findViewById(R.id.t_inflow_tv);
        t_outflow_tv = findViewById(R.id.t_outflow_tv);
        initWebView();
    }

    private void  loadData(){
        getInflowAndOutflow();
    }

    /**
     * 获取流入与流出趋势数据
     */
    private void getInflowAndOutflow() {
        // Cleared when each request starts, so a repeated page load replaces the points instead of
        // appending; until the response arrives, bridge calls find the list empty and are ignored.
        inflowAndOutflowInfoList.clear();
        RetrofitFactory.getInstance(mContext)
                .create(RequestService.class)
                .inflowAndOutflow(SPUtils.get("token"))
                .enqueue(new MyCallback<Result<List<InflowAndOutflowInfo>>>(mContext) {
                    @Override
                    protected void onSuccess(Result<List<InflowAndOutflowInfo>> resp) {
                        if(resp!=null && resp.getData()!=null){
                            inflowAndOutflowInfoList.addAll(resp.getData());
                            // Shows the first point right away, before the user picks one in the
                            // chart.
                            refreshTView(0);
                            // 转义后作为 JS 单引号字符串传入
                            String jsonStr = JSON.toJSONString(inflowAndOutflowInfoList)
                                    .replace("\\", "\\\\").replace("'", "\\'");
                            // The escaping above doubles backslashes before escaping quotes; in
                            // the reverse order the backslash added for a quote would itself be
                            // doubled and end the string early. A value it's becomes it\'s, which
                            // stays inside the single-quoted argument.
                            line_chart_wv.loadUrl("javascript:getData('"+jsonStr+"')");
                        }
                    }

                    @Override
                    protected void onFail(String msg, int errorCode) {

                    }
                });
    }

    private void initWebView() {
        WebSettings webSettings = line_chart_wv.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);
        try {
            // The flag is set through reflection; if the method is missing or the call fails, the
            // stack trace is printed and setup continues.
            Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
            m.invoke(webSettings, false);
        } catch (IllegalArgumentException | NoSuchMethodException | IllegalAccessException |
                InvocationTargetException e) {
            e.printStackTrace();
        }
        // Registered before the asset page loads, so the page script can call
        // nativeMethod.sendTopDataIndex.
        line_chart_wv.addJavascriptInterface(new JsonObject(), "nativeMethod");
        line_chart_wv.loadUrl("file:///android_asset/linechart.html");

        line_chart_wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page load starts a fresh request.
                loadData();
            }
        });
    }
    private class JsonObject {
        @JavascriptInterface
        public void sendTopDataIndex(int dataIndex) {
            Log.i(TAG, "sendTopDataIndex: " + dataIndex);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    refreshTView(dataIndex);
                }
            });
        }
    }

    /**
     * 刷新流入与流出趋势数据
     */
    private void refreshTView(int dataIndex) {
        // Indexes from the page are checked against the current list: with five points, 5 and -1
        // are ignored, and an empty list ignores every index, including the 0 passed by onSuccess.
        if (dataIndex < 0 || dataIndex >= inflowAndOutflowInfoList.size()) {
            return;
        }
        t_bizdate_tv.setText(inflowAndOutflowInfoList.get(dataIndex).getBizDate());
        t_inflow_tv.setText(inflowAndOutflowInfoList.get(dataIndex).getInflow());
        t_outflow_tv.setText(inflowAndOutflowInfoList.get(dataIndex).getOutflow());
    }

}
