/*
 * Tests profile editing as a park visitor: a nickname change and a picked industry are saved to
 * the backend, and a malformed email is refused with a toast while the screen stays open. Every
 * test starts from open(), which waits until the form holds the user's name, so edits are not
 * overwritten by the data that arrives later. Each successful save is confirmed by the activity
 * finishing and by reading the stored user or profile back from the server.
 */
package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.sytavel.HomeActivity;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Editing my profile (PersonalAccountInfoActivity), which a park's visitor reaches from the Mine tab's header: saved on
 * the backend, or refused with its message.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountInfoActivityTest extends AppTest {
    /** Only a visitor in 紫金科创园 (the role 访客). */
    private static final String VISITOR = "13800000005";

    @Test
    public void aNewNicknameIsSaved() {
        PersonalAccountInfoActivity profile = open();
        fieldWithHint(screen(profile), "请输入昵称").setText("小王");
        tapText(screen(profile), "保存");

        assertTrue(waitFor(profile::isFinishing));
        assertEquals("保存成功", latestToast());
        // Read back from the server, so the name was stored there and not only shown on screen.
        assertEquals("小王", nickNameOf(VISITOR));
    }

    @Test
    public void aPickedIndustryIsSaved() {
        PersonalAccountInfoActivity profile = open();
        View screen = screen(profile);
        // Waits until the app is idle so the picker already has its industry list.
        waitForQuiet(); // the industries have come
        TextView industry = fieldWithHint(screen, "请选择");
        // A size above a few pixels shows the field has been laid out and is tappable, not
        // collapsed.
        assertTrue(industry.getWidth() > 4 && industry.getHeight() > 4);
        industry.performClick();
        // The picker has two levels: a category first, then a sub-industry, then 确定.
        tapText(dialog(), "信息技术");
        tapText(dialog(), "软件开发");
        tapText(dialog(), "确定");
        assertEquals("软件开发", text(industry));
        tapText(screen, "保存");

        assertTrue(waitFor(profile::isFinishing));
        BackendServer server = BackendServer.get();
        synchronized (server) {
            JsonObject profiles = server.state().getAsJsonObject("mine").getAsJsonObject("profiles");
            // Profiles are keyed by the user's userId, taken here from the server's user record.
            assertEquals("ind-0101", profiles.getAsJsonObject(serverUser(VISITOR).get("userId").getAsString()).get("industryCode").getAsString());
        }
    }

    @Test
    public void aMalformedEmailIsRefused() {
        PersonalAccountInfoActivity profile = open();
        fieldWithHint(screen(profile), "请输入邮箱").setText("wangwu@");
        tapText(screen(profile), "保存");

        assertTrue(waitFor(() -> "邮箱格式不正确".equals(latestToast())));
        // A refused save leaves the screen open.
        assertFalse(profile.isFinishing());
    }

    /** The visitor of a park (user type 1) taps the name on 我的's header. */
    private static PersonalAccountInfoActivity open() {
        HomeActivity home = openTab(VISITOR, "我的");
        tapText(screen(home), "王五");
        PersonalAccountInfoActivity profile = next(home, PersonalAccountInfoActivity.class);
        // Returns only once the name field holds the backend's value.
        assertTrue(waitFor(() -> "王五".equals(text(fieldWithHint(screen(profile), "请输入姓名")))));
        return profile;
    }

    private static String nickNameOf(String loginName) {
        synchronized (BackendServer.get()) {
            JsonObject u = serverUser(loginName);
            // Null when the user does not exist or has no nickName field.
            return u != null && u.has("nickName") ? u.get("nickName").getAsString() : null;
        }
    }
}
