package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.example.cmedia.CMedia;
import com.example.cmedia.CMediaActivity;
import com.example.cmedia.CMediaActivityTest;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.fenralia.app.user.model.UserInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sub-app's own account, signed in where the sub-app asks for it: login, and a new user's nickname. */
@RunWith(RobolectricTestRunner.class)
public class MediaAccountTest extends AppTest {

    @After
    public void reset() {
        restartBackend();
    }

    /** Starts the app through its terms and loads the sub-app's configuration, as the host's media tab does (AppBottomData). */
    static void ready() {
        launch();
        boolean[] loaded = new boolean[1];
        CMedia.INSTANCE.init((fragments, titles) -> loaded[0] = true);
        waitFor(() -> loaded[0]);
        settle();
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the launcher's login screen is behind the sub-app's screens
        }
    }

    /** Logs the host in and opens the news centre as its 融媒体中心 grid item does. */
    static CMediaActivity newsCentre() {
        logIn(USER_WITH_PARK, PASSWORD);
        return reopenNewsCentre();
    }

    /** The 融媒体中心 grid item's start (CMedia.openCMediaActivity), once its channels show. */
    static CMediaActivity reopenNewsCentre() {
        CMedia.INSTANCE.openCMediaActivity(true);
        CMediaActivity centre = CMediaActivityTest.startedNewsCentre();
        waitFor(() -> viewWithText(screen(centre), "本地") != null);
        return centre;
    }

    /** The 精品 channel's paid article, opened from its row. */
    static ImageTextDetailActivity2 paidArticle(CMediaActivity centre) {
        tapText(screen(centre), "精品");
        tapText(screen(centre), "付费园区年度发展报告");
        ImageTextDetailActivity2 article = next(centre, ImageTextDetailActivity2.class);
        waitFor(() -> viewWithText(screen(article), "会员价1金币") != null);
        return article;
    }

    /** The news centre's points, shown " —" to a guest, ask for the sub-app's login: its SMS login screen. */
    static LoginBySMSActivity askLogin(CMediaActivity centre) {
        tapPoints(centre, " —");
        LoginBySMSActivity sms = next(centre, LoginBySMSActivity.class);
        assertEquals("com.sytavel.login", sms.getIntent().getAction());
        return sms;
    }

    /**
     * Taps the points the news centre's bar shows. The bar sizes the text to its content, which
     * Robolectric's text measure makes a few px wide, so the tap goes to the text itself.
     */
    static void tapPoints(CMediaActivity centre, String points) {
        assertTrue(waitFor(() -> viewWithText(screen(centre), points) != null));
        viewWithText(screen(centre), points).performClick();
    }

    /** On the SMS login screen: 密码登录, the phone and password, the agreement, 登录. */
    static LoginByPasswordActivity logInWithPassword(LoginBySMSActivity sms, String phone, String password) {
        tapText(screen(sms), "密码登录");
        LoginByPasswordActivity login = next(sms, LoginByPasswordActivity.class);
        fieldWithHint(screen(login), "请输入手机号").setText(phone);
        fieldWithHint(screen(login), "请输入密码").setText(password);
        tapText(screen(login), "我已阅读并同意");
        tapText(screen(login), "登录");
        return login;
    }

    /** The seed user logs in where the news centre asks for it; returns the news centre. */
    static CMediaActivity logInMedia() {
        CMediaActivity centre = newsCentre();
        LoginByPasswordActivity login = logInWithPassword(askLogin(centre), "13800000001", "12345678");
        waitFor(() -> UserInfo.isLogin(login) && login.isFinishing());
        return centre;
    }

    @Test
    public void wrongPasswordIsRefused() {
        LoginByPasswordActivity login = logInWithPassword(askLogin(newsCentre()), "13800000001", "99999999");
        assertTrue(waitFor(() -> "账号或密码错误".equals(latestToast())));
        assertFalse(UserInfo.isLogin(login));
    }

    /** A new user logs in by SMS code, is asked for a nickname and chooses one. */
    @Test
    public void aNewUserChoosesANickname() {
        LoginBySMSActivity sms = askLogin(newsCentre());
        fieldWithHint(screen(sms), "请输入手机号").setText("13900000009");
        tapText(screen(sms), "获取验证码");
        fieldWithHint(screen(sms), "请输入验证码").setText(sentCode("13900000009"));
        tapText(screen(sms), "我已阅读并同意");
        tapText(screen(sms), "登录");

        ModifyNickNameActivity nick = next(sms, ModifyNickNameActivity.class);
        fieldWithHint(screen(nick), "请输入昵称").setText("园区小王");
        tapText(screen(nick), "保存");
        assertTrue(waitFor(() -> "修改成功".equals(latestToast())));
        synchronized (BackendServer.get()) {
            JsonObject saved = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("users").get(1).getAsJsonObject();
            assertEquals("13900000009", saved.get("mobile").getAsString());
            assertEquals("园区小王", saved.get("nickname").getAsString());
        }
        assertEquals("园区小王", UserInfo.getUserInfo(nick).getNickname());
    }

    /** The SMS code the server sent to the mobile (what the user reads on the phone). */
    static String sentCode(String mobile) {
        waitFor(() -> BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonObject("sms_codes").has(mobile));
        JsonElement code = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonObject("sms_codes").get(mobile);
        return code == null ? null : code.getAsString();
    }
}
