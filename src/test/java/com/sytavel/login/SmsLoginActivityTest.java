/*
 * Drives SMS login end to end in a single test. It opens 验证码登录 from the login screen, enters the
 * number, ticks the agreement and taps 登录, then reads from BackendServer the code it issued for
 * that number under "auth". A wrong code must show an error toast and start nothing. The issued
 * code, typed into the same field, must start Home.
 */
package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Login → 验证码登录: the number, 登录 sends the code, and the six boxes log in once filled. */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginActivityTest extends AppTest {

    @Test
    public void aWrongCodeIsRefusedAndTheSentOneLogsIn() {
        LoginActivity login = openLogin();
        tapText(screen(login), "验证码登录");
        SmsLoginActivity sms = next(login, SmsLoginActivity.class);
        View page = screen(sms);
        // The code field is absent until a code has been requested, so its later appearance shows
        // that 登录 asked for one.
        assertNull("no code boxes before a code is asked", iconLabelled(page, "验证码"));
        fieldWithHint(page, "请输入手机号").setText(USER_WITH_PARK);
        tapText(page, "我已阅读并同意");
        tapText(page, "登录");

        assertTrue(waitFor(() -> iconLabelled(page, "验证码") != null));
        assertEquals(USER_WITH_PARK, text(viewWithText(page, USER_WITH_PARK)));
        // The server may issue the code after the field appears, so the test waits for it before
        // reading it.
        assertTrue(waitFor(() -> BackendServer.get().issuedCode("auth", USER_WITH_PARK) != null));
        String code = BackendServer.get().issuedCode("auth", USER_WITH_PARK);
        EditText boxes = (EditText) first(iconLabelled(page, "验证码"), v -> v instanceof EditText);
        // The wrong code is chosen so it can never equal the issued one: issued "000000" gives
        // "111111", and any other code, for example "482913", gives "000000".
        boxes.setText(code.equals("000000") ? "111111" : "000000");
        assertTrue(waitFor(() -> "验证码错误或已过期".equals(latestToast())));
        // After the refusal no activity may have been started; otherwise the wrong code would
        // count as a login.
        assertNull(shadowOf(sms).getNextStartedActivity());

        boxes.setText(code);
        assertEquals(HomeActivity.class.getName(), nextStarted(sms).getComponent().getClassName());
    }
}
