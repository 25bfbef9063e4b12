package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login screen → 忘记密码: a new password set with the SMS code, which then logs in. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPwdActivityTest extends AppTest {

    /** Opens the page from login, asks for a code and fills the form with the given code; returns the page. */
    private ForgotPwdActivity fillForm(boolean rightCode) {
        LoginActivity login = openLogin();
        tapText(login.getWindow().getDecorView(), "忘记密码");
        ForgotPwdActivity page = next(login, ForgotPwdActivity.class);
        ((EditText) page.findViewById(R.id.et_tel)).setText(USER_WITH_PARK);
        tapText(page.getWindow().getDecorView(), "获取验证码");
        assertTrue(waitFor(() -> BackendServer.get().issuedCode("pwd", USER_WITH_PARK) != null));
        String code = BackendServer.get().issuedCode("pwd", USER_WITH_PARK);
        ((EditText) page.findViewById(R.id.et_sms_code)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((EditText) page.findViewById(R.id.et_new_pwd)).setText("New12345");
        ((EditText) page.findViewById(R.id.et_pwd_confirm)).setText("New12345");
        return page;
    }

    @Test
    public void thePasswordIsResetAndTheNewOneLogsIn() {
        ForgotPwdActivity page = fillForm(true);
        tapText(page.getWindow().getDecorView(), "确定");
        Intent toLogin = nextStarted(page);
        assertEquals("密码修改成功", latestToast());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        enterCredentials(login, USER_WITH_PARK, "New12345");
        assertEquals(HomeActivity.class.getName(), nextStarted(login).getComponent().getClassName());
    }

    @Test
    public void aWrongCodeLeavesThePasswordAsItWas() {
        ForgotPwdActivity page = fillForm(false);
        tapText(page.getWindow().getDecorView(), "确定");
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(latestToast())));
        assertNull(shadowOf(page).getNextStartedActivity());
    }
}
