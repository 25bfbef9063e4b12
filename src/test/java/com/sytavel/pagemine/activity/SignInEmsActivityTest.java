/*
 * Drives the staff sign-in screens end to end under Robolectric. openAt fakes the device position
 * through AMapLocationClient and walks from the 我的 tab to SignInEmsActivity. Each test then taps
 * 签到 and checks both the toast and the records the backend keeps under mine → emsSign → records.
 * Inside the park the sign-in happens at once and then shows in SignCalendarActivity. Outside, 签到
 * leads to SignInDetailActivity, which needs a photo before it posts anything. records() is the
 * shared read path into that backend state.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The property staff's sign-in (AllService "EMS_SIGNIN", the Mine tab's 签到) inside and outside the park, and its calendar. */
@RunWith(RobolectricTestRunner.class)
public class SignInEmsActivityTest extends AppTest {

    @Test
    public void signingInsideTheParkIsStampedWithTheServerTimeAndMarkedInTheCalendar() {
        SignInEmsActivity sign = openAt(32.0603, 118.7969, "紫金科创园A栋");
        View screen = screen(sign);
        // Waiting for the place name set in openAt means the located address has reached the
        // screen before 签到 is tapped.
        assertTrue(waitFor(() -> viewWithText(screen, "紫金科创园") != null));

        // the sign button is a round picture labelled 签到, with 签到 written over it
        tapIcon(screen, "签到");
        assertTrue(waitFor(() -> "签到成功".equals(latestToast())));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        synchronized (BackendServer.get()) {
            int n = 0;
            for (JsonElement r : records()) {
                String time = r.getAsJsonObject().get("SIGN_TIME").getAsString();
                // A full stamp of the form yyyy-MM-dd HH:mm:ss has 19 characters. So only entries
                // dated today that carry a time of day are counted, and exactly one must match.
                if (time.startsWith(today) && time.length() == 19) {
                    n++;
                }
            }
            assertEquals(1, n);
        }

        tapText(screen, "签到记录");
        SignCalendarActivity calendar = next(sign, SignCalendarActivity.class);
        // With one sign-in today, the month count reads 本月已签到 1 天 and the detail header names
        // today's date.
        assertTrue(waitFor(() -> viewWithText(screen(calendar), "本月已签到 1 天") != null));
        assertTrue(waitFor(() -> viewWithText(screen(calendar), "签到详情：" + today) != null));
    }

    @Test
    public void theMonthBeforeShowsNoneOfTodaysSigns() {
        SignInEmsActivity sign = openAt(32.0603, 118.7969, "紫金科创园A栋");
        assertTrue(waitFor(() -> viewWithText(screen(sign), "紫金科创园") != null));
        tapIcon(screen(sign), "签到");
        assertTrue(waitFor(() -> "签到成功".equals(latestToast())));
        tapText(screen(sign), "签到记录");
        SignCalendarActivity calendar = next(sign, SignCalendarActivity.class);
        androidx.recyclerview.widget.RecyclerView list = calendar.findViewById(com.sytavel.R.id.recyclerView);
        // Before the month is switched, the calendar's list holds one item: today's sign-in.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1));

        tapIcon(screen(calendar), "上个月");
        // Nothing new appears for the previous month, so the test waits for idle instead of for a
        // text, then expects an empty list.
        waitForQuiet();
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void signingOutsideTheParkSavesThePhotoAndTheRemark() throws Exception {
        SignInDetailActivity detail = outside();
        View screen = screen(detail);
        fieldWithHint(screen, "请输入备注").setText("客户现场维修");
        tapIcon(screen, "拍照");
        tapText(dialogWithText("拍照"), "拍照");
        cameraShoots(detail);
        tapText(screen, "签到");

        assertTrue(waitFor(detail::isFinishing));
        assertEquals("签到成功", latestToast());
        synchronized (BackendServer.get()) {
            // The newest record is the one just posted. It carries SIGN_TYPE 2, the place from
            // openAt as ADDRESS, the remark as DESCRIPTION, and a picture served from the
            // backend's base URL.
            JsonObject r = records().get(records().size() - 1).getAsJsonObject();
            assertEquals(2, r.get("SIGN_TYPE").getAsInt());
            assertEquals("玄武湖公园", r.get("ADDRESS").getAsString());
            assertEquals("客户现场维修", r.get("DESCRIPTION").getAsString());
            assertTrue(r.get("PICTURE").getAsString(), r.get("PICTURE").getAsString().startsWith(BackendServer.get().baseUrl()));
        }
    }

    @Test
    public void signingOutsideTheParkWithNoPhotoIsRefused() {
        SignInDetailActivity detail = outside();
        // Counted before tapping, so the check below shows that no record was posted when the
        // photo is missing.
        int before = records().size();
        tapText(screen(detail), "签到");

        assertTrue(waitFor(() -> "请选择图片".equals(latestToast())));
        assertFalse(detail.isFinishing());
        assertEquals(before, records().size());
    }

    /** 我的 → 签到 at this place. */
    private static SignInEmsActivity openAt(double lat, double lng, String place) {
        // Sets the position and address the location client reports; the sign screen takes its
        // place name from these.
        AMapLocationClient.setPosition(lat, lng, "江苏省", "南京市", "玄武区", place);
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> scrollTo(screen(home), "签到") != null));
        tapText(screen(home), "签到");
        return next(home, SignInEmsActivity.class);
    }

    /** About 1 km north of the park: 签到 opens the form for a sign-in outside. */
    private static SignInDetailActivity outside() {
        // 32.0700 lies 0.0097 degrees of latitude north of the park point 32.0603, about 1.08 km
        // at some 111 km per degree.
        SignInEmsActivity sign = openAt(32.0700, 118.7969, "玄武湖公园");
        assertTrue(waitFor(() -> viewWithText(screen(sign), "玄武湖公园") != null));
        // Waiting for idle lets the screen finish its position work, so that 签到 opens the outside
        // form.
        waitForQuiet();
        tapIcon(screen(sign), "签到");
        return next(sign, SignInDetailActivity.class);
    }

    private static JsonArray records() {
        return BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("emsSign").getAsJsonArray("records");
    }
}
