/*
 * Drives login through AppTest's helpers and checks where each outcome leads. A user with a park
 * goes straight to HomeActivity and a token is stored. A user without one goes to
 * SelectProjectNewActivity, and the choice made there is written to the server's state as
 * lastProjectId, which decides the home tabs shown afterwards. A wrong password and an unticked
 * agreement both leave login in place: no activity is started and a toast gives the reason.
 */
package com.sytavel.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.google.android.material.tabs.TabLayout;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;

import com.sytavel.HomeActivity;
import com.sytavel.pagehome.SelectProjectNewActivity;
import com.sytavel.testing.AppTest;
import com.sytavel.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** From the launcher through the terms to password login, and where login leads. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AppTest {

    @Test
    public void aUserWithAParkLandsOnHome() {
        Intent next = logIn(USER_WITH_PARK, PASSWORD);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The stored token is what later requests depend on, so an empty value here would mean the
        // login was not kept.
        assertFalse(SPUtils.get("token").isEmpty());
    }

    @Test
    public void aUserWithoutAParkPicksOneAndReachesHomeWithItsMenu() {
        Intent next = logIn(USER_WITHOUT_PARK, PASSWORD);
        assertEquals(SelectProjectNewActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records a started intent, so each next screen is built by hand from it.
        SelectProjectNewActivity choose = Robolectric.buildActivity(SelectProjectNewActivity.class, next).setup().get();
        tapText(choose.getWindow().getDecorView(), "张江智慧园");
        Intent toHome = nextStarted(choose);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // The server's state is a shared JSON tree, so it is read under the server's lock; index 1
        // of users is read as this user's record.
        synchronized (BackendServer.get()) {
            assertEquals("park-sh-01", BackendServer.get().state().getAsJsonArray("users").get(1)
                    .getAsJsonObject().get("lastProjectId").getAsString());
        }

        // the park gives this user the visitor's menu: no office or to-do tab
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        TabLayout tabs = home.findViewById(R.id.home_tab_layout);
        List<String> titles = new ArrayList<>();
        // The tabs appear only once the menu has loaded. Each poll rebuilds the list, and clearing
        // it first stops titles from piling up across polls. A tab with no custom view is counted
        // as null.
        assertTrue(waitFor(() -> {
            titles.clear();
            for (int i = 0; i < tabs.getTabCount(); i++) {
                View tab = tabs.getTabAt(i).getCustomView();
                titles.add(tab == null ? null : text(tab.findViewById(R.id.tab_content_text)));
            }
            return titles.contains("我的");
        }));
        // The list is the failure message, so a failing run shows which tabs were actually there.
        assertTrue(titles.toString(), titles.contains("我的") && !titles.contains("办公") && !titles.contains("待办"));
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
        fieldWithHint(screen(login), "请输入手机号").setText(USER_WITH_PARK);
        fieldWithHint(screen(login), "请输入密码").setText(PASSWORD);
        tapText(screen(login), "登录");
        // This is asserted without waiting, unlike the server's message above, because the toast
        // is already there once the tap returns.
        assertEquals("请先同意协议", latestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
