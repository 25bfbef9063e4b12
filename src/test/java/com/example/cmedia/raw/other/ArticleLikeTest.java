package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/**
 * Liking an article from its bottom bar, leaving it, and taking the like back once it is reopened: the server
 * counts the sub-app user's like.
 */
@RunWith(RobolectricTestRunner.class)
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
    public void anArticleLikedAndLeftIsLikedWhenReopenedAndTheLikeIsTakenBack() {
        CMediaActivity centre = CMediaActivityTest.enterNewsCentre(openTab("服务"));
        LoginByPasswordActivity login = MediaAccountTest.logInWithPassword(MediaAccountTest.askLogin(centre),
                "13800000001", "12345678");
        assertTrue(waitFor(() -> UserInfo.isLogin(login) && login.isFinishing()));
        ImageTextDetailActivity2 article = open(centre);
        long opened = System.currentTimeMillis(); // after the list took the tap
        assertEquals("0", likes("5101"));
        assertTrue(!iconLabelled(screen(article), "点赞").isSelected());

        tapIcon(screen(article), "点赞");
        assertTrue(waitFor(() -> "点赞成功".equals(latestToast())));
        assertEquals("1 cm1", likes("5101"));
        // a call covers the page a moment: back in front, it shows the like it keeps (SupportManager's cache)
        android.app.Instrumentation phone = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        phone.callActivityOnPause(article);
        phone.callActivityOnResume(article);
        assertTrue(iconLabelled(screen(article), "点赞").isSelected());
        tapIcon(screen(article), "返回");
        assertTrue(article.isFinishing());

        // back on the list a moment later: it opens no row within 1.5 s of the last it opened (NewsItemClickUtils)
        assertTrue(waitFor(() -> System.currentTimeMillis() - opened > 1500));
        ImageTextDetailActivity2 again = open(centre);
        assertTrue("liked when reopened", iconLabelled(screen(again), "点赞").isSelected());
        tapIcon(screen(again), "点赞");
        assertTrue(waitFor(() -> "已取消点赞".equals(latestToast())));
        assertEquals("0", likes("5101"));
        assertTrue(!iconLabelled(screen(again), "点赞").isSelected());
    }

    /** Opens the article from the centre's list and waits until its like button and like state came. */
    private static ImageTextDetailActivity2 open(CMediaActivity centre) {
        tapText(centre.findViewById(R.id.mContentViewPager), "融媒体中心正式上线");
        ImageTextDetailActivity2 article = next(centre, ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> iconLabelled(screen(article), "点赞") != null));
        waitForQuiet();
        return article;
    }
}
