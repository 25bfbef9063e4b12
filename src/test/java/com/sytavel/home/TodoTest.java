package com.sytavel.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The to-do inbox (its tab, its modules and their counts, the route of a row) and approving to-dos one by one. */
@RunWith(RobolectricTestRunner.class)
public class TodoTest extends AppTest {

    @Test
    public void inboxCountsThePendingApprovalsOnItsRowAndTheTabBadge() {
        HomeActivity home = openTab("待办");
        RecyclerView fixed = home.findViewById(R.id.fixed_module_rv);
        assertTrue(waitFor(() -> rowWithText(fixed, "审批待办") != null
                && "3".equals(text(rowWithText(fixed, "审批待办").findViewById(R.id.dot_num)))));
        assertTrue(rowWithText(fixed, "审批待办").findViewById(R.id.dot_num).isShown());
        RecyclerView others = home.findViewById(R.id.un_fixed_module_rv);
        for (String module : new String[]{"通知公告", "考勤打卡", "集团督办"}) { // one unread notice each
            assertTrue(module, waitFor(() -> rowWithText(others, module) != null));
            assertEquals(module, "1", text(rowWithText(others, module).findViewById(R.id.dot_num)));
        }
        // the tab counts all that is unread: the three approvals and one new notice in each of 通知公告, 考勤打卡 and 集团督办
        assertEquals("6", badge(home, "待办"));
        assertTrue(viewWithText(screen(home), "孙丽的用车申请") != null); // the latest one, under the module's name

        tapText(rowWithText(fixed, "审批待办"), "审批待办");
        next(home, TodoApprovalActivity.class);
    }

    /** The number on a bottom tab's red dot; null while the dot is hidden. */
    static String badge(HomeActivity home, String tab) {
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            View v = tabs.getTabAt(i).getCustomView();
            if (v != null && tab.equals(text(v.findViewById(R.id.tab_content_text)))) {
                View dot = v.findViewById(R.id.redDotView);
                return dot.isShown() ? text(dot) : null;
            }
        }
        return null;
    }

    /** 待办 tab, the 审批待办 row: the approvals screen. */
    static TodoApprovalActivity openApprovals() {
        HomeActivity home = openTab("待办");
        return com.sytavel.chat.GroupChatTest.tapThrough(home, "审批待办", TodoApprovalActivity.class);
    }

    @Test
    public void approvingOneTakesItOffThePendingList() {
        ListView pending = pendingList(openApprovals());
        assertTrue(waitFor(() -> rowWithText(pending, "王五的请假申请（年假2天）") != null));
        tapText(rowWithText(pending, "王五的请假申请（年假2天）"), "同意");

        assertTrue(waitFor(() -> rowWithText(pending, "王五的请假申请（年假2天）") == null));
        assertEquals("approved", status("dm-001"));
    }

    /**
     * 待办 → 审批待办 → 同意 on the purchase, which needs a form: the app says so, and 继续审批 opens the
     * approval's detail page, whose address the server holds.
     */
    public static com.sytavel.h5.CommH5WithTitleAty continueTheFormApproval() {
        TodoApprovalActivity screen = openApprovals();
        ListView pending = pendingList(screen);
        assertTrue(waitFor(() -> rowWithText(pending, "赵敏的采购申请（办公用品）") != null));
        tapText(rowWithText(pending, "赵敏的采购申请（办公用品）"), "同意");
        assertTrue(waitFor(() -> dialogSaying("当前审批需要您填写流程中相关信息") != null));
        long read = System.currentTimeMillis() + 600; // a person reads the message (the app drops a second tap within 500 ms)
        waitFor(() -> System.currentTimeMillis() > read);
        tapText(dialogSaying("当前审批需要您填写流程中相关信息").getWindow().getDecorView(), "继续审批");
        return next(screen, com.sytavel.h5.CommH5WithTitleAty.class);
    }

    @Test
    public void anApprovalThatNeedsAFormGoesOnToItsDetailPage() {
        com.sytavel.h5.CommH5WithTitleAty detail = continueTheFormApproval();
        assertEquals("pending", status("dm-002"));
        assertTrue(detail.getIntent().getStringExtra("key_url").endsWith("apph5/index.html#/approval/detail?id=dm-002"));
        assertTrue(viewWithText(screen(detail), "审批详情") != null);
    }

    /** Each module lists its notices; back on the inbox, pulled to refresh, the notices read are counted no more. */
    @Test
    public void noticesClockInAndGroupNoticesListTheirMessages() {
        HomeActivity home = openTab("待办");
        RecyclerView others = home.findViewById(R.id.un_fixed_module_rv);
        assertTrue(waitFor(() -> "6".equals(badge(home, "待办"))));
        TodoNotificationActivity notices = com.sytavel.chat.GroupChatTest.tapThrough(home, "通知公告", TodoNotificationActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(notices), "5月1日至5日放假，请做好安全检查。") != null));
        tapText(screen(notices), "消防演练通知"); // the notice with a rich-text detail
        com.sytavel.h5.RichTextWebViewActivity detail = next(notices, com.sytavel.h5.RichTextWebViewActivity.class);
        assertTrue(viewWithText(screen(detail), "消防演练通知") != null);
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) detail.findViewById(R.id.webview))
                .getLastLoadDataWithBaseURL().data.contains("本周五下午三点进行消防演练，请准时参加。"));
        back(detail);
        back(notices);
        TodoClockinActivity clockIn = com.sytavel.chat.GroupChatTest.tapThrough(home, "考勤打卡", TodoClockinActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(clockIn), "上班打卡提醒") != null));
        back(clockIn);
        TodoGroupActivity supervise = com.sytavel.chat.GroupChatTest.tapThrough(home, "集团督办", TodoGroupActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(supervise), "园区安全检查整改") != null));
        back(supervise);

        pullDown(screen(home));
        for (String module : new String[]{"通知公告", "考勤打卡", "集团督办"}) {
            assertTrue(module, waitFor(() -> rowWithText(others, module) != null
                    && !rowWithText(others, module).findViewById(R.id.dot_num).isShown()));
        }
        assertEquals("3", badge(home, "待办")); // the three approvals are left
    }

    /** On a wide screen 通知公告 opens in the side pane; when the server cannot be reached, the pane says so. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w960dp-h600dp-land")
    public void noticesOpenedWhileTheServerIsDownSaySo() {
        HomeActivity home = openTab("待办");
        RecyclerView others = home.findViewById(R.id.un_fixed_module_rv);
        assertTrue(waitFor(() -> rowWithText(others, "通知公告") != null));
        waitForQuiet();
        BackendServer.stop();
        try {
            tapText(rowWithText(others, "通知公告"), "通知公告");
            assertTrue(waitFor(() -> viewWithText(home.findViewById(R.id.home_fold_container), "通知") != null));
            assertTrue(waitFor(() -> "请求失败".equals(latestToast())));
        } finally {
            BackendServer.start();
        }
    }

    private static void back(android.app.Activity screen) {
        tapIcon(screen(screen), "返回");
        assertTrue(screen.isFinishing());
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
