package com.sytavel.pagemine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.sytavel.R;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Editing my profile (PersonalAccountInfoActivity): saved on the backend, or refused with its message. */
@RunWith(RobolectricTestRunner.class)
public class PersonalAccountInfoActivityTest extends AppTest {

    @org.junit.Before
    public void allowStorage() {
    }

    @Test
    public void aNewNicknameIsSaved() {
        PersonalAccountInfoActivity profile = open();
        ((EditText) profile.findViewById(R.id.et_nickname)).setText("小张");
        tapText(profile.getWindow().getDecorView(), "保存");

        assertTrue(waitFor(profile::isFinishing));
        assertEquals("保存成功", latestToast());
        assertEquals("小张", nickNameOf(USER_WITH_PARK));
    }

    @Test
    public void aMalformedEmailIsRefused() {
        PersonalAccountInfoActivity profile = open();
        ((EditText) profile.findViewById(R.id.et_email)).setText("zhangsan@");
        tapText(profile.getWindow().getDecorView(), "保存");

        assertTrue(waitFor(() -> "邮箱格式不正确".equals(latestToast())));
        assertFalse(profile.isFinishing());
    }

    private static PersonalAccountInfoActivity open() {
        PersonalAccountInfoActivity profile = startLoggedIn(PersonalAccountInfoActivity.class, new Intent());
        assertTrue(waitFor(() -> "张三".equals(text(profile.findViewById(R.id.et_name)))));
        return profile;
    }

    private static String nickNameOf(String loginName) {
        BackendServer server = BackendServer.get();
        synchronized (server) {
            for (com.google.gson.JsonElement e : server.state().getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (u.has("loginName") && loginName.equals(u.get("loginName").getAsString())) {
                    return u.has("nickName") ? u.get("nickName").getAsString() : null;
                }
            }
            return null;
        }
    }
}
