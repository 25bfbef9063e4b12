package com.example.cmedia.raw.other;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.example.cmedia.CMediaActivity;
import com.example.cmedia.CMediaActivityTest;
import com.example.cmedia.R;
import com.example.cmedia.raw.activity.ImageTextDetailActivity2;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sytavel.backend.BackendServer;
import com.sytavel.testing.AppTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A self-media account found by the news centre's search (融媒号) and its author page. */
@RunWith(RobolectricTestRunner.class)
public class MediaAuthorDetailActivityTest extends AppTest {

    @Test
    public void anAccountFoundBySearchOpensItsAuthorPageWhereASubscriptionCountsAFan() {
        CMediaActivity centre = MediaAccountTest.logInMedia();
        tapIcon(screen(centre), "搜索");
        SearchActivity search = next(centre, SearchActivity.class);
        EditText box = (EditText) fieldWithHint(screen(search), "请输入关键词搜索");
        box.setText("融媒");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        SearchResultActivity results = next(search, SearchResultActivity.class);
        View found = screen(results);
        tapText(found, "融媒号");
        tapText(found, "园区融媒");

        MediaAuthorDetailActivity author = next(results, MediaAuthorDetailActivity.class);
        View page = screen(author);
        assertTrue(waitFor(() -> viewWithText(page, "0粉丝") != null));
        assertTrue(viewWithText(page, "园区官方账号") != null);
        assertTrue(waitFor(() -> viewWithText(page, "+ 订阅").isEnabled()));
        tapText(page, "+ 订阅");
        assertTrue(waitFor(() -> viewWithText(page, "已订阅") != null));
        // the page counts its fans as it opens: opened again, it counts the user
        tapIcon(page, "返回");
        tapText(found, "园区融媒");
        MediaAuthorDetailActivity again = next(results, MediaAuthorDetailActivity.class);
        assertTrue(waitFor(() -> viewWithText(screen(again), "1粉丝") != null));
    }

    /** Two more articles in the catalog of 园区融媒 (要闻), the second liked twice and commented on once. */
    private static void twoMoreArticles() {
        synchronized (BackendServer.get()) {
            JsonObject cmedia = BackendServer.get().state().getAsJsonObject("cmedia");
            JsonArray contents = cmedia.getAsJsonArray("contents");
            JsonObject seeded = null;
            for (com.google.gson.JsonElement c : contents) {
                seeded = "5007".equals(c.getAsJsonObject().get("id").getAsString()) ? c.getAsJsonObject() : seeded;
            }
            for (String[] added : new String[][]{{"5008", "园区食堂新菜单上线", "0"}, {"5009", "园区健步走活动报名", "2"}}) {
                JsonObject article = seeded.deepCopy();
                article.addProperty("id", added[0]);
                article.addProperty("title", added[1]);
                article.addProperty("supportCount", added[2]);
                contents.add(article);
            }
            JsonObject comment = cmedia.getAsJsonArray("comments").get(0).getAsJsonObject().deepCopy();
            comment.addProperty("commentid", 3);
            comment.addProperty("article_id", "5009");
            cmedia.getAsJsonArray("comments").add(comment);
        }
    }

    /**
     * A finger drags the list up by half the window, then rests and lifts, as a person drags: the page's head
     * takes the drag first (it collapses), then the list scrolls.
     */
    private static void dragUp(View list) {
        View window = list.getRootView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = Math.min(at[1] + list.getHeight(), window.getHeight()) - 10;
        float to = from - window.getHeight() / 2f;
        fingerDrag(window, x, from, to, 1000);
    }

    @Test
    public void anArticlesAuthorOpensTheirPageListingTheirArticlesDraggedToTheLast() {
        twoMoreArticles();
        CMediaActivity centre = CMediaActivityTest.enterNewsCentre(openTab("服务"));
        View pages = centre.findViewById(R.id.mContentViewPager);
        tapText(centre.findViewById(R.id.mCatalogItemContainer), "要闻");
        assertTrue(waitFor(() -> viewWithText(pages, "园区召开年度安全工作会议") != null));
        assertNotNull(scrollTo(pages, "园区智慧停车系统启用"));
        tapText(pages, "园区智慧停车系统启用");
        long opened = System.currentTimeMillis();
        ImageTextDetailActivity2 article = next(centre, ImageTextDetailActivity2.class);
        // the article's author, over its text
        tapText(screen(article), "园区融媒");

        MediaAuthorDetailActivity author = next(article, MediaAuthorDetailActivity.class);
        View page = screen(author);
        assertTrue(waitFor(() -> viewWithText(page, "园区召开年度安全工作会议") != null));
        assertTrue(waitFor(() -> viewWithText(page, "5发布") != null));
        // the last of its five rows lies below the window until the list is dragged
        ViewGroup list = author.findViewById(R.id.listView);
        for (int i = 0; i < 6 && seenWithText(page, "园区健步走活动报名") == null; i++) {
            dragUp(list);
        }
        assertNotNull(seenWithText(page, "园区健步走活动报名"));
        // each row's interactions: its comments and likes
        String[][] counts = {{"园区召开年度安全工作会议", "1 互动"}, {"新能源充电桩在园区投入使用", "0 互动"},
                {"园区智慧停车系统启用", "0 互动"}, {"园区食堂新菜单上线", "0 互动"}, {"园区健步走活动报名", "3 互动"}};
        for (String[] row : counts) {
            assertNotNull(row[0], viewWithText(rowWithText(list, row[0]), row[1]));
        }
        // a list opens no row within 1.5 s of the last it opened (NewsItemClickUtils)
        assertTrue(waitFor(() -> System.currentTimeMillis() - opened > 1500));
        tapText(page, "园区健步走活动报名");
        ImageTextDetailActivity2 opens = next(author, ImageTextDetailActivity2.class);
        assertTrue(waitFor(() -> viewWithText(screen(opens), "园区健步走活动报名") != null));
    }
}
