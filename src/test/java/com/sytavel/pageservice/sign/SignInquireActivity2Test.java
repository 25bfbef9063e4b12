package com.sytavel.pageservice.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ListView;

import androidx.viewpager.widget.ViewPager;

import com.amap.api.location.AMapLocationClient;
import com.quaterix.xcalendar.bean.CalendarMarkBean;
import com.quaterix.xcalendar.view.XCalendarPageRecyclerView;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pageservice.ServicesTest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Attendance (考勤管理 → 签到记录): today's punches, made on the clock-in screen, and the time worked between them. */
@RunWith(RobolectricTestRunner.class)
public class SignInquireActivity2Test extends ServicesTest {

    @Test
    public void todaysPunchesShowWithTheTimeWorked() {
        SignInquireActivity2 stats = punchTwiceTodayAndOpenTheRecords();
        // on and off duty a moment apart
        assertTrue(waitFor(() -> stats.findViewById(R.id.ll_workOn).isShown()));
        waitForQuiet(); // the time worked comes with its own answer
        assertEquals("0小时0分钟", text(stats.findViewById(R.id.tv_work_time)));
        assertEquals(View.GONE, stats.findViewById(R.id.ll_no_sign).getVisibility());
    }

    @Test
    public void aRefreshPushedAfterAPunchKeepsTheChosenDayAndItsPunches() {
        SignInquireActivity2 stats = punchTwiceTodayAndOpenTheRecords();
        assertTrue(waitFor(() -> stats.findViewById(R.id.ll_workOn).isShown()));
        waitForQuiet();
        String day = text(stats.findViewById(R.id.tv_select_date));
        // on the 1st today is the month's first day itself: the person then picks the 2nd (no punches) first
        boolean today = !day.endsWith("-01");
        if (!today) {
            day = day.substring(0, 8) + "02";
            tapDay(stats, day);
            waitForQuiet();
        }
        // the refresh a push brings (MyPushIntentService posts it)
        EventBus.getDefault().post("event_refresh_sign_inquire");
        waitForQuiet();
        assertEquals(day, text(stats.findViewById(R.id.tv_select_date)));
        assertEquals(today, stats.findViewById(R.id.ll_workOn).isShown());
        assertEquals(today, stats.findViewById(R.id.ll_no_sign).getVisibility() == View.GONE);
    }

    /** Two punches made today on the clock-in screen (考勤管理), then its 签到记录 opened. */
    private static SignInquireActivity2 punchTwiceTodayAndOpenTheRecords() {
        // the user lets the app know where they are, as attendance asks: at the point 紫金科创园A栋
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        AMapLocationClient.setPosition(32.0603, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
        HomeActivity home = openTab("办公");
        assertTrue(waitFor(() -> scrollTo(screen(home), "考勤管理") != null));
        tapText(screen(home), "考勤管理");
        SignInActivity sign = next(home, SignInActivity.class);
        ListView punches = (ListView) first(screen(sign), v -> v instanceof ListView);
        for (int made = 1; made <= 2; made++) {
            // a position fix shows the button once the enterprise's rule has come
            assertTrue(waitFor(() -> {
                AMapLocationClient.setPosition(32.0604, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
                return viewWithText(screen(sign), "内勤签到") != null;
            }));
            // the app takes one punch in ten seconds (签到时间间隔不能小于10秒): the person taps again until it is taken
            int count = made;
            java.util.function.BooleanSupplier punched = () -> {
                if (punches.getAdapter() == null || punches.getAdapter().getCount() < count) {
                    tapText(screen(sign), "内勤签到");
                }
                return punches.getAdapter() != null && punches.getAdapter().getCount() == count;
            };
            // (a wait runs out after about ten seconds, as long as the app's interval: the second may take two)
            assertTrue("punch " + made + ", toast: " + latestToast(), waitFor(punched) || waitFor(punched));
        }
        tapText(screen(sign), "签到记录");

        return next(sign, SignInquireActivity2.class);
    }

    /** Taps the day (yyyy-MM-dd) in the calendar's shown month. */
    private static void tapDay(SignInquireActivity2 stats, String date) {
        ViewPager pager = stats.findViewById(R.id.calendarVP);
        for (int i = 0; i < pager.getChildCount(); i++) {
            XCalendarPageRecyclerView page = pager.getChildAt(i).findViewById(R.id.monthView);
            for (int pos = 0; pos < page.mPageDateList.size(); pos++) {
                CalendarMarkBean bean = page.mPageDateList.get(pos);
                if (bean.isEnable() && date.equals(bean.getDate())) {
                    tapText(page.findViewHolderForAdapterPosition(pos).itemView, String.valueOf(bean.getDay()));
                    return;
                }
            }
        }
        throw new AssertionError("no day " + date + " in the calendar");
    }
}
