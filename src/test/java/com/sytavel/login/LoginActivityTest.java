package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.sytavel.R;

import com.sytavel.HomeActivity;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** From the launcher through the terms to password login, and where login leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @Test
    public void aUserWithAParkLandsOnHome() {
        Intent next = logIn(USER_WITH_PARK, PASSWORD);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SPUtils.get("token").isEmpty());
    }

    @Test
    public void aUserWithoutAParkChoosesAProjectFirst() {
        Intent next = logIn(USER_WITHOUT_PARK, PASSWORD);
        assertEquals(SelectProjectNewActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordStaysOnLoginWithTheServersMessage() {
        LoginActivity login = openLogin();
        enterCredentials(login, USER_WITH_PARK, "not-the-password");
        assertTrue(waitFor(() -> latestToast() != null));
        assertEquals("用户名或密码错误", latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void loginWaitsForTheAgreement() {
        LoginActivity login = openLogin();
        ((EditText) login.findViewById(R.id.et_account)).setText(USER_WITH_PARK);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(PASSWORD);
        ((CheckBox) login.findViewById(R.id.cb_agree)).setChecked(false);
        login.findViewById(R.id.tv_pwd_login).performClick();
        assertEquals("请先同意协议", latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
