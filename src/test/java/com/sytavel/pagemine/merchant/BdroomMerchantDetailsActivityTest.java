/*
 * Walks from the Mine tab through the merchant centre and its meeting-room order list to one
 * order's details, then approves that order's refund. Success is checked by the toast and by the
 * backend's boardroomOrders entry with id od-2 holding refundStatus "2", which is read while
 * holding the server's lock.
 */
package com.sytavel.pagemine.merchant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.activity.MerChantCenterActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The merchant's meeting-room orders from the Mine tab's 商户中心: a refund asked for is approved. */
@RunWith(RobolectricTestRunner.class)
public class BdroomMerchantDetailsActivityTest extends AppTest {

    @Test
    public void theMerchantApprovesARefund() {
        HomeActivity home = openTab("我的");
        // The merchant centre entry may be off screen, so the page is scrolled to it before it is
        // tapped.
        assertTrue(waitFor(() -> scrollTo(home.getWindow().getDecorView(), "商户中心") != null));
        tapText(home.getWindow().getDecorView(), "商户中心");
        MerChantCenterActivity center = next(home, MerChantCenterActivity.class);
        tapText(center.getWindow().getDecorView(), "会议室订单管理");
        BdroomMerchantActivity orders = next(center, BdroomMerchantActivity.class);
        tapText(orders.getWindow().getDecorView(), "云帆会客室");
        BdroomMerchantDetailsActivity details = next(orders, BdroomMerchantDetailsActivity.class);
        tapText(details.getWindow().getDecorView(), "同意退款");

        // The toast arrives only after the approval request returns, so waitFor polls for it.
        assertTrue(waitFor(() -> "退款申请已审批".equals(latestToast())));
        synchronized (BackendServer.get()) {
            // Only the order with id od-2 is checked; the other boardroom orders are passed over.
            for (JsonElement o : BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("boardroomOrders")) {
                if ("od-2".equals(o.getAsJsonObject().get("id").getAsString())) {
                    assertEquals("2", o.getAsJsonObject().get("refundStatus").getAsString());
                }
            }
        }
    }
}
