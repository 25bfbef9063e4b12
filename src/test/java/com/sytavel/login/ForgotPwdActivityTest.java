package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.pagemine.activity.PwdSettingActivity;
import com.sytavel.pagemine.activity.SettingsActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 忘记密码, from login and from Mine's password settings: a new password set with the SMS code, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest extends AppTest {

    /** Opens the page from login and types the phone. */
    private static ForgotPwdActivity openFromLogin() {
        LoginActivity login = openLogin();
        tapText(screen(login), "忘记密码");
        ForgotPwdActivity page = next(login, ForgotPwdActivity.class);
        fieldWithHint(screen(page), "请输入手机号").setText(USER_WITH_PARK);
        return page;
    }

    /** Asks for a code, types it (or a wrong one) and the new password twice, and confirms. */
    private static void resetWith(ForgotPwdActivity page, boolean rightCode) {
        tapText(screen(page), "获取验证码");
        assertTrue(waitFor(() -> BackendServer.get().issuedCode("pwd", USER_WITH_PARK) != null));
        String code = BackendServer.get().issuedCode("pwd", USER_WITH_PARK);
        fieldWithHint(screen(page), "请输入验证码").setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        fieldWithHint(screen(page), "请输入新密码").setText("New12345");
        fieldWithHint(screen(page), "请再次输入新密码").setText("New12345");
        tapText(screen(page), "确定");
    }

    /** Logs in on the login screen that the intent opens with the new password; returns what login opens. */
    private static String logInWithTheNewPassword(Intent toLogin) {
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        enterCredentials(login, USER_WITH_PARK, "New12345");
        return nextStarted(login).getComponent().getClassName();
    }

    @Test
    public void thePasswordIsResetAndTheNewOneLogsIn() {
        ForgotPwdActivity page = openFromLogin();
        resetWith(page, true);
        Intent toLogin = nextStarted(page);
        assertEquals("密码修改成功", latestToast());
        assertEquals(HomeActivity.class.getName(), logInWithTheNewPassword(toLogin));
    }

    @Test
    public void aWrongCodeLeavesThePasswordAsItWas() {
        ForgotPwdActivity page = openFromLogin();
        resetWith(page, false);
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(latestToast())));
        assertNull(shadowOf(page).getNextStartedActivity());
        synchronized (BackendServer.get()) {
            // the seed's password stands: no new one was stored for the user
            assertFalse(BackendServer.get().state().getAsJsonArray("users").get(0).getAsJsonObject().has("passwordMd5"));
        }
    }

    @Test
    public void aResetFromPasswordSettingsLogsOutAndTheNewOneLogsIn() {
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> scrollTo(screen(home), "设置") != null));
        tapText(screen(home), "设置");
        SettingsActivity settings = next(home, SettingsActivity.class);
        tapText(screen(settings), "密码设置");
        PwdSettingActivity pwdSettings = next(settings, PwdSettingActivity.class);
        tapText(screen(pwdSettings), "忘记密码？");
        ForgotPwdActivity page = next(pwdSettings, ForgotPwdActivity.class);
        // the signed-in user's phone is filled in
        assertEquals(USER_WITH_PARK, text(fieldWithHint(screen(page), "请输入手机号")));
        // the screens passed on the way have loaded (an answer after the log-out would be refused and log out again)
        waitForQuiet();
        resetWith(page, true);

        // the app logs out: login comes, the session is gone, and the screens behind close
        Intent toLogin = nextStarted(page);
        assertTrue(SPUtils.get("token").isEmpty());
        assertTrue(page.isFinishing() && pwdSettings.isFinishing());
        assertEquals(HomeActivity.class.getName(), logInWithTheNewPassword(toLogin));
    }
}
