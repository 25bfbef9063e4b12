package com.sytavel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.gson.JsonArray;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.enterprise.BoardroomListActivityTest;
import com.sytavel.pagemine.schedule.BdroomScheduleActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Paying a booking's bill from my bookings' 去支付 (PayUtils.startPayActivity): the payment stand-ins answer "not paid". */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTest {

    @Test
    public void payingWithWeChatEndsOnTheFailPageAndTheBillStaysUnpaid() {
        BdroomScheduleActivity mine = BoardroomListActivityTest.bookAPaidRoomForTomorrow();
        assertTrue(waitFor(() -> BoardroomListActivityTest.unpaidRow(mine, "紫金厅") != null));
        tapText(BoardroomListActivityTest.unpaidRow(mine, "紫金厅"), "去支付");

        PayActivity pay = next(mine, PayActivity.class);
        assertTrue(waitFor(() -> "¥100.00".equals(text(pay.findViewById(R.id.tv_pay_num1)))));
        tapText(screen(pay), "微信支付");

        assertTrue(waitFor(() -> pay.findViewById(R.id.ll_pay_fail_page).getVisibility() == View.VISIBLE));
        assertEquals("支付失败", text(pay.findViewById(R.id.tv_title)));
        synchronized (BackendServer.get()) {
            JsonArray orders = BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("boardroomOrders");
            assertEquals("0", orders.get(orders.size() - 1).getAsJsonObject().get("orderStatus").getAsString());
        }
    }
}
