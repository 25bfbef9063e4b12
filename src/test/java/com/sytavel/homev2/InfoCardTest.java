package com.sytavel.homev2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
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

    /** Scrolls the page as a person does until the text shows, and says whether it did. */
    private boolean seen(String wanted) {
        return waitFor(() -> scrollTo(page, wanted) != null);
    }

    @Test
    public void theManagersNewsCardShowsEachTabsRowsAndOpensANews() {
        tapText(page, "切换身份");
        tapText(dialogWithText("园区管理员"), "园区管理员");
        assertTrue(waitFor(() -> viewWithText(page, "紫金科创园") != null));
        waitForQuiet();

        // 动态: the company news (newest first) and the most liked answered letter to the president
        assertTrue("a news title", seen("管理层季度会议纪要"));
        assertTrue("a letter", seen("希望食堂增加轻食窗口"));
        assertTrue("a company media article", seen("江北新区产业园二期开工"));
        // 运营: the report and the companies' sign-ups kept for the card
        tapText(page, "运营");
        assertTrue("a sign-up", waitFor(() -> shownContaining(page, "云帆科技续租A栋5层") != null));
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
        // 运营: the group report first, then the companies' sign-ups
        scrollTo(page, "运营");
        tapText(page, "运营");
        assertTrue("a report", waitFor(() -> shownContaining(page, "本月签约") != null));
        scrollTo(page, "公司签约");
        tapText(page, "公司签约");
        assertTrue("a sign-up", waitFor(() -> shownContaining(page, "云帆科技续租A栋5层") != null));
        // 总裁在线: the most liked answered letter first
        tapText(page, "总裁在线");
        assertTrue("a letter", seen("希望食堂增加轻食窗口"));
        // 动态's company media: the two newest articles, one opening its page
        tapText(page, "动态");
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
}
