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
import android.widget.ListView;
import android.widget.TextView;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.dialog.CalendarDialog;
import com.sytavel.pagemine.schedule.BdroomScheduleActivity;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** Booking a meeting room (服务 → 会议室预订): list → a time span → details → my bookings. */
@RunWith(RobolectricTestRunner.class)
public class BoardroomListActivityTest extends ServicesTest {

    private static BoardroomListActivity open() {
        // the day bar keeps its span's edges in an enum (process-wide): a new app process starts with none
        for (com.sytavel.view.scrollselectview.edge.Edge edge : com.sytavel.view.scrollselectview.edge.Edge.values()) {
            edge.initCoordinate(0);
        }
        HomeActivity home = openTab("服务");
        assertTrue(waitFor(() -> scrollTo(screen(home), "会议室预订") != null));
        tapText(screen(home), "会议室预订");
        return next(home, BoardroomListActivity.class);
    }

    @Test
    public void bookingAPaidRoomForTomorrowShowsItAmongMyUnpaidBookings() {
        BdroomScheduleActivity mine = bookAPaidRoomForTomorrow();
        assertTrue(waitFor(() -> unpaidRow(mine, "紫金厅") != null));
        assertTrue(waitFor(() -> viewWithText(unpaidRow(mine, "紫金厅"), "¥100.00") != null));
    }

    /** 紫金厅 booked for 09:00-10:00 tomorrow (100 yuan); my bookings open on the unpaid tab. */
    public static BdroomScheduleActivity bookAPaidRoomForTomorrow() {
        BoardroomListActivity rooms = open();
        View shown = nineToTenTomorrow(rooms);
        assertTrue(waitFor(() -> scrollTo(shown, "立即预订") != null));
        tapText(shown, "立即预订");

        BoardroomDetailsActivity details = next(rooms, BoardroomDetailsActivity.class);
        View screen = screen(details);
        assertTrue(waitFor(() -> "紫金厅".equals(text(details.findViewById(R.id.tv_name)))));
        assertTrue(waitFor(() -> scrollTo(screen, "请选择是否会务") != null));
        choose(screen, "请选择是否会务", "否");
        fieldWithHint(screen, "请输入参会人数").setText("8");
        fieldWithHint(screen, "请输入会议议程").setText("季度复盘");
        assertEquals("100.00", text(details.findViewById(R.id.tv_total_price)));
        assertTrue(waitFor(() -> scrollTo(screen, "确认并提交") != null));
        tapText(screen, "确认并提交");

        Intent toMine = nextStarted(details);
        assertEquals(BdroomScheduleActivity.class.getName(), toMine.getComponent().getClassName());
        assertEquals("待付款", toMine.getStringExtra("type"));
        return Robolectric.buildActivity(BdroomScheduleActivity.class, toMine).setup().get();
    }

    /** On tomorrow's list, 紫金厅's day bar holding 09:00-10:00 (a tap on 09:00, then 增加半小时); returns its row. */
    private static View nineToTenTomorrow(BoardroomListActivity rooms) {
        // tomorrow, picked in the list's calendar (its days are drawn, not labelled)
        tapText(screen(rooms), "预订日期");
        CalendarDialog calendar = (CalendarDialog) dialogOnScreen();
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
        assertTrue(waitFor(() -> "09:00-09:30".equals(text(shown.findViewById(R.id.tv_detail_time)))));
        assertTrue(waitFor(() -> scrollToIcon(shown, "增加半小时") != null));
        tapIcon(shown, "增加半小时");
        assertTrue(waitFor(() -> "09:00-10:00".equals(text(shown.findViewById(R.id.tv_detail_time)))));
        return shown;
    }

    @Test
    public void pressingAndLiftingTheSpansRightEdgeKeepsItsTime() {
        BoardroomListActivity rooms = open();
        View shown = nineToTenTomorrow(rooms);
        // the span's right edge, its handle, is at 10:00 (six half hours from 07:00): pressed and let go there
        ViewGroup bar = shown.findViewById(R.id.hor_scroll_view);
        tap(bar.getChildAt(0), 6 * 60, 60);
        settle();
        assertEquals("09:00-10:00", text(rowWithText(rooms.findViewById(R.id.lv), "紫金厅").findViewById(R.id.tv_detail_time)));
    }

    @Test
    public void halfAnHourCannotBeBooked() {
        BoardroomListActivity rooms = open();
        ListView list = rooms.findViewById(R.id.lv);
        assertTrue(waitFor(() -> rowWithText(list, "紫金厅") != null));
        ViewGroup bar = rowWithText(list, "紫金厅").findViewById(R.id.hor_scroll_view);
        // 12:00, away from the other test's span (edges are shared): the bar is dragged until it is in the window
        int noon = 10 * 60 + 30;
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        int window = bar.getRootView().getWidth();
        while (at[0] + noon - bar.getScrollX() > window - 30 && bar.canScrollHorizontally(1)) {
            bar.scrollBy(window / 2, 0);
            settle();
        }
        assertTrue(at[0] + noon - bar.getScrollX() < window - 30);
        tap(bar.getChildAt(0), noon, 60);
        settle();
        View shown = rowWithText(list, "紫金厅");
        assertEquals("共0.5小时", text(shown.findViewById(R.id.tv_total_time)));
        assertFalse(shown.findViewById(R.id.tv_booking).isEnabled());
    }

    public static View unpaidRow(BdroomScheduleActivity mine, String room) {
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
