package com.sytavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The to-do inbox (its tab, its modules, the route of a row) and approving to-dos one by one. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest extends AppTest {

    @Test
    public void inboxListsTheModulesAndOpensApprovals() {
        HomeActivity home = openTab("待办");
        RecyclerView fixed = home.findViewById(R.id.fixed_module_rv);
        RecyclerView others = home.findViewById(R.id.un_fixed_module_rv);
        assertTrue(waitFor(() -> fixed.getChildCount() > 0 && others.getChildCount() > 0));
        View approvals = fixed.getChildAt(0);
        assertEquals("审批待办", text(approvals.findViewById(R.id.user_name_tv)));

        tapText(approvals, "审批待办");
        Intent next = nextStarted(home);
        assertEquals(TodoApprovalActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void approvingOneTakesItOffThePendingList() {
        ListView pending = pendingList(startLoggedIn(TodoApprovalActivity.class, new Intent()));
        assertTrue(waitFor(() -> rowWithText(pending, "王五的请假申请（年假2天）") != null));
        tapText(rowWithText(pending, "王五的请假申请（年假2天）"), "同意");

        assertTrue(waitFor(() -> rowWithText(pending, "王五的请假申请（年假2天）") == null));
        assertEquals("approved", status("dm-001"));
    }

    @Test
    public void anApprovalThatNeedsAFormIsRefusedWithTheAppsMessage() {
        ListView pending = pendingList(startLoggedIn(TodoApprovalActivity.class, new Intent()));
        assertTrue(waitFor(() -> rowWithText(pending, "赵敏的采购申请（办公用品）") != null));
        tapText(rowWithText(pending, "赵敏的采购申请（办公用品）"), "同意");

        assertTrue(waitFor(() -> dialogSaying("当前审批需要您填写流程中相关信息") != null));
        assertEquals("pending", status("dm-002"));
    }

    @Test
    public void noticesClockInAndGroupNoticesListTheirMessages() {
        HomeActivity home = openTab("待办");
        tapText(screen(home), "通知公告");
        TodoNotificationActivity notices = next(home, TodoNotificationActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(notices), "5月1日至5日放假，请做好安全检查。") != null));
        tapText(screen(notices), "消防演练通知"); // the notice with a rich-text detail
        com.sytavel.h5.RichTextWebViewActivity detail = next(notices, com.sytavel.h5.RichTextWebViewActivity.class);
        assertTrue(viewWithText(screen(detail), "消防演练通知") != null);
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("本周五下午三点进行消防演练，请准时参加。"));
        shows(TodoClockinActivity.class, "32eda3d99f2770d0c8e952875c42dd07", "上班打卡提醒");
        shows(TodoGroupActivity.class, "3564d5302478f3a61ddeddc52a8b6047", "园区安全检查整改");
    }

    /** Opens a notice screen on its module, as the inbox does, and waits for the rows with these titles. */
    private static void shows(Class<? extends android.app.Activity> screen, String module, String... titles) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("conversationId", module);
        View shown = Robolectric.buildActivity(screen, intent).setup().get().getWindow().getDecorView();
        for (String title : titles) {
            assertTrue(title, waitFor(() -> viewWithText(shown, title) != null));
        }
    }

    /** The showing dialog with a text that starts with these words; null if none. */
    static android.app.Dialog dialogSaying(String words) {
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            View content = d.isShowing() ? d.findViewById(R.id.dialog_content) : null;
            if (content != null && String.valueOf(text(content)).startsWith(words)) {
                return d;
            }
        }
        return null;
    }

    /** The list of the first page, 待办事宜. */
    static ListView pendingList(TodoApprovalActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof DealtTypeTodoFragment && "0".equals(f.getArguments().getString("appDealtType"))) {
                return f.getView().findViewById(R.id.list_lv);
            }
        }
        return null;
    }

    /** The status the backend holds for a to-do. */
    static String status(String id) {
        synchronized (BackendServer.get()) {
            for (JsonElement e : BackendServer.get().state().getAsJsonObject("chat").getAsJsonArray("dealtMessages")) {
                JsonObject m = e.getAsJsonObject();
                if (id.equals(m.get("id").getAsString())) {
                    return m.get("status").getAsString();
                }
            }
        }
        return null;
    }
}
