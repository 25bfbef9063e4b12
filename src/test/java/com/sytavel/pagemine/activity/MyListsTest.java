/*
 * Tests three lists reached from the Mine tab: a favourite opens the H5 page for its activity, the
 * meeting-room entry in the order centre opens its H5 URL, and a published activity still under
 * review is deleted. The first two tests check only the intent that was started, with the id or
 * URL carried in its extras. The delete test confirms in the dialog, then checks the toast, the
 * row disappearing from the pending list, and the backend record.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.sytavel.R;
import com.sytavel.h5.CommH5WithTitleAty;
import com.sytavel.pagemine.fragment.activities.CheckPendingFragment;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Mine tab's lists: 我的收藏 (MyCollectionActivity), 订单中心 (MyScheduleActivity), 我的发布's activities (AllService "MY_PUBLISH_MANAGE"). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends AppTest {

    @Test
    public void aFavouriteOpensItsActivityPage() {
        MyCollectionActivity favourites = fromMineTab("我的收藏", MyCollectionActivity.class);
        ListView list = favourites.findViewById(R.id.lv);
        tapText(list, "园区服务月");

        Intent next = nextStarted(favourites);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        // The extras are matched as their string form, so the activity id only has to appear
        // somewhere among them.
        assertTrue(next.getExtras().toString().contains("act-01"));
    }

    @Test
    public void myMeetingRoomOrdersOpenTheirPage() {
        MyScheduleActivity orders = fromMineTab("订单中心", MyScheduleActivity.class);
        tapText(orders.findViewById(R.id.lv), "会议室订单");

        Intent next = nextStarted(orders);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains(com.sytavel.http.HttpUrl.H5_MYORDER_ONLINE_MEETING));
    }

    @Test
    public void myPublishedActivityInReviewIsDeleted() {
        MyPublishActivity publish = fromMineTab("我的发布", MyPublishActivity.class);
        tapText(publish.findViewById(R.id.lv), "活动");
        MyActivitiesActivity mine = next(publish, MyActivitiesActivity.class);
        // The pending fragment may not exist yet, so both the fragment lookup and the row search
        // are repeated on each poll.
        assertTrue(waitFor(() -> pending(mine) != null && rowWithText(pending(mine), "云帆科技开放日") != null));
        tapText(rowWithText(pending(mine), "云帆科技开放日"), "删除");
        tapText(dialogWithText("确认将此活动删除"), "确定");

        assertTrue(waitFor(() -> "活动删除成功".equals(latestToast())));
        // The list reloads after deletion; the test waits until the row is gone.
        assertTrue(waitFor(() -> rowWithText(pending(mine), "云帆科技开放日") == null));
        synchronized (com.sytavel.backend.BackendServer.get()) {
            // The record stays in the array, and deletion shows as its dataStatus becoming "0";
            // the assertion runs only when act-02 is found.
            for (com.google.gson.JsonElement a : com.sytavel.backend.BackendServer.get().state().getAsJsonObject("mine").getAsJsonArray("activities")) {
                if ("act-02".equals(a.getAsJsonObject().get("id").getAsString())) {
                    assertEquals("0", a.getAsJsonObject().get("dataStatus").getAsString());
                }
            }
        }
    }

    /** The Mine tab, then the entry with this label. */
    private static <T extends android.app.Activity> T fromMineTab(String label, Class<T> screen) {
        com.sytavel.HomeActivity home = openTab("我的");
        tapText(screen(home), label);
        return next(home, screen);
    }

    /**
     * Returns the list of the first CheckPendingFragment whose view has been created, or null
     * before that.
     */
    private static ListView pending(MyActivitiesActivity mine) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckPendingFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }
}
