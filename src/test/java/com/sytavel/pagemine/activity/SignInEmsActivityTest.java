package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonElement;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The property staff's sign-in (AllService "EMS_SIGNIN", the Mine tab's 签到) inside the park, and its calendar. */
@RunWith(RobolectricTestRunner.class)
public class SignInEmsActivityTest extends AppTest {

    @Test
    public void signingInsideTheParkIsStampedWithTheServerTime() {
        AMapLocationClient.setPosition(32.0603, 118.7969, "江苏省", "南京市", "玄武区", "紫金科创园A栋");
        HomeActivity home = openTab("我的");
        tapText(home.getWindow().getDecorView(), "签到");
        SignInEmsActivity sign = next(home, SignInEmsActivity.class);
        View screen = sign.getWindow().getDecorView();
        assertTrue(waitFor(() -> viewWithText(screen, "紫金科创园") != null));

        // the sign button is a round image with 签到 written over it
        sign.findViewById(R.id.iv_qd).performClick();
        assertTrue(waitFor(() -> "签到成功".equals(latestToast())));
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        synchronized (BackendServer.get()) {
            int n = 0;
            for (JsonElement r : BackendServer.get().state().getAsJsonObject("mine").getAsJsonObject("emsSign").getAsJsonArray("records")) {
                String time = r.getAsJsonObject().get("SIGN_TIME").getAsString();
                if (time.startsWith(today) && time.length() == 19) {
                    n++;
                }
            }
            assertEquals(1, n);
        }

        tapText(screen, "签到记录");
        next(sign, SignCalendarActivity.class);
    }
}
