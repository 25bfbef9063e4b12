package com.sytavel.ums.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.UmsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Staff work orders in offline mode (AllService EMS_WORKORDER_OFFLINE opens the screen with key_type 100). */
@RunWith(RobolectricTestRunner.class)
public class OrderWorkAtyTest extends AppTest {

    @Test
    public void anOrderDownloadedIsExecutedOfflineAndUploaded() {
        OrderWorkAty orders = UmsEntry.open(OrderWorkAty.class, "办公", "离线工单");
        // the first open finds no offline orders and downloads the user's orders in hand
        assertTrue(waitFor(() -> "共计下载工单：3条".equals(latestToast())));

        tapText(orders.getWindow().getDecorView(), "地下车库B区排水沟堵塞积水");
        MyOrderProgressAty progress = next(orders, MyOrderProgressAty.class);
        tapText(progress.getWindow().getDecorView(), "执行");
        EmergencyOrderExecuteAty execute = next(progress, EmergencyOrderExecuteAty.class);
        ((EditText) execute.findViewById(R.id.id_order_edit)).setText("已疏通排水沟");
        tapText(execute.getWindow().getDecorView(), "提交");
        assertTrue(waitFor(execute::isFinishing));
        assertEquals(6, status("wu-1007").get("UNIT_STATUS").getAsInt());

        orders.findViewById(R.id.id_order_up_img).performClick();
        assertTrue(waitFor(() -> status("wu-1007").get("UNIT_STATUS").getAsInt() == 7));
        assertEquals("已疏通排水沟", status("wu-1007").get("SUCCESS_TEXT").getAsString());
    }

    @Test
    public void uploadWithNothingWorkedOfflineIsRefused() {
        OrderWorkAty orders = UmsEntry.open(OrderWorkAty.class, "办公", "离线工单");
        assertTrue(waitFor(() -> String.valueOf(latestToast()).startsWith("共计下载工单")));
        orders.findViewById(R.id.id_order_up_img).performClick();
        assertEquals("暂无离线工单上传", latestToast());
    }

    private static JsonObject status(String id) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("ums").getAsJsonArray("workUnits")) {
                if (id.equals(e.getAsJsonObject().get("ID").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        throw new AssertionError("no order " + id);
    }
}
