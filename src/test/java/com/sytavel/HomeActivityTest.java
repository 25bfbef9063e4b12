package com.sytavel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.cmedia.raw.other.VideoVodDetailActivity;
import com.google.android.material.tabs.TabLayout;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen: after login its tabs are the seeded menu of the user's roles, rebuilt when the park changes. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends AppTest {

    private static List<String> titles(TabLayout tabs) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(text(tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_content_text)));
        }
        return out;
    }

    @Test
    public void theTabsAreTheMenuOfTheRolesAndChangeWithThePark() {
        HomeActivity home = openTab("产业");
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        assertEquals(Arrays.asList("首页", "产业", "办公", "服务", "待办", "群聊", "我的", "园区圈", "视频", "工作台"), titles(tabs));

        // in 江北新区产业园 the user is a tenant only, and 园区圈, 视频 and 工作台 are the manager's
        tapText(home.findViewById(R.id.topFixLinear), "紫金科创园");
        SelectProjectNewActivity choice = next(home, SelectProjectNewActivity.class);
        tapText(choice.getWindow().getDecorView(), "江北新区产业园");
        assertTrue(titles(tabs).toString(), waitFor(() -> titles(tabs).equals(Arrays.asList("首页", "产业", "办公", "服务", "待办", "群聊", "我的"))));
        View page = home.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(page, "江北新区产业园") != null));
    }

    @Test
    public void theManagersWorkbenchTakesAServiceIntoTheCommonOnes() {
        HomeActivity home = openTab("工作台");
        View page = home.findViewById(R.id.home_container);
        assertTrue(waitFor(() -> iconLabelled(page, "编辑") != null && viewWithText(page, "访客邀约") != null));
        // the editor gets the sections that the page has: it is opened once they have all come
        waitForQuiet();
        tapIcon(page, "编辑");
        com.sytavel.home.WorkbenchesEditActivity edit = next(home, com.sytavel.home.WorkbenchesEditActivity.class);
        View screen = screen(edit);
        assertTrue(waitFor(() -> scrollTo(screen, "一键开门") != null));
        tapText((View) viewWithText(screen, "一键开门").getParent(), "添加");
        tapText(screen, "保存");

        assertTrue(String.valueOf(latestToast()), waitFor(() -> "修改常用服务成功".equals(latestToast())));
        synchronized (com.sytavel.backend.BackendServer.get()) {
            // the user's whole list as saved: the common services he had, and 一键开门 after them
            assertEquals("[\"s-repair\",\"s-visitor\",\"s-todo-approval\",\"s-door\"]", com.sytavel.backend.BackendServer.get().state()
                    .getAsJsonObject("chat").getAsJsonObject("commonMenus").get("u-1001").toString());
        }
        assertTrue(waitFor(() -> viewWithText(page, "一键开门") != null));
    }

    @Test
    public void theManagersVideoTabShowsTheMediaSubAppsVideoChannels() {
        HomeActivity home = openTab("首页");
        // the notice of the company's card permissions comes first; read, the dashboard reloads
        tapText(dialogWithText("我知道了"), "我知道了");
        waitForQuiet();

        tapText(home.findViewById(R.id.home_tab_layout), "视频");
        View page = home.findViewById(R.id.home_container);
        tapText(page, "精选视频");
        tapText(page, "园区宣传片");
        VideoVodDetailActivity video = next(home, VideoVodDetailActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(video), "园区宣传片") != null));
    }
}
