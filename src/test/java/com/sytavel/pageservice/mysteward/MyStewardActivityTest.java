/*
 * Walks the 我的管家 screen from the 服务 tab as a person would. The first test waits for the steward's
 * name and four labels from the backend, then gives one label and checks that its count and mark
 * come back. The second test dials the steward, files a complaint and finds it under 我的投诉 in the
 * records. Each test logs in and opens the tab anew.
 */
package com.sytavel.pageservice.mysteward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pageservice.ServicesTest;
import com.sytavel.pageservice.mysteward.activity.MyComplainSuggestActivity;
import com.sytavel.pageservice.mysteward.activity.MyStewardActivity;
import com.sytavel.pageservice.mysteward.activity.RecordMgtActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** My steward (我的管家): the user's steward, rating them with a label, and a complaint seen in the records. */
@RunWith(RobolectricTestRunner.class)
public class MyStewardActivityTest extends ServicesTest {

    @Test
    public void theStewardIsShownAndGivenALabel() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "我的管家");
        MyStewardActivity steward = next(home, MyStewardActivity.class);
        ViewGroup labels = steward.findViewById(R.id.fl_evaluate);
        // Waiting for exactly four labels makes sure the label list is filled before a row is
        // read; until then rowWithText would find nothing.
        assertTrue(waitFor(() -> viewWithText(screen(steward), "王管家") != null && labels.getChildCount() == 4));
        // The row view is kept for its identity: the wait below ends only once the list has been
        // rebuilt with a new row view.
        View before = rowWithText(labels, "响应及时");
        assertEquals("0", text(before.findViewById(R.id.tv_count)));

        // Tapping the label sends the rating; the screen then reloads its labels from the backend.
        tapText(labels, "响应及时");
        // the labels come back from the backend, the given one counted and marked
        assertTrue(waitFor(() -> rowWithText(labels, "响应及时") != before));
        View given = rowWithText(labels, "响应及时");
        // The count goes from 0 to 1 for this one tap.
        assertEquals("1", text(given.findViewById(R.id.tv_count)));
        // The selected state is how the screen marks the label the user has given.
        assertTrue(given.findViewById(R.id.tv_count).isSelected());
    }

    @Test
    public void aComplaintIsSentAndSeenInMyComplaints() {
        HomeActivity home = openTab("服务");
        tapText(screen(home), "我的管家");
        MyStewardActivity steward = next(home, MyStewardActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(steward), "王管家") != null));
        // a user who has let the app make calls: 拨打电话 opens the dialer with the steward's number
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        tapIcon(screen(steward), "拨打电话");
        // Only the started intent is checked: ACTION_DIAL opens the dialer with the number, not a
        // call.
        Intent dial = shadowOf(steward).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", String.valueOf(dial.getData()));
        tapText(screen(steward), "我要投诉");

        MyComplainSuggestActivity complain = next(steward, MyComplainSuggestActivity.class);
        // Submitting before anything is typed is refused with a toast, so the form stays open.
        tapText(screen(complain), "提交");
        assertEquals("内容不能为空", latestToast());
        fieldWithHint(screen(complain), "请输入内容").setText("楼道灯坏了三天无人维修");
        tapText(screen(complain), "提交");
        // The screen closes only after the complaint is accepted, which makes it a sign the send
        // succeeded.
        assertTrue(waitFor(complain::isFinishing));

        // The steward screen is still behind, so 记录 is tapped there.
        tapText(screen(steward), "记录");
        RecordMgtActivity records = next(steward, RecordMgtActivity.class);
        tapText(screen(records), "我的投诉");
        // The complaint list loads from the backend, so the test waits for the typed text to
        // appear.
        assertTrue(waitFor(() -> viewWithText(screen(records), "楼道灯坏了三天无人维修") != null));
    }
}
