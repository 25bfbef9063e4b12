package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.login.LoginActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.MD5Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Settings of the Mine tab: logging out and changing the password. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTest {

    @Test
    public void logOutAsksThenOpensTheLoginScreen() {
        SettingsActivity settings = startLoggedIn(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.ll_exit).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(R.id.tv_confirm).performClick();

        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void changingThePasswordStoresTheNewOneAndGoesBackToLogin() {
        SettingsActivity settings = startLoggedIn(SettingsActivity.class, new Intent());
        settings.findViewById(R.id.ll_pwd_settings).performClick();
        Intent toPwd = nextStarted(settings);
        assertEquals(PwdSettingActivity.class.getName(), toPwd.getComponent().getClassName());

        PwdSettingActivity pwd = Robolectric.buildActivity(PwdSettingActivity.class, toPwd).setup().get();
        fill(pwd, PASSWORD, "Newpass123", "Newpass123");
        pwd.findViewById(R.id.tv_done).performClick();

        Intent next = nextStarted(pwd);
        assertNotNull("no screen after the change", next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(MD5Util.getMD5Str("Newpass123").toUpperCase(), passwordMd5Of(USER_WITH_PARK));
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() {
        PwdSettingActivity pwd = startLoggedIn(PwdSettingActivity.class, new Intent());
        fill(pwd, PASSWORD, "Newpass123", "Newpass456");
        pwd.findViewById(R.id.tv_done).performClick();

        assertEquals("两次输入的密码不一致", latestToast());
        assertEquals(null, passwordMd5Of(USER_WITH_PARK));
    }

    private static void fill(PwdSettingActivity pwd, String old, String fresh, String confirm) {
        ((EditText) pwd.findViewById(R.id.et_pwd_old)).setText(old);
        ((EditText) pwd.findViewById(R.id.et_pwd_new)).setText(fresh);
        ((EditText) pwd.findViewById(R.id.et_pwd_confirm)).setText(confirm);
    }

    private static String passwordMd5Of(String loginName) {
        BackendServer server = BackendServer.get();
        synchronized (server) {
            for (JsonElement e : server.state().getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("loginName") && loginName.equals(u.get("loginName").getAsString())) {
                    return u.has("passwordMd5") ? u.get("passwordMd5").getAsString() : null;
                }
            }
        }
        return null;
    }
}
