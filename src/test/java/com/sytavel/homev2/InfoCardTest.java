package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dashboard's 资讯 card (the park manager's post) and the 运营 and 总裁在线 tabs of the tenant's short one. */
@RunWith(RobolectricTestRunner.class)
public class InfoCardTest extends AppTest {

    private HomeActivity home;
    private View page;

    @Before
    public void openDashboard() {
        home = openTab("首页");
        page = screen(home);
        assertTrue("no identity card", waitFor(() -> viewWithText(page, "切换身份") != null));
        tapText(dialogWithText("我知道了"), "我知道了");
        assertTrue(waitFor(() -> !home.findViewById(R.id.red_dot_iv).isShown()));
        waitForQuiet();
    }

    /** The TextView shown under root whose text holds this (a row's title may carry a mark before it); null if none. */
    private static TextView shownContaining(View root, String wanted) {
        return (TextView) first(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(wanted) && v.isShown());
    }

    /** Adds a row to a list of the server's state (the path of names that leads to it). */
    private static void addToServer(String row, String... path) {
        synchronized (BackendServer.get()) {
            com.google.gson.JsonObject at = BackendServer.get().state();
            for (int i = 0; i < path.length - 1; i++) {
                at = at.getAsJsonObject(path[i]);
            }
            at.getAsJsonArray(path[path.length - 1]).add(com.google.gson.JsonParser.parseString(row));
        }
    }

    private void switchToManager() {
        tapText(page, "切换身份");
        tapText(dialogWithText("园区管理员"), "园区管理员");
        assertTrue(waitFor(() -> viewWithText(page, "紫金科创园") != null));
        waitForQuiet();
    }

    /** Scrolls the page as a person does until the text shows, and says whether it did. */
    private boolean seen(String wanted) {
        return waitFor(() -> scrollTo(page, wanted) != null);
    }

    @Test
    public void theManagersNewsCardShowsEachTabsRowsAndOpensANews() {
        switchToManager();

        // 动态: the company news (newest first) and the most liked answered letter to the president
        assertTrue("a news title", seen("管理层季度会议纪要"));
        assertTrue("a letter", seen("希望食堂增加轻食窗口"));
        assertTrue("a company media article", seen("江北新区产业园二期开工"));
        // 运营: the park's signed cooperations (云帆数据 bought for 860万元)
        tapText(page, "运营");
        assertTrue("a sign-up", waitFor(() -> shownContaining(page, "云帆数据签约860万元") != null));
        // 学习与共享: its OVU学云 tab's courses, then its 知识共享 tab's documents
        tapText(page, "学习与共享");
        assertTrue("a course", seen("园区数字化运营实务"));
        tapText(page, "知识共享");
        assertTrue("a document", seen("项目立项模板"));
        // 总裁在线: the answered letters, a page at a time
        tapText(page, "总裁在线");
        assertTrue("a letter", seen("建议增加园区班车班次"));
        assertTrue("the unanswered letter is not listed", viewWithText(page, "停车位紧张") == null);

        tapText(page, "动态");
        waitForQuiet();
        scrollTo(page, "云帆科技获评高新技术企业");
        tapText(page, "云帆科技获评高新技术企业");
        Intent next = nextStarted(home);
        assertNotNull(next);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertEquals("公司动态", next.getStringExtra("key_title"));
    }

    @Test
    public void aPostsOwnNewsCardShowsItsStudyCloudAndKnowledgeTabs() {
        tapText(page, "切换身份");
        View posts = dialogWithText("外部协作");
        // the sheet of posts opens half-way up: a person drags it up to the temporary posts
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(posts.findViewById(com.google.android.material.R.id.design_bottom_sheet))
                .setState(com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED);
        settle();
        tapText(posts, "外部协作");
        assertTrue(waitFor(() -> viewWithText(page, "上海启明信息有限公司·合作项目组") != null));
        waitForQuiet();

        assertTrue("a course", seen("园区数字化运营实务"));
        tapText(page, "知识共享");
        assertTrue("a document", seen("项目立项模板"));
    }

    @Test
    public void theShortCardsOperateAndPresidentTabsShowTheirRows() {
        // 运营: the news of the park's signings first, then its sign-ups
        scrollTo(page, "运营");
        tapText(page, "运营");
        assertTrue("a report", waitFor(() -> shownContaining(page, "星河科技签约租赁820㎡") != null));
        waitForQuiet();
        scrollTo(page, "公司签约");
        tapText(page, "公司签约");
        assertTrue("a sign-up", waitFor(() -> shownContaining(page, "云帆数据签约860万元") != null));
        // 总裁在线: the most liked answered letter first
        tapText(page, "总裁在线");
        assertTrue("a letter", seen("希望食堂增加轻食窗口"));
        // 动态's company media: the two newest articles, one opening its page
        tapText(page, "动态");
        waitForQuiet();
        scrollTo(page, "公司媒体");
        tapText(page, "公司媒体");
        assertTrue(seen("江北新区产业园二期开工"));
        assertTrue("only two articles", viewWithText(page, "光谷软件园获评智慧园区") == null);
        tapText(page, "江北新区产业园二期开工");
        Intent next = nextStarted(home);
        assertNotNull(next);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getStringExtra("key_url"), next.getStringExtra("key_url").endsWith("apph5/index.html#/media/detail?id=md-02"));
    }

    @Test
    public void theManagersPostKeptShowsTheNewsCardWithItsParksOperations() {
        switchToManager();
        // 紫金科创园 leases 200㎡ today; the next start begins on the kept post
        addToServer("{\"parkId\": \"park-nj-01\", \"customer\": \"星火智能\", \"kind\": \"rent\", \"status\": \"signed\", "
                + "\"amount\": 500000, \"area\": 200, \"signedDaysAgo\": 0}", "chat", "dashboard", "cooperations");
        home = openTab("首页");
        page = screen(home);
        assertTrue("a news title", seen("管理层季度会议纪要"));
        tapText(page, "运营");
        assertTrue(waitFor(() -> shownContaining(page, "星火智能签约租赁200㎡") != null));
        assertNull("another park's signing", shownContaining(page, "极光智造"));
    }

    @Test
    public void aCourseOnTheShortCardOpensItsPage() {
        addToServer("{\"name\": \"园区招商实务\", \"learningCount\": \"3\", \"h5Url\": \"apph5/index.html#/course/c-02\"}", "home", "courses", "company");
        scrollTo(page, "学习与共享");
        tapText(page, "学习与共享");
        waitForQuiet();
        scrollTo(page, "公司课程");
        tapText(page, "公司课程");
        assertTrue(seen("园区招商实务"));
        tapText(page, "园区招商实务");
        Intent next = nextStarted(home);
        assertNotNull(next);
        assertTrue(next.getStringExtra("key_url"), next.getStringExtra("key_url").contains("apph5/index.html#/course/c-02?token="));
    }

    @Test
    public void thePresidentTabListsItsSecondPageOnce() {
        // the seventh answered letter, the least liked: the second page of five
        addToServer("{\"userName\": \"冯涛\", \"remark\": \"园区无线信号弱\", \"replyContent\": \"已增设无线接入点。\", \"likes\": 1}",
                "chat", "dashboard", "letters");
        switchToManager();
        scrollTo(page, "总裁在线");
        tapText(page, "总裁在线");
        assertTrue(seen("希望食堂增加轻食窗口"));
        // scrolling to the bottom loads the second page
        assertTrue(seen("园区无线信号弱"));
        waitForQuiet();
        int[] rows = {0};
        first(page, v -> {
            rows[0] += "园区无线信号弱".equals(text(v)) && v.isShown() ? 1 : 0;
            return false;
        });
        assertEquals(1, rows[0]);
    }
}
