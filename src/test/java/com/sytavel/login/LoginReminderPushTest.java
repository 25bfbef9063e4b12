/*
 * Logs in and opens home, then delivers a login-reminder message through PushAgent. It picks out
 * the intent started for MyPushIntentService and runs that service by hand, because Robolectric
 * only records started services. The service's handling must then start LoginActivity and clear
 * the stored token. The test polls started activities for the login intent and builds that screen
 * to check it.
 */
package com.sytavel.login;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sytavel.HomeActivity;
import com.sytavel.push.MyPushIntentService;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;
import com.umeng.message.PushAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A login-reminder push (the account logged in elsewhere) ends the session here and shows login. */
@RunWith(RobolectricTestRunner.class)
public class LoginReminderPushTest extends AppTest {

    @Test
    public void aLoginReminderPushLeadsToTheLoginScreen() {
        Robolectric.buildActivity(HomeActivity.class, logIn(USER_WITH_PARK, PASSWORD)).setup();
        Application app = RuntimeEnvironment.getApplication();

        // the push channel hands the message to the service the app registered
        assertTrue(PushAgent.getInstance(app).deliver("{\"msg_id\":\"m-1\",\"display_type\":\"notification\","
                + "\"body\":{\"title\":\"登录提醒\",\"text\":\"您的账号已在其他设备登录\"},"
                + "\"extra\":{\"type\":\"登录提醒\",\"content\":\"{\\\"loginName\\\":\\\"" + USER_WITH_PARK + "\\\"}\"}}"));
        // Other services may be queued first, so the loop drains the queue until it reaches the
        // push service's intent or runs out (null).
        Intent delivered;
        do {
            delivered = shadowOf(app).getNextStartedService();
        } while (delivered != null && !MyPushIntentService.class.getName().equals(delivered.getComponent().getClassName()));
        assertNotNull(delivered);
        // Creating the service and calling startCommand (flags 0, start id 1) runs the delivered
        // message through its handling.
        Robolectric.buildService(MyPushIntentService.class, delivered).create().startCommand(0, 1);

        // A one-slot array lets the lambda keep the login intent. Each poll takes one started
        // activity and keeps it only if it opens LoginActivity.
        Intent[] toLogin = new Intent[1];
        assertTrue(waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                toLogin[0] = next;
            }
            return toLogin[0] != null;
        }));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin[0]).setup().get();
        assertNotNull(viewWithText(login.getWindow().getDecorView(), "登录"));
        assertTrue(SPUtils.get("token").isEmpty());
    }
}
