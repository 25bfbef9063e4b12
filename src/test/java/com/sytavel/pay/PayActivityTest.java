package com.sytavel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.chinaums.pppay.unify.UnifyPayPlugin;
import com.google.gson.JsonArray;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.enterprise.BoardroomListActivityTest;
import com.sytavel.pagemine.schedule.BdroomScheduleActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Paying a booking's bill from my bookings' 去支付 (PayUtils.startPayActivity): the payment stand-ins answer "not paid". */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTest {

    /** Books a room that is paid for, taps 去支付 on its row in my bookings, and waits for the bill's amount. */
    private static PayActivity openPayPage() {
        BdroomScheduleActivity mine = BoardroomListActivityTest.bookAPaidRoomForTomorrow();
        assertTrue(waitFor(() -> BoardroomListActivityTest.unpaidRow(mine, "紫金厅") != null));
        tapText(BoardroomListActivityTest.unpaidRow(mine, "紫金厅"), "去支付");

        PayActivity pay = next(mine, PayActivity.class);
        assertTrue(waitFor(() -> "¥100.00".equals(text(pay.findViewById(R.id.tv_pay_num1)))));
        return pay;
    }

    @Test
    public void payingWithWeChatEndsOnTheFailPageAndTheBillStaysUnpaid() {
        PayActivity pay = openPayPage();
        tapText(screen(pay), "微信支付");

        assertTrue(waitFor(() -> pay.findViewById(R.id.ll_pay_fail_page).getVisibility() == View.VISIBLE));
        assertEquals("支付失败", text(pay.findViewById(R.id.tv_title)));
        synchronized (BackendServer.get()) {
            JsonArray orders = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("boardroomOrders");
            assertEquals("0", orders.get(orders.size() - 1).getAsJsonObject().get("orderStatus").getAsString());
        }
    }

    @Test
    public void aPaymentReportedDoneBeforeAnyPollShowsTheSuccessPage() {
        PayActivity pay = openPayPage();
        // the server has not answered the pay request yet (the stand-in is held), so the jump page stays
        synchronized (BackendServer.get()) {
            tapText(screen(pay), "微信支付");
            assertEquals("跳转中", text(pay.findViewById(R.id.tv_title)));
            // the payment plugin reports the payment done, before any poll of the bill's detail
            UnifyPayPlugin.getInstance(pay).getListener().onResult("0000", "");
            assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay_success_page).getVisibility());
            assertEquals("支付成功", text(pay.findViewById(R.id.tv_title)));
        }
    }

    @Test
    public void aPaymentReportedDoneWhileTheBillIsCheckedKeepsTheSuccessPage() {
        PayActivity pay = openPayPage();
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // the server's answers are held, so the bill's detail never comes
        synchronized (BackendServer.get()) {
            tapText(screen(pay), "微信支付");
            // the user goes to the payment app and comes back: the page checks the bill for five seconds
            phone.callActivityOnPause(pay);
            phone.callActivityOnResume(pay);
            assertEquals("支付确认", text(pay.findViewById(R.id.tv_title)));
            UnifyPayPlugin.getInstance(pay).getListener().onResult("0000", "");
            ShadowLooper.idleMainLooper(7, TimeUnit.SECONDS);
            assertEquals(View.VISIBLE, pay.findViewById(R.id.ll_pay_success_page).getVisibility());
            assertEquals("支付成功", text(pay.findViewById(R.id.tv_title)));
        }
    }
}
