package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import static org.junit.Assert.assertNotNull;

import com.example.cmedia.R;
import com.google.gson.JsonElement;
import com.sytavel.backend.BackendServer;
import com.fenralia.app.user.model.UserInfo;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The media sub-app's own account: login by password or SMS code, password reset, deleting the account. */
@RunWith(RobolectricTestRunner.class)
public class MediaAccountTest extends AppTest {

    @After
    public void reset() {
        restartBackend();
    }

    /** Starts the app through its terms, as a person does, and lets the launcher's own starts pass. */
    static void ready() {
        launch();
        // the host loads the sub-app's configuration and channels as its media tab comes (AppBottomData)
        boolean[] loaded = new boolean[1];
        com.example.cmedia.CMedia.INSTANCE.init((fragments, titles) -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        settle();
        while (org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the launcher's login screen is behind the sub-app's screens
        }
    }

    /** Logs the sub-app's seed user in on its password login screen, as a person does; returns the screen. */
    static LoginByPasswordActivity logInMedia() {
        ready();
        LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password_nomal)).setText("12345678");
        ((CheckBox) login.findViewById(R.id.cb_check_box)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> UserInfo.isLogin(login));
        return login;
    }

    @Test
    public void passwordLoginKeepsTheMediaUser() {
        Activity login = logInMedia();
        assertTrue(UserInfo.isLogin(login));
        assertEquals("cm1", UserInfo.getUserInfo(login).getUserid());
        assertTrue(waitFor(login::isFinishing));
    }

    /** The SMS code the server sent to the mobile (what the user reads on the phone). */
    static String sentCode(String mobile) {
        waitFor(() -> BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonObject("sms_codes").has(mobile));
        JsonElement code = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonObject("sms_codes").get(mobile);
        return code == null ? null : code.getAsString();
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    @Test
    public void wrongPasswordIsRefused() {
        ready();
        LoginByPasswordActivity login = start(LoginByPasswordActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText("13800000001");
        ((EditText) login.findViewById(R.id.ed_password_nomal)).setText("99999999");
        ((CheckBox) login.findViewById(R.id.cb_check_box)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(waitFor(() -> "账号或密码错误".equals(latestToast())));
        assertFalse(UserInfo.isLogin(login));
    }

    @Test
    public void smsLoginWithTheSentCode() {
        ready();
        LoginBySMSActivity login = start(LoginBySMSActivity.class, new Intent());
        ((EditText) login.findViewById(R.id.et_login_phone_number)).setText("13800000001");
        login.findViewById(R.id.tv_get_verification_code).performClick();
        ((EditText) login.findViewById(R.id.ed_fill_in_verification_code)).setText(sentCode("13800000001"));
        ((CheckBox) login.findViewById(R.id.cb_check_box)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(waitFor(() -> UserInfo.isLogin(login)));
        assertEquals("cm1", UserInfo.getUserInfo(login).getUserid());
    }

    @Test
    public void resetPasswordThroughTheSmsCode() {
        ready();
        FindPasswordActivity find = start(FindPasswordActivity.class, new Intent());
        ((EditText) find.findViewById(R.id.et_phone_number)).setText("13800000001");
        find.findViewById(R.id.bt_send_verification_code).performClick();
        VerificationActivity verify = start(VerificationActivity.class, nextStarted(find));
        ((EditText) verify.findViewById(R.id.et_verification_code)).setText(sentCode("13800000001"));
        verify.findViewById(R.id.bt_verification_next).performClick();
        ResetPasswordWithForgetActivity reset = start(ResetPasswordWithForgetActivity.class, nextStarted(verify));
        ((EditText) reset.findViewById(R.id.et_reset_password)).setText("Newpass88");
        ((EditText) reset.findViewById(R.id.et_reset_password_confirm)).setText("Newpass88");
        reset.findViewById(R.id.bt_confirm_change).performClick();
        Intent done = nextStarted(reset);
        assertNotNull(done);
        assertEquals(ReSetPasswordSuccessActivity.class.getName(), done.getComponent().getClassName());
        assertEquals("Newpass88", BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("users")
                .get(0).getAsJsonObject().get("password").getAsString());
    }

    @Test
    public void deleteTheAccountWithTheSmsCode() {
        logInMedia();
        UserLogoutActivity ask = start(UserLogoutActivity.class, new Intent());
        ask.findViewById(R.id.tv_get_verification_code).performClick();
        ((EditText) ask.findViewById(R.id.ed_code)).setText(sentCode("13800000001"));
        ask.findViewById(R.id.tv_submit).performClick();
        UserLogoutSureActivity sure = start(UserLogoutSureActivity.class, nextStarted(ask));
        sure.findViewById(R.id.tv_submit).performClick();
        assertTrue(waitFor(() -> !UserInfo.isLogin(sure)));
        assertEquals(0, BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("users").size());
    }
}
