package com.example.cmedia.raw.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.example.cmedia.R;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Comments of an article on their own page: the list the server has, a new comment and a reply. */
@RunWith(RobolectricTestRunner.class)
public class XCommentActivityTest extends AppTest {

    @After
    public void reset() {
        restartBackend();
    }

    /** The page as an article's comment icon opens it (intent extra "data" = the article). */
    private static XCommentActivity openComments() throws Exception {
        Intent intent = new Intent().putExtra("data", ArticleItem.parse(new JSONObject("{\"id\":5001,\"title\":\"园区召开年度安全工作会议\"}")));
        return MediaAccountTest.start(XCommentActivity.class, intent);
    }

    @Test
    public void listsTheArticleCommentsAndSendsANewOne() throws Exception {
        MediaAccountTest.logInMedia();
        XCommentActivity page = openComments();
        RecyclerView list = page.findViewById(R.id.mRecyclerView);
        assertTrue(waitFor(() -> findText(list, "会议很及时。") != null));

        page.findViewById(R.id.lemesaylinly).performClick();
        PopupWindow box = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) box.getContentView().findViewById(R.id.commentInput)).setText("安全第一");
        box.getContentView().findViewById(R.id.commentSend).performClick();

        assertTrue(waitFor(() -> findText(list, "安全第一") != null));
        JsonObject saved = BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("comments").get(1).getAsJsonObject();
        assertEquals("5001", saved.get("article_id").getAsString());
        assertEquals("cm1", saved.get("uid").getAsString());
    }

    @Test
    public void aCommentNeedsALoggedInUser() throws Exception {
        MediaAccountTest.ready();
        XCommentActivity page = openComments();
        page.findViewById(R.id.lemesaylinly).performClick();
        PopupWindow box = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(box);
        ((EditText) box.getContentView().findViewById(R.id.commentInput)).setText("安全第一");
        box.getContentView().findViewById(R.id.commentSend).performClick();
        assertTrue(waitFor(() -> "请先登录".equals(latestToast())));
        assertEquals(1, BackendServer.get().state().getAsJsonObject("cmedia").getAsJsonArray("comments").size());
    }
}
