package com.sytavel.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Paying a booking's bill (PayUtils.startPayActivity): the payment stand-ins answer "not paid". */
@RunWith(RobolectricTestRunner.class)
public class PayActivityTest extends AppTest {

    @org.junit.Before
    public void allowStorage() {
    }

    @Test
    public void payingWithWeChatEndsOnTheFailPageAndTheBillStaysUnpaid() {
        JsonObject bill = BackendServer.get().state().getAsJsonObject("mine")
                .getAsJsonArray("boardroomOrders").get(0).getAsJsonObject();
        bill.addProperty("orderStatus", "0");
        bill.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));

        PayActivity pay = startLoggedIn(PayActivity.class, new Intent().putExtra("id", bill.get("billId").getAsString()));
        assertTrue(waitFor(() -> "¥200.00".equals(text(pay.findViewById(R.id.tv_pay_num1)))));
        tapText(pay.getWindow().getDecorView(), "微信支付");

        assertTrue(waitFor(() -> pay.findViewById(R.id.ll_pay_fail_page).getVisibility() == View.VISIBLE));
        assertEquals("支付失败", text(pay.findViewById(R.id.tv_title)));
        assertEquals("0", bill.get("orderStatus").getAsString());
    }
}
