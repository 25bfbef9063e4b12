/*
 * Opens the 产业 tab before each test and checks three things it shows. A grid service opens the web
 * screen at the policy page, the message card shows the unread park-message count, and 园区一览 lists
 * the city's parks. A park's row opens its web page carrying that park's id.
 */
package com.sytavel.pagehome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sytavel.HomeActivity;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.pagehome.fragment.ParkActivity;
import com.sytavel.testing.AppTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The industry tab (MAIN_PROPERTY): its service grid, its message card and the park directory it opens. */
@RunWith(RobolectricTestRunner.class)
public class NewWorkSpaceFragmentTest extends AppTest {

    private HomeActivity home;
    private View page;

    /**
     * Each test starts on a freshly opened 产业 tab and keeps Home and its decor view in the fields.
     */
    @Before
    public void openTab() {
        home = openTab("产业");
        page = home.getWindow().getDecorView();
    }

    @Test
    public void aGridServiceOpensThroughAllService() {
        tapText(page, "政策查询");
        Intent next = nextStarted(home);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        // 政策查询 opens no native screen; it opens the web screen at the policy route.
        assertTrue(next.getStringExtra("key_url").endsWith("apph5/index.html#/policy"));
    }

    @Test
    public void theMessageCardCountsTheUnreadParkMessages() {
        // The card's text is built from the unread count, here one park notice.
        assertTrue(waitFor(() -> viewWithText(page, "【园区通知】1条未读消息") != null));
    }

    @Test
    public void theParkDirectoryShowsTheCitysParksAndARowOpensItsPark() {
        // 园区一览 lies below the first screenful, so the test waits until it can be scrolled to.
        assertTrue(waitFor(() -> scrollTo(page, "园区一览") != null));
        tapText(page, "园区一览");
        ParkActivity parks = next(home, ParkActivity.class);
        View screen = parks.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(screen, "紫金科创园") != null));
        assertNotNull(viewWithText(screen, "江北新区产业园"));

        tapText(screen, "江北新区产业园");
        Intent next = nextStarted(parks);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        // The park's id reaches the web page as the "parkid" query parameter.
        assertTrue(next.getStringExtra("key_url").contains("parkid=park-nj-02"));
    }
}
