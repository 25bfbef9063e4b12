package com.sytavel.pageservice.sign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.activity.SignInActivity;
import com.sytavel.pageservice.ServicesTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** Attendance (考勤管理 → 签到记录): the calendar's statistics, today's punches and the time worked between them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class SignInquireActivity2Test extends ServicesTest {

    /** Puts a punch of the seed user for today into the backend, as a sign-in would. */
    private static void punchToday(String time, int status) {
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        JsonObject punch = new JsonObject();
        punch.addProperty("userId", "u-1001");
        punch.addProperty("day", today);
        punch.addProperty("checkInTime", today + " " + time);
        punch.addProperty("checkInType", 0);
        punch.addProperty("checkInAddress", "紫金科创园A栋");
        punch.addProperty("status", status);
        punch.addProperty("sourceType", "app");
        synchronized (BackendServer.get()) {
            JsonArray records = BackendServer.get().state().getAsJsonArray("attendanceRecords");
            records.add(punch);
        }
    }

    @Test
    public void todaysPunchesShowWithTheTimeWorked() {
        punchToday("08:50:00", 1);
        punchToday("18:05:00", 2);
        // the user lets the app know where they are, as attendance asks
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        HomeActivity home = openTab("办公");
        tapText(screen(home), "考勤管理");
        SignInActivity sign = next(home, SignInActivity.class);
        tapText(screen(sign), "签到记录");

        SignInquireActivity2 stats = next(sign, SignInquireActivity2.class);
        assertTrue(waitFor(() -> "9小时15分钟".equals(text(stats.findViewById(R.id.tv_work_time)))));
        assertTrue(stats.findViewById(R.id.ll_workOn).isShown());
        assertEquals(View.GONE, stats.findViewById(R.id.ll_no_sign).getVisibility());
    }
}
