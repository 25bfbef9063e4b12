package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.example.cmedia.CMediaActivity;
import com.example.cmedia.CMediaActivityTest;
import com.example.cmedia.R;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.fenralia.app.user.model.UserInfo;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Liking an article from its bottom bar, and taking the like back: the server counts the sub-app user's like. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ArticleLikeTest extends AppTest {

    /** The article's like count and whether the user cm1 is among its likers, as the server holds them. */
    private static String likes(String articleId) {
        synchronized (BackendServer.get()) {
            JsonObject cmedia = BackendServer.get().state().getAsJsonObject("cmedia");
            String count = null;
            for (com.google.gson.JsonElement c : cmedia.getAsJsonArray("contents")) {
                if (articleId.equals(c.getAsJsonObject().get("id").getAsString())) {
                    count = c.getAsJsonObject().get("supportCount").getAsString();
                }
            }
            boolean cm1 = cmedia.has("supports") && cmedia.getAsJsonObject("supports").has("1:" + articleId)
                    && cmedia.getAsJsonObject("supports").getAsJsonArray("1:" + articleId).contains(new com.google.gson.JsonPrimitive("cm1"));
            return count + (cm1 ? " cm1" : "");
        }
    }

    @Test
    public void anArticleIsLikedThenTheLikeIsTakenBack() {
        CMediaActivity centre = CMediaActivityTest.enterNewsCentre(openTab("服务"));
        LoginByPasswordActivity login = MediaAccountTest.logInWithPassword(MediaAccountTest.askLogin(centre),
                "13800000001", "12345678");
        assertTrue(waitFor(() -> UserInfo.isLogin(login) && login.isFinishing()));
        tapText(centre.findViewById(R.id.mContentViewPager), "融媒体中心正式上线");
        ImageTextDetailActivity2 article = next(centre, ImageTextDetailActivity2.class);
        View[] like = new View[1];
        assertTrue(waitFor(() -> (like[0] = iconLabelled(screen(article), "点赞")) != null));
        waitForQuiet();
        assertEquals("0", likes("5101"));

        like[0].performClick();
        assertTrue(waitFor(() -> "点赞成功".equals(latestToast())));
        assertEquals("1 cm1", likes("5101"));
        assertTrue(like[0].isSelected());

        like[0].performClick();
        assertTrue(waitFor(() -> "已取消点赞".equals(latestToast())));
        assertEquals("0", likes("5101"));
        assertTrue(!like[0].isSelected());
    }
}
