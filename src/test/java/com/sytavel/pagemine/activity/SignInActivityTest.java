/*
 * Tests clocking in through the attendance screens, with the location set in the location client
 * before the screen starts locating. Inside a point's radius, 内勤签到 adds a record that the day's
 * list then shows in place of its no-records note. About 1 km outside, the field-work path goes to
 * a second screen, takes a photo, and stores a record whose photo URL points at the backend's file
 * endpoint. When the enterprise turns field work off, the button is disabled, explains why, and
 * records nothing. A user of no enterprise gets a toast and no screen. recordsToday counts the
 * backend's records for one user on the device's current date.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/** Clocking in at the enterprise's geofenced points (办公 → 考勤管理, AllService "ATTENDANCE_MANAGE" → SignInActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTest {

    @Test
    public void clockingInsideAPointSavesTheRecordAndListsIt() {
        SignInActivity sign = openAtAPoint();
        clockInAndWaitForTheRow(sign);
        // One tap gives exactly one record for the user today.
        assertEquals(1, recordsToday("u-1001"));
    }

    @Test
    public void theFirstRecordOfTheDayReplacesTheNoRecordsNote() {
        SignInActivity sign = openAtAPoint();
        assertTrue(waitFor(() -> seenWithText(screen(sign), "无任何签到记录") != null));
        clockInAndWaitForTheRow(sign);
        // Once the first record arrives, the no-records note is no longer shown.
        assertEquals(null, seenWithText(screen(sign), "无任何签到记录"));
    }

    /** At the point 紫金科创园A栋, 首页's card 当日考勤 → 更多 opens 考勤打卡, which comes to offer 内勤签到. */
    private static SignInActivity openAtAPoint() {
        // At the point 紫金科创园A栋 (radius 300 m, no photo needed).
        AMapLocationClient.setPosition(32.0603, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
        // 首页's card 当日考勤 → 更多 opens 考勤打卡
        com.sytavel.HomeActivity home = openTab("首页");
        // The home tab shows a dialog first, which is dismissed before the cards can be used.
        tapText(dialogWithText("我知道了"), "我知道了");
        assertTrue(waitFor(() -> !home.findViewById(R.id.red_dot_iv).isShown()));
        waitForQuiet();
        assertTrue(waitFor(() -> scrollTo(screen(home), "当日考勤") != null));
        // The card title's parent holds its own 更多, so the tap cannot hit the 更多 of another card.
        tapText((View) scrollTo(screen(home), "当日考勤").getParent(), "更多");
        SignInActivity sign = next(home, SignInActivity.class);

        // the sign area shows the button once the enterprise's rule has come, as the phone goes on locating
        View area = sign.findViewById(R.id.sign_ll);
        assertTrue(waitFor(() -> viewWithText(area, "内勤签到") != null));
        return sign;
    }

    /** Taps 内勤签到 and waits until the day's list holds the one record. */
    private static void clockInAndWaitForTheRow(SignInActivity sign) {
        tapText(sign.findViewById(R.id.sign_ll), "内勤签到");

        ListView history = sign.findViewById(R.id.lv_sign_history);
        // The history list is asserted to hold exactly one row, the record just made.
        assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1));
    }

    @Test
    public void clockingInOutsideTheOfficeUploadsThePhotoWithTheRecord() throws Exception {
        // About 1 km north of every point: field work, which ent-01 allows.
        AMapLocationClient.setPosition(32.0700, 118.7969, "江苏省", "南京市", "玄武区", "玄武湖公园");
        SignInActivity sign = open();
        // Each poll moves the position by 0.0001° of latitude, so the screen gets new fixes while
        // the test waits for the button to read 外勤签到.
        assertTrue(waitFor(() -> {
            AMapLocationClient.setPosition(32.0701, 118.7969, "江苏省", "南京市", "玄武区", "玄武湖公园");
            return sign.findViewById(R.id.ll_sign_btn).isShown() && "外勤签到".equals(text(sign.findViewById(R.id.tv_status)));
        }));
        tapText(sign.getWindow().getDecorView(), "外勤签到");

        SignOutActivity out = next(sign, SignOutActivity.class);
        assertTrue(waitFor(() -> !text(out.findViewById(R.id.tv_address)).isEmpty()));
        tapIcon(screen(out), "拍照");
        cameraShoots(out);
        tapText(out.getWindow().getDecorView(), "提交");

        assertTrue(waitFor(out::isFinishing));
        BackendServer server = BackendServer.get();
        synchronized (server) {
            com.google.gson.JsonObject r = server.state().getAsJsonArray("attendanceRecords")
                    .get(server.state().getAsJsonArray("attendanceRecords").size() - 1).getAsJsonObject();
            assertEquals("u-1001", r.get("userId").getAsString());
            assertEquals(2, r.get("checkInType").getAsInt());
            // The URL is passed as the assertion message, so a failure shows the actual value.
            assertTrue(r.get("photoUrl").getAsString(), r.get("photoUrl").getAsString().startsWith(server.baseUrl() + "ovu-base/ovupark/app/file?name="));
        }
    }

    @Test
    public void outsideWithFieldWorkOffTheButtonSaysWhyAndRecordsNothing() {
        // Field work is turned off on the backend before the screen opens, so the rule the screen
        // fetches already has it off.
        synchronized (BackendServer.get()) { // the enterprise turns field work off
            BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("attendanceRules").getAsJsonObject("ent-01")
                    .addProperty("outWorkButtonOn", 0);
        }
        // 32.0700 lies 0.0097° of latitude, about 1.08 km, north of the point at 32.0603, well
        // beyond its 300 m radius.
        AMapLocationClient.setPosition(32.0700, 118.7969, "江苏省", "南京市", "玄武区", "玄武湖公园");
        SignInActivity sign = open();
        View area = sign.findViewById(R.id.sign_ll);
        assertTrue(waitFor(() -> {
            AMapLocationClient.setPosition(32.0701, 118.7969, "江苏省", "南京市", "玄武区", "玄武湖公园");
            return seenWithText(area, "不可签到") != null;
        }));
        assertTrue(seenWithText(area, "不在打卡范围内，未开启外勤签到") != null);
        tapText(area, "不可签到");
        // A tap on the disabled button starts no activity.
        assertEquals(null, shadowOf(sign).getNextStartedActivity());
        assertEquals(0, recordsToday("u-1001"));
    }

    @Test
    public void aUserWhoIsNoStaffIsToldItIsForStaff() {
        com.sytavel.HomeActivity home = openTab("13800000003", "办公"); // in the park, of no enterprise
        waitForQuiet();
        assertTrue(waitFor(() -> scrollTo(screen(home), "考勤管理") != null));
        tapText(screen(home), "考勤管理");

        // The check happens before any screen opens, so only a toast appears and no activity
        // starts.
        assertTrue(waitFor(() -> "该功能只针对员工用户开放".equals(latestToast())));
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** 办公 → 考勤管理, as the staff member 张三. */
    private static SignInActivity open() {
        com.sytavel.HomeActivity home = openTab("办公");
        waitForQuiet();
        assertTrue(waitFor(() -> scrollTo(screen(home), "考勤管理") != null));
        tapText(screen(home), "考勤管理");
        return next(home, SignInActivity.class);
    }

    private static int recordsToday(String userId) {
        // The date is formatted as yyyy-MM-dd in the device's default time zone and compared with
        // each record's "day" string, so a record stored in another format or zone is not counted.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        BackendServer server = BackendServer.get();
        int n = 0;
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("attendanceRecords")) {
                if (userId.equals(e.getAsJsonObject().get("userId").getAsString())
                        && today.equals(e.getAsJsonObject().get("day").getAsString())) {
                    n++;
                }
            }
        }
        return n;
    }
}
