package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.sytavel.backend.BackendServer;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Login screen → 注册: a new account, with its SMS code, that then logs in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AppTest {
    private static final String NEW_PHONE = "13900000009";

    /** Opens registration from login and fills the form, the confirmation as given; returns the form. */
    private RegisterActivity fillForm(String password, String confirmation) {
        LoginActivity login = openLogin();
        tapText(screen(login), "注册");
        RegisterActivity register = next(login, RegisterActivity.class);
        View form = form(register);
        fieldWithHint(form, "请输入姓名").setText("李四");
        fieldWithHint(form, "请输入手机号").setText(NEW_PHONE);
        tapText(form, "获取验证码");
        assertTrue(waitFor(() -> BackendServer.get().issuedCode("auth", NEW_PHONE) != null));
        fieldWithHint(form, "请输入验证码").setText(BackendServer.get().issuedCode("auth", NEW_PHONE));
        fieldWithHint(form, "请输入密码").setText(password);
        fieldWithHint(form, "请再次输入密码").setText(confirmation);
        tapText(form, "我已阅读并同意");
        return register;
    }

    /** The form below the title bar, which asks first for 请输入姓名 and whose button says 注册 as the title does. */
    private static View form(RegisterActivity register) {
        return (View) fieldWithHint(screen(register), "请输入姓名").getParent();
    }

    @Test
    public void aNewUserRegistersAndThenLogsIn() {
        RegisterActivity register = fillForm("Xyz12345", "Xyz12345");
        tapText(form(register), "注册");
        Intent toLogin = nextStarted(register);
        assertTrue(waitFor(() -> "注册成功".equals(latestToast())));
        assertEquals(LoginActivity.class.getName(), toLogin.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, toLogin).setup().get();
        enterCredentials(login, NEW_PHONE, "Xyz12345");
        Intent next = nextStarted(login);
        // a new user has no park yet, so project choice comes first
        assertEquals(SelectProjectNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aMismatchedConfirmationRegistersNobody() {
        RegisterActivity register = fillForm("Xyz12345", "Xyz54321");
        tapText(form(register), "注册");
        assertTrue(waitFor(() -> "两次输入的密码不一致".equals(latestToast())));
        assertNull(org.robolectric.Shadows.shadowOf(register).getNextStartedActivity());
        synchronized (BackendServer.get()) {
            assertTrue(BackendServer.get().state().getAsJsonArray("users").toString().indexOf(NEW_PHONE) < 0);
        }
    }
}
