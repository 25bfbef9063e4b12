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

/** The Mine tab's lists: my favourites (MyCollectionActivity), my orders (MyScheduleActivity), my published activities (AllService "MY_PUBLISH_MANAGE"). */
@RunWith(RobolectricTestRunner.class)
public class MyListsTest extends AppTest {

    @Test
    public void aFavouriteOpensItsActivityPage() {
        MyCollectionActivity favourites = startLoggedIn(MyCollectionActivity.class, new Intent());
        ListView list = favourites.findViewById(R.id.lv);
        tapText(list, "园区服务月");

        Intent next = nextStarted(favourites);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains("act-01"));
    }

    @Test
    public void myMeetingRoomOrdersOpenTheirPage() {
        MyScheduleActivity orders = startLoggedIn(MyScheduleActivity.class, new Intent());
        tapText(orders.findViewById(R.id.lv), "会议室订单");

        Intent next = nextStarted(orders);
        assertEquals(CommH5WithTitleAty.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getExtras().toString().contains(com.sytavel.http.HttpUrl.H5_MYORDER_ONLINE_MEETING));
    }

    @Test
    public void myPublishedActivityIsListedInReview() {
        MyPublishActivity publish = fromMineTab("我的发布", MyPublishActivity.class);
        tapText(publish.findViewById(R.id.lv), "活动");
        MyActivitiesActivity mine = next(publish, MyActivitiesActivity.class);
        assertTrue(waitFor(() -> pending(mine) != null && rowWithText(pending(mine), "云帆科技开放日") != null));
    }

    /** The Mine tab, then the entry with this label. */
    private static <T extends android.app.Activity> T fromMineTab(String label, Class<T> screen) {
        com.sytavel.HomeActivity home = openTab("我的");
        tapText(screen(home), label);
        return next(home, screen);
    }

    private static ListView pending(MyActivitiesActivity mine) {
        for (Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof CheckPendingFragment && f.getView() != null) {
                return f.getView().findViewById(R.id.lv);
            }
        }
        return null;
    }
}
