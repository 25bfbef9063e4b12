package com.sytavel.pagemine.enterprise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.EditText;
import android.widget.ListView;

import com.sytavel.R;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.pagemine.schedule.BdroomScheduleActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** Booking a meeting room (AllService "BOARDROOM_PLAN"): list → a time span → details → my bookings. */
@RunWith(RobolectricTestRunner.class)
public class BoardroomListActivityTest extends AppTest {

    @Test
    public void halfAnHourCannotBeBooked() {
        BoardroomListActivity rooms = startLoggedIn(BoardroomListActivity.class, new Intent());
        ListView list = rooms.findViewById(R.id.lv);
        assertTrue(waitFor(() -> rowWithText(list, "紫金厅") != null));
        ViewGroup bar = rowWithText(list, "紫金厅").findViewById(R.id.hor_scroll_view);
        tap(bar.getChildAt(0), 10 * 60 + 30, 60); // 12:00, away from the other test's span (edges are shared)
        settle();
        View shown = rowWithText(list, "紫金厅");
        assertEquals("共0.5小时", text(shown.findViewById(R.id.tv_total_time)));
        assertFalse(shown.findViewById(R.id.tv_booking).isEnabled());
    }

    private static View unpaidRow(BdroomScheduleActivity mine, String room) {
        for (androidx.fragment.app.Fragment f : mine.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.sytavel.pagemine.schedule.fragment.bdroom.NoPayFragment && f.getView() != null) {
                return rowWithText(f.getView().findViewById(R.id.lv), room);
            }
        }
        return null;
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }
}
