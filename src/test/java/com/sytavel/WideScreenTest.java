package com.sytavel;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** On a wide screen (HomeActivity.isExpanded) the main screen lays out beside a side pane, where most pages open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h600dp-land")
public class WideScreenTest extends AppTest {

    @Test
    public void cardSettingsAndAPersonsCardOpenInThePaneAndLeaveIt() {
        HomeActivity home = openTab("首页");
        tapText(dialogWithText("我知道了"), "我知道了");
        assertTrue(waitFor(() -> !home.findViewById(R.id.red_dot_iv).isShown()));
        waitForQuiet();
        View page = home.findViewById(R.id.home_container);
        View pane = home.findViewById(R.id.home_fold_container);

        // card settings open in the pane, and 返回 leaves them
        tapIcon(page, "设置");
        assertTrue(waitFor(() -> viewWithText(pane, "月考勤") != null));
        tapIcon(pane, "返回");
        assertTrue(waitFor(() -> viewWithText(pane, "首页布局设置") == null));

        // opened again, they save there, and the pane closes the page
        tapIcon(page, "设置");
        assertTrue(waitFor(() -> viewWithText(pane, "月考勤") != null));
        tapText((View) viewWithText(pane, "月考勤").getParent(), "隐藏");
        tapText(pane, "保存");
        assertTrue(waitFor(() -> viewWithText(pane, "首页布局设置") == null));
        synchronized (BackendServer.get()) {
            assertTrue(BackendServer.get().state().getAsJsonObject("home").getAsJsonObject("cardSettings").toString().contains("c-month"));
        }
        assertTrue(waitFor(() -> viewWithText(page, "今日日程") != null && viewWithText(page, "月考勤") == null));

        // 群聊's directory opens a person's card in the pane; the back key leaves it, the app stays
        tapText(home.findViewById(R.id.home_tab_layout), "群聊");
        tapText(page, "集团总部");
        tapText(page, "信息部");
        tapText(page, "王五");
        assertTrue(waitFor(() -> viewWithText(pane, "13900000001") != null && viewWithText(pane, "王五") != null));
        home.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(waitFor(() -> viewWithText(pane, "13900000001") == null));
        assertFalse(home.isFinishing());
    }
}
