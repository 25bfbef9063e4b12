package com.sytavel.pageservice.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Attendance (考勤管理 → 签到记录): today's punches, made on the clock-in screen, and the time worked between them. */
@RunWith(RobolectricTestRunner.class)
public class SignInquireActivity2Test extends ServicesTest {

    @Test
    public void todaysPunchesShowWithTheTimeWorked() {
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

        SignInquireActivity2 stats = next(sign, SignInquireActivity2.class);
        // on and off duty a moment apart
        assertTrue(waitFor(() -> stats.findViewById(R.id.ll_workOn).isShown()));
        waitForQuiet(); // the time worked comes with its own answer
        assertEquals("0小时0分钟", text(stats.findViewById(R.id.tv_work_time)));
        assertEquals(View.GONE, stats.findViewById(R.id.ll_no_sign).getVisibility());
    }
}
