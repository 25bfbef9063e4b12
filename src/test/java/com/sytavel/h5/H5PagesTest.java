package com.sytavel.h5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.util.Base64;
import android.webkit.WebView;

import com.sytavel.R;
import com.sytavel.h5.approval.ApprovalDetailH5Aty;
import com.sytavel.h5.approval.ApprovalListH5Aty;
import com.sytavel.http.HttpUrl;
import com.sytavel.pay.PayActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

/** H5 pages and their JS bridge (the "nativeMethod" object the page calls). */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest extends AppTest {

    private static Object bridge(WebView webView) {
        return shadowOf(webView).getJavascriptInterface("nativeMethod");
    }

    private static Object call(Object bridge, String method, String... args) throws Exception {
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    @Test
    public void theApprovalListGetsTheSessionAndOpensADetail() throws Exception {
        ApprovalListH5Aty page = startLoggedIn(ApprovalListH5Aty.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "apph5/index.html#/approval").putExtra("key_title", "审批"));
        String info = (String) call(bridge(page.webView), "getListInfo");
        assertTrue(info.contains(SPUtils.get("token")));
        assertTrue(info.contains("park-nj-01"));

        call(bridge(page.webView), "toApprovalDetail", "{\"params\":{\"url\":\"apph5/index.html#/approval/7\",\"title\":\"请假\"}}");
        Intent next = nextStarted(page);
        assertEquals(ApprovalDetailH5Aty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aJdPayLinkOpensThePaymentOfItsBill() {
        JDpayH5Activity page = startLoggedIn(JDpayH5Activity.class, new Intent()
                .putExtra("key_url", HttpUrl.BASE_URL + "jd/index.html").putExtra("key_title", "京东采购"));
        WebView webView = page.findViewById(R.id.id_webview);
        String bill = Base64.encodeToString("{\"billId\":\"bill-1\"}".getBytes(), Base64.NO_WRAP);
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://jd.example/#/payMent/pay/" + bill);
        Intent next = nextStarted(page);
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("bill-1", next.getStringExtra("id"));
    }
}
