package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** A session that has run out (code 5): each refused request sends the user to login, on one login screen. */
@RunWith(RobolectricTestRunner.class)
public class TokenOutTest extends AppTest {

    @Test
    public void twoRefusedRequestsOfTheIndustryTabLeaveOneLoginScreen() throws Exception {
        HomeActivity home = openTab("首页");
        waitForQuiet();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened so far
        }
        BackendServer.get().expire(SPUtils.get("token"));
        tapText(screen(home), "产业");
        waitForQuiet();

        List<Intent> toLogin = new ArrayList<>();
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                toLogin.add(started);
            }
        }
        assertEquals("login is asked once a refused request", 2, toLogin.size());
        assertTrue(home.isFinishing());

        // the system opens them by the launch mode the manifest gives: a second into the first, or a second screen
        ActivityInfo login = app.getPackageManager().getActivityInfo(new ComponentName(app, LoginActivity.class), 0);
        List<ActivityController<LoginActivity>> screens = new ArrayList<>();
        for (Intent intent : toLogin) {
            if (!screens.isEmpty() && login.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK) {
                screens.get(0).newIntent(intent);
            } else {
                screens.add(Robolectric.buildActivity(LoginActivity.class, intent).setup());
            }
        }
        assertEquals(1, screens.size());
        assertTrue(fieldWithHint(screen(screens.get(0).get()), "请输入手机号").isShown());
    }
}
