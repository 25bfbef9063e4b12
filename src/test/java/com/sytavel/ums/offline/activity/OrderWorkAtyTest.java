/*
 * Drives the staff offline work-order screen end to end under Robolectric, from opening it through
 * the app's menu entry to checking what reached the backend. Each test first waits for the
 * download toast that the first open produces. It then walks the screens by tapping visible texts,
 * hints and icons, with each next screen obtained from the one before. Outcomes are checked in two
 * places: toasts and dialogs on the device side, and work units read from BackendServer's JSON
 * state through status. Polling with waitFor is used wherever the result comes from background
 * work.
 */
package com.sytavel.ums.offline.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Spinner;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.ums.UmsEntry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Staff work orders in offline mode (AllService EMS_WORKORDER_OFFLINE opens the screen with key_type 100). */
@RunWith(RobolectricTestRunner.class)
public class OrderWorkAtyTest extends AppTest {

    /**
     * Follows one plain order through the offline path: download, execute with a written result,
     * then upload, and checks its backend record before and after the upload.
     */
    @Test
    public void anOrderDownloadedIsExecutedOfflineAndUploaded() {
        OrderWorkAty orders = UmsEntry.open(OrderWorkAty.class, "办公", "离线工单");
        // the first open finds no offline orders and downloads the user's orders in hand
        assertTrue(waitFor(() -> "共计下载工单：3条".equals(latestToast())));

        // The order is picked by its title text in the downloaded list, and that tap is what opens
        // the progress screen.
        tapText(orders.getWindow().getDecorView(), "地下车库B区排水沟堵塞积水");
        MyOrderProgressAty progress = next(orders, MyOrderProgressAty.class);
        tapText(progress.getWindow().getDecorView(), "执行");
        EmergencyOrderExecuteAty execute = next(progress, EmergencyOrderExecuteAty.class);
        fieldWithHint(screen(execute), "请输入执行情况").setText("已疏通排水沟");
        tapText(execute.getWindow().getDecorView(), "提交");
        assertTrue(waitFor(execute::isFinishing));
        // The backend record already reads status 6 after the offline submit; the upload below
        // must then move it to 7 and carry the typed text.
        assertEquals(6, status("wu-1007").get("UNIT_STATUS").getAsInt());

        tapIcon(screen(orders), "上传离线工单");
        // The upload's effect on the backend appears only later, so the status is polled rather
        // than read once.
        assertTrue(waitFor(() -> status("wu-1007").get("UNIT_STATUS").getAsInt() == 7));
        assertEquals("已疏通排水沟", status("wu-1007").get("SUCCESS_TEXT").getAsString());
    }

    /**
     * With nothing executed offline, the upload icon gives only a refusal toast.
     */
    @Test
    public void uploadWithNothingWorkedOfflineIsRefused() {
        OrderWorkAty orders = UmsEntry.open(OrderWorkAty.class, "办公", "离线工单");
        // Only the toast's prefix is matched, as this test does not depend on the download count.
        assertTrue(waitFor(() -> String.valueOf(latestToast()).startsWith("共计下载工单")));
        waitForQuiet(); // each list of the screen downloads, and shows its count
        // The tap comes after the downloads have settled, so the toast read next is the refusal
        // and not a late count toast.
        tapIcon(screen(orders), "上传离线工单");
        assertEquals("暂无离线工单上传", latestToast());
    }

    /**
     * Follows a planned order with two steps, a choice and a reading, through save, a refused
     * submit, a completed submit and upload.
     */
    @Test
    public void aPlannedOrderIsExecutedStepByStepOfflineAndUploaded() {
        OrderWorkAty orders = UmsEntry.open(OrderWorkAty.class, "办公", "离线工单");
        assertTrue(waitFor(() -> "共计下载工单：3条".equals(latestToast())));
        // The planned orders sit under their own tab, which must be selected before the order
        // title can be tapped.
        tapText(screen(orders), "计划工单");
        tapText(screen(orders), "配电房季度保养计划工单");
        MyOrderProgressAty progress = next(orders, MyOrderProgressAty.class);
        // the order head shows its equipment's model (型号)
        assertTrue(waitFor(() -> "标准型".equals(text(progress.findViewById(com.sytavel.R.id.tv_sbxh)))));
        tapText(screen(progress), "执行");
        OrderExecuteAty execute = next(progress, OrderExecuteAty.class);
        // The execute screen's view is taken once; the waits below look in this same tree after
        // each redraw.
        View page = screen(execute);
        tapText(page, "步骤");
        // the choice step has no answer yet and shows its first option; the reading is left empty
        assertTrue(waitFor(() -> viewWithText(page, "(1) 柜体温度是否正常") != null && viewWithText(page, "正常") != null));
        // the step's drop-down, which shows 正常, is opened and 过热 picked; 保存 and the refused 提交 redraw the steps
        tapText(first(page, v -> v instanceof Spinner && v.isShown()), "正常");
        // The spinner's options open in a popup window outside the activity, so the pick is made
        // in Robolectric's latest popup.
        tapText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "过热");
        assertTrue(waitFor(() -> viewWithText(page, "过热") != null));
        fieldWithHint(page, "请输入执行情况").setText("配电房保养完成");
        tapText(page, "保存");
        assertTrue(waitFor(() -> "保存成功".equals(latestToast())));
        assertTrue(viewWithText(page, "过热") != null); // the redrawn step still shows the picked answer
        tapText(page, "提交");
        // The submit is refused while the reading step is still empty, and the activity stays open
        // for it to be filled.
        assertTrue(dialogWithText("请执行完工单步骤") != null);

        fieldWithHint(page, "请填写此步骤").setText("A相电流 120A");
        tapText(page, "提交");
        // Filling the reading is what lets this second submit finish the activity.
        assertTrue(waitFor(execute::isFinishing));

        tapIcon(screen(orders), "上传离线工单");
        assertTrue(waitFor(() -> status("wu-1004").get("UNIT_STATUS").getAsInt() == 7));
        JsonObject done = status("wu-1004");
        assertEquals("配电房保养完成", done.get("SUCCESS_TEXT").getAsString());
        // stepValues follow step order: index 0 holds the picked choice and index 1 the typed
        // reading.
        assertEquals("过热", done.getAsJsonArray("stepValues").get(0).getAsJsonObject().get("value").getAsString());
        assertEquals("A相电流 120A", done.getAsJsonArray("stepValues").get(1).getAsJsonObject().get("value").getAsString());
    }

    /**
     * Finds a work unit by ID in the backend's ums.workUnits while holding the server's lock, and
     * returns a deep copy, so that later changes the server makes cannot alter what the caller
     * reads.
     */
    private static JsonObject status(String id) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("ums").getAsJsonArray("workUnits")) {
                if (id.equals(e.getAsJsonObject().get("ID").getAsString())) {
                    return e.getAsJsonObject().deepCopy();
                }
            }
        }
        // An unknown ID fails the test outright instead of returning null.
        throw new AssertionError("no order " + id);
    }
}
