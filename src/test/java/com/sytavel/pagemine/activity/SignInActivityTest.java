package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Clocking in at the enterprise's geofenced points (AllService "ATTENDANCE_MANAGE" → SignInActivity). */
@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest extends AppTest {

    private ActivityController<SignInActivity> screen;

    @After
    public void closeScreen() {
        if (screen != null) {
            screen.pause().stop().destroy();
        }
        AMapLocationClient.setPosition(null);
    }

    @Test
    public void clockingInsideAPointSavesTheRecordAndListsIt() {
        // At the point 紫金科创园A栋 (radius 300 m, no photo needed).
        AMapLocationClient.setPosition(32.0603, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
        logIn(USER_WITH_PARK, PASSWORD);
        screen = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup();
        SignInActivity sign = screen.get();
        View button = sign.findViewById(R.id.ll_sign_btn);
        assertTrue(waitFor(() -> "内勤签到".equals(text(sign.findViewById(R.id.tv_status)))));

        // A later position fix shows the button once the enterprise's rule has come.
        assertTrue(waitFor(() -> {
            AMapLocationClient.setPosition(32.0604, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
            return button.getVisibility() == View.VISIBLE;
        }));
        button.performClick();

        ListView history = sign.findViewById(R.id.lv_sign_history);
        assertTrue(waitFor(() -> history.getAdapter() != null && history.getAdapter().getCount() == 1));
        assertEquals(1, recordsToday("u-1001"));
    }

    @Test
    public void aUserOfNoEnterpriseIsToldAndSeesNoMap() {
        AMapLocationClient.setPosition(32.0603, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
        logIn(USER_WITHOUT_PARK, PASSWORD);
        screen = Robolectric.buildActivity(SignInActivity.class, new Intent()).setup();
        SignInActivity sign = screen.get();

        assertTrue(waitFor(() -> sign.findViewById(R.id.mapview).getVisibility() == View.GONE));
        assertEquals("暂未加入任何考勤管理公司", text(sign.findViewById(R.id.tv_address)));
    }

    private static int recordsToday(String userId) {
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
