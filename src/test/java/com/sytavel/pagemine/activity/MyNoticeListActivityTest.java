/*
 * Tests the notices screen, which opens only when the H5 tab's page calls the JavaScript bridge.
 * The test reaches the bridge object registered on the visible WebView and calls goNativeMsg
 * itself with a JSON list of message kinds. It then checks that a kind with a zero count is still
 * listed, opens one notice and verifies that the backend marks it read.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.http.JSHook;
import com.sytavel.pagemine.msg.MyMsgDetailsActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Notices (服务提醒): only an H5 page opens them, through the JS bridge's goNativeMsg with the kinds of
 * messages it lists; here the page of the H5 tab 园区圈 does.
 */
@RunWith(RobolectricTestRunner.class)
public class MyNoticeListActivityTest extends AppTest {

    @Test
    public void theH5TabOpensTheNoticesAndANoticeIsRead() {
        HomeActivity home = openTab("园区圈");
        // A one-element array lets the lambda store the WebView it found, because a local captured
        // by a lambda must be effectively final.
        WebView[] page = new WebView[1];
        assertTrue(waitFor(() -> (page[0] = webView(screen(home))) != null));
        // Robolectric's shadow returns the object added under the name "nativeMethod", the same
        // one the page's JavaScript would call.
        JSHook bridge = (JSHook) shadowOf(page[0]).getJavascriptInterface("nativeMethod");
        bridge.goNativeMsg("[{\"serviceName\":\"园区通知\",\"appServiceUrl\":\"PARK_MSG\",\"msgNum\":1},"
                + "{\"serviceName\":\"订单消息\",\"appServiceUrl\":\"ORDER_MSG\",\"msgNum\":0}]");
        MyNoticeListActivity notices = next(home, MyNoticeListActivity.class);
        // The second kind has msgNum 0 and is still shown.
        assertNotNull(viewWithText(screen(notices), "订单消息"));
        tapText(screen(notices), "园区停水通知");

        MyMsgDetailsActivity detail = next(notices, MyMsgDetailsActivity.class);
        assertTrue(waitFor(() -> "园区停水通知".equals(text(detail.findViewById(R.id.tv_msg_title)))));
        synchronized (BackendServer.get()) {
            for (JsonElement m : BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("messages")) {
                if ("msg-1".equals(m.getAsJsonObject().get("id").getAsString())) {
                    assertEquals("1", m.getAsJsonObject().get("readStatus").getAsString());
                }
            }
        }
    }

    private static WebView webView(View root) {
        // The isShown check skips WebViews that belong to hidden tabs.
        return (WebView) first(root, v -> v instanceof WebView && v.isShown());
    }
}
