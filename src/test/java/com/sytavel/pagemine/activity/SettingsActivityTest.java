/*
 * Tests the settings screens opened from the Mine tab. Logout confirms a dialog, starts the login
 * screen and finishes. About shows its version and reports that there is no newer one. Picking the
 * blue theme stores a preference and reloads the home menu. Deleting the account removes the
 * default user on the backend. A password change stores only a hash and returns to login, while
 * mismatched new passwords are refused. Clearing the cache deletes its files and shows the new
 * size. Most tests enter through openSettings, which scrolls to the 设置 row on the Mine tab before
 * tapping it.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.login.LoginActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.MD5Util;
import com.sytavel.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings, opened from the Mine tab: logging out, about, theme, deleting the account, the password, the cache. */
@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest extends AppTest {

    /** The person has allowed the storage the screens ask for. */
    @org.junit.Before
    public void allowStorage() {
    }

    @Test
    public void logOutAsksThenOpensTheLoginScreen() {
        SettingsActivity settings = openSettings();
        // The entry is low on the screen, so it is scrolled into view first.
        assertTrue(waitFor(() -> scrollTo(screen(settings), "退出登录") != null));
        tapText(screen(settings), "退出登录");
        tapText(dialogWithText("确认"), "确认");

        Intent next = nextStarted(settings);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Logout both starts the login screen and finishes settings.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutChecksForANewVersion() {
        SettingsActivity settings = openSettings();
        assertTrue(waitFor(() -> scrollTo(screen(settings), "关于我们") != null));
        tapText(screen(settings), "关于我们");
        AboutActivity about = next(settings, AboutActivity.class);
        assertTrue(viewWithText(screen(about), "V 6.1.1") != null);
        tapText(screen(about), "版本更新");
        assertTrue(waitFor(() -> "已是最新版本".equals(latestToast())));
    }

    @Test
    public void theBlueThemeIsKept() {
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> scrollTo(screen(home), "设置") != null));
        tapText(screen(home), "设置");
        SettingsActivity settings = next(home, SettingsActivity.class);
        tapText(screen(settings), "主题切换");
        ChangeThemeActivity theme = next(settings, ChangeThemeActivity.class);
        // the theme is a check box: a tap on its label checks it
        assertTrue(waitFor(() -> viewWithText(screen(theme), "蓝色主题") != null));
        viewWithText(screen(theme), "蓝色主题").performClick();
        // The choice is kept in SPUtils under "theme" as the string "2".
        assertEquals("2", SPUtils.getStringNotClear("theme"));
        assertEquals("成功切换至蓝色主题", latestToast());
        // The theme screen closes itself after the switch.
        assertTrue(theme.isFinishing());
        // the main screen fetches its menu again, in the theme's icons, for the same roles: the manager's 工作台 stays
        waitForQuiet();
        // Only the home tab layout is searched, so 工作台 must be one of the reloaded tabs.
        assertNotNull(viewWithText(home.findViewById(R.id.home_tab_layout), "工作台"));
    }

    @Test
    public void deletingTheAccountRemovesTheUser() {
        SettingsActivity settings = openSettings();
        assertTrue(waitFor(() -> scrollTo(screen(settings), "注销账号") != null));
        tapText(screen(settings), "注销账号");
        UninstallActivity uninstall = next(settings, UninstallActivity.class);
        tapText(screen(uninstall), "确认注销");
        tapText(dialogWithText("确定"), "确定");

        assertTrue(waitFor(() -> "注销成功".equals(latestToast())));
        // serverUser returns null because the default user no longer exists on the backend.
        assertEquals(null, serverUser(USER_WITH_PARK));
    }

    @Test
    public void changingThePasswordStoresTheNewOneAndGoesBackToLogin() {
        SettingsActivity settings = openSettings();
        tapText(screen(settings), "密码设置");
        PwdSettingActivity pwd = next(settings, PwdSettingActivity.class);
        fill(pwd, PASSWORD, "Newpass123", "Newpass123");
        tapText(screen(pwd), "完成");

        Intent next = nextStarted(pwd);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The backend stores the new password as an upper-case MD5 hex string, computed here the
        // same way for the comparison.
        assertEquals(MD5Util.getMD5Str("Newpass123").toUpperCase(), str(serverUser(USER_WITH_PARK), "passwordMd5"));
        // the phone keeps no password in plain text
        assertFalse(SPUtils.getAllData().contains("Newpass123"));
    }

    @Test
    public void aConfirmationThatDiffersIsRefused() {
        SettingsActivity settings = openSettings();
        tapText(screen(settings), "密码设置");
        PwdSettingActivity pwd = next(settings, PwdSettingActivity.class);
        fill(pwd, PASSWORD, "Newpass123", "Newpass456");
        tapText(screen(pwd), "完成");

        assertEquals("两次输入的密码不一致", latestToast());
        // The user has no passwordMd5 field, so null shows that nothing was written on the refused
        // change.
        assertEquals(null, str(serverUser(USER_WITH_PARK), "passwordMd5"));
    }

    @Test
    public void clearingTheCacheEmptiesItAndShowsTheNewSize() throws java.io.IOException {
        java.io.File cached = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "img.tmp");
        // A 4096-byte file makes the cache non-empty, so its size label differs from "0K" before
        // clearing.
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        SettingsActivity settings = openSettings();
        assertNotEquals("0K", text(settings.findViewById(R.id.cacheTv)));

        tapText(screen(settings), "清除缓存");
        tapText(dialogWithText("清除"), "清除");
        // The file is gone right after the dialog, with no wait, so clearing runs before the tap
        // returns.
        assertFalse(cached.exists());
        assertEquals("0K", text(settings.findViewById(R.id.cacheTv)));
    }

    /** The Mine tab, then its 设置 row. */
    private static SettingsActivity openSettings() {
        HomeActivity home = openTab("我的");
        assertTrue(waitFor(() -> scrollTo(screen(home), "设置") != null));
        tapText(screen(home), "设置");
        return next(home, SettingsActivity.class);
    }

    /**
     * Fills the three password fields in order: the old one, the new one and its confirmation.
     */
    private static void fill(PwdSettingActivity pwd, String old, String fresh, String confirm) {
        fieldWithHint(screen(pwd), "请输入旧密码").setText(old);
        fieldWithHint(screen(pwd), "请输入新密码").setText(fresh);
        fieldWithHint(screen(pwd), "请再次输入新密码").setText(confirm);
    }

    private static String str(JsonObject o, String name) {
        // Null when the object is null or lacks the field, so callers can pass a missing user.
        return o != null && o.has(name) ? o.get(name).getAsString() : null;
    }

}
