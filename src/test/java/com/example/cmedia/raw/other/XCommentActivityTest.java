/*
 * Tests an article's comment page in the media sub-app. openComments opens the article, optionally
 * signs in through the sub-app's password login, taps the comment icon and waits for the seeded
 * comment 期待更多园区视频。. send fills the latest popup's field and taps 发送, and comment looks a comment
 * up in the backend by its content. A signed-in user sends, replies to and deletes a comment. A
 * guest's comment is refused with 请先登录 and the backend count stays at 2, and a guest's menu on a
 * comment has no 删除.
 */
package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.example.cmedia.NewsReadingTest;
import com.example.cmedia.R;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.fenralia.app.user.model.UserInfo;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The comments of an article, from its comment icon: the list, a new comment, a reply to it and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class XCommentActivityTest extends AppTest {

    /** The article 融媒体中心正式上线 from the news centre, and its comment page opened from its comment icon. */
    private static XCommentActivity openComments(boolean mediaUser) {
        ImageTextDetailActivity2 article = NewsReadingTest.openRow("融媒体中心正式上线", ImageTextDetailActivity2.class);
        if (mediaUser) {
            // the sub-app's own sign-in, on its password login screen
            LoginByPasswordActivity login = Robolectric.buildActivity(LoginByPasswordActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), LoginByPasswordActivity.class)).setup().get();
            fieldWithHint(screen(login), "请输入手机号").setText("13800000001");
            fieldWithHint(screen(login), "请输入密码").setText("12345678");
            tapText(screen(login), "我已阅读并同意");
            tapText(screen(login), "登录");
            assertTrue(waitFor(() -> UserInfo.isLogin(login)));
        }
        // A one-element array lets the lambda keep the icon it found, since a lambda cannot assign
        // a local variable of the enclosing method.
        View[] comments = new View[1];
        assertTrue(waitFor(() -> (comments[0] = iconLabelled(screen(article), "评论")) != null));
        comments[0].performClick();
        XCommentActivity page = next(article, XCommentActivity.class);
        // The seeded comment showing in the list marks the page as loaded.
        assertTrue(waitFor(() -> viewWithText(page.findViewById(R.id.mRecyclerView), "期待更多园区视频。") != null));
        return page;
    }

    /** Types the text into the comment box shown last, whose field shows this hint, and taps 发送. */
    private static void send(String hint, String text) {
        // The comment box is a popup window, so it is reached through the latest popup the
        // application's shadow recorded, not through the activity's views.
        PopupWindow box = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        fieldWithHint(box.getContentView(), hint).setText(text);
        tapText(box.getContentView(), "发送");
    }

    /**
     * Returns the first stored comment whose content equals the given text, or null when none
     * does, scanning while holding the server's lock as the other state reads do.
     */
    private static JsonElement comment(String content) {
        synchronized (BackendServer.get()) {
            for (JsonElement c : BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("comments")) {
                if (content.equals(c.getAsJsonObject().get("content").getAsString())) {
                    return c;
                }
            }
        }
        return null;
    }

    @Test
    public void aCommentIsSentRepliedToAndDeleted() {
        XCommentActivity page = openComments(true);
        View list = page.findViewById(R.id.mRecyclerView);
        tapText(page.getWindow().getDecorView(), "我来说两句");
        send("写评论…", "安全第一");
        assertTrue(waitFor(() -> viewWithText(list, "安全第一") != null));
        // The comment is stored under uid cm1, the one expected for the signed-in user.
        assertEquals("cm1", comment("安全第一").getAsJsonObject().get("uid").getAsString());

        tapText(list, "安全第一");
        tapText(dialogWithText("回复"), "回复");
        send("@测试用户", "同意"); // a reply's hint names whom it answers
        // A reply shows its own text, then // and @ with the author and text of the comment it
        // answers.
        assertTrue(waitFor(() -> viewWithText(list, "同意 // @测试用户:安全第一") != null));
        // The reply's parent_id must equal the commentid of the comment it answers.
        assertEquals(comment("安全第一").getAsJsonObject().get("commentid").getAsString(),
                comment("同意").getAsJsonObject().get("parent_id").getAsString());

        tapText(list, "安全第一");
        tapText(dialogWithText("删除"), "删除");
        assertTrue(waitFor(() -> "删除成功".equals(latestToast())));
        // Deleting the parent must also remove its reply from the backend.
        assertTrue(waitFor(() -> comment("安全第一") == null && comment("同意") == null));
    }

    @Test
    public void aCommentNeedsALoggedInUser() {
        XCommentActivity page = openComments(false);
        tapText(page.getWindow().getDecorView(), "我来说两句");
        send("写评论…", "安全第一");
        assertTrue(waitFor(() -> "请先登录".equals(latestToast())));
        synchronized (BackendServer.get()) {
            JsonArray comments = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("comments");
            // The count must stay at 2, so the refused comment was not stored.
            assertEquals(2, comments.size());
        }
    }

    @Test
    public void aGuestIsNotOfferedToDeleteAComment() {
        XCommentActivity page = openComments(false);
        tapText(page.findViewById(R.id.mRecyclerView), "期待更多园区视频。");
        // A guest's menu on a comment offers 回复 but must not offer 删除.
        assertTrue(viewWithText(dialogWithText("回复"), "删除") == null);
    }
}
