package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;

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
import org.robolectric.shadows.ShadowLooper;

/**
 * A session that has run out (code 5): each refused request sends the user to login, on one login screen, also
 * when a refusal comes after that screen is open.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenOutTest extends AppTest {

    @Test
    public void aRefusalAfterTheLoginScreenIsOpenLeavesThatScreen() throws Exception {
        HomeActivity home = openTab("首页");
        waitForQuiet();
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the start opened so far
        }
        BackendServer.get().expire(SPUtils.get("token"));
        // the server answers nothing while the test holds it (it answers each request holding itself)
        synchronized (BackendServer.get()) {
            tapText(screen(home), "产业");
        }

        // the app takes the answers one at a time, up to the first refusal, which asks for login
        List<Intent> toLogin = new ArrayList<>();
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + 10_000; toLogin.isEmpty() && System.currentTimeMillis() < end; ) {
            if (main.isIdle()) {
                Thread.sleep(10);
            } else {
                main.runOneTask();
            }
            collectLogins(app, toLogin);
        }
        assertEquals(1, toLogin.size());
        assertTrue(home.isFinishing());
        // the login screen opens; the second refusal comes after it exists
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class, toLogin.get(0)).setup();
        waitForQuiet();
        collectLogins(app, toLogin);
        assertEquals("login is asked once a refused request", 2, toLogin.size());

        // the system brings the second into the first screen, by the launch mode the manifest gives
        ActivityInfo info = app.getPackageManager().getActivityInfo(new ComponentName(app, LoginActivity.class), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, info.launchMode);
        login.newIntent(toLogin.get(1));
        waitForQuiet();
        assertFalse(login.get().isFinishing());
        assertTrue(fieldWithHint(screen(login.get()), "请输入手机号").isShown());
    }

    private static void collectLogins(Application app, List<Intent> toLogin) {
        for (Intent started; (started = shadowOf(app).getNextStartedActivity()) != null; ) {
            if (LoginActivity.class.getName().equals(started.getComponent().getClassName())) {
                toLogin.add(started);
            }
        }
    }
}
