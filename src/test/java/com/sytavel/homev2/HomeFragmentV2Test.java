/*
 * Tests the card dashboard of the 首页 tab in Robolectric: before each test the dashboard is opened
 * and its card-permission notice is dismissed, then each test taps through one card. Results are
 * checked on the Intent started next, the latest toast, the text now on the page, or the JSON
 * state of the in-process BackendServer. That state is read, and in one test changed, while
 * holding the server object's lock. The helpers tapText, waitFor, scrollTo and nextStarted come
 * from AppTest; waitFor retries a condition and reports whether it became true.
 */
package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.amap.api.location.AMapLocationClient;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.pagemine.activity.SearchAllActivity;
import com.sytavel.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


/** The card dashboard, the first tab of HomeActivity for the user with a park, and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentV2Test extends AppTest {

    /**
     * Set by openDashboard before every test and shared by its body; page is the decor view of
     * this activity.
     */
    private HomeActivity home;
    private View page;

    /**
     * Each wait makes the next tap land on a settled screen: first the identity card, then the
     * dialog, then the red dot going, then quiet.
     */
    @Before
    public void openDashboard() {
        home = openTab("首页");
        page = home.getWindow().getDecorView();
        assertTrue("no identity card", waitFor(() -> viewWithText(page, "切换身份") != null));
        // the notice of the company's card permissions comes first, as it does after every change
        tapText(dialogWithText("我知道了"), "我知道了");
        // marking it read reloads the dashboard (identity, cards, then the notice's red dot on the settings
        // icon goes): a person goes on once it has, as an identity answered late would undo a switch made meanwhile
        assertTrue(waitFor(() -> !home.findViewById(R.id.red_dot_iv).isShown()));
        // Lets the reload started by reading the notice finish, so the test body starts from the
        // final dashboard.
        waitForQuiet();
    }

    /** The user's approvals still waiting on the server. */
    private static int pendingApprovals() {
        // Holds the server's lock while walking the dealtMessages array.
        synchronized (BackendServer.get()) {
            int n = 0;
            for (com.google.gson.JsonElement e : BackendServer.get().state().getAsJsonObject("chat").getAsJsonArray("dealtMessages")) {
                com.google.gson.JsonObject m = e.getAsJsonObject();
                // Adds one for each entry that is owned by u-1001, is of kind approve and is still
                // pending; three such entries give 3, and 2 after one fast approval.
                n += "u-1001".equals(m.get("owner").getAsString()) && "approve".equals(m.get("kind").getAsString())
                        && "pending".equals(m.get("status").getAsString()) ? 1 : 0;
            }
            return n;
        }
    }

    @Test
    public void fastApprovalFromTheCardDealsTheMessage() {
        // The parent of the 审批待办 label is its card header, so the count is looked for there and
        // not in other cards.
        View title = (View) viewWithText(page, "审批待办").getParent();
        assertTrue(waitFor(() -> viewWithText(title, "3") != null));
        tapText(page, "快速审批");
        assertTrue(waitFor(() -> "审批成功".equals(latestToast())));
        // The server count is read only after the success toast; it drops from 3 to 2.
        assertEquals(2, pendingApprovals());
        assertTrue("the card's count", waitFor(() -> viewWithText(title, "2") != null));
    }

    @Test
    public void theAttendanceCardOpensTheAttendancePage() {
        tapText(page, "月考勤");
        // nextStarted gives the Intent the activity started, so the URL extra can be checked
        // without the H5 screen running.
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_url"), next.getStringExtra("key_url").endsWith("attendanceManagement/dist/index.html#/home"));
    }

    @Test
    public void checkingInFromTheCardSavesTheRecord() {
        // at the point 紫金科创园A栋 (radius 300 m, no photo needed)
        AMapLocationClient.setPosition(32.0603, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
        // The mocked position is set before the tap, so the check-in reads a point inside the 300
        // m radius.
        tapText(page, "打卡");
        // The latest toast is the failure message, so a failed run shows which toast came instead.
        assertTrue(String.valueOf(latestToast()), waitFor(() -> "签到成功".equals(latestToast())));
        synchronized (BackendServer.get()) {
            com.google.gson.JsonArray records = BackendServer.get().state().getAsJsonArray("attendanceRecords");
            // The newest record is the last element of attendanceRecords.
            com.google.gson.JsonObject last = records.get(records.size() - 1).getAsJsonObject();
            assertEquals("u-1001", last.get("userId").getAsString());
            assertTrue(last.get("checkInAddress").getAsString(), last.get("checkInAddress").getAsString().endsWith("紫金科创园A栋"));
        }
    }

    @Test
    public void hidingACardInTheSettingsTakesItOffTheDashboard() {
        tapIcon(page, "设置");
        HomeSettingActivity settings = next(home, HomeSettingActivity.class);
        View screen = screen(settings);
        assertTrue(waitFor(() -> viewWithText(screen, "月考勤") != null));
        // 隐藏 is tapped inside the row of the 月考勤 label, so only that card is hidden.
        tapText((View) viewWithText(screen, "月考勤").getParent(), "隐藏");
        tapText(screen, "保存");

        // Saving finishes the settings screen; the server state is checked only after that.
        assertTrue(waitFor(settings::isFinishing));
        synchronized (BackendServer.get()) {
            // The check is a text match on the serialized cardSettings, so c-month may appear
            // anywhere in it.
            assertTrue(BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("cardSettings").toString().contains("c-month"));
        }
        // The schedule card showing proves the dashboard has reloaded; only then does the missing
        // attendance card mean it was removed.
        assertTrue(waitFor(() -> viewWithText(page, "今日日程") != null && viewWithText(page, "月考勤") == null));
    }

    @Test
    public void theInfoCardsTabAndRowOpenTheNews() {
        // scrollTo returns null until the card exists, so waitFor retries it until the info cards
        // have loaded.
        assertTrue(waitFor(() -> scrollTo(page, "集团媒体") != null));
        tapText(page, "集团媒体");
        tapText(page, "公司动态");
        tapText(page, "云帆科技获评高新技术企业");
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        // The title extra equals the tab picked, not the headline tapped.
        assertEquals("公司动态", next.getStringExtra("key_title"));
    }

    @Test
    public void allOfTheCommonServicesShowsTheWorkbenchTab() {
        assertTrue(waitFor(() -> scrollTo(page, "全部") != null));
        tapText(page, "全部");
        com.google.android.material.tabs.TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        // Reads the label in the custom view of the selected bottom tab.
        assertTrue(waitFor(() -> "工作台".equals(text(tabs.getTabAt(tabs.getSelectedTabPosition())
                .getCustomView().findViewById(R.id.tab_content_text)))));
        View shown = home.findViewById(R.id.home_container);
        // The 编辑 icon is present only on the workbench page, which shows that page was swapped in.
        assertTrue("the workbench's page", waitFor(() -> iconLabelled(shown, "编辑") != null));
    }

    @Test
    public void theScheduleCardsUnconfirmedLinkOpensItsPage() {
        // a later schedule of the user (季度产品评审) is still to confirm
        assertTrue(waitFor(() -> viewWithText(page, "条待确认") != null));
        // The count 1 is looked for in the parent of the link, beside its label.
        assertNotNull(viewWithText((View) viewWithText(page, "条待确认").getParent(), "1"));
        tapText(page, "条待确认");
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_url"), next.getStringExtra("key_url").endsWith("apph5/index.html#/schedule/unconfirmed"));
    }

    @Test
    public void aCommonServiceOpensItsScreen() {
        assertTrue(waitFor(() -> scrollTo(page, "访客邀约") != null));
        tapText(page, "访客邀约");
        Intent next = nextStarted(home);
        assertEquals(com.sytavel.pagehome.guard.activity.VisitorMgtActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void theAiButtonShowsForTheRolesAndItsScreenListsTheMenusItems() {
        // The AI button appears only for some roles, so the wait fails if the user's role has
        // none.
        assertTrue("no AI button", waitFor(() -> iconLabelled(page, "AI") != null));
        tapIcon(page, "AI");
        AiActivity ai = next(home, AiActivity.class);
        View screen = ai.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(screen, "智能客服") != null));
        assertNotNull(viewWithText(screen, "AI周报"));
        assertNotNull(viewWithText(screen, "AI知识库"));
    }

    @Test
    public void aReportPanelButtonOpensTheServersPage() {
        View button = viewWithText(page, "问题\n反馈");
        // A press is built from down and up events 50 ms apart at point (5, 5) and sent to the
        // button's parent; the panel it opens holds 帮助中心.
        long now = SystemClock.uptimeMillis();
        ((View) button.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        ((View) button.getParent()).dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        tapText(page, "帮助中心");
        Intent next = nextStarted(home);
        assertTrue(next.getStringExtra("key_url"), next.getStringExtra("key_url").endsWith("apph5/index.html#/help"));
    }

    @Test
    public void tappingAPositionSwitchesTheIdentityAndItsCards() {
        assertTrue(waitFor(() -> viewWithText(page, "月考勤") != null));
        // Switching positions: after the tap, a dialog listing the positions is expected.
        tapText(page, "切换身份");
        // the dialog that lists the positions, whichever other dialog came up since
        tapText(dialogWithText("园区管理员"), "园区管理员");

        assertTrue(waitFor(() -> viewWithText(page, "紫金科创园") != null && viewWithText(page, "园区管理员") != null));
        assertTrue("the manager has no monthly attendance card", waitFor(() -> viewWithText(page, "月考勤") == null));
        synchronized (BackendServer.get()) {
            // The server keeps the chosen department as the user's current deptId.
            assertEquals("dept-nj-01", BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("current")
                    .getAsJsonObject("u-1001").get("deptId").getAsString());
        }
    }

    @Test
    public void theIdentityCardFollowsTheEnterpriseSwitchedToInMine() {
        // Gives the user a second enterprise directly in server state, under the lock, so that it
        // can be picked in the settings list.
        synchronized (BackendServer.get()) {
            for (com.google.gson.JsonElement u : BackendServer.get().state().getAsJsonArray("users")) {
                if ("u-1001".equals(u.getAsJsonObject().get("userId").getAsString())) {
                    u.getAsJsonObject().getAsJsonArray("enterprises").add("ent-02");
                }
            }
        }
        // The identity card shows the first enterprise before the switch.
        assertNotNull(viewWithText(page, "南京云帆科技有限公司"));
        tapText(home.findViewById(R.id.home_tab_layout), "我的");
        tapText(page, "张三");
        com.sytavel.pagemine.activity.StaffAccountInfoActivity info = next(home, com.sytavel.pagemine.activity.StaffAccountInfoActivity.class);
        assertTrue(waitFor(() -> scrollTo(screen(info), "系统设置") != null));
        tapText(screen(info), "系统设置");
        com.sytavel.pagemine.activity.SystemSettingActivity settings = next(info, com.sytavel.pagemine.activity.SystemSettingActivity.class);
        // Picking the second enterprise in Mine is the only switch made; the dashboard is left to
        // follow it.
        tapText(settings.findViewById(R.id.enterprise_lv), "上海启明信息有限公司");

        // The switch must settle before the 首页 tab is shown again, or the dashboard could still
        // hold the old identity.
        waitForQuiet();
        tapText(home.findViewById(R.id.home_tab_layout), "首页");
        // the user's one position in that enterprise
        assertTrue(waitFor(() -> viewWithText(page, "上海启明信息有限公司·合作项目组") != null));
        // The first enterprise's name is gone once the identity follows the switch.
        assertTrue(viewWithText(page, "南京云帆科技有限公司") == null);
    }

    @Test
    public void searchSuggestsAndFindsAColleagueByPhoneAndName() {
        tapText(page, "搜索");
        SearchAllActivity search = next(home, SearchAllActivity.class);
        View screen = search.getWindow().getDecorView();
        // it opens loading the history; a person types once the spinner has gone, so that no late history
        // hides what the typing brings
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        EditText box = (EditText) fieldWithHint(screen, "请输入搜索内容");
        box.setText("报事");
        assertTrue("no suggestion", waitFor(() -> viewWithText(screen, "报事报修") != null));

        // a colleague of the company directory, by phone and by name
        box.setText("13900001001");
        // The tips for the digits replace the earlier suggestion; the search waits for them.
        assertTrue(waitFor(() -> viewWithText(screen, "报事报修") == null));
        waitForQuiet();
        tapText(screen, "搜索");
        View results = search.findViewById(R.id.vp);
        // The phone search finds the colleague within the result pager.
        assertTrue(waitFor(() -> viewWithText(results, "王芳") != null));

        box.setText("陈静");
        // the tips for what is typed come first, then the search
        waitForQuiet();
        tapText(screen, "搜索");
        // The name search replaces the earlier result, so the colleague found by phone must be
        // gone.
        assertTrue(waitFor(() -> viewWithText(results, "陈静") != null && viewWithText(results, "王芳") == null));
    }

    @Test
    public void tipsThatComeAfterTheSearchLeaveItsResults() {
        tapText(page, "搜索");
        SearchAllActivity search = next(home, SearchAllActivity.class);
        View screen = search.getWindow().getDecorView();
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        EditText box = (EditText) fieldWithHint(screen, "请输入搜索内容");
        // the person types and at once presses the keyboard's enter key, before the tips for the text are back
        box.setText("陈静");
        // Enter is pressed right after the text is set, before its tips return; the results must
        // still show once all work is quiet.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        waitForQuiet();
        assertNotNull(viewWithText(search.findViewById(R.id.vp), "陈静"));
    }
}
