/*
 * Tests XCalendarView inside a bare Activity, set to 15 March 2024 before each test. layout
 * measures and lays out the whole window at 1080 by 1920 and drains the main looper around it, so
 * pages and cells exist. cellOf then finds a day's cell by scanning every page child of the
 * ViewPager for an enabled entry of that day whose date starts with the current page's title, and
 * badgeOf takes that cell's mark image. The tests check that marks show on their days and not on
 * the neighbouring days, and that a tap reports the date. They also check that the next arrow
 * leaves March's marks behind and that a greyed day from another month reports no selection.
 */
package com.quaterix.xcalendar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaterix.xcalendar.R;
import com.quaterix.xcalendar.bean.CalendarMarkBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/** The month calendar with sign-in marks that attendance statistics shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class XCalendarViewTest {

    private XCalendarView calendarView;

    @Before
    public void showCalendarOnMarch2024() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        calendarView = new XCalendarView(activity);
        activity.setContentView(calendarView);
        Calendar march15 = Calendar.getInstance();
        march15.set(2024, Calendar.MARCH, 15);
        calendarView.setDate(march15.getTimeInMillis());
        // Pending main-looper tasks run here, so each test starts from the view as it stands after
        // setDate.
        ShadowLooper.idleMainLooper();
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp") // the window as wide as the calendar is laid out here
    public void marksShowOnTheirDaysAndATapReportsTheDate() {
        calendarView.setMarkDays(Arrays.asList(mark("2024-03-05", 1), mark("2024-03-20", 3)));
        final List<Calendar> selected = new ArrayList<>();
        calendarView.setOnDaySelectedListener((view, day, status, isChange) -> selected.add(day));
        layout();

        assertEquals("2024年3月", ((TextView) calendarView.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, badgeOf(5).getVisibility());
        assertEquals(View.VISIBLE, badgeOf(20).getVisibility());
        // Days 6 and 19, each next to a marked day, must keep their badge invisible.
        assertEquals(View.INVISIBLE, badgeOf(6).getVisibility());
        assertEquals(View.INVISIBLE, badgeOf(19).getVisibility());

        // The tap goes to the 12 inside March's own cell, since other pages the pager holds may
        // show a 12 as well.
        com.sytavel.testing.AppTest.tapText(cellOf(12), "12");

        // One tap must report exactly one selection, carrying the year, month and day of the
        // tapped cell.
        assertEquals(1, selected.size());
        assertEquals(2024, selected.get(0).get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, selected.get(0).get(Calendar.MONTH));
        assertEquals(12, selected.get(0).get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void nextArrowMovesToTheFollowingMonthWithoutItsMarks() {
        calendarView.setMarkDays(Arrays.asList(mark("2024-03-05", 1)));
        calendarView.findViewById(R.id.iv_right).performClick();
        layout();

        assertEquals("2024年4月", ((TextView) calendarView.findViewById(R.id.tv_title)).getText().toString());
        // April's day 5 shows no badge, because the only mark given was for 5 March.
        assertEquals(View.INVISIBLE, badgeOf(5).getVisibility());
    }

    @Test
    @Config(qualifiers = "w1080dp-h1920dp") // the window as wide as the calendar is laid out here
    public void theGreyedDayBeforeTheFirstTakesNoTap() {
        Calendar april15 = Calendar.getInstance();
        april15.set(2024, Calendar.APRIL, 15);
        calendarView.setDate(april15.getTimeInMillis());
        final List<Calendar> selected = new ArrayList<>();
        calendarView.setOnDaySelectedListener((view, day, status, isChange) -> selected.add(day));
        calendarView.setMarkDays(Arrays.asList(mark("2024-04-05", 1)));
        layout();
        // the person looks at March, then comes back to April (1 April 2024 is a Monday: 31 March comes first)
        calendarView.findViewById(R.id.iv_left).performClick();
        layout();
        calendarView.findViewById(R.id.iv_right).performClick();
        layout();

        // Either outcome passes: tapText may refuse with an error that mentions "takes a tap", or
        // it may tap; in both cases the listener must have recorded nothing.
        try {
            com.sytavel.testing.AppTest.tapText(calendarView, "31");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("takes a tap"));
        }
        assertEquals(0, selected.size());
    }

    /**
     * Builds a calendar mark from a date written as 2024-03-05 and a status value.
     */
    private static CalendarMarkBean mark(String date, int status) {
        CalendarMarkBean bean = new CalendarMarkBean();
        bean.setDate(date);
        bean.setStatus(status);
        return bean;
    }

    /**
     * Measures the root at exactly 1080 by 1920 and lays it out there, the size the qualifier
     * gives two of the tests. The looper is drained before, so pending updates reach the views,
     * and again after, so work posted during layout also runs.
     */
    private void layout() {
        ShadowLooper.idleMainLooper();
        View root = calendarView.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
    }

    /** The day cell of the shown month's page (not the greyed days of its neighbours). */
    private View cellOf(int day) {
        ViewPager pager = calendarView.findViewById(R.id.calendarVP);
        // The current page's title is used as the prefix that a day's date must start with to
        // belong to the shown month.
        String title = String.valueOf(pager.getAdapter().getPageTitle(pager.getCurrentItem()));
        for (int i = 0; i < pager.getChildCount(); i++) {
            XCalendarPageRecyclerView page = pager.getChildAt(i).findViewById(R.id.monthView);
            for (int pos = 0; pos < page.mPageDateList.size(); pos++) {
                CalendarMarkBean bean = page.mPageDateList.get(pos);
                // isEnable rules out greyed days, and the title prefix rules out the same day
                // number on another page the pager keeps.
                if (bean.isEnable() && bean.getDay() == day && bean.getDate().startsWith(title)) {
                    // The cell is the view holder's view at that adapter position, so the page
                    // must already have been laid out, which layout does.
                    View cell = page.findViewHolderForAdapterPosition(pos).itemView;
                    assertNotNull(cell);
                    return cell;
                }
            }
        }
        // assertTrue with false always throws, reporting the day and the title searched, so the
        // null below is never returned.
        assertTrue("no cell for day " + day + " of " + title, false);
        return null;
    }

    private View badgeOf(int day) {
        return cellOf(day).findViewById(R.id.iv_bg);
    }
}
