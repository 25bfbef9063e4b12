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
    public void bookingAPaidRoomForTomorrowShowsItAmongMyUnpaidBookings() {
        BoardroomListActivity rooms = startLoggedIn(BoardroomListActivity.class, new Intent());
        // tomorrow, picked in the list's calendar
        rooms.findViewById(R.id.ll_date).performClick();
        CalendarDialog calendar = (CalendarDialog) ShadowDialog.getLatestDialog();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        calendar.onSelectedDayChange((CalendarView) calendar.findViewById(R.id.calendarView),
                tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));

        ListView list = rooms.findViewById(R.id.lv);
        assertTrue(waitFor(() -> rowWithText(list, "紫金厅") != null));
        waitForQuiet(); // the day's bookings have come and the row is drawn
        View row = rowWithText(list, "紫金厅");
        // 09:00 is the fifth half hour of the day bar (07:00 on); one tap takes it, "+" makes it an hour
        ViewGroup bar = row.findViewById(R.id.hor_scroll_view);
        tap(bar.getChildAt(0), 4 * 60 + 30, 60);
        settle();
        View shown = rowWithText(list, "紫金厅");
        shown.findViewById(R.id.iv_add).performClick();
        assertEquals("09:00-10:00", text(shown.findViewById(R.id.tv_detail_time)));
        shown.findViewById(R.id.tv_booking).performClick();
        Intent toDetails = nextStarted(rooms);
        assertEquals(BoardroomDetailsActivity.class.getName(), toDetails.getComponent().getClassName());

        BoardroomDetailsActivity details = Robolectric.buildActivity(BoardroomDetailsActivity.class, toDetails).setup().get();
        assertTrue(waitFor(() -> "紫金厅".equals(text(details.findViewById(R.id.tv_name)))));
        details.findViewById(R.id.et_affairs).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_no_chose).performClick();
        ((EditText) details.findViewById(R.id.et_number)).setText("8");
        ((EditText) details.findViewById(R.id.et_agenda)).setText("季度复盘");
        assertEquals("100.00", text(details.findViewById(R.id.tv_total_price)));
        details.findViewById(R.id.tv_confirm).performClick();

        Intent toMine = nextStarted(details);
        assertEquals(BdroomScheduleActivity.class.getName(), toMine.getComponent().getClassName());
        assertEquals("待付款", toMine.getStringExtra("type"));
        // my bookings open on the unpaid tab, which holds the new order
        BdroomScheduleActivity mine = Robolectric.buildActivity(BdroomScheduleActivity.class, toMine).setup().get();
        assertTrue(waitFor(() -> unpaidRow(mine, "紫金厅") != null));
        assertTrue(waitFor(() -> viewWithText(unpaidRow(mine, "紫金厅"), "¥100.00") != null));
    }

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
