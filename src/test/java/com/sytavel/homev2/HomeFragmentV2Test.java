package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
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

    private HomeActivity home;
    private View page;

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
        waitForQuiet();
    }

    @Test
    public void fastApprovalFromTheCardDealsTheMessage() {
        tapText(page, "快速审批");
        assertTrue(waitFor(() -> "审批成功".equals(latestToast())));
    }

    @Test
    public void theAiButtonShowsForTheRolesAndItsScreenListsTheMenusItems() {
        assertTrue("no AI button", waitFor(() -> iconLabelled(page, "AI") != null));
        iconLabelled(page, "AI").performClick();
        AiActivity ai = next(home, AiActivity.class);
        View screen = ai.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(screen, "智能客服") != null));
        assertNotNull(viewWithText(screen, "AI周报"));
        assertNotNull(viewWithText(screen, "AI知识库"));
    }

    @Test
    public void aReportPanelButtonOpensTheServersPage() {
        View button = viewWithText(page, "问题\n反馈");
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
        tapText(page, "切换身份");
        // the dialog that lists the positions, whichever other dialog came up since
        tapText(dialogWithText("园区管理员"), "园区管理员");

        assertTrue(waitFor(() -> viewWithText(page, "紫金科创园") != null && viewWithText(page, "园区管理员") != null));
        assertTrue("the manager has no monthly attendance card", waitFor(() -> viewWithText(page, "月考勤") == null));
        synchronized (BackendServer.get()) {
            assertEquals("dept-nj-01", BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("current")
                    .getAsJsonObject("u-1001").get("deptId").getAsString());
        }
    }

    @Test
    public void searchSuggestsAndFindsAPerson() {
        tapText(page, "搜索");
        SearchAllActivity search = next(home, SearchAllActivity.class);
        View screen = search.getWindow().getDecorView();
        // it opens loading the history; a person types once the spinner has gone, so that no late history
        // hides what the typing brings
        assertTrue(waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing)));
        EditText box = search.findViewById(R.id.searchEdit);
        box.setText("报事");
        assertTrue("no suggestion", waitFor(() -> viewWithText(screen, "报事报修") != null));

        box.setText("张三");
        assertTrue(waitFor(() -> viewWithText(screen, "报事报修") == null));
        tapText(screen, "搜索");
        View results = search.findViewById(R.id.vp);
        assertTrue(waitFor(() -> viewWithText(results, "张三") != null));
    }
}
